/*
 * Owns one SupervisorJob, so a failing child leaves its siblings running, while release cancels
 * them all with the given cause.
 */
package component

import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.CancellationException

/** The job that the input-method service's coroutines run under; released when the service ends. */
class AppComponent {
    val job = SupervisorJob()

    fun release(cause: CancellationException?) {
        job.cancel(cause)
    }
}
