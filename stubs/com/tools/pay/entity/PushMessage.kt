// Stand-in for the outside push SDK: one message of the message box.
package com.tools.pay.entity

data class PushMessage(
    val id: String,
    val title: String,
    val msg: String,
    val noticeTime: String,
    val msgType: Int,
    var read: Boolean
)
