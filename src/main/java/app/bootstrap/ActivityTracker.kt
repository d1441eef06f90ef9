/*
 * Tracks activity lifecycles to spot foreground and background changes. Created activities stay in
 * app.listeners until destroyed, and app.counter counts activities that are started but not yet
 * stopped. Going to the background refreshes the ad config and sets app.initialized. On the next
 * return to the foreground on an activity outside the listed screens, SplashActivity opens with
 * source "resume" and the flag is cleared.
 */
package app.bootstrap

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.MainApp
import com.evvelio.input.home.HomeActivity
import lead.GuideActivity
import lead.LeadActivity
import page.PageActivity
import adconfig.AdConfigProvider
import splash.SplashActivity

class ActivityTracker(val app: MainApp) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        app.listeners.add(activity)
        // A size of 1 right after the add means this is the only live activity, so the ad config
        // is refreshed when the list grows from empty.
        if (app.listeners.size == 1) {
            AdConfigProvider.refresh(0L)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // This check runs before the increment at the end, so 0 means no activity was started yet
        // and the app is entering the foreground.
        if (app.counter == 0) {
            Log.d("MSB", "app enter foreground")
            if (app.initialized &&
                activity !is LeadActivity &&
                activity !is SplashActivity &&
                activity !is PageActivity &&
                activity !is HomeActivity &&
                activity !is GuideActivity
            ) {
                val intent = Intent(activity, SplashActivity::class.java).apply {
                    putExtra("source", "resume")
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                app.startActivity(intent)
                app.initialized = false
            }
        }
        app.counter++
    }

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) {
        // This pairs with the increment in onActivityStarted; reaching 0 means the last started
        // activity has stopped.
        app.counter--
        if (app.counter == 0) {
            Log.d("MSB", "app enter background")
            AdConfigProvider.refresh(0L)
            app.initialized = true
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) {
        app.listeners.remove(activity)
    }
}
