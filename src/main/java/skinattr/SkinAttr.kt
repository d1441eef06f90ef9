package skinattr

/** One skinnable attribute of a view: its name, the resource it refers to, that resource's entry name and type. */
data class SkinAttr(val name: String, val resId: Int, val attrValueRefName: String, val type: String)
