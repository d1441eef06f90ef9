/*
 * Holds the app-wide Context and the helpers that read resources through it; appContext must be
 * assigned before any of them, or the lazy package values, is used.
 */
package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

lateinit var appContext: Context

val packageManager: Lazy<Any> = lazy(PackageQuery.packageManagerQuery)

val packageInfo: Lazy<Any> = lazy(PackageQuery.packageInfoQuery)

val collected: ArrayList<Any> = arrayListOf<Any>()

fun resolveColor(id: Int): Int {
    return ContextCompat.getColor(appContext, id)
}

fun resolveDrawable(id: Int): Drawable? {
    return ContextCompat.getDrawable(appContext, id)
}

fun getString(id: Int): String {
    return appContext.getString(id)
}

fun getString(
    id: Int,
    vararg args: Any
): String {
    return appContext.getString(id, *args)
}
