package phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import subscribe.ui.SwitchLambda

/** Asks to agree to the login agreements; confirm runs [onConfirm] (agree and go on). */
class PhoneHintDialog : DialogFragment() {
    var onConfirm: (() -> Any?)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SwitchLambda(this, 18)() as PhoneHintBinding
        binding.cancel.setOnClickListener { dismiss() }
        binding.confirm.setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
        return binding.root
    }
}
