/*
 * Opens MemberProductActivity from my_banner and leaves it by a back press, which shows a
 * VipExitDetainmentDialog kept in PayFlowState.exitDialog. The offer's ad button and limit text
 * depend on four things: whether this is the first show, whether the ad fills, how many rewarded
 * views AdConfigProvider has left for the day, and whether the incentive ad is on. Watching the ad
 * grants membership until the start time plus the valid duration. reset runs before and after each
 * test to clear the login, the no-fill flag and the ad config.
 */
package app.subscribe.exitpay

import adconfig.AdConfig
import adconfig.AdConfigProvider
import adimpl.AdSdk
import ads.AdActions
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.Screens
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog
import com.evvelio.input.R
import com.tools.pay.PaySdk
import device.DeviceUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import policy.AdPolicy
import subscription.activity.MemberProductActivity

/** Leaving the member page shows the exit offer, set up by ExitDialogSetup; its ad is the ad stand-in's. */
@RunWith(RobolectricTestRunner::class)
class ExitOfferTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the member page and leaves it: the exit offer it shows. */
    private fun leave(): Pair<MemberProductActivity, VipExitDetainmentDialog> {
        val intent = Intent(app, MemberProductActivity::class.java).putExtra("source", "my_banner")
        val page = Robolectric.buildActivity(MemberProductActivity::class.java, intent).setup().get()
        idle()
        page.onBackPressedDispatcher.onBackPressed()
        idle()
        // The page stores the dialog it shows in exitDialog, and !! fails if the back press showed
        // none.
        return page to PayFlowState.exitDialog!!
    }

    private fun VipExitDetainmentDialog.shown(name: String) = Screens.show(requireDialog().window!!.decorView, name)

    /**
     * Reflection writes the named field on the incentive ad config that AdConfigProvider holds, so
     * later leaves see the changed rule.
     */
    private fun incentiveAd(field: String, value: Any) = AdConfig.IncentiveAd::class.java.getDeclaredField(field)
        .apply { isAccessible = true }.set(AdConfigProvider.getConfig().incentiveAd, value)

    /** A guest who agreed to the privacy terms at an earlier start, so the ad service runs. */
    @Before
    @After
    fun reset() {
        runBlocking { PaySdk.logout() }
        AdSdk.noFill = false
        // The ad config is reloaded and settled, and then the ad service is started again.
        AdConfigProvider.refresh(0)
        idle()
        AdActions.init(app) {}
    }

    @Test
    fun watchingTheOfferedAdGivesFreeMembership() {
        // The first leave never offers the ad, so the page is left twice and the second dialog is
        // used.
        leave()
        val (page, dialog) = leave()
        assertTrue(dialog.shown("exit_offer").contains("看广告免费领取"))
        dialog.viewBinding.adButton.performClick()
        // A loading dialog shows while the ad loads. Idling finishes the load, and the ad view
        // becomes the banner's last child.
        assertNotNull(page.loadingDialog)
        idle()
        val banner = page.requireViewById<ViewGroup>(R.id.banner)
        val ad = banner.getChildAt(banner.childCount - 1) as TextView
        assertEquals("Ad", ad.text)
        ad.performClick()
        idle()

        // The expected expiry is the start time plus the valid duration, formatted as the dialog
        // and toast show it.
        val until = DeviceUtils.formatDateTime(AdConfigProvider.getStartTime() + AdConfigProvider.getValidDuration())
        assertEquals(listOf("恭喜获得免费会员", "会员有效期至$until"), dialog.shown("exit_rewarded").take(2))
        assertEquals("领取成功，会员有效期至$until", ShadowToast.getTextOfLatestToast())
        // Of 3 views a day, one is used, leaving 2.
        assertEquals(2, AdConfigProvider.remainingAdCount())
        assertTrue(AdPolicy.hasAccess())

        // A day later the day's views are all there again.
        AdConfigProvider.prefs.edit().putLong("incentive_start_time", AdConfigProvider.getStartTime() - 86_400_000L).apply()
        // 86_400_000 ms is 24 hours. Moving the start that far back puts the used view outside the
        // count, so all 3 are free again.
        assertEquals(3, AdConfigProvider.remainingAdCount())
    }

    @Test
    fun offerRules() {
        // The first show never offers the ad.
        var dialog = leave().second
        assertEquals(View.GONE, dialog.viewBinding.adButton.visibility)
        assertEquals(View.GONE, dialog.viewBinding.adLimitText.visibility)

        // No fill: the failure toast, and no view is used.
        AdSdk.noFill = true
        // This is the second leave in this test, so the button is offered and the ad load is
        // attempted.
        dialog = leave().second
        dialog.viewBinding.adButton.performClick()
        idle()
        assertEquals("视频加载失败，请重试", ShadowToast.getTextOfLatestToast())
        // Still 3: a failed load uses no view.
        assertEquals(3, AdConfigProvider.remainingAdCount())

        // No views remain: the limit text instead of the button.
        incentiveAd("adNumber", 0)
        dialog = leave().second
        assertEquals("今日免费机会已用完", dialog.shown("exit_no_views").first())
        assertEquals(View.GONE, dialog.viewBinding.adButton.visibility)
        assertEquals(View.VISIBLE, dialog.viewBinding.adLimitText.visibility)

        // Incentive ad off: no offer at all.
        incentiveAd("isOpen", false)
        dialog = leave().second
        assertEquals(View.GONE, dialog.viewBinding.adButton.visibility)
        assertEquals(View.GONE, dialog.viewBinding.adLimitText.visibility)

        // Paying in the offer needs the agreement box: unticked, the member notice asks first.
        dialog.viewBinding.payButton.performClick()
        idle()
        assertNotNull(dialog.childFragmentManager.findFragmentByTag("MemberNoticeDialog"))
    }
}
