/*
 * Reports a finished download for its task when invoked.
 */
package app.net

import kotlin.jvm.internal.Ref

class ReportCallbackLambda(val owner: DownloadTask, val startTime: Ref.LongRef, val callback: ThemeDownloadHost) : () -> Unit {

    override fun invoke() {
        // The start time is read when this runs, not when it is built, so later writes to the
        // shared LongRef count.
        DownloadTask.report(owner, owner.source, startTime.element, callback)
    }
}
