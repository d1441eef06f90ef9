/*
 * Lets the paging list diff PushMessage items. Items with the same id are the same entry, which is
 * rebound only when msg, title, noticeTime, msgType or read differs. For example, marking a
 * message read rebinds just that row.
 */
package app.messages

import androidx.recyclerview.widget.DiffUtil
import com.tools.pay.entity.PushMessage

class PushMessageDiffCallback: DiffUtil.ItemCallback<PushMessage>() {
    override fun areContentsTheSame(
        oldItem: PushMessage,
        newItem: PushMessage
    ): Boolean {
        return oldItem.msg == newItem.msg && oldItem.title == newItem.title && oldItem.noticeTime == newItem.noticeTime && oldItem.msgType == newItem.msgType && oldItem.read == newItem.read
    }

    override fun areItemsTheSame(
        oldItem: PushMessage,
        newItem: PushMessage
    ): Boolean {
        return oldItem.id == newItem.id
    }
}
