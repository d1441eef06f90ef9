/*
 * Tests of the input method's keys through KeyboardHost. They cover English typing and deleting,
 * the enter key sending the editor's IME action, and type switches through the selector and the
 * language, numbers and symbols keys. They also cover the close button and the first-open guide.
 * The controller property reads the current session, so assertions see the controller that owns
 * the window now.
 */
package ime.keyboard

import android.view.inputmethod.EditorInfo
import app.ime.ImeController
import app.prefs.AppSettings
import com.evvelio.input.R
import com.evvelio.input.ime.core.service.KeyboardHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The keys of the keyboard in an editor, its types and switches. */
@RunWith(RobolectricTestRunner::class)
class KeyboardKeysTest {
    private val controller get() = ImeController.session as KeyboardController

    /** Opens the type selector and picks English (the selector lists 16, 4, 2, 8, 1). */
    private fun pickEnglish(host: KeyboardHost) {
        host.tap(host.binding.keyboardSelectButton)
        // Row 4 is the last entry of that list, type 1.
        host.tapRow(host.binding.keyboardTypeSelector, 4)
    }

    @Test
    fun keysCommitTextBackspaceDeletesAndEnterSendsTheEditorAction() {
        val host = KeyboardHost(EditorInfo.IME_ACTION_SEARCH)
        var action = -1
        host.editor.setOnEditorActionListener { _, id, _ -> action = id; true }
        pickEnglish(host)
        host.tapKeys(R.id.key_h, R.id.key_i)
        assertEquals("hi", host.text)
        host.tapKeys(R.id.key_delete)
        assertEquals("h", host.text)
        host.tapKeys(R.id.key_enter)
        assertEquals(EditorInfo.IME_ACTION_SEARCH, action)
    }

    @Test
    fun theSelectorAndTheCommandKeysSwitchTypesAndCloseHidesTheWindow() {
        val host = KeyboardHost()
        val keys = host.binding.keyboardView
        pickEnglish(host)
        // Two numbering schemes are in play: controller.keyboardType is 1 for English while the
        // view's keyboardType is 9. The language key toggles these between 1 and 2 on the
        // controller and between 9 and 3 on the view.
        assertEquals(1, controller.keyboardType)
        assertEquals(9, keys.keyboardType)
        host.tapKeys(R.id.key_language)
        assertEquals(2, controller.keyboardType)
        assertEquals(3, keys.keyboardType)
        host.tapKeys(R.id.key_language)
        assertEquals(1, controller.keyboardType)
        host.tapKeys(R.id.key_numbers)
        assertEquals(7, keys.keyboardType)
        // The numbers keyboard's binding is a ListBinding. Row 0 of its listView commits "1", and
        // row 0 of its candidateList brings back view type 9.
        val numbers = keys.binding as app.phonelogin.databinding.ListBinding
        host.tapRow(numbers.listView, 0)
        assertEquals("1", host.text)
        host.tapRow(numbers.candidateList, 0)
        assertEquals(9, keys.keyboardType)
        host.tapKeys(R.id.key_symbols)
        assertEquals(8, keys.keyboardType)
        assertTrue(host.service.window.isShowing)
        host.tap(host.binding.closeKeyboardButton)
        assertFalse(host.service.window.isShowing)
    }

    @Test
    fun theFirstOpenShowsTheClickReadingGuideOnceAndLaterOpensDoNot() {
        // Setting first_open_keyboard before the host is built makes the first show open the guide
        // dialog.
        AppSettings.prefs.edit().putBoolean("first_open_keyboard", true).commit()
        val host = KeyboardHost()
        val panel = host.binding.absoluteTypingSettingsPanel
        assertNotNull(panel.clickReadingKeyboardGuideDialog)
        host.service.onWindowHidden()
        assertFalse(AppSettings.prefs.getBoolean("first_open_keyboard", true))
        // Hiding cleared the flag. The dialog field is nulled by hand, so it would only become
        // non-null again if the next show created a new guide.
        panel.clickReadingKeyboardGuideDialog = null
        host.service.onWindowShown()
        host.settle()
        assertNull(panel.clickReadingKeyboardGuideDialog)
    }
}
