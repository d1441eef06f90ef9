/*
 * Handles clicks on membership screen views: type 0 opens renewal management with its theme, and
 * any other type finishes the fragment's host activity.
 */
package ui.membership

import com.evvelio.input.R
import android.view.View
import com.base.subscribe.module.renewal.RenewalManagerActivity

class MembershipClickListener internal constructor(
	private val fragment: MembershipFragment,
	private val type: Int,
) : View.OnClickListener {
	override fun onClick(v: View?) {
		when (type) {
			0 -> {
				RenewalManagerActivity.launch(fragment.requireContext(), R.style.SubRenewal_Theme)
			}

			else -> {
				fragment.requireActivity().finish()
			}
		}
	}
}
