/*
 * DownloadTask calls these on the thread that ran download, then logs taskId.
 */
package app.net

import java.io.File

/** Told how a [DownloadTask] ends; [taskId] names the download in logs. */
interface ThemeDownloadHost {
    val taskId: String

    fun onSuccess(file: File)

    fun onFailed(e: Exception)
}
