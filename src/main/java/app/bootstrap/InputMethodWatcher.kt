/*
 * On each lifecycle start, starts the app's background task and reads the system default input
 * method. If that value is not in OaidProvider.configList, the newest tracked activity is replaced
 * by LeadActivity in a cleared new task.
 */
package app.bootstrap

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.MainApp
import lead.LeadActivity
import welreno.OaidProvider
import splash.SplashActivity

class InputMethodWatcher(val app: MainApp) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        app.startBackgroundTask()
        val activeIme = Settings.Secure.getString(
            app.contentResolver,
            Settings.Secure.DEFAULT_INPUT_METHOD,
        )
        if (activeIme !in OaidProvider.configList) {
            // This is the last entry of app.listeners, cast unchecked; null when no activity is
            // tracked.
            val top = app.listeners.lastOrNull() as Activity?
            if (top != null && top !is LeadActivity && top !is SplashActivity) {
                val intent = Intent(top, LeadActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                app.startActivity(intent)
            }
        }
    }
}
