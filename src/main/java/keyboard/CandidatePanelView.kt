/*
 * Shows a candidate list plus a second list (wordList) that holds syllables or punctuation, and
 * lets a toggle switch the order of the candidate list. updateCandidates keeps its own copy of the
 * candidates and sends them to candidateList. onModeToggleClicked later reads that copy back, so
 * the toggle works from the last list handed in. Clicks on both lists, the two keys, the toggle
 * and the third key go to handler objects built in init, each given this panel and a fixed index.
 */
package keyboard

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import click.ItemClickHandler
import click.OwnerClickHandler
import com.lanvovio.ime.ui.R
import app.ime.Candidate
import app.ime.KeyAction
import app.ime.KeyCode
import itembinding.CandidatePanelBinding
import sorting.CandidateLengthComparator
import ui.GridSpanSizeLookup
import app.util.resolveDrawable

class CandidatePanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * 切换模式
         */
        @JvmStatic
        fun onModeToggleClicked(candidatePanel: CandidatePanelView, binding: CandidatePanelBinding) {
            // Flips between the two orders; the icon and the shown list both follow from the new
            // value, so they stay in step.
            candidatePanel.wordsMode = !candidatePanel.wordsMode
            binding.modeToggle.iconDrawable = if (candidatePanel.wordsMode) {
                candidatePanel.wordsFirstDrawable
            } else {
                candidatePanel.wordFirstDrawable
            }

            // True shows the stored list as given; false shows a new sorted copy and leaves
            // candidates untouched, so switching back restores the original order without a new
            // query.
            val showCandidates: List<Candidate>
            if (candidatePanel.wordsMode) {
                showCandidates = candidatePanel.candidates
            } else {
                showCandidates = candidatePanel.candidates.sortedWith(CandidateLengthComparator(6))
            }
            binding.candidateList.updateCandidates(showCandidates)
        }
    }

    var onKeyCodeInputListener: ((KeyCode, KeyAction) -> Unit)? = null
    var onCandidateViewClickListener: ((Candidate) -> Unit)? = null
    var onSyllableItemClickListener: ((Candidate) -> Unit)? = null

    val binding: CandidatePanelBinding
    private var wordsMode = true
    /**
     * Holds a copy of the last list passed to updateCandidates, so the toggle can sort it again
     * later without the caller.
     */
    private val candidates: ArrayList<Candidate> = ArrayList()

    /**
     * The lazy drawables are resolved on first use, after the view has its context.
     */
    private val wordFirstDrawable by lazy {
        resolveDrawable(R.drawable.bg_candidate_first_word)
    }
    private val wordsFirstDrawable by lazy {
        resolveDrawable(R.drawable.bg_candidate_first_words)
    }

    init {
        binding = CandidatePanelBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        val wordList = binding.wordList
        wordList.onItemClickListener = CandidateClickHandler(this, 0)
        val candidateList = binding.candidateList
        candidateList.onItemClickListener = CandidateClickHandler(this, 1)

        // The span lookup is set only in portrait; in landscape candidateList is left without it.
        val isLandScape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (!isLandScape) {
            binding.candidateList.setSpanSizeLookup(GridSpanSizeLookup(binding))
        }

        binding.keyOne.onKeyCodeInputListener = KeyCodeForwarder(this, 0)
        binding.keyTwo.onKeyCodeInputListener = KeyCodeForwarder(this, 1)


        val modeToggle = binding.modeToggle
        modeToggle.setOnClickListener(OwnerClickHandler(this, 25))

        val keyThree = binding.keyThree
        keyThree.setOnClickListener(ItemClickHandler(9, this, binding))
    }

    /**
     * 显示候选项
     */
    fun showCandidates(
        candidates: List<Candidate>,
        syllables: List<Candidate>?,
        inputMode: Int
    ) {
        // Each new set starts in wordsMode with the matching icon, because updateCandidates below
        // shows the list unsorted.
        wordsMode = true
        binding.modeToggle.iconDrawable = wordsFirstDrawable
        updateCandidates(candidates, syllables, inputMode)
        visibility = VISIBLE
    }

    /**
     * 更新候选项
     */
    fun updateCandidates(
        candidates: List<Candidate>,
        syllables: List<Candidate>?,
        inputMode: Int
    ) {
        // The list is cleared and refilled rather than reassigned, so the toggle always sees the
        // newest candidates.
        this.candidates.clear()
        this.candidates.addAll(candidates)
        binding.candidateList.updateCandidates(candidates)

        binding.wordList.let {
            // With no syllables, the word list shows punctuation for inputMode 2, 4 or 16 and is
            // hidden for any other mode. For example, inputMode 8 with an empty list gives GONE.
            if (syllables == null || syllables.isEmpty()) {
                it.visibility = if (inputMode == 2 || inputMode == 4 || inputMode == 16) {
                    it.updateCandidates(CandidateKeyboardView.chinesePunctuation)
                    VISIBLE
                } else {
                    GONE
                }
            } else {
                it.updateCandidates(syllables)
                it.visibility = VISIBLE
            }
        }
    }
}
