/*
 * Wraps a ChannelSource as a suspend function that passes whatever FlowCollector it receives to
 * collectTo.
 */
package app.sharedflow

import kotlinx.coroutines.flow.FlowCollector

/**
 * 把通道流中的值收集到给定收集器
 */
internal class EmitLambda(
    private val collector: ChannelSource
)
    : suspend (FlowCollector<Any?>) -> Unit {
    override suspend operator fun invoke(value: FlowCollector<Any?>) {
        collector.collectTo(value)
    }
}
