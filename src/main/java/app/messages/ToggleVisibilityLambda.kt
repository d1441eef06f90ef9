package app.messages

import android.view.View

import app.Codec
import app.coroutines.CoroutineScopeHolder
import app.databinding.MessageListBinding
import app.net.NetworkUtils

import kotlinx.coroutines.launch

/**
 * Shows the message list and starts collecting messages when the network is connected,
 * otherwise shows the error layout.
 */
class ToggleVisibilityLambda(private val owner: MessageListFragment) {
    suspend operator fun invoke(scope: CoroutineScopeHolder) {
        // Connectivity is checked once per call; the error layout stays until invoke runs again.
        if (NetworkUtils.isNetworkConnected()) {
            (owner.binding as MessageListBinding).messageList.visibility = View.VISIBLE
            (owner.binding as MessageListBinding).errorLayout.root.visibility = View.GONE


            // Launched separately so load-state collection runs alongside the message collection
            // below instead of after it.
            scope.launch {
                owner.collectLoadState()
            }
            Codec.collect((owner.viewModel.value as MessageViewModel).messages) { pagingData ->
                owner.submitMessages(pagingData)
            }


        } else {
            (owner.binding as MessageListBinding).messageList.visibility = View.GONE
            (owner.binding as MessageListBinding).errorLayout.root.visibility = View.VISIBLE
        }
    }
}
