/*
 * Sets a KeyView's labelTextSize from a dimen skin attribute, keeping the float dimension
 * untruncated; other views and types are ignored.
 */
package app.skin.view

import android.view.View
import keyboard.KeyView
import skinapi.SkinViewApplier
import skinattr.SkinAttr
import skinresource.SkinResource

class LabelTextSizeApplier : SkinViewApplier {
    override fun apply(view: View, skinAttr: SkinAttr, resource: SkinResource) {
        val keyView = view as? KeyView ?: return
        if (skinAttr.type == "dimen") {
            keyView.labelTextSize = resource.getDimension(skinAttr.resId, skinAttr.attrValueRefName)
        }
    }
}
