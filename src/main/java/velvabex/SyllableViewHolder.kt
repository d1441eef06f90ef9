package velvabex

import androidx.recyclerview.widget.RecyclerView
import bindings.ItemKeyboardNormalCandidateBinding
import keyboard.CandidateListView
import click.ItemClickHandler

class SyllableViewHolder(candidateListView: CandidateListView, val binding: ItemKeyboardNormalCandidateBinding) :
    RecyclerView.ViewHolder(binding.rootLayout) {

    companion object {
        const val defaultType = 0
    }

    init {
        binding.label.setOnClickListener(ItemClickHandler(7, candidateListView, this))
    }

}
