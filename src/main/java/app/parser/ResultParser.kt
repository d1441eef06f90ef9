/*
 * Example: {"ws":[{"cw":[{"w":"ab"}]},{"cw":[{"w":"c"},{"w":"d"}]}]} gives "abc". Input without ws
 * gives "", a segment without cw is skipped, and malformed JSON throws from the JSONObject
 * constructor.
 */
package app.parser

import org.json.JSONObject

object ResultParser {
    /** The text of an iFlytek dictation result: the first word choice of each segment in "ws". */
    fun parseIatResult(json: String): String {
        val text = StringBuilder()
        val segments = JSONObject(json).optJSONArray("ws") ?: return ""
        for (i in 0 until segments.length()) {
            val words = segments.getJSONObject(i).optJSONArray("cw") ?: continue
            if (words.length() > 0) text.append(words.getJSONObject(0).optString("w"))
        }
        return text.toString()
    }
}
