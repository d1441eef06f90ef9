/*
 * Converts dp to pixels with the system density, rounding: 10 dp at density 2.75 gives 28.
 */
package util

import android.content.res.Resources

object SizeUtils {
    fun dpToPx(dp: Int) = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
