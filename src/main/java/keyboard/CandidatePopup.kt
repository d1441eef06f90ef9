/*
 * Builds a popup window that lists the given key codes' texts as candidates in a list view. The
 * popup wraps its content in both directions and takes its background drawable from the current
 * skin.
 */
package keyboard

import android.content.Context
import android.view.ViewGroup
import android.widget.PopupWindow
import app.ime.Candidate
import app.ime.KeyCode
import app.phonelogin.R
import skin.DisplayConfig

class CandidatePopup(
    context: Context,
    val keyCodes: List<KeyCode>
) : PopupWindow() {
    val candidateList: CandidateListView
    val location = IntArray(2)
    /**
     * This is the middle index by integer division. For example, 5 keys give 2, 4 keys give 2, and
     * an empty list gives 0.
     */
    var centerIndex = keyCodes.size / 2

    init {
        val listView = CandidateListView(context)
        listView.itemViewResourceId = R.layout.abc_hcl
        listView.addItemDecoration(CandidateSpacing(context, listView))
        listView.updateCandidates(keyCodes.map {
            Candidate(it.text.toString(), -1)
        })
        candidateList = listView
        contentView = candidateList
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        elevation = 6f
        setBackgroundDrawable(
            DisplayConfig.getInstance().getDrawable(R.drawable.whs)
        )
    }
}
