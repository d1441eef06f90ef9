/*
 * Builds the membership screen: click handlers for the renewal and back views, a horizontal list
 * of three benefit images, and a user header. AdPolicy decides the header: a lifetime or
 * subscription VIP gets the avatar, nickname, a flag and status text, and anyone else gets the
 * default avatar and guest name. Each branch rewrites the user name's constraints, top-anchored
 * with the dp_30 margin for members or bottom-aligned to the avatar card for guests.
 */
package ui.membership

import com.evvelio.input.R
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.base.subscribe.UserManager
import com.bumptech.glide.Glide
import device.DeviceUtils
import policy.AdPolicy
import databinding.FragmentMembershipBinding
import adapter.DrawableListAdapter
import base.BaseBindingFragment
import app.util.getString as getFormattedString
import app.util.getString as getString2
import app.util.resolveDrawable
import subscribe.ui.SwitchLambda

class MembershipFragment : BaseBindingFragment<FragmentMembershipBinding>() {

	/**
	 * The SwitchLambda is only invoked on the first read of lazyAdapter.value, not here.
	 */
	private val lazyAdapter = lazy(SwitchLambda(this, 8))

	override fun inflateBinding(
		inflater: LayoutInflater,
		container: ViewGroup?
	): ViewBinding {
		return FragmentMembershipBinding.inflate(inflater, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// binding!! throws if the base class holds no binding at this point; type 0 opens renewal
		// management, and type 1 finishes the activity.
		binding!!.vRenewalManage.setOnClickListener(MembershipClickListener(this, 0))

		binding!!.ivBack.setOnClickListener(MembershipClickListener(this, 1))

		binding!!.rvBenefits.apply {
			layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
			val drawables = listOf(
				resolveDrawable(R.drawable.membership_benefit_1),
				resolveDrawable(R.drawable.membership_benefit_2),
				resolveDrawable(R.drawable.membership_benefit_3),
			)
			adapter = DrawableListAdapter(drawables, Size(resources.getDimensionPixelOffset(R.dimen.membership_benefit_width), resources.getDimensionPixelOffset(R.dimen.membership_benefit_height)))
			addItemDecoration(BenefitItemDecoration(this))
		}

		// The same params object is edited and then reassigned in both branches; reassigning it is
		// what makes the view apply the new constraints.
		val params = binding!!.tvUserName.layoutParams as ConstraintLayout.LayoutParams
		if (AdPolicy.isLifetimeVip() || AdPolicy.isSubscriptionVip()) {
			Glide.with(requireContext()).load(AdPolicy.currentUser()?.avatar)
				.placeholder(R.drawable.membership_default_avatar).into(binding!!.ivAvatar)
			binding!!.tvUserName.text = AdPolicy.nickname()
			params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
			val dp30 = resources.getDimensionPixelOffset(R.dimen.dp_30)
			params.topMargin = dp30
			binding!!.tvUserName.layoutParams = params
			// Subscription is checked first, so a user who is both lifetime and subscription VIP
			// sees the subscription flag and expiry date.
			if (AdPolicy.isSubscriptionVip()) {
				binding!!.ivVipFlag.setImageDrawable(resolveDrawable(R.drawable.membership_flag_subscription))
				binding!!.tvVipStatus.text = getFormattedString(R.string.vip_expired_time, DeviceUtils.formatDate(UserManager.vipExpireTimeTimestamp()))
			} else {
				binding!!.ivVipFlag.setImageDrawable(resolveDrawable(R.drawable.membership_flag_lifetime))
				binding!!.tvVipStatus.text = getString2(R.string.membership_lifetime_status)
			}
		} else {
			Glide.with(requireContext()).load(R.drawable.membership_default_avatar)
				.into(binding!!.ivAvatar)
			binding!!.tvUserName.text = getString2(R.string.membership_guest_name)
			params.bottomToBottom = binding!!.cvAvatar.id
			params.topMargin = 0
			binding!!.tvUserName.layoutParams = params
		}
	}

	companion object {
		const val defaultIndex = 0
	}
}
