/*
 * Immutable record of one course video, with empty or -1 defaults for absent fields.
 */
package com.evvelio.input.course.model

import androidx.annotation.Keep

@Keep
data class HomeCourse(
    val id: Int = -1,
    val code: String = "",//视频号
    val name: String = "",
    val thumb: String = "", //封面图url
    val url: String = "" //视频url
)
