/*
 * Runs one blocking download on the calling thread. The body goes to a .part file, which is
 * renamed to the target only after the copy completes. The host then hears onSuccess, or onFailed
 * for any exception; after that the time is logged and the task goes back to the pool.
 */
package app.net

import android.util.Log
import androidx.core.util.Pools
import app.util.appContext
import java.io.File
import java.io.IOException
import okhttp3.Request

/** Downloads one file into a folder of the app's files dir and tells a [ThemeDownloadHost]. */
class DownloadTask {
    var source: String = ""

    fun download(url: String, timeoutMs: Long, name: String, dir: String, source: String, host: ThemeDownloadHost, md5: String) {
        this.source = source
        val startTime = System.currentTimeMillis()
        val file = File(File(appContext.filesDir, dir), name)
        try {
            file.parentFile!!.mkdirs()
            // Writing to a side file keeps a partial download from ever appearing under the final
            // name.
            val part = File(file.path + ".part")
            HttpClientFactory.instance().newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("http ${response.code}")
                part.outputStream().use { response.body!!.byteStream().copyTo(it) }
            }
            if (!part.renameTo(file)) throw IOException("failed rename ${part.path}")
            host.onSuccess(file)
        } catch (e: Exception) {
            host.onFailed(e)
        }
        report(this, source, startTime, host)
        // The pool keeps at most two idle tasks for reuse.
        pool.release(this)
    }

    companion object {
        val pool = Pools.SynchronizedPool<DownloadTask>(2)

        fun report(task: DownloadTask, source: String, startTime: Long, callback: ThemeDownloadHost) {
            Log.d("DownloadTask", "$source ${callback.taskId}: ${System.currentTimeMillis() - startTime} ms")
        }
    }
}
