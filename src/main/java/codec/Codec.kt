package codec

import app.util.appContext

/** Strings of the login module. */
object Codec {
    fun getString(resId: Int): String = appContext.getString(resId)
}
