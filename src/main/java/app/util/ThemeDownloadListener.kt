/*
 * Receives the result of one theme download and tells the screen to refresh.
 */
package app.util

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.net.ThemeDownloadHost
import com.evvelio.input.core.ui.skin.model.HomeSkin
import java.io.File

/** A downloaded theme becomes the current one; either way the list is refreshed on the main thread. */
class ThemeDownloadListener(val onChange: () -> Unit, val theme: HomeSkin, val themes: List<HomeSkin>) : ThemeDownloadHost {
    /**
     * The task is keyed by theme name.
     */
    override val taskId: String get() = theme.name

    override fun onSuccess(file: File) {
        AppPrefsHelper.saveCurrentTheme(theme.name)
        // The theme is saved before the refresh is posted, so onChange sees it as the current
        // theme.
        Handler(Looper.getMainLooper()).post { onChange() }
    }

    override fun onFailed(e: Exception) {
        Log.d("ThemeDownload", "${theme.name} failed: ${e.message}")
        Handler(Looper.getMainLooper()).post { onChange() }
    }
}
