package skinapi

import android.util.AttributeSet
import android.view.View
import skinattr.SkinAttr

/** Collects the skinnable attributes that a view's style sets. */
interface StyleAttrParser {
    fun parse(view: View, attrs: AttributeSet?, filteredAttrs: HashMap<String, SkinAttr>, ignoreAttr: Array<String>?)
}
