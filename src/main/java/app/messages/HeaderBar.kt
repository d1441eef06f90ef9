package app.messages

import android.view.View

/** Kind 0 (the empty image) reloads the list; kind 1 (the load-state action) retries the failed load. */
class HeaderBar(val fragment: MessageListFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) fragment.messageListAdapter.refresh() else fragment.messageListAdapter.retry()
    }
}
