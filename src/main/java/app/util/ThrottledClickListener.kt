/*
 * Forwards a click only when intervalMillis have passed since the previous click.
 */
package app.util

import android.view.View

class ThrottledClickListener(
    private val intervalMillis: Int = 300,
    private val onClick: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime: Long = 0
    private val trackAllClicks = true

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime >= intervalMillis) {
            onClick.invoke(view)
            lastClickTime = currentTime
        }
        // Also set for dropped clicks, so taps spaced closer than the interval keep the listener
        // closed until a pause.
        if (trackAllClicks) {
            lastClickTime = currentTime
        }
    }
}
