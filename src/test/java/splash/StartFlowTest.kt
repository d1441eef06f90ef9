/*
 * Exercises the app's start path under Robolectric: the consent dialog tagged
 * UserComplianceDialog, routing to LeadActivity or HomeActivity, the open-screen ad and its timed
 * wait, and the lead-screen and resume hops. The helpers set up the shared state each route reads:
 * the privacy-agreed flag and first_boot in BuildInfo prefs, an active network, and whether the ad
 * service is initialised. The main looper is idled after every launch and click because dialog
 * shows, ad answers and activity starts are posted to it. idleFor advances the clock past timed
 * waits.
 */
package splash

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evvelio.input.R
import com.evvelio.input.home.HomeActivity
import lead.LeadActivity
import app.message.MessageActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The start, privacy consent, splash routing with the open-screen ad, and the lead screen. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get()
    private fun online() {
        // Gives the active network a capability set so that connectivity checks see it; capability
        // 16 is the only one added.
        val cm = app.getSystemService(android.net.ConnectivityManager::class.java)!!
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(16)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** A first launch, answering the consent dialog with the button [answer]. */
    private fun firstLaunchAnswering(answer: Int): SplashActivity {
        val a = launch()
        shadowOf(Looper.getMainLooper()).idle()
        val d = a.supportFragmentManager.findFragmentByTag("UserComplianceDialog") as DialogFragment
        // Clicks the dialog's own button by id, so the same click handler a user would trigger
        // runs.
        d.requireDialog().findViewById<View>(answer)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return a
    }

    /** A launch after privacy was agreed; the ad service started when [adService]. */
    private fun laterLaunch(network: Boolean, adService: Boolean = network, firstBoot: Boolean = false): SplashActivity {
        // Later launches mark privacy as agreed, so no consent dialog appears. first_boot is
        // always written because on a first boot the splash goes on without trying an ad.
        config.BuildInfo.setAgreedPrivacy()
        config.BuildInfo.prefs().edit().putBoolean("first_boot", firstBoot).apply()
        if (network) online()
        // With adService set, the ad SDK is initialised through AdActions.init. Otherwise its
        // initialized flag is forced to false, so the splash never receives an ad answer and has
        // to wait out its default time.
        if (adService) ads.AdActions.init(app) {} else ads.AdActions.getInstance().initialized = false
        val a = launch()
        shadowOf(Looper.getMainLooper()).idle()
        return a
    }

    @Test
    fun agreeingToPrivacyGoesToTheLeadScreen() {
        val a = firstLaunchAnswering(R.id.compliance_agree)
        // nextStartedActivity is the intent the activity passed to startActivity, so its component
        // names the screen the splash routed to.
        assertEquals(LeadActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
        assertTrue(config.BuildInfo.hasAgreedPrivacy())
    }

    @Test
    fun rejectingPrivacyLeaves() {
        val a = firstLaunchAnswering(R.id.compliance_reject)
        assertTrue(a.isFinishing)
        assertFalse(config.BuildInfo.hasAgreedPrivacy())
    }

    @Test
    fun agreeingWithThisKeyboardAsDefaultGoesHome() {
        // With this package's service already the default input method, agreeing skips the lead
        // screen.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, app.packageName + "/com.evvelio.input.ime.core.service.EvveLioInputMethodService")
        val a = firstLaunchAnswering(R.id.compliance_agree)
        assertEquals(HomeActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun laterLaunchShowsTheOpenScreenAdUntilItIsTapped() {
        val a = laterLaunch(network = true)
        assertNull(a.supportFragmentManager.findFragmentByTag("UserComplianceDialog"))
        val root = a.splashActivityBinding.root
        // The ad's view is appended to the splash root, so it is the root's last child.
        val ad = root.getChildAt(root.childCount - 1) as TextView
        assertEquals("Ad", ad.text.toString())
        // Six seconds is past the 5 s default wait shown below, so a shown ad holds the splash
        // open until it is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertFalse(a.isFinishing)
        ad.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LeadActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        // Closing an open-screen ad grants no rewarded free time.
        assertFalse(adconfig.AdConfigProvider.isEffective())
        assertEquals(3, adconfig.AdConfigProvider.remainingAdCount())
    }

    @Test
    fun noFillGoesOnAtOnce() {
        // noFill is a static flag, so it is cleared in finally to let later tests receive ads
        // again.
        adimpl.AdSdk.noFill = true
        try {
            assertTrue(laterLaunch(network = true).isFinishing)
        } finally { adimpl.AdSdk.noFill = false }
    }

    @Test
    fun withoutAnAdAnswerTheSplashGoesOnAfterTheDefaultWaitTime() {
        val a = laterLaunch(network = true, adService = false)
        // 4900 ms and then 200 ms more bracket the default wait: the splash has not finished just
        // before 5 s and has finished by 5.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900))
        assertFalse(a.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(a.isFinishing)
    }

    @Test
    fun firstBootShowsNoOpenScreenAd() {
        // On a first boot the splash finishes straight after launch, even though an ad could be
        // loaded.
        assertTrue(laterLaunch(network = true, firstBoot = true).isFinishing)
    }

    @Test
    fun offlineGoesOnWithoutAnAd() {
        // Without online(), the splash finishes at once instead of waiting for an ad.
        assertTrue(laterLaunch(network = false).isFinishing)
    }

    @Test
    fun leadScreenGoesHomeOnceThisKeyboardIsDefault() {
        // The lead screen is still open after 500 ms, so it only leaves when the default input
        // method changes while it is shown.
        val a = Robolectric.buildActivity(LeadActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(a.isFinishing)
        // The service is written in the short form, where the leading dot stands for the package,
        // so the lead screen's check accepts that form as well as the full class name used
        // elsewhere.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, app.packageName + "/.ime.core.service.EvveLioInputMethodService")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(a.isFinishing)
        assertEquals(HomeActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun comingBackAfterAnotherKeyboardBecameDefaultOpensTheLeadScreen() {
        // Android creates the startup provider before the app runs; Robolectric only when it is asked for.
        app.contentResolver.acquireContentProviderClient("com.evvelio.input.androidx-startup")!!.close()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, app.packageName + "/com.evvelio.input.ime.core.service.EvveLioInputMethodService")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Stopping Home and idling for a second puts the app in the background. Changing the
        // default keyboard there and starting Home again makes the application start LeadActivity,
        // which is why the started intent is read from the application and not from the activity.
        home.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, "com.other.ime/.OtherIme")
        home.start()
        assertEquals(LeadActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun returningFromTheBackgroundStartsTheResumeSplash() {
        // Stopping MessageActivity and starting it again counts as a return from the background,
        // and the application then starts SplashActivity with the source extra set to resume.
        val c = Robolectric.buildActivity(MessageActivity::class.java).setup()
        c.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()
        c.start()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        assertEquals("resume", next.getStringExtra("source"))
    }
}
