/*
 * Tests of handwriting input. HandwritingRecognizer.candidates is set before the host starts, and
 * a stroke on the pad or the full-screen pad produces those candidates in the candidate bar. A
 * tapped candidate is committed and the bar empties. Both the recognizer's list and the
 * full-screen preference outlive a test, so the After hook empties the list and the full-screen
 * test sets its flag back.
 */
package keyboard

import android.view.MotionEvent
import android.view.View
import app.ime.Candidate
import app.ime.MatchResult
import app.ime.ImeController
import app.prefs.AppSettings
import com.evvelio.input.ime.core.service.KeyboardHost
import handwriting.HandwritingRecognizer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Handwriting on the pad, the candidate bar and the expanded panel; a pick commits. */
@RunWith(RobolectricTestRunner::class)
class CandidatesTest {
    @After
    fun noCandidates() {
        HandwritingRecognizer.candidates = emptyList()
    }

    /** Writes one stroke on the handwriting pad and waits for the pad's pause to hand it on. */
    private fun write(host: KeyboardHost, pad: View) {
        // One down-move-up stroke from (10, 10) to (60, 40) in pad coordinates.
        host.touch(pad, MotionEvent.ACTION_DOWN, 10f, 10f)
        host.touch(pad, MotionEvent.ACTION_MOVE, 60f, 40f)
        host.touch(pad, MotionEvent.ACTION_UP, 60f, 40f)
        // 600 ms of looper time passes the pad's pause so it hands the stroke on, and settle's
        // rounds let the result come back.
        host.settle(600)
    }

    @Test
    fun strokesOnThePadGiveTheRecognisersCandidatesAndATapCommitsOne() {
        // The split-pad mode is forced, so child 0 of keyboardView is the HandwritingPadView the
        // cast expects.
        AppSettings.prefs.edit().putBoolean("isFullScreenHandwritingMode", false).commit()
        HandwritingRecognizer.candidates = listOf("你", "好")
        val host = KeyboardHost()
        write(host, host.binding.keyboardView.getChildAt(0) as HandwritingPadView)
        val bar = host.binding.candidateBar.candidateList
        assertEquals(listOf("你", "好"), bar.currentCandidates.map { it.value })
        assertEquals(View.VISIBLE, host.binding.candidateBar.layoutRoot().visibility)
        // Row 1 is the second candidate; committing it also clears the bar.
        host.tapRow(bar, 1)
        assertEquals("好", host.text)
        assertEquals(emptyList<Candidate>(), bar.currentCandidates)
    }

    @Test
    fun hidingTheKeyboardClearsTheCandidates() {
        HandwritingRecognizer.candidates = listOf("你")
        val host = KeyboardHost()
        write(host, host.binding.keyboardView.getChildAt(0))
        // onWindowHidden is called directly, as the framework calls it when the window hides.
        host.service.onWindowHidden()
        host.settle()
        assertEquals(emptyList<Candidate>(), host.binding.candidateBar.candidateList.currentCandidates)
    }

    @Test
    fun theFullScreenPadReachesTheSameModule() {
        AppSettings.prefs.edit().putBoolean("isFullScreenHandwritingMode", true).commit()
        HandwritingRecognizer.candidates = listOf("字")
        val host = KeyboardHost()
        // With the full-screen flag on, the full-screen pad is visible from the start and takes
        // the stroke.
        assertEquals(View.VISIBLE, host.binding.fullScreenHandwritingPad.visibility)
        write(host, host.binding.fullScreenHandwritingPad)
        host.tapRow(host.binding.candidateBar.candidateList, 0)
        assertEquals("字", host.text)
        // Set back to false so later tests open with the split pad.
        AppSettings.prefs.edit().putBoolean("isFullScreenHandwritingMode", false).commit()
    }

    @Test
    fun theExpandedPanelShowsTheGridAndSyllablesAndAPickCommits() {
        HandwritingRecognizer.candidates = listOf("你", "好")
        val host = KeyboardHost()
        write(host, host.binding.keyboardView.getChildAt(0))
        val words = listOf(Candidate("你", 0), Candidate("好", 1))
        // A match result with composing "ni", one syllable and two words goes straight to the
        // committer, after which the composing view shows.
        ImeController.committer.onMatchResult(MatchResult("ni", listOf(Candidate("ni", 0)), words))
        host.settle()
        assertEquals(View.VISIBLE, host.binding.composingTextView.visibility)
        // clearOrShowMore opens candidatesDetailView, whose list holds the same two words; picking
        // row 1 commits "好".
        host.tap(host.binding.candidateBar.clearOrShowMore)
        val panel = host.binding.candidatesDetailView
        assertEquals(View.VISIBLE, panel.visibility)
        assertEquals(words, panel.binding.candidateList.currentCandidates)
        host.tapRow(panel.binding.candidateList, 1)
        assertEquals("好", host.text)
    }
}
