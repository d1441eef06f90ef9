/*
 * A plain View base for banner indicators that holds only the page index, which starts at 0.
 */
package com.base.subscribe.widget.banner.indictor

import android.content.Context
import android.view.View

/** Dots under a banner; [position] is the page shown. */
open class BaseBannerIndicator(context: Context) : View(context) {
    var position = 0
}
