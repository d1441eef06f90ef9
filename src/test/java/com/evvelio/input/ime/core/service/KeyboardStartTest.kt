package com.evvelio.input.ime.core.service

import app.Screens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The keyboard command: the input method started for an editor, as Android starts it, and the view it shows. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KeyboardStartTest {
    @Test
    fun keyboardShowsInAnEditor() {
        val host = KeyboardHost()
        val texts = Screens.show(host.view, "keyboard")
        assertTrue(texts.isNotEmpty())
    }
}
