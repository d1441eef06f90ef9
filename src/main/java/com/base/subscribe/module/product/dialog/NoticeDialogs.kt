/*
 * Two small notice dialogs whose bindings come from SwitchLambda. One makes paying wait for the
 * membership agreement; the other explains renewal and hands its confirm click to CallbackLambda.
 */
package com.base.subscribe.module.product.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import subscribe.ui.DispatcherRegistry
import subscribe.ui.MemberNoticeDialogBinding
import subscribe.ui.SwitchLambda

/** Asks to agree to the membership agreement before paying; "go pay" runs [onGoPay]. */
class MemberNoticeDialog : DialogFragment() {
    var onGoPay: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SwitchLambda(this, 2)() as MemberNoticeDialogBinding
        // Closing never runs onGoPay.
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvGoPay.setOnClickListener {
            // Dismissed first, so the notice is gone before onGoPay starts the payment; with no
            // onGoPay set, the button only closes it.
            dismiss()
            onGoPay?.invoke()
        }
        return binding.root
    }
}

/** Explains the automatic renewal. */
class AutoRenewalNoticeDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SwitchLambda(this, 4)() as DispatcherRegistry
        binding.confirm.setOnClickListener { subscribe.ui.CallbackLambda(this, 0).invoke(it) }
        return binding.root
    }
}
