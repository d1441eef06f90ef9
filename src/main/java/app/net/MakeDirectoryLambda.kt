/*
 * Reports a failed directory creation for a download, with the file's canonical path in the
 * message.
 */
package app.net

import java.io.File

class MakeDirectoryLambda(val callback: ThemeDownloadHost, val file: File) {

    fun invoke() {
        // canonicalPath resolves the path through the file system and can throw IOException.
        DownloadErrorReporter.reportError(callback, "failed make directory ${file.canonicalPath}", null, 12)
    }
}
