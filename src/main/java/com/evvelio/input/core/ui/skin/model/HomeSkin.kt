/*
 * Holds one skin's listing fields; themeIsEnabled compares name with the current theme name on
 * every read.
 */
package com.evvelio.input.core.ui.skin.model

import androidx.annotation.Keep
import theme.ThemeNames

@Keep
class HomeSkin (
	val id:Int = -1,
	val code:String = "",
	val name:String = "",
	val thumb:String = "",
	val url:String = "",
	val attachment:String = "",){

	val themeIsEnabled get() = name == ThemeNames.currentThemeName()

}
