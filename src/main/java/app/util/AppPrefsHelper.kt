/*
 * Stores the chosen theme name in preferences and locates each theme's archive under the app's
 * files directory.
 */
package app.util

import app.download.Downloader
import app.prefs.AppSettings
import com.evvelio.input.core.ui.skin.model.HomeSkin
import java.io.File
import theme.ThemeNames

/** Write side of the current theme ([ThemeNames] reads it) and where theme archives are kept. */
object AppPrefsHelper {
    /**
     * For example, theme "ocean" maps to the files directory, then Downloader.WHATS_NEW_THEME,
     * then ocean.
     */
    fun themeFile(name: String): File = File(File(appContext.filesDir, Downloader.WHATS_NEW_THEME), name)

    /** The built-in theme is never downloaded; a server theme is until its archive is here. */
    fun needsDownload(theme: HomeSkin): Boolean =
        theme.name != ThemeNames.DEFAULT_THEME && !themeFile(theme.name).exists()

    fun saveCurrentTheme(name: String) {
        // apply saves asynchronously, so the call returns before the write reaches disk.
        AppSettings.prefs.edit().putString(ThemeNames.KEY_CURRENT_THEME, name).apply()
    }
}
