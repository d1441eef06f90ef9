/*
 * Reads the phone number and the agreement tick, then moves the host activity to the code page.
 * Views are found once per view lifecycle into Binding and dropped in onDestroyView. Clicks go to
 * PhoneInputClickListener objects given this fragment and an index, and the companion offers
 * static handlers that submit or flip the box.
 */
package com.callaren.phonelogin.page.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.phonelogin.listeners.PhoneInputClickListener
import com.evvelio.input.R
import com.callaren.phonelogin.page.PlNoteLoginActivity
import phone.PhoneHintDialog
import subscribe.ui.SwitchLambda

/** Phone number input of the SMS-code login. */
class PlPhoneInputFrag : Fragment(R.layout.frag_pl_phone_input) {
    /**
     * requireViewById throws at once if the layout lacks an id.
     */
    class Binding(root: View) {
        val phoneInput: EditText = root.requireViewById(R.id.phone_input)
        val agreementCheck: CheckedTextView = root.requireViewById(R.id.agreement_check)
        val submitButton: View = root.requireViewById(R.id.submit_button)
    }

    var binding: Binding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = Binding(view).apply {
            submitButton.setOnClickListener(PhoneInputClickListener(this@PlPhoneInputFrag, 0))
            agreementCheck.setOnClickListener(PhoneInputClickListener(this@PlPhoneInputFrag, 1))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This fragment stays on the back stack after the code page replaces it, so it must not
        // hold views that are gone.
        binding = null
    }

    /** Goes on to the code page; an empty number is refused, an unticked agreement asks first. */
    fun submit() {
        // A call after the view is gone does nothing.
        val b = binding ?: return
        // Spaces are trimmed first, so "  " counts as empty.
        val phone = b.phoneInput.text.toString().trim()
        if (phone.isEmpty()) {
            Toast.makeText(requireContext(), R.string.login_phone_hint, Toast.LENGTH_SHORT).show()
            return
        }
        // The tick is read from isSelected, the state that onOtherViewClicked flips.
        if (!b.agreementCheck.isSelected) {
            PhoneHintDialog().apply { onConfirm = SwitchLambda(this@PlPhoneInputFrag, 16) }.show(childFragmentManager, "PhoneHintDialog")
            return
        }
        (requireActivity() as PlNoteLoginActivity).showVerify(phone)
    }

    companion object {
        @JvmStatic
        fun onFirstViewClicked(frag: PlPhoneInputFrag, view: View) = frag.submit()

        /** The agreement box. */
        @JvmStatic
        fun onOtherViewClicked(frag: PlPhoneInputFrag, view: View) {
            view.isSelected = !view.isSelected
            (view as CheckedTextView).isChecked = view.isSelected
        }
    }
}
