/*
 * Runs MessageActivity against the message service. The list loads four rows, and a tap opens
 * MessageDetailFragment and marks that message read. An offline start shows the load-state view
 * until its retry succeeds once the network is back. A click on a push notification starts the
 * activity on that message. Read state is checked through SubPush.getMessageList, so it reflects
 * what the service holds, not just the screen.
 */
package app.message

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.HomeLaunch
import app.Screens
import app.messages.MessageListFragment
import app.messages.MessageViewHolder
import com.evvelio.input.R
import com.tools.pay.SubPush
import databinding.MessageListBinding
import kotlinx.coroutines.runBlocking
import message.MessageDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MessageActivityTest {
    /**
     * Fetches page 1 with up to 100 messages and picks the one with this id. single throws if the
     * id is missing or repeated.
     */
    private fun message(id: String) = runBlocking { SubPush.getMessageList(1, 100) }.single { it.id == id }

    /**
     * Going online is optional, so the offline test can start without network. The cast expects
     * MessageListFragment's binding to be a MessageListBinding.
     */
    private fun list(online: Boolean): Pair<MessageActivity, MessageListBinding> {
        if (online) HomeLaunch.online()
        val activity = Robolectric.buildActivity(MessageActivity::class.java, Intent(HomeLaunch.app, MessageActivity::class.java)).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MessageListFragment>().single()
        return activity to fragment.binding as MessageListBinding
    }

    /** The detail shown by [activity], once its message has loaded. */
    private fun detailTitle(activity: MessageActivity): String {
        // Idling first commits the pending fragment transaction before the detail fragment is
        // looked up.
        HomeLaunch.idle()
        val detail = activity.supportFragmentManager.fragments.filterIsInstance<MessageDetailFragment>().single()
        val title = detail.requireView().findViewById<TextView>(R.id.title)!!
        // The title is filled only after the message loads, so the helper waits for non-empty
        // text.
        HomeLaunch.waitFor { title.text.isNotEmpty() }
        return title.text.toString()
    }

    @Test
    fun theListOpensAMessageAndMarksItRead() {
        val (activity, binding) = list(online = true)
        // Waiting for the item count lets paging finish and the rows bind before they are
        // inspected.
        HomeLaunch.waitFor { binding.rvMsg.adapter!!.itemCount == 4 }
        HomeLaunch.idle()
        assertTrue(Screens.show(activity.window.decorView, "messages").containsAll(listOf("新皮肤", "语音输入上线", "欢迎使用")))
        // The row at position 2 is message 1002, as the detail title and read check below confirm.
        // Its readMark shows while the message is unread.
        val row = binding.rvMsg.findViewHolderForAdapterPosition(2) as MessageViewHolder
        assertEquals(View.VISIBLE, row.binding.readMark.visibility)
        row.itemView.performClick()
        assertEquals("语音输入上线", detailTitle(activity))
        assertTrue(message("1002").read)
        HomeLaunch.idle()
        // After returning, the row is bound again and readMark becomes INVISIBLE, which keeps its
        // space in the layout.
        assertEquals(View.INVISIBLE, (binding.rvMsg.findViewHolderForAdapterPosition(2) as MessageViewHolder).binding.readMark.visibility)
    }

    @Test
    fun offlineShowsTheErrorRowUntilRetryAfterTheNetworkReturns() {
        val (_, binding) = list(online = false)
        HomeLaunch.idle()
        // A failed first load hides the list entirely and shows the load-state view in its place.
        assertEquals(View.GONE, binding.rvMsg.visibility)
        assertEquals(View.VISIBLE, binding.layoutLoadState.root.visibility)
        HomeLaunch.online()
        // The network returns first, then the retry view triggers the reload that fills four rows.
        binding.layoutLoadState.actionView.performClick()
        HomeLaunch.waitFor { binding.rvMsg.adapter!!.itemCount == 4 }
        assertEquals(View.VISIBLE, binding.rvMsg.visibility)
        assertEquals(View.GONE, binding.layoutLoadState.root.visibility)
    }

    @Test
    fun aPushClickOpensThatMessage() {
        // pushMessageHandler is installed by the app at startup. A click starts an intent, so the
        // test builds MessageActivity from that intent to see which message opens.
        SubPush.pushMessageHandler!!.onNotificationClick(message("1001"))
        val intent = HomeLaunch.started().single()
        val activity = Robolectric.buildActivity(MessageActivity::class.java, intent).setup().get()
        assertEquals("欢迎使用", detailTitle(activity))
        assertTrue(message("1001").read)
    }
}
