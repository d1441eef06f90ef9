/*
 * Checks the keyboard's clipboard chip under Robolectric: a plain-text clip put on the system
 * clipboard must appear in the chip group, and a tap on the chip's text must commit that text to
 * the host and hide the group.
 */
package keyboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import analytics.Analytics
import com.evvelio.input.ime.core.service.KeyboardHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The clipboard chip shows the latest copy and pastes it on a tap. */
@RunWith(RobolectricTestRunner::class)
class ClipboardChipTest {
    @Test
    fun aCopyShowsInTheChipAndATapPastesIt() {
        // Cleared before the host is built because it is a static field, and its value would
        // otherwise carry over from earlier tests in the same process.
        Analytics.clipboardManager = null
        val host = KeyboardHost()
        val clipboard = host.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("copy", "复制的字"))
        host.settle()
        assertEquals(View.VISIBLE, host.binding.clipBoardGroup.visibility)
        assertEquals("复制的字", host.binding.clipboardContent.text.toString())
        host.tap(host.binding.clipboardContent)
        assertEquals("复制的字", host.text)
        // INVISIBLE rather than GONE is expected, so the group keeps its layout space after the
        // paste.
        assertEquals(View.INVISIBLE, host.binding.clipBoardGroup.visibility)
    }
}
