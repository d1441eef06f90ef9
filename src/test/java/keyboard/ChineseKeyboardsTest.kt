/*
 * Tests of the Chinese keyboards, each opened by pick() from the type selector: full-key pinyin is
 * type 2, nine-key pinyin type 4 and stroke type 8. Typed keys build text in composingTextView,
 * and candidates appear in the bar, the nine-key syllable list or the expanded panel. pickWord
 * taps a candidate by its value, so tests do not depend on where a word is listed.
 * StrokeRecognizer.candidates is set by the stroke test and emptied after every test.
 */
package keyboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.phonelogin.databinding.FooterBarBinding
import com.evvelio.input.R
import com.evvelio.input.ime.core.service.KeyboardHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stroke.StrokeRecognizer

/** The pinyin full-key, pinyin 9-key and stroke keyboards give Chinese candidates. */
@RunWith(RobolectricTestRunner::class)
class ChineseKeyboardsTest {
    @After
    fun noStrokeCandidates() {
        StrokeRecognizer.candidates = emptyList()
    }

    /** The keyboard with [type] picked from the type selector (it lists 16, 4, 2, 8, 1). */
    private fun pick(type: Int) = KeyboardHost().apply {
        tap(binding.keyboardSelectButton)
        // indexOf gives the row: type 2 is row 2, type 4 row 1 and type 8 row 3. A type not in the
        // list gives -1, and tapRow then fails.
        tapRow(binding.keyboardTypeSelector, listOf(16, 4, 2, 8, 1).indexOf(type))
    }

    private val KeyboardHost.words get() = binding.candidateBar.candidateList.currentCandidates.map { it.value }
    private val KeyboardHost.composing get() = binding.composingTextView.text.toString()
    /**
     * There are two overloads, one for the list and one for the grid. A missing word gives index
     * -1.
     */
    private fun KeyboardHost.pickWord(list: CandidateListView, word: String) = tapAt(list, list.currentCandidates.indexOfFirst { it.value == word })
    private fun KeyboardHost.pickWord(grid: CandidateGridView, word: String) = tapAt(grid, grid.currentCandidates.indexOfFirst { it.value == word })

    /** Scrolls the row at [position] into the list's view, then taps it. */
    private fun KeyboardHost.tapAt(list: RecyclerView, position: Int) {
        // scrollToPosition only requests the scroll; the measure and layout at the list's current
        // size apply it so the row's view holder exists. A list that was never laid out still has
        // width 0 and is left to tapRow's own layout.
        list.scrollToPosition(position)
        if (list.width > 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
            list.layout(list.left, list.top, list.right, list.bottom)
        }
        tapRow(list, position)
    }

    @Test
    fun fullKeyPinyinGivesTheFirstSyllablesCharactersAndAPickLeavesTheRestComposing() {
        val host = pick(2)
        host.tapKeys(R.id.key_n, R.id.key_i, R.id.key_h, R.id.key_a, R.id.key_o)
        // The composing text shows the raw letters. Picking "你" consumes "ni" and leaves "hao"
        // composing.
        assertEquals("nihao", host.composing)
        assertTrue("你" in host.words)
        host.pickWord(host.binding.candidateBar.candidateList, "你")
        assertEquals("hao", host.composing)
        host.pickWord(host.binding.candidateBar.candidateList, "好")
        assertEquals("你好", host.text)
        // After the last pick the composing view is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, host.binding.composingTextView.visibility)
    }

    @Test
    fun nineKeyDigitsListTheSyllablesTheySpellLongestFirstAndAPickedSyllableGivesItsWords() {
        val host = pick(4)
        host.tapKeys(R.id.key_6, R.id.key_4)
        val syllables = (host.binding.keyboardView.binding as FooterBarBinding).included
        val spelled = syllables.currentCandidates.map { it.value }
        // Keys 6 and 4 spell "ni" and also the shorter "n", and the list must already be ordered
        // longest first.
        assertTrue("ni" in spelled && "n" in spelled)
        assertEquals(spelled.sortedByDescending { it.length }, spelled)
        host.pickWord(syllables, "ni")
        assertTrue("你" in host.words)
        host.pickWord(host.binding.candidateBar.candidateList, "你")
        assertEquals("你", host.text)
        // After the commit the syllable list shows CandidateKeyboardView.chinesePunctuation
        // instead.
        assertEquals(CandidateKeyboardView.chinesePunctuation, syllables.currentCandidates)
    }

    @Test
    fun strokeKeysShowTheStrokeEnginesCandidatesAndAPickCommits() {
        StrokeRecognizer.candidates = listOf("十", "干")
        val host = pick(8)
        host.tapKeys(R.id.key_heng, R.id.key_shu)
        // The heng and shu keys appear as stroke glyphs in the composing text; the candidates are
        // the ones set on StrokeRecognizer.
        assertEquals("一丨", host.composing)
        host.pickWord(host.binding.candidateBar.candidateList, "干")
        assertEquals("干", host.text)
        assertEquals("", host.composing)
    }

    @Test
    fun whileComposingDeleteTakesTheLastKeySpaceTheFirstWordAndEnterTheInputAsTyped() {
        val host = pick(2)
        // Delete while composing removes the last letter, h, leaving "ni" composing and nothing
        // committed.
        host.tapKeys(R.id.key_n, R.id.key_i, R.id.key_h, R.id.key_delete)
        assertEquals("ni", host.composing)
        assertEquals("", host.text)
        val first = host.words.first()
        // Space commits the first candidate of "ni".
        host.tapKeys(R.id.key_space)
        assertEquals(first, host.text)
        // Enter commits the composing letters "hao" as typed, after the first word.
        host.tapKeys(R.id.key_h, R.id.key_a, R.id.key_o, R.id.key_enter)
        assertEquals(first + "hao", host.text)
        // Nothing composing: delete deletes and space types a space again.
        host.tapKeys(R.id.key_delete, R.id.key_space)
        // From first + "hao", delete drops the o and space appends a space, giving first + "ha ".
        assertEquals(first + "ha ", host.text)
    }

    @Test
    fun theBarOpensTheCandidatePanelWhileComposingAndItFollowsThePicks() {
        val host = pick(2)
        host.tapKeys(R.id.key_n, R.id.key_i, R.id.key_h, R.id.key_a, R.id.key_o)
        host.tap(host.binding.candidateBar.clearOrShowMore)
        val panel = host.binding.candidatesDetailView
        assertEquals(View.VISIBLE, panel.visibility)
        host.pickWord(panel.binding.candidateList, "你")
        // After the first pick the panel and the bar hold the same candidates, those for the
        // remaining "hao".
        assertEquals(host.binding.candidateBar.candidateList.currentCandidates, panel.binding.candidateList.currentCandidates)
        assertTrue("好" in host.words)
        host.pickWord(panel.binding.candidateList, "好")
        assertEquals("你好", host.text)
        // The final pick commits "好" and hides the panel as INVISIBLE.
        assertEquals(View.INVISIBLE, panel.visibility)
    }
}
