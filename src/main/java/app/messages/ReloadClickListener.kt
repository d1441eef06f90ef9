/*
 * Handles the empty-state and load-state buttons of MessageListFragment, choosing between starting
 * collection, refresh and retry.
 */
package app.messages

import android.view.View
import androidx.core.view.isVisible
import databinding.MessageListBinding

/**
 * Kind 0 (the empty image) reloads the list; kind 1 (the load-state action) retries the failed load.
 * While the list is hidden, nothing was collected yet (opened offline): both start the collection again.
 */
class ReloadClickListener(val fragment: MessageListFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // With the list hidden, refresh or retry would have no collection to act on, so collection
        // is started instead.
        if (!(fragment.binding as MessageListBinding).rvMsg.isVisible) {
            fragment.collectMessages()
        } else if (kind == 0) fragment.messageListAdapter.refresh() else fragment.messageListAdapter.retry()
    }
}
