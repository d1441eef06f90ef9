/*
 * Checks two rules in isolation. KeyCode.maskedCode clears the group nibble at 0xF000, and a code
 * of group 4 with code 1 is the exit. registerMatcher files one module under each flag bit of its
 * type, and other types fall back to defaultMatcher.
 */
package app.ime

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules that keys and modules rest on: the key group bits and the type flags of registerMatcher. */
@RunWith(RobolectricTestRunner::class)
class KeyRulesTest {
    @Test
    fun theGroupBitsAreMaskedAndOnlyGroupFourCodeOneExits() {
        // 0xF041 becomes 0x41, but 0x1F041 becomes 0x10041: only bits 12 to 15 are cleared, and
        // higher bits stay.
        assertEquals(0x41, KeyCode(0xF041, "A").maskedCode())
        assertEquals(0x10041, KeyCode(0x1F041, "").maskedCode())
        // 0x4001 has group 4 and code 1, so it exits; 0x1 has group 0 and does not.
        assertTrue(KeyCode(0x4001, "").isExit)
        assertFalse(KeyCode(0x1, "").isExit)
    }

    @Test
    fun aModuleIsRegisteredUnderEachFlagSetAndOtherTypesFallBack() {
        val module = HandwritingModule()
        // matchers is shared static state, so it is cleared first to see only this registration.
        ImeController.matchers.clear()
        // Type 5 is binary 101, so the module is filed under keys 1 and 4. Type 2 has no entry and
        // falls back.
        ImeController.registerMatcher(5, module)
        assertEquals(setOf(1, 4), ImeController.matchers.keys)
        assertSame(module, ImeController.getMatcher(4))
        assertSame(ImeController.defaultMatcher, ImeController.getMatcher(2))
    }
}
