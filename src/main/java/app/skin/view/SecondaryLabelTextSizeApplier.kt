/*
 * Sets a KeyView's secondaryLabelTextSize from a dimen skin attribute, keeping the float dimension
 * untruncated; other views and attribute types are ignored.
 */
package app.skin.view

import android.view.View
import keyboard.KeyView
import skinapi.SkinViewApplier
import skinattr.SkinAttr
import skinresource.SkinResource

class SecondaryLabelTextSizeApplier : SkinViewApplier {
    override fun apply(view: View, skinAttr: SkinAttr, resource: SkinResource) {
        val keyView = view as? KeyView ?: return
        if (skinAttr.type == "dimen") {
            keyView.secondaryLabelTextSize = resource.getDimension(skinAttr.resId, skinAttr.attrValueRefName)
        }
    }
}
