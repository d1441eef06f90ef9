/*
 * Runs one of two deferred actions picked by kind. Kind 0 hands a handwriting pad's collected
 * stroke points to its listeners and clears its drawing. Any other kind starts a wave-line popup
 * animation.
 */
package keyboard

class ActionRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val view = target as HandwritingPadView
                // The points are copied before the clear, so the listener gets a snapshot that the
                // pad's own list no longer shares.
                val list = view.strokePoints.toList()
                view.strokePoints.clear()
                view.onInputListener?.invoke(list)
                view.onWritingStateListener?.invoke(false)
                view.path.reset()
                view.invalidate()
            }

            else -> {
                val popup = target as WaveLinePopup
                popup.binding.waveLineView.startAnim()
            }
        }
    }
}
