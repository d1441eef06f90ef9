/*
 * Filters skin attribute names against an optional ignore list, where a null or empty list accepts
 * every name and matching is exact and case-sensitive. It also lists six membership feature
 * titles, resolved to strings in declaration order.
 */
package device

import app.util.getString
import com.evvelio.input.R

object AttrFilter {
    /** True unless the skin attribute [name] is among the [ignore]d ones. */
    fun accept(name: String, ignore: Array<String>?): Boolean = ignore == null || name !in ignore

    /** The membership features named on the pay page and its exit offer. */
    fun getFeatures(): List<String> = listOf(
        R.string.pay_screen_banner_title_recognize, R.string.pay_screen_banner_title_background,
        R.string.pay_screen_banner_title_font, R.string.pay_screen_banner_title_color,
        R.string.pay_screen_banner_title_sharing_no_ads, R.string.pay_screen_banner_title_pen_sense
    ).map { getString(it) }
}
