// Stand-in for the outside ad SDK: what an ad load asks for; width and height are in dp.
package adcore

class AdRequest {
    var sid: String = ""
    var width: Int = 0
    var height: Int = 0
    var preload: Boolean = false
    var count: Int = 0
    var extras: Map<String, Any> = emptyMap()
}
