package service

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.evvelio.input.R

/** Customer service: how to reach the service team, closed with its button. */
class CustomerServiceDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.profile_customer_service)
            .setMessage(R.string.customer_service_content)
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
