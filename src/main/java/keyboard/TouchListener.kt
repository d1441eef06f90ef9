/*
 * Touch listener that consumes every event, so the view's own onTouchEvent and its click handling
 * never run.
 */
package keyboard

import android.view.MotionEvent
import android.view.View

/** Keeps touches on the composing text from reaching the keys under it. */
class TouchListener : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean = true
}
