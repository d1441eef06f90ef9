package app.net

import java.io.File
import welreno.ToastUtil

/**
 * Reports directory-creation failure with the file's canonical path.
 */
class MakeDirectoryLambda(val callback: ThemeDownloadHost, val file: File) {

    fun invoke() {
        ToastUtil.reportError(callback, "failed make directory ${file.canonicalPath}", null, 12)
    }
}
