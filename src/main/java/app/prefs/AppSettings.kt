/*
 * Reads settings from a preferences file that is opened once, on first access.
 */
package app.prefs

import android.content.SharedPreferences

/**
 * Access to the app-wide "app_settings" preferences.
 */
object AppSettings {
    private val prefsLazy = lazy(SharedPrefsLambda)

    val prefs: SharedPreferences get() = prefsLazy.value

    /**
     * Missing or null values fall back to an empty token and to the mandarin accent.
     */
    val accessToken: String
        get() = prefs.getString("nuiAccessToken", "") ?: ""

    val voiceAccent: String
        get() = prefs.getString("voiceAccent", "mandarin") ?: "mandarin"
}
