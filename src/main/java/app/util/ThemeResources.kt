/*
 * Holds shared skin hooks: orientation listeners and drawable lookup through the current
 * DisplayConfig.
 */
package app.util

import android.graphics.drawable.Drawable
import skin.DisplayConfig

object ThemeResources {
    /** Told the new orientation when the keyboard's configuration changes. */
    val changeListeners = ArrayList<(Any?) -> Any?>()

    /** A drawable of the current skin. */
    fun resolveDrawable(id: Int): Drawable? = DisplayConfig.getInstance().getDrawable(id)
}
