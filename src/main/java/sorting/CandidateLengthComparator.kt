package sorting

import app.ime.Candidate

/** Orders candidates by length, shorter first (kind 6: single characters before words). */
class CandidateLengthComparator(private val kind: Int) : Comparator<Candidate> {
    override fun compare(a: Candidate, b: Candidate): Int = a.value.length - b.value.length
}
