/*
 * Shows the push message list. inflateBinding builds MessageListBinding by hand. onViewCreated
 * wires the reload taps, joins a header and the paging adapter in a ConcatAdapter, adds item
 * spacing and starts collecting. The view model uses a store from ViewModelStoreProvider with code
 * 1, the activity's default creation extras and a factory lambda. messageListAdapter is lateinit
 * and is set before collectMessages runs, and collectLoadState and submitMessages depend on it.
 * Collection runs in viewLifecycleOwner's lifecycleScope, so it stops when the view is destroyed.
 */
package app.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelStore
import androidx.paging.LoadState
import androidx.paging.PagingData
import com.evvelio.input.R
import com.tools.pay.entity.PushMessage
import kotlinx.coroutines.launch
import app.coroutines.CoroutineScopeHolder
import app.home.ViewModelStoreProvider
import config.BuildInfo
import databinding.LayoutLoadStateBinding
import databinding.MessageListBinding
import subscribe.ui.CallbackLambda
import subscribe.ui.MultiActionLambda
import subscribe.ui.SwitchLambda
import cache.DeviceCache
import base.BaseBindingFragment

class MessageListFragment : BaseBindingFragment<MessageListBinding>() {
    /**
     * The view model is resolved on first read, not at construction. The cast throws if
     * ViewModelStoreProvider yields something other than a ViewModelStore.
     */
    val viewModel: MessageViewModel by createViewModelLazy(MessageViewModel::class, { ViewModelStoreProvider(this, 1)() as ViewModelStore }, FragmentCreationExtras(this, 0), ActivityViewModelFactoryLambda(this))
    lateinit var messageListAdapter: MessageListAdapter
    companion object {
        val zeroCode: Int
            get() = 0
    }

    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        // With attachToParent set to false, the parent only supplies layout params and is not
        // given the view.
        val view = layoutInflater.inflate(R.layout.message_list, parent, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = R.id.empty
        val empty = ViewBindings.findChildViewById<ImageView>(view, R.id.empty)
        if (empty != null) {
            missingId = R.id.emptyContainer
            val emptyContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.emptyContainer)
            if (emptyContainer != null) {
                missingId = R.id.rvLoad
                // rvLoad, rvNxt and hdSearch are only checked for presence, and the binding does
                // not keep them.
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.rvLoad) != null) {
                    missingId = R.id.rvNxt
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.rvNxt) != null) {
                        missingId = R.id.rvMsg
                        val rvMsg = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvMsg)
                        if (rvMsg != null) {
                            missingId = R.id.layoutLoadState
                            val layoutLoadState = ViewBindings.findChildViewById<View>(view, R.id.layoutLoadState)
                            if (layoutLoadState != null) {
                                // The included load-state layout gets its own binding, which is
                                // passed into MessageListBinding.
                                val loadState = LayoutLoadStateBinding.bind(layoutLoadState)
                                missingId = R.id.hdSearch
                                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.hdSearch) != null) {
                                    return MessageListBinding(view as ConstraintLayout, empty, emptyContainer, rvMsg, loadState)
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId is updated before each lookup, so if rvMsg is missing, for example, the
        // message names rvMsg.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if binding is not a MessageListBinding.
        val bind = binding as MessageListBinding
        // The empty view and the load-state action view share ReloadClickListener but with different codes,
        // 0 and 1.
        bind.empty.setOnClickListener(ReloadClickListener(this, 0))

        bind.layoutLoadState.actionView.setOnClickListener(ReloadClickListener(this, 1))

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        val adapter = MessageListAdapter(CallbackLambda(this, 10))

        adapter.addLoadStateListener(MultiActionLambda(3, this, adapter))
        messageListAdapter = adapter

        bind.rvMsg.layoutManager = layoutManager
        val header = HeaderAdapter(SwitchLambda(this, 14))
        // Header items come first, so a message's RecyclerView position is offset by the header's
        // item count.
        bind.rvMsg.adapter = ConcatAdapter(header, messageListAdapter)

        // getDimensionPixelOffset truncates the dimension to whole pixels, and the same value is
        // used for both offsets.
        val offset = resources.getDimensionPixelOffset(R.dimen.base_20)
        bind.rvMsg.addItemDecoration(MessageItemDecoration(offset, offset))

        collectMessages()

        // A missing key reads as false, so the tip dialog opens every time the view is created
        // until the flag is stored as true.
        if (!BuildInfo.prefs().getBoolean("has_notification_tip_dialog_shown", false)) {
            DeviceCache.showNotificationTipDialog(requireContext(), parentFragmentManager, null)
        }
    }

    /** Collects the paging flow once the network is there (ToggleVisibilityLambda); the list stays hidden until then. */
    fun collectMessages() =
        viewLifecycleOwner.lifecycleScope.launch { ToggleVisibilityLambda(this@MessageListFragment)(CoroutineScopeHolder(coroutineContext)) }

    /** The load-state row shows while the first load has failed. */
    suspend fun collectLoadState() {
        // collect returns only when the flow completes or the coroutine is cancelled. Only refresh
        // errors show the row; append and prepend errors do not.
        messageListAdapter.loadStateFlow.collect {
            (binding as MessageListBinding).layoutLoadState.root.isVisible = it.refresh is LoadState.Error
        }
    }

    suspend fun submitMessages(pagingData: PagingData<PushMessage>) {
        // submitData suspends while this PagingData is presented, and a later submitData call
        // cancels the earlier one.
        messageListAdapter.submitData(pagingData)
    }

}
