/*
 * Reads the theme name from app settings under current_theme, falling back to DEFAULT_THEME when
 * it is absent or null.
 */
package theme

import app.prefs.AppSettings

/**
 * The name of the keyboard theme in use; the built-in theme until another is applied.
 */
object ThemeNames {
    const val KEY_CURRENT_THEME = "current_theme"
    const val DEFAULT_THEME = "\u7ecf\u5178"

    fun currentThemeName(): String =
        AppSettings.prefs.getString(KEY_CURRENT_THEME, DEFAULT_THEME) ?: DEFAULT_THEME
}
