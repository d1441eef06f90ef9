/*
 * Runs the SMS-code login in one container: the number fragment first, then the code fragment
 * pushed on the back stack, so Back returns to the number. The code fragment ends the flow through
 * loginSucceeded.
 */
package com.callaren.phonelogin.page

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.callaren.phonelogin.PhoneLoginHelper
import com.evvelio.input.R
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag
import com.tools.pay.PaySdk
import com.tools.pay.entity.User

/** SMS-code login: phone number, then the code; a login returns RESULT_OK. */
class PlNoteLoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pl_note_login)
        // Only on a fresh start; after recreation the fragment manager restores the fragment, and
        // adding again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, PlPhoneInputFrag()).commit()
        }
    }

    fun showVerify(phone: String) {
        // Arguments, unlike constructor parameters, are kept when the system recreates the
        // fragment.
        val frag = PlVerifyInputFrag().apply { arguments = bundleOf("extra_phone" to phone) }
        supportFragmentManager.beginTransaction().replace(R.id.container, frag).addToBackStack(null).commit()
    }

    /**
     * Signs [phone] in with the pay service's account. Opened straight from the one-key page
     * ("dire_open") it tells the waiting login callback; otherwise its caller hears RESULT_OK.
     */
    fun loginSucceeded(phone: String) {
        PaySdk.login(User(id = phone, name = phone, nickName = phone))
        if (intent.getStringExtra("open_type") == "dire_open") PhoneLoginHelper.plCallback?.onLoginSucceeded("sms_login")
        // setResult comes before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK)
        finish()
    }
}
