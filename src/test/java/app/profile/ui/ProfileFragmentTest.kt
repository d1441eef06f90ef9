/*
 * Opens the profile tab of the home screen and checks it as a guest, as a logged-in VIP, and
 * across the screen's destruction. Most entries are tapped through open(), which reads the one
 * intent a tap started and its setting_page_name or source extra. Other entries are checked by
 * toast, child dialog or preference. Login state changes through PaySdk and reaches the screen
 * through AdPolicy.refresh, so the asserts wait for the views to follow.
 */
package app.profile.ui

import android.view.View
import adconfig.AdConfigProvider
import app.HomeLaunch
import app.HomeLaunch.tab
import app.Screens
import app.base.NoticeTipDialog
import app.message.MessageActivity
import com.base.subscribe.module.renewal.RenewalManagerActivity
import com.evvelio.input.R
import com.evvelio.input.setting.EvveLioSettingActivity
import com.tools.pay.PaySdk
import com.tools.pay.entity.User
import config.BuildInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import policy.AdPolicy
import settings.GeneralSettingsActivity
import subscription.activity.MemberProductActivity

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileFragmentTest {
    private fun openProfile(): ProfileFragment {
        val home = HomeLaunch.home()
        // This drains the intents from startup, so open() sees only the one a tap starts.
        HomeLaunch.started()
        tab(home, R.id.home_me)
        // The profile fragment is registered under the tag HomeMineFragment.
        return home.supportFragmentManager.findFragmentByTag("HomeMineFragment") as ProfileFragment
    }

    /** Taps [view] and returns the one screen it starts, as class name and setting_page_name/source extra. */
    private fun open(view: View): Pair<String, String?> {
        view.performClick()
        // Idling before reading counts launches posted to the main looper. single fails if the tap
        // started none or several.
        HomeLaunch.idle()
        val intent = HomeLaunch.started().single()
        // Settings screens carry setting_page_name and the member page carries source. When
        // neither is present the pair holds null.
        return intent.component!!.className to (intent.getStringExtra("setting_page_name") ?: intent.getStringExtra("source"))
    }

    @Test
    fun guestProfileEntriesOpenTheirScreens() {
        val profile = openProfile()
        val b = profile.binding
        assertTrue(Screens.show(b.root, "profile").contains(profile.getString(R.string.notlogin_title)))
        assertEquals(View.VISIBLE, b.loginButton.visibility)
        // For a guest the logged-in block is INVISIBLE, not GONE, so it keeps its space.
        assertEquals(View.INVISIBLE, b.loggedInInfo.visibility)

        val setting = EvveLioSettingActivity::class.java.name
        assertEquals(setting to "voice", open(b.voiceEntry))
        assertEquals(setting to "keyboard", open(b.keyboardEntry))
        assertEquals(setting to "handwriting", open(b.handwritingEntry))
        assertEquals(GeneralSettingsActivity::class.java.name to null, open(b.settingEntry))
        // open() only records the intent, so GeneralSettingsActivity is built separately to read
        // its version line.
        val general = Robolectric.buildActivity(GeneralSettingsActivity::class.java).setup().get()
        assertTrue(Screens.show(general.window.decorView, "general_settings").contains("当前版本：1.0"))
        assertEquals(MessageActivity::class.java.name to null, open(b.messageEntry))
        assertEquals(MemberProductActivity::class.java.name to "my_banner", open(b.title))
        // Only the class name of the login screen is checked, by the text it contains.
        assertTrue(open(b.loginButton).first.contains("Login"))
        // A guest with no renewals gets a toast here instead of a screen.
        b.renewalEntry.performClick()
        assertEquals("您暂未开通续订项目", ShadowToast.getTextOfLatestToast())
        b.customerService.performClick()
        HomeLaunch.idle()
        assertNotNull(profile.childFragmentManager.findFragmentByTag("UserCustomerServiceDialog"))
        // recommend_setting defaults to true, so reading false proves the tap switched it off.
        b.recommendSwitch.performClick()
        assertFalse(BuildInfo.prefs().getBoolean("recommend_setting", true))
    }

    /** The free time's minute refresh is pending while Home is shown; it ends with Home. */
    @Test
    fun theFreeTimeRefreshEndsWithTheScreen() {
        val profile = openProfile()
        // A granted reward gives free time, which makes loggedInInfo visible after refresh, and
        // that starts the minute refresh.
        AdConfigProvider.grantReward()
        AdPolicy.refresh()
        HomeLaunch.waitFor { profile.binding.loggedInInfo.visibility == View.VISIBLE }
        // The screen is torn down fully, and then a whole minute is idled. Any refresh still
        // queued then runs against the destroyed screen, and the test passes only if nothing
        // throws.
        HomeLaunch.controller.pause().stop().destroy()
        HomeLaunch.idle(60_000)
    }

    @Test
    fun loggedInShowsTheUserAndLogoutConfirmReturnsToGuest() {
        val profile = openProfile()
        val b = profile.binding
        PaySdk.login(User("u1", nickName = "Ann", isVip = true, vipExpireTimeTimestamp = 1_900_000_000_000))
        AdPolicy.refresh()
        HomeLaunch.waitFor { b.nickname.text.toString() == "Ann" }
        // As a VIP the title changes from notlogin_title to vip_member.
        assertEquals(profile.getString(R.string.vip_member), b.title.text.toString())
        assertEquals(View.VISIBLE, b.loggedInInfo.visibility)
        // Once logged in, the renewal entry opens RenewalManagerActivity with neither extra.
        assertEquals(RenewalManagerActivity::class.java.name to null, open(b.renewalEntry))

        b.logoutEntry.performClick()
        HomeLaunch.idle()
        val dialog = profile.childFragmentManager.findFragmentByTag("LogoutDialog") as NoticeTipDialog
        // The primary button confirms the logout. Logout completes asynchronously, so the test
        // waits for loginButton before checking guest state.
        dialog.binding.primaryButton.performClick()
        HomeLaunch.waitFor { b.loginButton.visibility == View.VISIBLE }
        assertFalse(AdPolicy.isLoggedIn())
        assertEquals(profile.getString(R.string.notlogin_title), b.title.text.toString())
    }
}
