/*
 * Marks one message read, first through SubPush and then in the view model's message store.
 */
package app.messages

import com.tools.pay.SubPush

class MarkReadAction(val msgId: String, val viewModel: MessageViewModel) {
    suspend fun execute() {
        // If this call throws, the local store is not updated.
        SubPush.markRead(msgId)
        viewModel.messageStore.markRead(msgId)
    }
}
