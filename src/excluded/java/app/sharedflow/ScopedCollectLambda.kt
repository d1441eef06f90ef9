/*
 * Suspend lambda that collects upstream.flow in the given scope through a ScopedFlowCollector,
 * which gets a new empty job holder for each invocation.
 */
package app.sharedflow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

internal class ScopedCollectLambda<T>(
    private val upstream:CandidateSpacing,
    private val collector: FlowCollector<Any?>
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val jobRef = Ref.ObjectRef<Job?>()
        upstream.flow.collect(ScopedFlowCollector<T>(jobRef, scope, upstream, collector))
    }
}
