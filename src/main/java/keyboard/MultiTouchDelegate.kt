package keyboard

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

class MultiTouchDelegate(view: View) : TouchDelegate(Rect(), view) {
    val delegates = ArrayList<TouchDelegate>()
    /**
     * Delegates are tried in insertion order, and the first that consumes the event wins. An empty
     * list consumes nothing.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val iterator = delegates.iterator()
        while (iterator.hasNext()) {
            val delegate = iterator.next()
            if (delegate.onTouchEvent(event)) {
                return true
            }
        }
        return false
    }
}
