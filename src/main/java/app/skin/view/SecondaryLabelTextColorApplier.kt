/*
 * Sets a KeyView's secondaryLabelTextColor from a color skin attribute, resolved by id and
 * reference name; other views and attribute types are skipped.
 */
package app.skin.view

import android.view.View
import keyboard.KeyView
import skinapi.SkinViewApplier
import skinattr.SkinAttr
import skinresource.SkinResource

class SecondaryLabelTextColorApplier : SkinViewApplier {
    override fun apply(view: View, skinAttr: SkinAttr, resource: SkinResource) {
        val keyView = view as? KeyView ?: return
        if (skinAttr.type == "color") {
            keyView.secondaryLabelTextColor = resource.getColor(skinAttr.resId, skinAttr.attrValueRefName)
        }
    }
}
