/*
 * Binds paged PushMessage items to rows and records a read by changing the item itself.
 * PushMessageDiffCallback decides which rows change when new pages arrive.
 */
package app.messages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.tools.pay.entity.PushMessage
import databinding.MessageItemBinding

/** Paged message rows; the unread mark shows until a message is read; a tap calls [onItemClick]. */
class MessageListAdapter(val onItemClick: (Any?) -> Any?) :
    PagingDataAdapter<PushMessage, MessageViewHolder>(PushMessageDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder =
        MessageViewHolder(this, MessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        // A null item is a placeholder that is not loaded yet, and the row keeps whatever it
        // showed before.
        val item = getItem(position) ?: return
        holder.binding.title.text = item.title
        holder.binding.msg.text = item.msg
        holder.binding.noticeTime.text = item.noticeTime
        holder.binding.readMark.visibility = if (item.read) View.INVISIBLE else View.VISIBLE
    }

    /** Row [position] was tapped: it shows as read and [onItemClick] gets its message. */
    fun onRowClick(position: Int) {
        // Unlike getItem, peek reads without triggering a page load. read is set on the cached
        // item, so the rebind from notifyItemChanged hides the mark.
        val item = peek(position) ?: return
        item.read = true
        notifyItemChanged(position)
        onItemClick(item)
    }
}
