/*
 * Holds the text view of one inflated candidate item and, at creation, attaches an
 * ItemClickHandler tied to the owning list view.
 */
package keyboard

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import click.ItemClickHandler
import com.evvelio.input.R

class CandidateViewHolder(candidateListView: CandidateListView, itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The item layout must contain a TextView with id textView, or construction throws.
     */
    val textView: TextView = itemView.findViewById<TextView>(R.id.textView)!!

    init {
        textView.setOnClickListener(ItemClickHandler(8, this, candidateListView))
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
