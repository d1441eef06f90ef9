/*
 * Holds one message item binding and, when it is created, wires a tap on its root to
 * ItemClickHandler with code 6, the adapter and this holder.
 */
package app.messages

import androidx.recyclerview.widget.RecyclerView
import databinding.MessageItemBinding
import click.ItemClickHandler

class MessageViewHolder(adapter: MessageListAdapter, val binding: MessageItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        val zeroCode: Int
            get() = 0
    }

    init {
        binding.root.setOnClickListener(ItemClickHandler(6, adapter, this))
    }

}
