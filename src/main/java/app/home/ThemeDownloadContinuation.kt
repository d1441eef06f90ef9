package app.home

import app.download.Downloader
import app.net.DownloadTask
import app.util.AppPrefsHelper
import app.util.ThemeDownloadListener
import com.evvelio.input.core.ui.skin.model.HomeSkin as HomeTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Downloads the theme if it is not available yet, otherwise makes it the current one.
internal suspend fun downloadTheme(theme: HomeTheme, fragment: HomeThemeFragment) {
    // The check runs off the main thread; a theme that still needs downloading is never saved as
    // current here.
    if (withContext(Dispatchers.IO) { AppPrefsHelper.needsDownload(theme) }) {
        withContext(Dispatchers.Main) { fragment.themeAdapter.notifyDataSetChanged() }
        fragment.startThemeDownload(theme = theme)
        return
    }
    withContext(Dispatchers.Main) { fragment.themeAdapter.notifyDataSetChanged() }
    // The list is refreshed both before and after the current theme changes.
    delay(200L)
    AppPrefsHelper.saveCurrentTheme(theme.name)
    withContext(Dispatchers.Main) { fragment.themeAdapter.notifyDataSetChanged() }
}

// Runs the theme archive through a pooled download task; progress is reported to the theme list.
private suspend fun HomeThemeFragment.startThemeDownload(theme: HomeTheme) {
    val themes = themes
    val listener = ThemeDownloadListener({ themeAdapter.notifyDataSetChanged() }, theme, themes)
    // Reuses a pooled task when one is available, otherwise creates a new one.
    val task = DownloadTask.pool.acquire() ?: DownloadTask()
    withContext(Dispatchers.IO) {
        task.download(theme.attachment, 500L, theme.name, Downloader.WHATS_NEW_THEME, "theme", listener, "")
    }
}
