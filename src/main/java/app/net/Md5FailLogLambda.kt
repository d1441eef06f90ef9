/*
 * Reports a failed MD5 check for a downloaded file, passing its absolute path separately from the
 * message.
 */
package app.net

import java.io.File

class Md5FailLogLambda(val callback: ThemeDownloadHost, val file: File) {

    fun invoke() {
        val path = file.absolutePath
        DownloadErrorReporter.reportError(callback, "md5 check failed.", path, 4)
    }
}
