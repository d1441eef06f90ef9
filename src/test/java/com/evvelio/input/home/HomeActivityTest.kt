/*
 * Robolectric tests of the home screen. HomeLaunch builds the activity and runs pending work with
 * idle(), and tab() switches bottom-navigation tabs. shown() checks which tagged fragment is
 * visible after each step. Other tests drive the "action_fragment" and "show_incentive_ad" extras,
 * the exit offer dialog, back-press timing, the IndexActivity home screen and the tab-switch
 * interstitial, whose count and interval live in AdConfigProvider. Each test first sets up its
 * environment through HomeLaunch.home() or HomeLaunch.online(), then builds or inspects an
 * activity.
 */
package com.evvelio.input.home

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import adconfig.AdConfigProvider
import adimpl.AdSdk
import ads.AdActions
import app.HomeLaunch
import app.HomeLaunch.idle
import app.HomeLaunch.tab
import app.Screens
import app.bootstrap.AdInitCallback
import app.home.HomeMainFragment
import app.home.HomeThemeFragment
import com.evvelio.input.index.IndexActivity
import com.evvelio.input.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import subscription.activity.MemberProductActivity

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeActivityTest {
    /**
     * These are the four fragment tags the tab bar switches between. "BBBG" is the tag of the
     * tutorial tab's fragment, as the loop below maps R.id.home_tutorial to it.
     */
    private val tags = listOf("HomeMainFragment", "HomeThemeFragment", "HomeMineFragment", "BBBG")

    /**
     * Returns the tags of the listed fragments that are visible now, in fragment manager order. A
     * one-entry list means one tab shows, with no hidden or restored copy visible beside it.
     */
    private fun shown(home: HomeActivity) =
        home.supportFragmentManager.fragments.filter { it.tag in tags && it.isVisible }.map { it.tag }

    @Test
    fun launcherOpensHomeTabsAndTheMemberPageForNonVip() {
        val home = HomeLaunch.home()
        // For a non-VIP user, the plain launch starts exactly one activity, the member page, with
        // "open_screen" as its source; single() fails on zero or several.
        val member = HomeLaunch.started().single()
        assertEquals(MemberProductActivity::class.java.name, member.component!!.className)
        assertEquals("open_screen", member.getStringExtra("source"))
        // The four menu items match the four tags, and the main tab is the one shown first.
        assertEquals(4, (home.binding.bottomNavigation as BottomNavigationView).menu.size())
        assertEquals(listOf("HomeMainFragment"), shown(home))
        val main = home.supportFragmentManager.findFragmentByTag("HomeMainFragment")
        // Walks every tab and ends back on main; each switch must leave only its own fragment
        // visible.
        for ((id, tag) in listOf(R.id.home_course to "HomeThemeFragment", R.id.home_me to "HomeMineFragment",
                R.id.home_tutorial to "BBBG", R.id.home_main to "HomeMainFragment")) {
            tab(home, id)
            assertEquals(listOf(tag), shown(home))
        }
        // Coming back to main reuses the fragment from the first showing instead of creating a new
        // one.
        assertSame(main, home.supportFragmentManager.findFragmentByTag("HomeMainFragment"))
        // Screens.show collects the texts on screen under the name "home", and the four tab labels
        // must be among them.
        assertTrue(Screens.show(home.window.decorView, "home").containsAll(listOf("首页", "主题", "教程", "我的")))
    }

    /** The keyboard's deep link names a tab: Home opens on it and skips the member page. */
    @Test
    fun aDeepLinkOpensItsTabWithoutTheMemberPage() {
        HomeLaunch.online()
        // The value 3 selects the tutorial tab, as shown() returning "BBBG" confirms.
        val link = Intent(HomeLaunch.app, HomeActivity::class.java).putExtra("action_fragment", 3)
        val home = Robolectric.buildActivity(HomeActivity::class.java, link).setup().get()
        idle()
        assertEquals(listOf("BBBG"), shown(home))
        // No activity was started: a launch that names a tab skips the member page that a plain
        // launch opens.
        assertEquals(emptyList<Intent>(), HomeLaunch.started())
    }

    /** The keyboard's free-member link shows Home's exit offer; it stays through its rewarded ad's close and a no-fill. */
    @Test
    fun freeMemberLinkOfferSurvivesTheAdCloseAndNoFill() {
        HomeLaunch.online()
        AdActions.init(HomeLaunch.app, AdInitCallback())
        idle()
        val link = Intent(HomeLaunch.app, HomeActivity::class.java).putExtra("show_incentive_ad", true)
        val home = Robolectric.buildActivity(HomeActivity::class.java, link).setup().get()
        // The exit offer dialog opens asynchronously, so the test polls until it shows before
        // using it.
        HomeLaunch.waitFor { home.exitDetainmentDialog?.isShowing == true }
        val dialog = home.exitDetainmentDialog!!
        dialog.viewBinding.adButton.performClick()
        idle()
        // The test's ad SDK draws its ad as a TextView reading "Ad", and clicking it closes the
        // rewarded ad.
        HomeLaunch.views(home.binding.root, TextView::class.java).single { it.text.toString() == "Ad" }.performClick()
        idle()
        assertTrue(dialog.isShowing)
        // Closing the rewarded ad grants free time, so the config now reports the reward as in
        // effect.
        assertTrue(AdConfigProvider.isEffective())

        // With noFill set, the next load fails. The flag is cleared right after so later loads
        // fill, and the failure must show the toast while the dialog stays up.
        AdSdk.noFill = true
        dialog.viewBinding.adButton.performClick()
        idle()
        AdSdk.noFill = false
        assertEquals("视频加载失败，请重试", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
    }

    /** The other version's home screen: it opens on the tab its link names, and a tap on the home tab shows the main tab. */
    @Test
    fun indexActivityOpensItsTabAndTheHomeTab() {
        HomeLaunch.online()
        val link = Intent(HomeLaunch.app, IndexActivity::class.java).putExtra("action_fragment", 1)
        // The link must resolve to IndexActivity in the manifest; the activity is then built
        // directly from it.
        assertEquals(IndexActivity::class.java.name, HomeLaunch.app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val index = Robolectric.buildActivity(IndexActivity::class.java, link).setup().get()
        idle()
        // On IndexActivity, "action_fragment" 1 selects the theme tab.
        assertTrue(index.currentShowFragment is HomeThemeFragment && index.currentShowFragment.isVisible)
        index.requireViewById<View>(R.id.home_main).performClick()
        idle()
        assertTrue(index.currentShowFragment is HomeMainFragment && index.currentShowFragment.isVisible)
        assertFalse(index.homeThemeFragment.isVisible)
    }

    /** Recreated with another tab showing, each home screen shows one tab, with no restored copy beside it. */
    @Test
    fun recreatedHomeScreensShowOneFragmentPerTab() {
        tab(HomeLaunch.home(), R.id.home_me)
        // The home screen is recreated while the "me" tab shows, yet afterwards only the main tab
        // is visible.
        assertEquals(listOf("HomeMainFragment"), shown(HomeLaunch.controller.recreate().get().also { idle() }))

        val link = Intent(HomeLaunch.app, IndexActivity::class.java).putExtra("action_fragment", 1)
        // Calling recreate() before get() makes IndexActivity restore its fragments. Exactly one
        // HomeThemeFragment must exist afterwards, and it must be the visible one.
        val index = Robolectric.buildActivity(IndexActivity::class.java, link).setup().recreate().get()
        idle()
        assertEquals(1, index.supportFragmentManager.fragments.count { it is HomeThemeFragment })
        assertTrue(index.homeThemeFragment.isVisible)
    }

    @Test
    fun backTwiceWithinTwoSecondsLeaves() {
        val home = HomeLaunch.home()
        // Each call sends only a key-down event for the back key.
        val back = { home.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)) }
        back()
        assertEquals(home.getString(R.string.exit_hint), ShadowToast.getTextOfLatestToast())
        // Sleeping 2100 ms puts the second press past the two-second window, so it counts as a
        // first press again. Only the third press, right after it, finishes the activity.
        Thread.sleep(2100)
        back()
        assertFalse(home.isFinishing)
        back()
        assertTrue(home.isFinishing)
    }

    /**
     * A touch tab switch shows the interstitial once the ad SDK is up (a switch before that leaves no load
     * pending), then keeps the configured one-minute interval and the count left.
     */
    @Test
    fun tabSwitchInterstitialFollowsTheConfig() {
        // touch = true makes the switches touch switches, the kind that can show the interstitial.
        val home = HomeLaunch.home(touch = true)
        val ads = { HomeLaunch.views(home.binding.root, TextView::class.java).filter { it.text.toString() == "Ad" } }
        // With the SDK marked uninitialized, a switch must neither show an ad nor leave a load
        // pending in interstitialLoading.
        AdActions.getInstance().initialized = false
        tab(home, R.id.home_course)
        assertTrue(ads().isEmpty())
        assertFalse(home.interstitialLoading)

        AdActions.init(home, AdInitCallback())
        idle()
        tab(home, R.id.home_me)
        ads().single().performClick()
        // One shown interstitial lowers the stored interstitial number to 9.
        assertEquals(9, AdConfigProvider.prefs.getInt("interstitial_ad_number", 10))
        // Closing an interstitial grants no rewarded free time.
        assertFalse(AdConfigProvider.isEffective())
        assertEquals(3, AdConfigProvider.remainingAdCount())
        // This switch falls inside the one-minute interval since the last show, so no ad appears.
        tab(home, R.id.home_tutorial)
        assertTrue(ads().isEmpty())

        // Moving the last show 61 000 ms back passes the 60 000 ms interval, so the next switch
        // shows an ad again.
        AdConfigProvider.setLastAdShowTime(System.currentTimeMillis() - 61_000)
        tab(home, R.id.home_main)
        ads().single().performClick()
        // With the number set to 0, the passed interval is not enough: no ad shows and no load is
        // left pending.
        AdConfigProvider.setInterstitialAdNumber(0)
        AdConfigProvider.setLastAdShowTime(System.currentTimeMillis() - 61_000)
        tab(home, R.id.home_course)
        assertTrue(ads().isEmpty())
        assertFalse(home.interstitialLoading)
    }
}
