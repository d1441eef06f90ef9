package accessibility

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityEvent
import app.ime.ImeController
import app.prefs.AppSettings
import core.AppServices
import policy.AdPolicy

/** Click reading (点读): reads a clicked view's text aloud for a member who turned the switch on. */
class ClickReadingService : AccessibilityService() {

    override fun onServiceConnected() {
        super.onServiceConnected()
        // The system may start the process for this service alone, so the read-aloud controller
        // is prepared here as the input-method service prepares it.
        ImeController.initTts(this)
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent) {
        if (event.eventType != AccessibilityEvent.TYPE_VIEW_CLICKED) return
        // The same rule as the settings panel's switch: the flag counts only for a VIP.
        if (!AppSettings.prefs.getBoolean("isClickReadingEnabled", false) || !AdPolicy.isVip()) return
        val text = event.text.joinToString("").ifEmpty { event.contentDescription?.toString().orEmpty() }
        if (text.isNotEmpty()) {
            AppServices.speechController?.speakText(text)
        }
    }

    override fun onInterrupt() {}
}
