/*
 * Maps a size level to a dimension resource by array index.
 */
package app.util

import com.evvelio.input.R

/** Candidate text sizes by the level setting handwritingCandidatesTextSizeLevel (0-4, default 2). */
object CandidateTextSizes {
    /**
     * Level 0 gives the smallest size and 4 the largest; any other level throws.
     */
    val textSizeDimens = intArrayOf(
        R.dimen.candidate_text_size_smallest, R.dimen.candidate_text_size_small, R.dimen.candidate_text_size,
        R.dimen.candidate_text_size_large, R.dimen.candidate_text_size_largest,
    )
}
