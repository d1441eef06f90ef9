/*
 * Renders the candidate list owned by a CandidateListView. Each bind reads the owner's current
 * candidates, selected position and text size, and item layout comes from the owner too, so the
 * adapter keeps no copy and the owner must notify it after changing these.
 */
package keyboard

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import formatter.CandidateFormatter

class CandidateAdapter(private val candidates: CandidateListView) :
    RecyclerView.Adapter<CandidateViewHolder>() {
    /**
     * The count is read live from the owner, so it must agree with whatever diff or notify call
     * follows a list swap.
     */
    override fun getItemCount(): Int = candidates.currentCandidates.size

    override fun onBindViewHolder(holder: CandidateViewHolder, position: Int) {
        holder.textView.text = CandidateFormatter.format(candidates.currentCandidates[position].value)
        // Selection is matched by index, so a stale currentSelectPosition highlights whatever
        // candidate now sits at that index.
        val isSelected = position == candidates.currentSelectPosition
        holder.textView.isSelected = isSelected
        // A size of zero or less keeps the layout's own size; a positive value is applied in raw
        // pixels.
        if (candidates.textSize > 0f) {
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, candidates.textSize)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CandidateViewHolder {
        return CandidateViewHolder(
            candidates,
            LayoutInflater.from(parent.context).inflate(
                candidates.itemViewResourceId,
                parent,
                false
            )
        )
    }
}
