/*
 * Sets a KeyView's labelText from a string skin attribute, resolved by id and reference name;
 * other views and types change nothing.
 */
package app.skin.view

import android.view.View
import keyboard.KeyView
import skinapi.SkinViewApplier
import skinattr.SkinAttr
import skinresource.SkinResource

class LabelTextApplier : SkinViewApplier {
    override fun apply(view: View, skinAttr: SkinAttr, resource: SkinResource) {
        val keyView = view as? KeyView ?: return
        if (skinAttr.type == "string") {
            keyView.labelText = resource.getString(skinAttr.resId, skinAttr.attrValueRefName)
        }
    }
}
