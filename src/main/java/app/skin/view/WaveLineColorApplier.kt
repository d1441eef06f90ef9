/*
 * Passes a color skin attribute, resolved by id and reference name, to a WaveLineView's
 * setLineColor; any other view or attribute type is left alone.
 */
package app.skin.view

import android.view.View
import jaygoo.widget.wlv.WaveLineView
import skinapi.SkinViewApplier
import skinattr.SkinAttr
import skinresource.SkinResource

class WaveLineColorApplier : SkinViewApplier {
    override fun apply(view: View, skinAttr: SkinAttr, resource: SkinResource) {
        val waveLineView = view as? WaveLineView ?: return
        if (skinAttr.type == "color") {
            waveLineView.setLineColor(resource.getColor(skinAttr.resId, skinAttr.attrValueRefName))
        }
    }
}
