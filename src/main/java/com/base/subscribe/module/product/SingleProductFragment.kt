/*
 * Shows and hides the pay SDK's loading indicator on the host activity.
 */
package com.base.subscribe.module.product

import androidx.fragment.app.Fragment
import com.tools.pay.PaySdk

/** Pay page of one product; shows loading while the user is fetched after a payment. */
class SingleProductFragment : Fragment() {
    /**
     * requireActivity throws unless the fragment is attached.
     */
    fun showLoading() = PaySdk.showLoading(requireActivity())

    fun hideLoading() = PaySdk.hideLoading(requireActivity())
}
