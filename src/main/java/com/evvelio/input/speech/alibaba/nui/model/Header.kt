/*
 * Holds a speech message header's names, identifiers and status, with empty text as the default
 * and -1 as the default status.
 */
package com.evvelio.input.speech.alibaba.nui.model

import androidx.annotation.Keep

@Keep
data class Header (
    var namespace: String = "",
    var name: String = "",
    var status: Long = -1L,
    var message_id: String = "",
    var task_id: String = "",
    var status_text: String = ""
)
