/*
 * Sets clipToRound on a CandidateListView from a bool skin attribute. The bool is read from the
 * skin resources and defaults to false. When fallbackResources is present, a value found there
 * replaces it.
 */
package app.skin.view

import android.content.res.Resources
import android.view.View
import keyboard.CandidateListView
import skinapi.SkinViewApplier
import skinattr.SkinAttr
import skinresource.SkinResource

class ClipToRoundApplier : SkinViewApplier {
    override fun apply(view: View, skinAttr: SkinAttr, resource: SkinResource) {
        val candidateListView = view as? CandidateListView ?: return
        if (skinAttr.type == "bool") {
            val back: Int
            val entryName: String
            val resId = skinAttr.resId
            val resNam = skinAttr.attrValueRefName
            // entryName is the real entry name behind resId, or attrValueRefName when resId is not
            // in these resources.
            entryName = try {
                resource.resources.getResourceEntryName(resId)
            } catch (e: Resources.NotFoundException) {
                resNam
            }
            // A non-blank reference name that differs from the id's entry is looked up by name in
            // the skin package. getIdentifier yields 0 when it is absent, getBoolean(0) then
            // throws, and value stays false.
            back = if (resNam.isNotBlank() && resNam != entryName) {
                resource.resources.getIdentifier(
                    resNam,
                    "bool",
                    resource.packageName
                )
            } else {
                resId
            }
            var value = false
            try {
                value = resource.resources.getBoolean(back)
            } catch (e: Resources.NotFoundException) {

            }
            // 存在fallback皮肤资源时，以其中的bool值为准
            if (resource.fallbackResources != null) {
                val fallbackName = resNam.ifBlank { entryName }
                val id =
                    resource.fallbackResources!!.getIdentifier(
                        fallbackName,
                        "bool",
                        resource.packageName
                    )
                // A missing fallback bool (id 0) only prints the stack trace and keeps the value
                // read before.
                try {
                    value = resource.fallbackResources!!.getBoolean(id)
                } catch (e: Resources.NotFoundException) {
                    e.printStackTrace()
                }
            }
            candidateListView.clipToRound = value
        }
    }
}
