/*
 * Dispatches clicks by kind for handlers that need only their owner: finishing a screen, reporting
 * a course row or toggling the candidate panel's mode. A kind with no branch does nothing.
 */
package click

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import app.course.CourseViewHolder
import keyboard.CandidatePanelView

/** Click handlers grouped by [kind]; each kind casts [owner] to the class that passes itself. */
class OwnerClickHandler(val owner: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            // Privacy rejected: the launch screen leaves the app.
            1 -> (owner as Activity).finish()
            14 -> {
                val holder = owner as CourseViewHolder
                // The row reports its position at click time to the holder's own onClick.
                holder.onClick.invoke(holder.bindingAdapterPosition)
            }
            // The course player's back button.
            22 -> (owner as Fragment).requireActivity().finish()
            25 -> {
                val panel = owner as CandidatePanelView
                // Mode toggling lives in CandidatePanelView's companion, which gets the panel and
                // its binding.
                CandidatePanelView.onModeToggleClicked(panel, panel.binding)
            }
        }
    }
}
