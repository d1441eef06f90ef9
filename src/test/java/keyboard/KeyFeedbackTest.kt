/*
 * Drives a KeyboardHost through key taps and a theme change, and reads the side effects through
 * Robolectric shadows. It checks three things: the key sound played on the SoundPool, the
 * vibrator's pulse or silence for the stored vibration level, and a replaced, attached keyboard
 * view that carries the theme's skin. The vibration level is written to AppSettings.prefs before
 * the host is built. The tests put the level and the theme back afterwards because those prefs
 * persist between tests.
 */
package keyboard

import android.content.Context
import android.os.VibratorManager
import app.prefs.AppSettings
import app.util.AppPrefsHelper
import com.evvelio.input.R
import com.evvelio.input.ime.core.service.KeyboardHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import skin.DisplayConfig
import sound.SoundEffects
import theme.ThemeNames

/** A key press plays the key sound and vibrates as the prefs allow; a theme applied reskins the keyboard. */
@RunWith(RobolectricTestRunner::class)
class KeyFeedbackTest {
    @Test
    fun aKeyPressPlaysTheKeySoundAndVibratesForTheLevel() {
        AppSettings.prefs.edit().putInt("keyboardVibrationLevel", 50).commit()
        val host = KeyboardHost()
        host.view.setKeyboardType(1)
        val pool = (KeyView.feedback.arg1 as SoundEffects).soundPool
        // Reporting the sample as loaded fires the pool's load-complete callback before the tap,
        // so a sound gated on loading can play.
        shadowOf(pool).notifyResourceLoaded(R.raw.key_sound, true)
        host.tapKeys(R.id.key_a)
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.key_sound))
        val vibrator = (host.activity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        // With the level at 50, the expected pulse is 40 ms.
        assertEquals(40L, shadowOf(vibrator).milliseconds)
    }

    @Test
    fun levelZeroTurnsVibrationOff() {
        AppSettings.prefs.edit().putInt("keyboardVibrationLevel", 0).commit()
        val host = KeyboardHost()
        host.view.setKeyboardType(1)
        host.tapKeys(R.id.key_a)
        val vibrator = (host.activity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        assertFalse(shadowOf(vibrator).isVibrating)
        // Puts back the level of 50 that the first test writes, so vibration does not stay off for
        // later tests.
        AppSettings.prefs.edit().putInt("keyboardVibrationLevel", 50).commit()
    }

    @Test
    fun applyingAThemeRebuildsTheShownKeyboardWithTheThemesSkin() {
        val host = KeyboardHost()
        host.view.setKeyboardType(1)
        host.settle()
        val shown = host.view
        // The theme archive is read from the test classpath and written to the file
        // AppPrefsHelper.themeFile gives for the Blue theme, after its folder is created.
        val archive = javaClass.getResourceAsStream("/apiserver/theme_blue.apk")!!.readBytes()
        AppPrefsHelper.themeFile("Blue").apply { parentFile!!.mkdirs() }.writeBytes(archive)
        try {
            AppPrefsHelper.saveCurrentTheme("Blue")
            host.settle()
            assertEquals("com.evvelio.input.skin.blue", DisplayConfig.current().skin.packageName)
            // assertNotSame shows that the theme change replaced the keyboard view instead of
            // restyling the old one, and the replacement must already be attached to the window.
            assertNotSame(shown, host.view)
            assertTrue(host.view.isAttachedToWindow)
            assertEquals(0xFF0B3D91.toInt(), host.key(com.evvelio.input.R.id.key_q).labelTextColor)
        } finally {
            // Restores the default theme even when an assertion fails, since the saved theme would
            // otherwise reskin the keyboards of later tests.
            AppPrefsHelper.saveCurrentTheme(ThemeNames.DEFAULT_THEME)
        }
    }
}
