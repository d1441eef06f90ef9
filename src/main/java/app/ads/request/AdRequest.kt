/*
 * A plain mutable holder. Every field has a default, so callers set only what they need.
 */
package app.ads.request

/** What the app asks of an ad load; width and height in dp. */
class AdRequest {
    var adUnitId: String = ""
    var width: Int = 0
    var height: Int = 0
    var preload: Boolean = false
    var mode: Int = 0
    var extras: Map<String, Any> = emptyMap()
}
