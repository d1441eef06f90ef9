package skinresource

import android.content.res.Resources
import android.graphics.drawable.Drawable
import app.util.appContext

/** The current skin's resources: a value is looked up by entry name in the skin package, else taken from the app. */
class SkinResource(val resources: Resources, val packageName: String) {
    val fallbackResources: Resources? = null

    private fun skinId(resId: Int, name: String): Int {
        val app = appContext.resources
        if (resources === app) return resId
        val entry = name.ifBlank { app.getResourceEntryName(resId) }
        return resources.getIdentifier(entry, app.getResourceTypeName(resId), packageName)
    }

    private inline fun <T> get(resId: Int, name: String, read: (Resources, Int) -> T): T {
        val id = skinId(resId, name)
        return if (id != 0) read(resources, id) else read(appContext.resources, resId)
    }

    fun getString(resId: Int, name: String): String = get(resId, name) { r, id -> r.getString(id) }
    fun getColor(resId: Int, name: String): Int = get(resId, name) { r, id -> r.getColor(id, null) }
    fun getDimension(resId: Int, name: String): Float = get(resId, name) { r, id -> r.getDimension(id) }
    fun getDrawable(resId: Int, name: String): Drawable? = get(resId, name) { r, id -> r.getDrawable(id, null) }
}
