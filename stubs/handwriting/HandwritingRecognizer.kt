// Stand-in for a handwriting recognition engine (none can be had here): for any strokes it answers the candidates set in `candidates`, none by default.
package handwriting

object HandwritingRecognizer {
    /** What every recognition answers; a test or a run sets it. */
    @JvmStatic
    @Volatile
    var candidates: List<String> = emptyList()

    fun recognize(strokes: List<*>): List<String> = candidates
}
