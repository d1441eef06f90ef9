/*
 * Reads and writes the app_info prefs file, fetched anew on each call; the privacy flag defaults
 * to false and is only ever set to true here.
 */
package config

import android.content.Context
import android.content.SharedPreferences
import app.util.appContext

/** The app's own prefs: first boot, privacy consent and the profile switches. */
object BuildInfo {

    fun prefs(): SharedPreferences = appContext.getSharedPreferences("app_info", Context.MODE_PRIVATE)

    fun hasAgreedPrivacy(): Boolean = prefs().getBoolean("privacy_agreed", false)

    fun setAgreedPrivacy() = prefs().edit().putBoolean("privacy_agreed", true).apply()
}
