package app.skin.view

import android.view.View
import keyboard.CandidateListView
import skinapi.SkinViewApplier
import skinattr.SkinAttr
import skinresource.SkinResource

class ClipRadiusApplier : SkinViewApplier {
    override fun apply(view: View, skinAttr: SkinAttr, resource: SkinResource) {
        val candidateListView = view as? CandidateListView ?: return
        // Applies only to a CandidateListView with a dimen attribute. The radius stays a float,
        // with no truncation.
        if (skinAttr.type == "dimen") {
            candidateListView.clipRadius =
                resource.getDimension(skinAttr.resId, skinAttr.attrValueRefName)
        }
    }
}
