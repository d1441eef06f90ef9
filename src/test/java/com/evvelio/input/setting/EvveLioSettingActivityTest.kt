/*
 * Tests of the settings activity, which holds one SettingsPage fragment chosen by the
 * "setting_page_name" extra. A single controller moves through the keyboard, voice and handwriting
 * pages with newIntent. After each control change the test reads AppSettings to check the stored
 * value. An unknown page name opens the keyboard page.
 */
package com.evvelio.input.setting

import android.content.Intent
import android.widget.RadioButton
import android.widget.SeekBar
import androidx.appcompat.widget.SwitchCompat
import app.HomeLaunch
import app.Screens
import app.prefs.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import settings.HandwritingSettingsFragment
import settings.VoiceSettingsFragment
import settings.KeyboardSettingsFragment
import settings.SettingsPage

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EvveLioSettingActivityTest {
    private fun intent(page: String) = Intent(HomeLaunch.app, EvveLioSettingActivity::class.java).putExtra("setting_page_name", page)

    /**
     * single() also fails if a page switch leaves the old page beside the new one.
     */
    private fun page(activity: EvveLioSettingActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<SettingsPage>().single()

    /** Each page, opened as the profile opens it (a new intent switches it), saves what the keyboard and speech read. */
    @Test
    fun eachPageSavesWhatItsReaderReads() {
        val controller = Robolectric.buildActivity(EvveLioSettingActivity::class.java, intent("keyboard")).setup()
        val keyboard = page(controller.get()) as KeyboardSettingsFragment
        assertTrue(Screens.show(controller.get().window.decorView, "settings_keyboard").isNotEmpty())
        // Setting the first seek bar's progress stores it at once as keyboardSoundLevel: 80,
        // against a default of 50.
        HomeLaunch.views(keyboard.rows, SeekBar::class.java).first().progress = 80
        assertEquals(80, AppSettings.prefs.getInt("keyboardSoundLevel", 50))

        // A new intent on the running activity replaces the page, and idle lets the fragment
        // transaction run before the page is read.
        controller.newIntent(intent("voice"))
        HomeLaunch.idle()
        val voice = page(controller.get()) as VoiceSettingsFragment
        HomeLaunch.views(voice.rows, RadioButton::class.java).last().performClick()
        // The last radio button maps to the last code in VoiceTable.voiceCodes.
        assertEquals(app.speech.VoiceTable.voiceCodes.last(), AppSettings.voiceAccent)

        controller.newIntent(intent("handwriting"))
        HomeLaunch.idle()
        val handwriting = page(controller.get()) as HandwritingSettingsFragment
        val fullScreen = HomeLaunch.views(handwriting.rows, SwitchCompat::class.java).single()
        fullScreen.performClick()
        // The stored flag follows the switch's checked state, and one click from the unchecked
        // start turns it on.
        assertEquals(fullScreen.isChecked, AppSettings.prefs.getBoolean("isFullScreenHandwritingMode", false))
        assertTrue(fullScreen.isChecked)
    }

    @Test
    fun anUnknownPageNameFallsBackToKeyboard() {
        val activity = Robolectric.buildActivity(EvveLioSettingActivity::class.java, intent("other")).setup().get()
        assertTrue(page(activity) is KeyboardSettingsFragment)
    }
}
