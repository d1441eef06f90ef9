/*
 * Opens MemberProductActivity with the my_banner source and checks what it puts in R.id.container
 * for each account. A non-VIP user gets a MultProductFragment product list with a pay button, a
 * VIP user gets a MembershipFragment, and a recreated page holds exactly one fragment. Accounts
 * are set through PaySdk.login, and logout runs before and after every test so no login leaks
 * between tests. Screens.show collects a window's visible texts under a name, and the main looper
 * is idled after clicks so posted work is done before the assertions.
 */
package subscription.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.Screens
import com.base.subscribe.UserManager
import com.base.subscribe.module.product.MultProductFragment
import com.evvelio.input.R
import com.tools.pay.PaySdk
import com.tools.pay.entity.User
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import policy.AdPolicy
import ui.membership.MembershipFragment

/** The member page as the profile's banner opens it; the pay stand-in answers unpaid. */
@RunWith(RobolectricTestRunner::class)
class MemberProductTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openMemberPage(): MemberProductActivity {
        val intent = Intent(app, MemberProductActivity::class.java).putExtra("source", "my_banner")
        // Idles after setup so that work the page posts while it is being created has run before
        // the caller inspects it.
        return Robolectric.buildActivity(MemberProductActivity::class.java, intent).setup().get().also { idle() }
    }

    /**
     * The cast fails if the container holds any other fragment, as it does for a VIP account.
     */
    private fun MemberProductActivity.products() =
        (supportFragmentManager.findFragmentById(R.id.container) as MultProductFragment).viewBinding.productList

    private fun RecyclerView.tap(position: Int) {
        // The view holder exists only once the item is laid out; the !! makes the test fail rather
        // than skip the tap when it is missing.
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * Runs both before and after each test. runBlocking waits for the suspending logout, and the
     * trailing Unit gives the JUnit method a Unit result.
     */
    @Before
    @After
    fun logout() = runBlocking { PaySdk.logout(); Unit }

    @Test
    fun userWhoIsNotVipPicksAProductAndThePaymentEndsUnpaid() {
        PaySdk.login(User("u1", nickName = "u1"))
        val page = openMemberPage()
        val texts = Screens.show(page.window.decorView, "member_products")
        assertTrue(texts.containsAll(listOf("连续包月", "季度会员", "永久会员", "立即开通")))
        // Adapter position 1 is the second product in the list; its read-aloud description is
        // checked against the PayUtil log.
        page.products().tap(1)
        // The pick is described for read-aloud, and its badge shows.
        assertEquals("clickProductItem: 3个月畅享全部功能45.00元到期不会自动续费，需再次开通", ShadowLog.getLogsForTag("PayUtil").last().msg)
        assertTrue(page.productViewHolder!!.isShowRightBadge())
        page.requireViewById<View>(R.id.pay_button).performClick()
        idle()
        assertEquals("支付失败，请重试", ShadowToast.getTextOfLatestToast())
        assertFalse(AdPolicy.isVip())
        assertFalse(page.isFinishing)
    }

    @Test
    fun aRecreatedMemberPageHoldsOnePage() {
        val intent = Intent(app, MemberProductActivity::class.java).putExtra("source", "my_banner")
        // recreate() destroys the activity and rebuilds it from its saved state. If the restored
        // fragment and a freshly added one were both kept, the count would be 2.
        val page = Robolectric.buildActivity(MemberProductActivity::class.java, intent).setup().recreate().get()
        idle()
        assertEquals(1, page.supportFragmentManager.fragments.count { it.id == R.id.container })
    }

    @Test
    fun vipUserGetsTheMembershipCentre() {
        // The VIP user is fetched into UserManager and the looper is idled before the page opens,
        // so the page is created only after that fetch's posted work has run.
        PaySdk.login(User("u2", nickName = "会员甲", isVip = true, vipExpireTimeTimestamp = 4102444800000))
        UserManager.fetchUserInfo()
        idle()
        val page = openMemberPage()
        assertTrue(page.supportFragmentManager.findFragmentById(R.id.container) is MembershipFragment)
        val texts = Screens.show(page.window.decorView, "membership")
        assertTrue(texts.containsAll(listOf("会员甲", "续费管理")))
    }

}
