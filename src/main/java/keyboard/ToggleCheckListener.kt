package keyboard

import android.content.ComponentName
import android.content.Intent
import android.widget.CompoundButton
import accessibility.AccessibilityState
import app.prefs.AppSettings

class ToggleCheckListener(private val owner: ClipboardSettingsView,
                          private val kind: Int)
    : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            // The preference is written before the refresh, so the switch reads the new value.
            0 -> {
                val thisEditor = AppSettings.prefs.edit()
                thisEditor.putBoolean("isTtsEnabled", isChecked).apply()
                thisEditor.apply()
                owner.refreshTtsSwitch()
            }
            else -> {
                // This only runs when turning on without a connected service. The settings screen
                // opens, then the component in another package is started second. The new-task
                // flag allows starting from a non-Activity context.
                if (isChecked && !AccessibilityState.isEnabled) {
                    val intent =
                        Intent("android.settings.ACCESSIBILITY_SETTINGS")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    owner.context.startActivity(intent)
                    val componentName = ComponentName(
                        "com.evvelio.input",
                        "d.PVO"
                    )
                    val intent2 = Intent()
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent2.component = componentName
                    owner.context.startActivity(intent2)
                }
                // The checked value is saved whether or not the service ever connects.
                val prefsEditor = AppSettings.prefs.edit()
                prefsEditor.putBoolean("isClickReadingEnabled", isChecked).apply()
                prefsEditor.apply()
                owner.refreshClickReadingSwitch()
            }
        }
    }
}
