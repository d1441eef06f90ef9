/*
 * Bundles composing input text with syllable and word candidate lists, each defaulting to empty.
 */
package app.ime

data class MatchResult(
    val composingInputText: String = "",
    val candidateSyllables: List<Candidate> = emptyList(),
    val candidateWords: List<Candidate> = emptyList(),
)
