/*
 * Fragment that inflates a fixed layout and, once its view exists, loads messages in the view
 * lifecycle's coroutine scope. It fills three text views from the matching message and marks that
 * message read through the activity-scoped MessageViewModel.
 */
package message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.messages.MarkReadAction
import app.messages.MessageViewModel
import com.evvelio.input.R
import com.tools.pay.SubPush
import kotlinx.coroutines.launch

/** Shows the message named by the message_id argument and marks it read. */
class MessageDetailFragment : Fragment() {
    private val viewModel: MessageViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_message_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a message_id string, the view stays as inflated.
        val id = requireArguments().getString("message_id") ?: return
        // The view lifecycle scope cancels the load when the view is destroyed, so the lookups
        // below never run on a dead view.
        viewLifecycleOwner.lifecycleScope.launch {
            // Fetches with the arguments 1 and Int.MAX_VALUE and searches the result by id; no
            // match leaves the view empty and the message unread.
            val message = SubPush.getMessageList(1, Int.MAX_VALUE).firstOrNull { it.id == id } ?: return@launch
            view.findViewById<TextView>(R.id.title)!!.text = message.title
            view.findViewById<TextView>(R.id.notice_time)!!.text = message.noticeTime
            view.findViewById<TextView>(R.id.msg)!!.text = message.msg
            // The message is marked read only after it was found and shown.
            MarkReadAction(id, viewModel).execute()
        }
    }
}
