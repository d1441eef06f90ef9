/*
 * Drives voice input on KeyboardHost. A member with RECORD_AUDIO granted and an accent saved in
 * AppSettings holds key_voice. The sampleText set on SpeechRecognizer, for mandarin, or on
 * NativeNui, for other accents, is what recognition returns, and host.text shows what was
 * committed. The accent can be picked in the keyboard's picker dialog or on the voice settings
 * page, and both change the accent the running keyboard uses. Without access, holding the key
 * shows RightsPromptDialog, whose subscribe button goes to the member page through HomeActivity.
 */
package app.speech

import android.Manifest
import android.content.Intent
import android.widget.RadioButton
import app.HomeLaunch
import app.keyboard.KeyboardTypeDialog
import app.keyboard.RightsPromptDialog
import app.phonelogin.databinding.KeyboardSettingsBinding
import app.prefs.AppSettings
import com.alibaba.idst.nui.NativeNui
import com.evvelio.input.R
import com.evvelio.input.ime.core.service.KeyboardHost
import com.evvelio.input.setting.EvveLioSettingActivity
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer
import com.tools.pay.PaySdk
import com.tools.pay.entity.User
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import settings.VoiceSettingsFragment

/** Voice input by holding the voice key, the accent picker and the rights prompt. */
@RunWith(RobolectricTestRunner::class)
class VoiceInputTest {
    /** A member who let the keyboard record, on the English keys; the accent as given. */
    private fun memberHost(accent: String): KeyboardHost {
        PaySdk.login(User("u1", isVip = true))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        AppSettings.prefs.edit().putString("voiceAccent", accent).commit()
        // The preference and ACCENT_HANDLER are both set, so the saved value and the running
        // keyboard agree before the host is built.
        ime.keyboard.InputCallback.ACCENT_HANDLER(accent)
        val host = KeyboardHost()
        // The host goes online before typing so recognition can run.
        host.online()
        host.view.setKeyboardType(1)
        host.settle()
        return host
    }

    @After
    fun reset() {
        runBlocking { PaySdk.logout() }
        // sampleText is shared static state on both engines. Clearing it keeps one test's result
        // out of the next, and the saved accent returns to mandarin.
        SpeechRecognizer.sampleText = ""
        NativeNui.sampleText = ""
        AppSettings.prefs.edit().putString("voiceAccent", "mandarin").commit()
    }

    @Test
    fun holdingTheVoiceKeyCommitsWhatTheMandarinEngineHeard() {
        val host = memberHost("mandarin")
        SpeechRecognizer.sampleText = "你好"
        var popupShown = false
        // The block runs while the key is still held, so the popup is checked before release ends
        // the session.
        host.hold(host.key(R.id.key_voice)) {
            popupShown = keyboard.CandidateKeyboardView.peekVoiceFloatPopupWindow(host.binding.keyboardView).isShowing
        }
        assertTrue(popupShown)
        assertEquals("你好", host.text)
    }

    @Test
    fun aDialectPickedInTheAccentPickerGoesThroughTheNuiEngine() {
        val host = memberHost("mandarin")
        // voiceModeButton replaces the keys with the voice panel, bound as
        // KeyboardSettingsBinding. Its last option opens the accent picker.
        host.tap(host.binding.voiceModeButton)
        val voicePanel = host.binding.keyboardView.binding as KeyboardSettingsBinding
        host.tap(voicePanel.optionsLayout.getChildAt(voicePanel.optionsLayout.childCount - 1))
        val picker = ShadowDialog.getLatestDialog() as KeyboardTypeDialog
        // The first code that is not mandarin is taken, so the test holds whatever the table
        // order.
        val dialect = VoiceTable.voiceCodes.indexOfFirst { it != "mandarin" }
        host.tapRow(picker.binding.primaryView as androidx.recyclerview.widget.RecyclerView, dialect)
        // secondaryView confirms the pick: voiceAccent is saved and the picker closes.
        host.tap(picker.binding.secondaryView)
        assertEquals(VoiceTable.voiceCodes[dialect], AppSettings.voiceAccent)
        assertFalse(picker.isShowing)
        NativeNui.sampleText = "方言"
        val area = voicePanel.contentLayout
        // In this panel a long press on contentLayout starts listening, and ACTION_UP ends it and
        // commits the result.
        area.performLongClick()
        host.touch(area, android.view.MotionEvent.ACTION_UP)
        host.settle()
        assertEquals("方言", host.text)
    }

    @Test
    fun anAccentPickedOnTheVoiceSettingsPageWorksOnTheVoiceKey() {
        val host = memberHost("mandarin")
        val settings = Robolectric.buildActivity(EvveLioSettingActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), EvveLioSettingActivity::class.java).putExtra("setting_page_name", "voice")).setup().get()
        val page = settings.supportFragmentManager.fragments.filterIsInstance<VoiceSettingsFragment>().single()
        // Picking the last voice name on the settings page must change the running keyboard's
        // accent too, without building a new host.
        HomeLaunch.views(page.rows, RadioButton::class.java).single { it.text == VoiceTable.voiceNames.last() }.performClick()
        NativeNui.sampleText = "方言"
        host.hold(host.key(R.id.key_voice))
        assertEquals("方言", host.text)
        assertEquals(VoiceTable.voiceCodes.last(), SpeechManager.accent)
    }

    @Test
    fun partialTextOfASessionThatEndedInAnErrorIsNotCommittedLater() {
        val host = memberHost("mandarin")
        // A callback from an earlier session gets partial text and then an error. That text must
        // not appear in the next session's commit.
        val earlier = RecognizerCallback(null)
        earlier.onResult(RecognizerResult("""{"sn":1,"ls":false,"ws":[{"cw":[{"w":"早"}]}]}"""), false)
        earlier.onError(SpeechError(10118, "no speech"))
        SpeechRecognizer.sampleText = "你好"
        host.hold(host.key(R.id.key_voice))
        assertEquals("你好", host.text)
    }

    @Test
    fun anEmptyResultAsksToSayItAgain() {
        val host = memberHost("mandarin")
        // No sampleText is set, so recognition returns empty text and nothing is committed.
        host.hold(host.key(R.id.key_voice))
        assertEquals("", host.text)
        assertEquals("没听清，请再说一遍", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aUserWithoutAccessGetsTheRightsPromptWhoseSubscribeOpensTheMemberPage() {
        // No login here, so holding the key meets the access check.
        val host = KeyboardHost()
        host.view.setKeyboardType(1)
        host.settle()
        host.hold(host.key(R.id.key_voice))
        val prompt = ShadowDialog.getLatestDialog() as RightsPromptDialog
        assertTrue(prompt.isShowing)
        // The prompt must be at least 300 dp wide, converted to pixels through the display
        // density.
        assertTrue(prompt.root.width >= 300 * prompt.context.resources.displayMetrics.density)
        host.tap(prompt.subscribeBtn)
        val started: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Subscribe reopens HomeActivity with the need_jump_to_member extra instead of starting
        // the member page directly.
        assertEquals("com.evvelio.input.home.HomeActivity", started.component!!.className)
        assertEquals("need_jump_to_member", started.getStringExtra("need_jump_to_member"))
    }
}
