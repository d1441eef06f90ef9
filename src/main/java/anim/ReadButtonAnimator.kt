/*
 * Scales the view up by 8% and back on both axes in each 1.2-second cycle, and repeats until the
 * animator is cancelled. Nothing starts here, so the caller must call start.
 */
package anim

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View

/** A repeating pulse on the "start reading" button; start and cancel it through animator. */
class ReadButtonAnimator(view: View) {
    val animator: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
        view,
        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f, 1f),
        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f, 1f),
    ).apply {
        duration = 1200L
        repeatCount = ValueAnimator.INFINITE
    }
}
