/*
 * Screen sizes come from the activity's resources. dp uses the system density and adds 0.5 before
 * truncating, so 10 dp at density 2.75 gives 28.
 */
package display

import android.app.Activity
import android.content.res.Resources

/** Screen sizes and dp conversions of the login pages. */
object DisplayUtils {
    fun screenWidth(activity: Activity) = activity.resources.displayMetrics.widthPixels

    fun screenHeight(activity: Activity) = activity.resources.displayMetrics.heightPixels

    fun dp(value: Float) = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    fun dpInt(value: Int) = dp(value.toFloat())
}
