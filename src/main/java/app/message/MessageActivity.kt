/*
 * Shows one fragment, chosen by the "setting_page_name" extra: the detail fragment for
 * "message_detail", and the list for any other value or none.
 */
package app.message

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import message.MessageDetailFragment as EventSource
import app.messages.MessageListFragment
import base.BaseActivity
import com.evvelio.input.R

class MessageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.message_activity)
        val fragment: Fragment = when (intent.getStringExtra("setting_page_name")) {
            "message_list" -> MessageListFragment()
            "message_detail" -> {
                // A missing message_id returns from onCreate before any fragment is added, leaving
                // the container empty.
                val messageId = intent.getStringExtra("message_id") ?: return
                EventSource().apply {
                    arguments = bundleOf("message_id" to messageId)
                }
            }

            else -> MessageListFragment()
        }
        // replace runs on every create, recreation included, so a restored fragment is swapped for
        // a new one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commit()
    }
}
