/*
 * Shows the consent layout and routes its two buttons to the listeners that the caller sets.
 */
package app.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.evvelio.input.R

/** The privacy consent asked at the first launch; only its two buttons close it. */
class ComplianceDialog : DialogFragment() {

    var agreeListener: View.OnClickListener? = null

    var rejectListener: View.OnClickListener? = null

    /**
     * Back presses and outside touches cannot close it.
     */
    init {
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_compliance, container, false)
        // The listeners are read once here, so they must be set before the view is created. The
        // agree button does not dismiss the dialog itself.
        view.findViewById<View>(R.id.compliance_agree)!!.setOnClickListener(agreeListener)
        view.findViewById<View>(R.id.compliance_reject)!!.setOnClickListener {
            dismiss()
            rejectListener?.onClick(it)
        }
        return view
    }
}
