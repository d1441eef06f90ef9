/*
 * Suspend lambda that produces a channel from sharedFlow in the given scope and emits every value
 * it receives to collector until that channel closes.
 */
package app.sharedflow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * 将生产者通道中的值全部发送给收集器
 */
internal class SubscribeLambda(
    private val collector: FlowCollector<Any?>,
    private val sharedFlow:ClickListenerAdapter
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(value: CoroutineScope) {

        collector.emitAll(sharedFlow.produce(value))

    }
}
