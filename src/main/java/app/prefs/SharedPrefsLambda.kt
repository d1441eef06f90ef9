/*
 * Opens the private app_settings preferences file from the app context, and AppSettings uses it as
 * its lazy initializer.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

import app.util.appContext

object SharedPrefsLambda : () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        return appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
    }
}
