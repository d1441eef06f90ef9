/*
 * Gates the SMS-code login behind the agreement box and passes a successful login back to whoever
 * launched this screen. Callers use launchForResult. The button opens PlNoteLoginActivity when the
 * box is checked and a PhoneHintDialog otherwise. Only a RESULT_OK from the login closes this
 * screen, with RESULT_OK of its own.
 */
package com.base.subscribe.module.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.base.subscribe.R
import com.callaren.phonelogin.page.PlNoteLoginActivity
import phone.PhoneHintDialog
import subscribe.ui.SwitchLambda

/** Other-number login: agreement box, then the SMS-code login; its RESULT_OK goes back to the caller. */
class ALiLoginActivity : AppCompatActivity() {
    class Binding(root: View) {
        val checkBox: CheckBox = root.requireViewById(R.id.check_box)
        val loginButton: View = root.requireViewById(R.id.login_button)
    }

    lateinit var viewBinding: Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ali_login)
        // The views are looked up from the decor view, so setContentView must come first or
        // requireViewById throws.
        viewBinding = Binding(window.decorView)
        viewBinding.loginButton.setOnClickListener {
            if (viewBinding.checkBox.isChecked) login()
            else PhoneHintDialog().apply { onConfirm = SwitchLambda(this@ALiLoginActivity, 1) }.show(supportFragmentManager, "PhoneHintDialog")
        }
    }

    fun login() {
        // The login page gets the is_show_ali_login extra; request code 0 is never checked, since
        // onActivityResult looks only at the result code.
        @Suppress("DEPRECATION")
        startActivityForResult(Intent(this, PlNoteLoginActivity::class.java).putExtra("is_show_ali_login", true), 0)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as backing out of the login page, leaves the user here to try
        // again.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    companion object {
        fun launchForResult(activity: Activity, requestCode: Int) {
            @Suppress("DEPRECATION")
            activity.startActivityForResult(Intent(activity, ALiLoginActivity::class.java), requestCode)
        }
    }
}
