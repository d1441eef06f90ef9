/*
 * Sets a KeyView's iconWidth from a dimen skin attribute; toInt truncates the float, so 23.7 px
 * becomes 23.
 */
package app.skin.view

import android.view.View
import keyboard.KeyView
import skinapi.SkinViewApplier
import skinattr.SkinAttr
import skinresource.SkinResource

class IconWidthApplier : SkinViewApplier {
    override fun apply(view: View, skinAttr: SkinAttr, resource: SkinResource) {
        val keyView = view as? KeyView ?: return
        if (skinAttr.type == "dimen") {
            keyView.iconWidth = resource.getDimension(skinAttr.resId, skinAttr.attrValueRefName).toInt()
        }
    }
}
