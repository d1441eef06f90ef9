/*
 * Reports an exception raised while writing a download file, putting its message into the text.
 */
package app.net

class WriteErrorLogLambda(val callback: ThemeDownloadHost, val exception: Exception) {

    fun invoke() {
        val message = "got exception while writing file: ${exception.message}"
        DownloadErrorReporter.reportError(callback, message, null, 12)
    }
}
