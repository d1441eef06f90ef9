/*
 * Tests of the membership-expiry path. ClipboardSettingsView.showDefaultState starts j.MON once a
 * rewarded free period is over, at most once per UTC day. MON's VipExpireDialog button starts
 * c.KEC with the rewarded-ad extras and finishes MON. reset runs before and after every test: it
 * logs out of PaySdk, refreshes the ad config and idles, so both tests start from the same pay and
 * ad state.
 */
package j

import adconfig.AdConfig
import adconfig.AdConfigProvider
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.Screens
import com.base.subscribe.module.product.dialog.VipExpireDialog
import com.evvelio.input.R
import com.tools.pay.PaySdk
import keyboard.ClipboardSettingsView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The keyboard's daily prompt starts j.MON (VipHostActivity), which shows VipExpireDialog. */
@RunWith(RobolectricTestRunner::class)
class VipExpireTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs only main-looper tasks already due; it does not advance the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    @After
    fun reset() {
        // logout is a suspend function, so runBlocking waits for it to finish.
        runBlocking { PaySdk.logout() }
        AdConfigProvider.refresh(0)
        idle()
    }

    @Test
    fun expiryDialogButtonOpensTheRewardedAdThroughTheSplash() {
        val intent = Intent().setClassName(app.packageName, "j.MON").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("show_incentive_ad", true).putExtra("source", "membership_expires_popups")
        val host = Robolectric.buildActivity(MON::class.java, intent).setup().get()
        idle()
        val dialog = host.supportFragmentManager.findFragmentByTag("VipExpireDialog") as VipExpireDialog
        val texts = Screens.show(dialog.requireDialog().window!!.decorView, "vip_expire")
        assertTrue(texts.containsAll(listOf("您的会员已过期", "看广告免费续会员")))

        dialog.requireDialog().findViewById<View>(R.id.ad_button)!!.performClick()
        idle()
        // This is the activity that the dialog's button started from the host.
        val next = shadowOf(host).nextStartedActivity
        assertEquals("c.KEC", next.component!!.className)
        // c.KEC resolves to an activity alias whose target is splash.SplashActivity.
        assertEquals("splash.SplashActivity", app.packageManager.resolveActivity(next, 0)!!.activityInfo.targetActivity)
        assertEquals(true, next.getBooleanExtra("show_incentive_ad", false))
        // The "source" extra given to MON comes back as "ad_position".
        assertEquals("membership_expires_popups", next.getStringExtra("ad_position"))
        assertTrue(host.isFinishing)
    }

    @Test
    fun keyboardOffersTheExpiryDialogOnceAUtcDayAfterTheFreeTimeEnds() {
        val keyboardHost = Robolectric.buildActivity(Activity::class.java).setup().get()
        val panel = ClipboardSettingsView(keyboardHost)
        // A reward whose free time (0 minutes here) is over.
        AdConfig.IncentiveAd::class.java.getDeclaredField("validMinutes").apply { isAccessible = true }
            .set(AdConfigProvider.getConfig().incentiveAd, 0)
        AdConfigProvider.grantReward()

        panel.showDefaultState()
        val prompt = shadowOf(keyboardHost).nextStartedActivity
        assertEquals("j.MON", prompt.component!!.className)
        assertEquals("membership_expires_popups", prompt.getStringExtra("source"))

        panel.showDefaultState()
        // A second call on the same UTC day starts nothing.
        assertNull(shadowOf(keyboardHost).nextStartedActivity)
    }
}
