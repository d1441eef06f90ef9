package settings

import app.ime.ImeController
import app.speech.SpeechManager
import app.speech.VoiceTable
import com.evvelio.input.R

/** Voice settings: read-aloud role and speed, recognition accent; a change also reaches the speech code that reads it. */
class VoiceSettingsFragment : SettingsPage() {
    override fun addRows() {
        val res = resources
        choice(R.string.setting_voice_role, "voiceRole", "default",
            res.getStringArray(R.array.setting_voice_role_values), res.getStringArray(R.array.setting_voice_role_names)) { SpeechManager.voiceRole = it }
        level(R.string.setting_voice_speed, "voicePlaySpeedLevel", 50, 100) { ImeController.getMatcher(32).setSpeed(it.toString()) }
        // The accents the voice key knows, as the keyboard's accent picker lists them.
        choice(R.string.setting_voice_accent, "voiceAccent", "mandarin",
            VoiceTable.voiceCodes.map { it as String }.toTypedArray(), VoiceTable.voiceNames.map { it as String }.toTypedArray()) { ImeController.getMatcher(32).setAccent(it) }
    }
}
