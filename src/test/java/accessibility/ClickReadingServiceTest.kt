/*
 * Robolectric tests for click reading. Each enables the app's own accessibility service through
 * the secure settings, connects it, feeds it synthetic click events and checks what the voice's
 * shadow last spoke. Speech is cleared before each test and the pay login undone after, so neither
 * carries over.
 */
package accessibility

import android.accessibilityservice.AccessibilityService
import android.content.ComponentName
import android.content.Intent
import android.provider.Settings
import android.view.accessibility.AccessibilityEvent
import app.prefs.AppSettings
import app.speech.SpeechManager
import com.tools.pay.PaySdk
import com.tools.pay.entity.User
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Click reading, the accessibility service that reads a clicked view's text aloud. */
@RunWith(RobolectricTestRunner::class)
class ClickReadingServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun clearSpoken() {
        // Skipped when no voice exists, in which case spoken() also gives null.
        SpeechManager.systemSpeech.tts?.let { shadowOf(it).clearLastSpokenText() }
    }

    @After
    fun logout() {
        runBlocking { PaySdk.logout() }
    }

    /** The last text the system voice spoke. */
    private fun spoken() = SpeechManager.systemSpeech.tts?.let { shadowOf(it).lastSpokenText }

    /** The app's accessibility service as the system finds it, turned on in the settings and connected. */
    private fun connect(clickReading: Boolean): AccessibilityService {
        AppSettings.prefs.edit().putBoolean("isClickReadingEnabled", clickReading).commit()
        // single() fails the test unless exactly one service in the package handles the
        // accessibility intent.
        val info = app.packageManager.queryIntentServices(Intent(AccessibilityService.SERVICE_INTERFACE), 0).single().serviceInfo
        // Writing the flattened component name is what marks the service enabled, which the
        // assertion below checks through AccessibilityState.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(info.packageName, info.name).flattenToString())
        assertTrue(AccessibilityState.isEnabled)
        val service = Robolectric.setupService(Class.forName(info.name).asSubclass(AccessibilityService::class.java))
        // onServiceConnected is protected, so it is called by reflection; the call still
        // dispatches to the service's own override.
        AccessibilityService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(service)
        return service
    }

    private fun clicked(text: String?, description: String? = null) =
        AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_CLICKED).apply {
            // A null text leaves the event's text list empty, so only the description is left to
            // read.
            text?.let { this.text.add(it) }
            contentDescription = description
        }

    @Test
    fun aMemberWithClickReadingOnHearsTheClickedText() {
        PaySdk.login(User("u1", isVip = true))
        val service = connect(clickReading = true)
        service.onAccessibilityEvent(clicked("你好"))
        assertEquals("你好", spoken())
        service.onAccessibilityEvent(clicked(null, "返回"))
        assertEquals("返回", spoken())
    }

    @Test
    fun nothingIsSpokenWithoutMembershipWithTheSwitchOffOrWithoutText() {
        // Three cases that must stay silent: not logged in, a member with the switch off, and no
        // text or description. One null check at the end covers all three, because nothing clears
        // the voice in between.
        connect(clickReading = true).onAccessibilityEvent(clicked("一"))
        PaySdk.login(User("u1", isVip = true))
        connect(clickReading = false).onAccessibilityEvent(clicked("二"))
        connect(clickReading = true).onAccessibilityEvent(clicked(null))
        assertNull(spoken())
    }
}
