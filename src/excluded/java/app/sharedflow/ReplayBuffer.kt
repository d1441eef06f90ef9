/*
 * Stores a running count as the newest buffered element of a BufferedSharedFlow and exposes it as
 * a StateFlow<Int>, reading and re-emitting that element under the object's lock.
 */
package app.sharedflow

import flowcore.BufferedSharedFlow
import flowcore.FlowBuffers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.StateFlow

internal class ReplayBuffer(minSize: Int, maxSize: Int, overflow: BufferOverflow) :
    BufferedSharedFlow(minSize, maxSize, overflow), StateFlow<Int> {
    // the last buffered value holds the current count
    override val value: Int
        get() = synchronized(this) {
            (FlowBuffers.getBufferAt(buffer!!, replayIndex + (head + bufferSize - replayIndex).toInt() - 1L) as Number).toInt()
        }

    /**
     * Emits the newest count plus delta, so a count of 3 with delta -1 emits 2.
     */
    fun adjustCountBy(delta: Int): Unit = synchronized(this) {
        tryEmit((FlowBuffers.getBufferAt(buffer!!, replayIndex + (head + bufferSize - replayIndex).toInt() - 1L) as Number).toInt() + delta)
    }
}
