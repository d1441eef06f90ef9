/*
 * Runs a Debouncer's repeating action on its main-thread Handler and re-posts each tick with a
 * delay corrected for lateness.
 */
package app.util

/**
 * Kind 0 starts a Debouncer run, kind 1 is its repeating tick. target must match the kind.
 */
class DelayedTask(val kind: Int, val delay: Long, val target: Any): Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val debouncer = target as Debouncer
                debouncer.pendingAction?.invoke()
                // A zero delay runs the action once and posts no tick.
                if (delay != 0L) {
                    debouncer.tickCount = 0
                    val task = DelayedTask(
                        1,
                        delay,
                        debouncer
                    )
                    debouncer.pendingTask = task
                    // If the action called cancel, idle is true again and no tick is posted.
                    if (!debouncer.idle) {
                        debouncer.lastPostTime = System.currentTimeMillis()
                        debouncer.handler.postDelayed(task, delay)
                    }
                }
            }
            1 -> {
                val debouncer = target as Debouncer
                if (!debouncer.idle) {
                    debouncer.tickCount++
                    debouncer.pendingAction?.invoke()
                    val now = System.currentTimeMillis()
                    // Ticks aim at lastPostTime plus tickCount times delay. With delay 100 and the
                    // third tick at lastPostTime+310, drift is 10 and the next tick is posted
                    // after 90; a negative result is posted after 0.
                    val drift = now - debouncer.lastPostTime - debouncer.tickCount * delay
                    val nextDelay = delay - drift
                    debouncer.pendingTask?.let {
                        debouncer.handler.postDelayed(
                            it,
                            if (nextDelay < 0) 0L else nextDelay
                        )
                    }
                }
            }
        }
    }
}
