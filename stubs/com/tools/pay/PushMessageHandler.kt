// Stand-in for the outside push SDK: what the app hands the SDK to hear of push messages.
package com.tools.pay

import com.tools.pay.entity.PushMessage

interface PushMessageHandler {
    fun onNotificationClick(pushMessage: PushMessage)

    fun onNewMessage(pushMessage: PushMessage)
}
