/*
 * Smoke test built on KeyboardHost: it selects English in the type selector, taps h and i,
 * captures the keyboard view through Screens.show, then checks and prints the editor text.
 */
package com.evvelio.input.ime.core.service

import app.Screens
import com.evvelio.input.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The keyboard command: the input method started for an editor, as Android starts it; it picks the
 * English keyboard in the type selector, types "hi" by tapping the key views and shows the keyboard.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KeyboardStartTest {
    @Test
    fun keyboardTypesHiIntoAnEditor() {
        val host = KeyboardHost()
        host.tap(host.binding.keyboardSelectButton)
        // Row 4 of the selector order 16, 4, 2, 8, 1 is type 1, English.
        host.tapRow(host.binding.keyboardTypeSelector, 4)
        host.tapKeys(R.id.key_h, R.id.key_i)
        Screens.show(host.view, "keyboard")
        assertEquals("hi", host.text)
        println("== editor: ${host.text}")
    }
}
