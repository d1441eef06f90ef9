/*
 * Holds a speech result string and its duration, which defaults to -1.
 */
package com.evvelio.input.speech.alibaba.nui.model

import androidx.annotation.Keep

@Keep
data class Payload (
    var result: String = "",
    var duration: Long = -1L,
)
