/*
 * Sets a KeyView's iconDrawable from a drawable skin attribute, resolved by id and reference name;
 * other views and types are ignored.
 */
package app.skin.view

import android.view.View
import keyboard.KeyView
import skinapi.SkinViewApplier
import skinattr.SkinAttr
import skinresource.SkinResource

class IconDrawableApplier : SkinViewApplier {
    override fun apply(view: View, skinAttr: SkinAttr, resource: SkinResource) {
        val keyView = view as? KeyView ?: return
        if (skinAttr.type == "drawable") {
            keyView.iconDrawable = resource.getDrawable(skinAttr.resId, skinAttr.attrValueRefName)
        }
    }
}
