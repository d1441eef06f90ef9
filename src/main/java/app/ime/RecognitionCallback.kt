package app.ime

import com.evvelio.input.R
import android.widget.Toast
import ime.keyboard.KeyboardController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Ignores its string argument and, on the main dispatcher, shows a fixed long toast and then
 * resets the keyboard view's voice button.
 */
object RecognitionCallback : Function1<String, Unit> {
    override fun invoke(text: String) {
        ImeController.serviceScope.launch(Dispatchers.Main) {
            val ctx = ImeController.service
            if (ctx != null) {
                Toast.makeText(ctx, "没听清，请再说一遍", Toast.LENGTH_LONG).apply {
                    // The vertical offset comes from a dimension resource converted to pixels; a
                    // null service skips the toast but still resets the button.
                    setGravity(81, 0, ctx.resources.getDimensionPixelOffset(R.dimen.voice_toast_offset_y))
                }.show()
            }
            val host = ImeController.session
            if (host != null) {
                (host as KeyboardController).keyboardView?.binding?.voiceButton?.reset()
            }
        }
    }
}
