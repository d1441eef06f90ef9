/*
 * Shows the number the code went to and takes the code. The phone comes lazily from SwitchLambda
 * and is shared by the label and every handler. Clicks go to VerifyInputClickListener objects with
 * indexes 0 to 2, and the static companion handlers log in, repeat the sent message, or pop back
 * to the number page.
 */
package com.callaren.phonelogin.page.fragment

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.phonelogin.listeners.VerifyInputClickListener
import com.evvelio.input.R
import com.callaren.phonelogin.page.PlNoteLoginActivity
import subscribe.ui.SwitchLambda

/** Code input of the SMS-code login. */
class PlVerifyInputFrag : Fragment(R.layout.frag_pl_verify_input) {
    /**
     * A null or non-String result throws on first use, which is the label in onViewCreated.
     */
    val phone by lazy { SwitchLambda(this, 17)() as String }
    private var codeInput: EditText? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<TextView>(R.id.phone_text).text = getString(R.string.login_code_sent, phone)
        codeInput = view.requireViewById(R.id.code_input)
        view.requireViewById<View>(R.id.verify_button).setOnClickListener(VerifyInputClickListener(this, 0))
        view.requireViewById<View>(R.id.resend_button).setOnClickListener(VerifyInputClickListener(this, 1))
        view.requireViewById<View>(R.id.change_phone).setOnClickListener(VerifyInputClickListener(this, 2))
    }

    companion object {
        /** Login with the code; an empty code is refused. */
        @JvmStatic
        fun onFirstViewClicked(frag: PlVerifyInputFrag, view: View) {
            // codeInput is null before onViewCreated, which counts as blank, as does a
            // whitespace-only code.
            if (frag.codeInput?.text.isNullOrBlank()) {
                Toast.makeText(view.context, R.string.login_code_hint, Toast.LENGTH_SHORT).show()
                return
            }
            (frag.requireActivity() as PlNoteLoginActivity).loginSucceeded(frag.phone)
        }

        /** Sends the code again. */
        @JvmStatic
        fun onSecondViewClicked(frag: PlVerifyInputFrag, view: View) {
            Toast.makeText(view.context, frag.getString(R.string.login_code_sent, frag.phone), Toast.LENGTH_SHORT).show()
        }

        /** Back to the phone number. */
        @JvmStatic
        fun onOtherViewClicked(frag: PlVerifyInputFrag, view: View) = frag.parentFragmentManager.popBackStack()
    }
}
