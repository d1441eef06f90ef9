/*
 * Ends voice input when the finger lifts or the gesture is cancelled, but only if
 * handwritingEnabled was set by the long press. It notifies the listener with false, restores the
 * tips and clears the flag, so a later release does nothing.
 */
package keyboard

import android.view.MotionEvent
import android.view.View
import androidx.viewbinding.ViewBinding
import app.phonelogin.databinding.KeyboardSettingsBinding

class VoiceTouchListener(val binding: ViewBinding, val owner: CandidateKeyboardView) : View.OnTouchListener {
    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        when (motionEvent?.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (owner.handwritingEnabled) {
                    owner.onVoiceRecognitionEventListener?.invoke(false)
                    binding as KeyboardSettingsBinding
                    binding.voiceTips.visibility = View.VISIBLE
                    binding.voiceWave.visibility = View.GONE
                    owner.handwritingEnabled = false
                }
            }
        }
        // Returning false leaves the event unconsumed, so long-press detection still receives it.
        return false
    }
}
