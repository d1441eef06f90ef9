package app.bootstrap

import android.content.Intent
import app.MainApp
import com.tools.pay.PushMessageHandler
import com.tools.pay.entity.PushMessage
import app.message.MessageActivity

/**
 * Opens the message detail screen with the clicked push message's id; new messages are ignored.
 */
class PushClickHandler(val app: MainApp) : PushMessageHandler {

    override fun onNotificationClick(pushMessage: PushMessage) {
        val intent = Intent(app, MessageActivity::class.java).apply {
            putExtra("setting_page_name", "message_detail")
            putExtra("message_id", pushMessage.id)
            // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application
            // context rather than from an activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        app.startActivity(intent)
    }

    override fun onNewMessage(pushMessage: PushMessage) = Unit
}
