/*
 * Writes the message unchanged to the debug log under the tag.
 */
package subscribe.ui

import android.util.Log

object XLog {
    /** Logs [msg] under [tag]; JSON messages keep their text. */
    fun dJson(tag: String, msg: String) = Log.d(tag, msg)
}
