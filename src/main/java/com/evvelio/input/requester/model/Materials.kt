/*
 * Groups the course video lists and the skin list; each list may be null, which differs from
 * empty.
 */
package com.evvelio.input.requester.model

import androidx.annotation.Keep
import com.evvelio.input.course.model.HomeCourse
import com.evvelio.input.core.ui.skin.model.HomeSkin as HomeTheme

@Keep
data class Materials(
    val pointReadingVideoList: List<HomeCourse>?,
    val tutorialVideoList: List<HomeCourse>?, //新手引导的视频列表
    val guideVideoList: List<HomeCourse>?,
    val keyboardVideoList: List<HomeCourse>?,
    val skinList: List<HomeTheme>?
)
