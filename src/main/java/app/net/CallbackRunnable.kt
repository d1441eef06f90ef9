/*
 * Runnable that holds a download host; run returns at once when kind is 0.
 */
package app.net

class CallbackRunnable(val callback: ThemeDownloadHost, first: Long, second: Long, val kind: Int) : Runnable {

    override fun run() {
        if (kind == 0) return
        callback.taskId
    }
}
