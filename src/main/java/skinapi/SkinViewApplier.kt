package skinapi

import android.view.View
import skinattr.SkinAttr
import skinresource.SkinResource

/** Sets one skinned attribute on a view. */
interface SkinViewApplier {
    fun apply(view: View, skinAttr: SkinAttr, resource: SkinResource)
}
