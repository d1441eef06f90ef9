/*
 * Takes over creation of three skinnable view classes during inflation. It builds the view itself,
 * gathers the attributes that are resource references and have an applier, and applies each one
 * with the current skin. Any other name returns null, so the inflater creates that view as usual.
 */
package inflater

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.skin.view.ClipRadiusApplier
import app.skin.view.ClipToRoundApplier
import app.skin.view.IconDrawableApplier
import app.skin.view.IconHeightApplier
import app.skin.view.IconWidthApplier
import app.skin.view.KeyViewStyleParser
import app.skin.view.LabelTextApplier
import app.skin.view.LabelTextColorApplier
import app.skin.view.LabelTextSizeApplier
import app.skin.view.SecondaryLabelTextApplier
import app.skin.view.SecondaryLabelTextColorApplier
import app.skin.view.SecondaryLabelTextSizeApplier
import app.skin.view.WaveLineColorApplier
import skin.DisplayConfig
import skinattr.SkinAttr

/** The keyboard inflater's factory: builds the skinnable views and applies the current skin to their attributes. */
class ViewFactory : LayoutInflater.Factory2 {
    private val appliers = mapOf(
        "labelText" to LabelTextApplier(), "labelTextColor" to LabelTextColorApplier(),
        "labelTextSize" to LabelTextSizeApplier(), "secondaryLabelText" to SecondaryLabelTextApplier(),
        "secondaryLabelTextColor" to SecondaryLabelTextColorApplier(),
        "secondaryLabelTextSize" to SecondaryLabelTextSizeApplier(), "iconDrawable" to IconDrawableApplier(),
        "iconWidth" to IconWidthApplier(), "iconHeight" to IconHeightApplier(), "clipRadius" to ClipRadiusApplier(),
        "clipToRound" to ClipToRoundApplier(), "lineColor" to WaveLineColorApplier(),
    )
    /**
     * Names must be fully qualified, since createView is called with no prefix.
     */
    private val skinned = setOf("keyboard.KeyView", "keyboard.CandidateListView", "jaygoo.widget.wlv.WaveLineView")

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        if (name !in skinned) return null
        val view = LayoutInflater.from(context).createView(context, name, null, attrs) ?: return null
        val found = HashMap<String, SkinAttr>()
        // The style parser fills found first; an attribute written directly in the XML then
        // replaces any entry stored under the same name.
        if (name == "keyboard.KeyView") KeyViewStyleParser().parse(view, attrs, found, null)
        for (i in 0 until attrs.attributeCount) {
            val attr = attrs.getAttributeName(i)
            // getAttributeResourceValue returns the default 0 when the value is not a resource
            // reference, so literal values such as 12sp are skipped.
            val resId = attrs.getAttributeResourceValue(i, 0)
            if (attr in appliers && resId != 0) {
                val res = context.resources
                found[attr] = SkinAttr(attr, resId, res.getResourceEntryName(resId), res.getResourceTypeName(resId))
            }
        }
        val skin = DisplayConfig.getInstance().skin
        // HashMap iteration order is unspecified, so the appliers run in no set order.
        for ((attr, skinAttr) in found) appliers[attr]?.apply(view, skinAttr, skin)
        return view
    }

    /**
     * The older Factory entry point delegates here with no parent.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? = onCreateView(null, name, context, attrs)
}
