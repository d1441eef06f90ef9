/*
 * Sets a KeyView's labelTextColor from a color skin attribute, looked up by id and reference name;
 * other views and types are skipped.
 */
package app.skin.view

import android.view.View
import keyboard.KeyView
import skinapi.SkinViewApplier
import skinattr.SkinAttr
import skinresource.SkinResource

class LabelTextColorApplier : SkinViewApplier {
    override fun apply(view: View, skinAttr: SkinAttr, resource: SkinResource) {
        val keyView = view as? KeyView ?: return
        if (skinAttr.type == "color") {
            keyView.labelTextColor = resource.getColor(skinAttr.resId, skinAttr.attrValueRefName)
        }
    }
}
