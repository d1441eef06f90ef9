package com.evvelio.input.ime.core.service

import android.app.Activity
import android.inputmethodservice.InputMethodService
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import app.Screens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The keyboard command: the input method started for an editor, as Android starts it, and the view it shows. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KeyboardStartTest {
    @Test
    fun keyboardShowsInAnEditor() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val editor = EditText(activity)
        activity.setContentView(editor)
        editor.requestFocus()
        val service = Robolectric.buildService(EvveLioInputMethodService::class.java).create().get()
        val info = EditorInfo()
        val connection = editor.onCreateInputConnection(info)
        InputMethodService::class.java.getDeclaredMethod(
            "doStartInput", InputConnection::class.java, EditorInfo::class.java, Boolean::class.javaPrimitiveType
        ).apply { isAccessible = true }.invoke(service, connection, info, false)
        val view = service.onCreateInputView()!!
        service.onWindowShown()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = Screens.show(view, "keyboard", height = 1000)
        assertTrue(texts.isNotEmpty())
    }
}
