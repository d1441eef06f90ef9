/*
 * Sets a rounded rectangle over the view's full bounds and reads list.clipRadius on each call, so
 * a changed radius applies at the next outline update.
 */
package ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import keyboard.CandidateListView

/** Rounded outline of a candidate list, with the list's clipRadius. */
class RoundOutlineProvider(private val list: CandidateListView, private val kind: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, list.clipRadius)
    }
}
