/*
 * Checks the SMS-code login that paying leads to. In the first test a guest taps pay on the member
 * page and the SMS page is built from the intent that starts. The test enters a phone number,
 * ticks the agreement, submits, enters a code and verifies, then expects login, RESULT_OK and the
 * pay page going on with its payment. The second test opens the SMS page directly and checks that
 * an empty phone or code is refused and that an unticked agreement brings up PhoneHintDialog
 * first. View.click idles after every tap, so fragment changes and toasts finish before the next
 * step.
 */
package com.callaren.phonelogin.page

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import app.Screens
import app.subscribe.exitpay.PayFlowState
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag
import com.evvelio.input.R
import com.tools.pay.PaySdk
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
import org.robolectric.shadows.ShadowToast
import policy.AdPolicy
import subscription.activity.MemberProductActivity

/** The phone login that paying asks for; the one-key stand-in finds no SIM, so the SMS-code pages log in. */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun View.click(id: Int) = findViewById<View>(id)!!.performClick().also { idle() }

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)

    @Before
    @After
    fun logout() = runBlocking { PaySdk.logout(); Unit }

    @Test
    fun payingWithoutLoginFallsBackToSmsLoginAndThenPays() {
        val intent = Intent(app, MemberProductActivity::class.java).putExtra("source", "my_banner")
        val page = Robolectric.buildActivity(MemberProductActivity::class.java, intent).setup().get()
        idle()
        page.window.decorView.click(R.id.pay_button)
        // As a guest, the pay button starts PlNoteLoginActivity instead of paying.
        val smsIntent = shadowOf(page).nextStartedActivity
        assertEquals(PlNoteLoginActivity::class.java.name, smsIntent.component!!.className)
        assertFalse(PaySdk.isLogin())

        // The SMS page is built from that same intent, so it gets whatever extras the pay page put
        // on it.
        val sms = Robolectric.buildActivity(PlNoteLoginActivity::class.java, smsIntent).setup().get()
        val root = sms.window.decorView
        root.type(R.id.phone_input, "13800000000")
        root.click(R.id.agreement_check)
        root.click(R.id.submit_button)
        // Submitting moves to the code page, which shows the number the code was sent to.
        assertTrue(Screens.show(root, "sms_code").contains("验证码已发送至13800000000"))
        root.type(R.id.code_input, "1234")
        root.click(R.id.verify_button)

        assertTrue(PaySdk.isLogin())
        // After login the phone number serves as the nickname.
        assertEquals("13800000000", AdPolicy.nickname())
        assertEquals(Activity.RESULT_OK, shadowOf(sms).resultCode)
        assertTrue(sms.isFinishing)
        // The pay page goes on with the payment it asked for, which the stand-in answers unpaid.
        assertEquals("支付失败，请重试", ShadowToast.getTextOfLatestToast())
        assertFalse(AdPolicy.isVip())
        // productFragment is still added, so the pay page stays in place after the failed payment.
        assertTrue(PayFlowState.productFragment!!.isAdded)
    }

    @Test
    fun smsPagesRefuseEmptyInputAndAskForTheAgreement() {
        // open_type dire_open opens the SMS page directly, not from a payment.
        val intent = Intent(app, PlNoteLoginActivity::class.java).putExtra("open_type", "dire_open")
        val sms = Robolectric.buildActivity(PlNoteLoginActivity::class.java, intent).setup().get()
        val root = sms.window.decorView
        root.click(R.id.submit_button)
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())

        // Without the agreement ticked, a hint asks first; confirming it ticks the box and goes on.
        root.type(R.id.phone_input, "13900000000")
        root.click(R.id.submit_button)
        // The hint dialog is a child of the page's first fragment, so it is looked up in that
        // fragment's manager.
        val hint = sms.supportFragmentManager.fragments.first().childFragmentManager.findFragmentByTag("PhoneHintDialog") as DialogFragment
        hint.requireDialog().window!!.decorView.click(R.id.phone_hint_confirm)
        // Confirming the hint puts PlVerifyInputFrag in the container, carrying the phone number.
        val verify = sms.supportFragmentManager.findFragmentById(R.id.container) as PlVerifyInputFrag
        assertEquals("13900000000", verify.phone)

        root.click(R.id.verify_button)
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())
        assertFalse(PaySdk.isLogin())
        // Refused input leaves the result as CANCELED and the page still open.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sms).resultCode)
        assertFalse(sms.isFinishing)
    }
}
