package app.ime

/**
 * Matchers commit by index; value is not passed to them.
 */
data class Candidate(val value: String, val index: Int) {
    companion object {
        /** The placeholder item of the candidate bar; a tap on it opens the candidate panel. */
        val EmptyView = Candidate("", -2)
    }
}
