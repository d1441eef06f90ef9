package app.ime

/**
 * Matchers commit by index; value is not passed to them.
 */
data class Candidate(val value: String, val index: Int)
