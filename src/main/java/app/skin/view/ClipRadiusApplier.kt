package app.skin.view

import android.view.View
import keyboard.CandidateListView2
import skinapi.SkinViewApplier
import skinattr.SkinAttr
import skinresource.SkinResource

class ClipRadiusApplier : SkinViewApplier {
    override fun apply(view: View, skinAttr: SkinAttr, resource: SkinResource) {
        val candidateListView2 = view as? CandidateListView2 ?: return
        // Applies only to a CandidateListView2 with a dimen attribute. The radius stays a float,
        // with no truncation.
        if (skinAttr.type == "dimen") {
            candidateListView2.clipRadius =
                resource.getDimension(skinAttr.resId, skinAttr.attrValueRefName)
        }
    }
}
