/*
 * Holder for one grid cell. It keeps the cell's binding for the adapter and, once at creation,
 * sets the label's click handler with kind 7, the grid and this holder.
 */
package keyboard

import androidx.recyclerview.widget.RecyclerView
import bindings.ItemKeyboardNormalCandidateBinding
import click.ItemClickHandler

class CandidateGridViewHolder(candidateGridView: CandidateGridView, val binding: ItemKeyboardNormalCandidateBinding) :
    RecyclerView.ViewHolder(binding.rootLayout) {

    companion object {
        const val defaultType = 0
    }

    init {
        binding.label.setOnClickListener(ItemClickHandler(7, candidateGridView, this))
    }

}
