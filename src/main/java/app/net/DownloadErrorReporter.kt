/*
 * Wraps a download failure in an IOException for ThemeDownloadHost.onFailed. Example: code 404,
 * message "x" and a null path give "error 404: x".
 */
package app.net

import java.io.IOException

/** Download error reports. */
object DownloadErrorReporter {

    /** Tells [host] that its download failed: [message], error [code], and the file at [path] if any. */
    fun reportError(host: ThemeDownloadHost, message: String, path: String?, code: Int) {
        host.onFailed(IOException("error $code: $message" + if (path != null) " ($path)" else ""))
    }
}
