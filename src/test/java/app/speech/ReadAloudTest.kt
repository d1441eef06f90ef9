/*
 * Uses KeyboardHost to type on the keyboard and tap switches on its typing settings panel. It
 * reads what was spoken from the ShadowTextToSpeech behind SpeechManager.systemSpeech. Typed text
 * collects in ImeController.pendingText and is spoken once a 600 ms settle has passed, after which
 * the buffer is empty. With a voice role other than default, SpeechManager.currentSpeaker is the
 * synthesizer instead. Membership and voiceRole are shared static state, so @After logs out and
 * restores the default role.
 */
package app.speech

import android.speech.tts.TextToSpeech
import app.ime.ImeController
import app.prefs.AppSettings
import com.evvelio.input.R
import com.evvelio.input.ime.core.service.KeyboardHost
import com.tools.pay.PaySdk
import com.tools.pay.entity.User
import kotlinx.coroutines.runBlocking
import lead.GuideActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

/** Read-aloud of the committed text, and the settings panel's read-aloud and click-reading switches. */
@RunWith(RobolectricTestRunner::class)
class ReadAloudTest {
    @After
    fun logout() {
        // Logout is run with runBlocking. Without this reset the next test would start as a
        // member.
        runBlocking { PaySdk.logout() }
        SpeechManager.voiceRole = "default"
    }

    /** The last text the system voice (role "default") spoke. */
    private fun spoken() = SpeechManager.systemSpeech.tts?.let { shadowOf(it).lastSpokenText }

    private fun memberHost(): KeyboardHost {
        PaySdk.login(User("u1", isVip = true))
        // Read-aloud starts off and the role at default, so each test turns on only what it needs.
        // commit writes synchronously, before the host reads the values.
        AppSettings.prefs.edit().putBoolean("isTtsEnabled", false).putString("voiceRole", "default").commit()
        val host = KeyboardHost()
        // Type 1 shows the English keys that tapKeys presses.
        host.view.setKeyboardType(1)
        host.settle()
        return host
    }

    @Test
    fun withTheReadAloudSwitchOnTypedTextIsSpokenOnceAfterAPause() {
        val host = memberHost()
        // rightLabel is the read-aloud switch, and it saves isTtsEnabled.
        host.tap(host.binding.absoluteTypingSettingsPanel.binding.rightLabel)
        assertTrue(AppSettings.prefs.getBoolean("isTtsEnabled", false))
        host.tapKeys(R.id.key_o, R.id.key_k)
        assertEquals("ok", ImeController.pendingText)
        // The text stays in pendingText until the 600 ms pause passes. Then it is spoken once and
        // the buffer is emptied.
        host.settle(600)
        assertEquals("ok", spoken())
        assertEquals("", ImeController.pendingText)
    }

    @Test
    fun anotherVoiceRoleOnlineSpeaksThroughTheSynthesizerNotTheSystemVoice() {
        val host = memberHost()
        // The synthesizer speaks online, so the host goes online before the role is changed and
        // the switch is turned on.
        host.online()
        SpeechManager.voiceRole = "xiaofeng"
        host.tap(host.binding.absoluteTypingSettingsPanel.binding.rightLabel)
        host.tapKeys(R.id.key_n, R.id.key_o)
        host.settle(600)
        assertSame(SpeechManager.synthesizer, SpeechManager.currentSpeaker)
        // The system voice did not speak the typed text.
        assertNotEquals("no", spoken())
    }

    @Test
    fun theSystemVoiceSpeaksOnceAFailedStartIsRetried() {
        val speech = SystemSpeech()
        speech.initialize(RuntimeEnvironment.getApplication())
        // Init failure is reported through the shadow's listener, and speak then returns false.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.ERROR)
        assertFalse(speech.speak("ok", null))
        // Initializing again replaces the failed engine, and speak then returns true.
        speech.initialize(RuntimeEnvironment.getApplication())
        assertTrue(speech.speak("ok", null))
    }

    @Test
    fun theClickReadingSwitchSavesItsPrefAndOpensTheAccessibilitySettings() {
        val host = memberHost()
        // leftLabel is the click-reading switch.
        host.tap(host.binding.absoluteTypingSettingsPanel.binding.leftLabel)
        assertTrue(AppSettings.prefs.getBoolean("isClickReadingEnabled", false))
        // Every started intent is drained. The switch starts the accessibility settings and a
        // guide screen, in no order the test relies on.
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
        assertTrue(started.any { it.action == "android.settings.ACCESSIBILITY_SETTINGS" })
        // The guide intent names d.PVO. resolveActivity shows it is an activity alias whose
        // targetActivity is GuideActivity.
        val guide = started.single { it.component?.className == "d.PVO" }
        val resolved = RuntimeEnvironment.getApplication().packageManager.resolveActivity(guide, 0)!!.activityInfo
        assertEquals(GuideActivity::class.java.name, resolved.targetActivity)
    }

    @Test
    fun withoutMembershipTheSwitchesStayOffAndNothingIsSpoken() {
        // Even with isTtsEnabled saved as true, a non-member sees the switch unchecked.
        AppSettings.prefs.edit().putBoolean("isTtsEnabled", true).commit()
        val host = KeyboardHost()
        assertFalse(host.binding.absoluteTypingSettingsPanel.binding.rightLabel.isChecked)
        host.view.setKeyboardType(1)
        host.tapKeys(R.id.key_o)
        // Without membership, typed text is not buffered for reading at all.
        assertEquals("", ImeController.pendingText)
        assertNotEquals("o", spoken())
    }
}
