/*
 * Sets a KeyView's secondaryLabelText from a string skin attribute, resolved by id and reference
 * name; other views and attribute types change nothing.
 */
package app.skin.view

import android.view.View
import keyboard.KeyView
import skinapi.SkinViewApplier
import skinattr.SkinAttr
import skinresource.SkinResource

class SecondaryLabelTextApplier : SkinViewApplier {
    override fun apply(view: View, skinAttr: SkinAttr, resource: SkinResource) {
        val keyView = view as? KeyView ?: return
        if (skinAttr.type == "string") {
            keyView.secondaryLabelText = resource.getString(skinAttr.resId, skinAttr.attrValueRefName)
        }
    }
}
