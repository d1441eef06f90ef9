/*
 * Starts voice input on a long press. Without a network connection it shows a toast. Non-VIP users
 * get a RightsPromptDialog. For VIP users with record-audio permission it sets handwritingEnabled,
 * notifies the recognition listener with true and swaps the tips for an animated wave;
 * VoiceTouchListener undoes this on release.
 */
package keyboard

import android.view.View
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import app.phonelogin.databinding.KeyboardSettingsBinding
import app.keyboard.RightsPromptDialog
import policy.AdPolicy
import app.net.NetworkUtils

class VoiceLongClickListener(val binding: ViewBinding, val owner: CandidateKeyboardView) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        if (!NetworkUtils.isNetworkConnected()) {
            Toast.makeText(owner.context, "无网络，请重试", Toast.LENGTH_SHORT).show()
            // Returning true consumes the long press even when nothing starts, so no click fires
            // afterwards.
            return true
        }
        if (!AdPolicy.isVip()) {
            RightsPromptDialog(owner.context, 3).showAsWindow(owner)
        } else {
            if (owner.ensureRecordAudioPermission()) {
                owner.handwritingEnabled = true
                owner.onVoiceRecognitionEventListener?.invoke(true)
                // The cast throws for any other binding type; after it, voiceTips and voiceWave
                // are reachable.
                binding as KeyboardSettingsBinding
                binding.voiceTips.visibility = View.GONE
                binding.voiceWave.visibility = View.VISIBLE
                binding.voiceWave.startAnim()
            }
        }
        return true
    }
}
