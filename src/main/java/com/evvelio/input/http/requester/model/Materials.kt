/*
 * Bundles three video lists typed as HomeTutorial and a HomeSkin list; every list is nullable, so
 * readers must check for null.
 */
package com.evvelio.input.http.requester.model

import androidx.annotation.Keep
import com.evvelio.input.core.ui.skin.model.HomeSkin
import com.evvelio.input.course.model.HomeCourse as HomeTutorial

@Keep
data class Materials (
	val pointReadingVideoList: List<HomeTutorial>?,
	val tutorialVideoList: List<HomeTutorial>?,
	val guideVideoList: List<HomeTutorial>?,
	val skinList:List<HomeSkin>?){
}
