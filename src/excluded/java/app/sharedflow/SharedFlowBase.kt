/*
 * Abstract base that hands out subscriber slots from a growable array and can mirror the
 * subscriber count into a ReplayBuffer. allocateSlot and freeSlot change the array, nextIndex and
 * count under the object's lock, then adjust the buffer and resume continuations after releasing
 * it. Subclasses supply the slot objects and the initial array; getOrCreateBuffer creates the
 * count buffer lazily.
 */
package app.sharedflow

import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.BufferOverflow

/**
 * 订阅槽位分配的抽象基类
 */
internal abstract class SharedFlowBase {
    /**
     * 订阅者数量状态
     */
    private var replayBuffer: ReplayBuffer? = null




    /**
     * 槽位数组
     */
    private var slots: Array<RecognizeCallback?>? = null

    /**
     * 订阅者数量
     */
    private var subscriberCount: Int = 0

    /**
     * 分配槽位
     */
    fun allocateSlot(): RecognizeCallback
    {
            var rlAllocatedSlot: RecognizeCallback
            val bufferToUpdate: ReplayBuffer?
        synchronized(this) {
            // The array is created on first use and doubled once every entry is counted as taken,
            // e.g. size 2 with 2 subscribers becomes size 4, leaving empty entries for the scan
            // below.
            var currentSlots = slots ?: createSlotArray().also { newSlots -> slots = newSlots }
            if (subscriberCount >= currentSlots.size) {
                currentSlots = currentSlots.copyOf(currentSlots.size * 2)
                slots = currentSlots
            }

            // Scans round-robin from nextIndex, creating any missing slot and wrapping to 0, until
            // a slot's allocate accepts this owner; nextIndex is then left just past the chosen
            // slot.
            var i = nextIndex
            while (true)
            {
                rlAllocatedSlot = currentSlots[i]
                    ?: createSlot().also { newSlot ->
                        currentSlots[i] = newSlot
                    }
                i++
                if (i >= currentSlots.size) i = 0
                if (rlAllocatedSlot.allocate(this@SharedFlowBase)) break
            }
            nextIndex = i
            subscriberCount++
            bufferToUpdate = replayBuffer
        }
        // increment subscribers in buffer (outside of the lock)
        bufferToUpdate?.adjustCountBy(1)
        return rlAllocatedSlot
    }
    /**
     * 下一个槽位位置
     */
    private var nextIndex = 0


    fun freeSlot(slot: RecognizeCallback) {
        val bufferToUpdate: ReplayBuffer?
        val cSuspendSlotList: Array<Continuation<Unit>?>
        synchronized(this) {
            subscriberCount--
            bufferToUpdate = replayBuffer
            // With no subscribers left, the next scan starts again from index 0.
            if (subscriberCount == 0) {
                nextIndex = 0
            }
            cSuspendSlotList = slot.free(this@SharedFlowBase)
        }
        // Continuations returned by free are resumed only after the lock is released.
        for (continuation in cSuspendSlotList) {
            continuation?.resumeWith(Result.success(Unit))
        }
        // remove subscriber from buffer (outside of the lock)
        bufferToUpdate?.adjustCountBy(-1)
    }

    fun getOrCreateBuffer(): ReplayBuffer =
        synchronized(this) {
            // The new buffer is seeded with the current subscriberCount, so its value matches the
            // count from the moment it exists.
            replayBuffer ?: ReplayBuffer(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST).also {
                it.tryEmit(subscriberCount)
                replayBuffer = it
            }
        }

    protected abstract fun createSlot(): RecognizeCallback
    protected abstract fun createSlotArray(): Array<RecognizeCallback?>
}
