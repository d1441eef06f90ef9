package settings

import com.evvelio.input.R

/** Keyboard settings: key sound and vibration levels. */
class KeyboardSettingsFragment : SettingsPage() {
    override fun addRows() {
        level(R.string.setting_key_sound, "keyboardSoundLevel", 50, 100)
        level(R.string.setting_key_vibration, "keyboardVibrationLevel", 50, 100)
    }
}
