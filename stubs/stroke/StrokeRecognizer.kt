// Stand-in for a stroke input engine (no served package provides one): for any strokes it answers the candidates set in `candidates`, none by default.
package stroke

object StrokeRecognizer {
    /** What every lookup answers; a test or a run sets it. */
    @JvmStatic
    @Volatile
    var candidates: List<String> = emptyList()

    fun recognize(strokes: String): List<String> = candidates
}
