/*
 * Collector that runs upstream.transform for each value in a child job of the scope, with jobRef
 * holding the job started by the most recent emit.
 */
package app.sharedflow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * 每收到一个新值就取消上一个子任务，并在作用域中启动新任务处理该值
 */
internal class ScopedFlowCollector<T>(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val upstream: CandidateSpacing,
    private val downstream: FlowCollector<Any?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Joining after the cancel means the previous transform has finished before the next one
        // is launched.
        jobRef.element?.apply {
            cancel(ThemeDownloadHost("Child of the scoped flow was cancelled"))
            join()
        }
        // UNDISPATCHED starts the transform on the current thread and runs it up to its first
        // suspension before emit returns.
        jobRef.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            upstream.transform(downstream, value)
        }
    }
}
