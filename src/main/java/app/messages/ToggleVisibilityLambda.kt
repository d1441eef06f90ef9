/*
 * Shows either the message list or the load-state layout, depending on the network status at the
 * moment of the call. When online, it also feeds paging data from the owner fragment's view model
 * into the list. The call suspends for as long as that flow is collected, so the caller's
 * coroutine stays busy.
 */
package app.messages

import android.view.View

import app.coroutines.CoroutineScopeHolder
import databinding.MessageListBinding
import kotlinx.coroutines.flow.collectLatest
import app.net.NetworkUtils

import kotlinx.coroutines.launch

/**
 * Shows the message list and starts collecting messages when the network is connected,
 * otherwise shows the error layout.
 */
class ToggleVisibilityLambda(private val owner: MessageListFragment) {
    suspend operator fun invoke(scope: CoroutineScopeHolder) {
        if (NetworkUtils.isNetworkConnected()) {
            (owner.binding as MessageListBinding).rvMsg.visibility = View.VISIBLE
            (owner.binding as MessageListBinding).layoutLoadState.root.visibility = View.GONE


            // This is launched separately because the collectLatest below suspends, and anything
            // placed after it would not run in time.
            scope.launch {
                owner.collectLoadState()
            }
            owner.viewModel.messages.collectLatest { pagingData ->
                owner.submitMessages(pagingData)
            }


        } else {
            (owner.binding as MessageListBinding).rvMsg.visibility = View.GONE
            (owner.binding as MessageListBinding).layoutLoadState.root.visibility = View.VISIBLE
        }
    }
}
