package settings

import com.evvelio.input.R

/** Voice settings: read-aloud role and speed, recognition accent. */
class HomeMyFragment : SettingsPage() {
    override fun addRows() {
        val res = resources
        choice(R.string.setting_voice_role, "voiceRole", "default",
            res.getStringArray(R.array.setting_voice_role_values), res.getStringArray(R.array.setting_voice_role_names))
        level(R.string.setting_voice_speed, "voicePlaySpeedLevel", 50, 100)
        choice(R.string.setting_voice_accent, "voiceAccent", "mandarin",
            res.getStringArray(R.array.setting_accent_values), res.getStringArray(R.array.setting_accent_names))
    }
}
