/*
 * Builds and runs the profile screen. It binds the profile layout by hand and shows the login and
 * VIP state read from AdPolicy, UserManager, AdConfigProvider and DeviceCache. Its click handlers
 * lead to settings, messages, renewal, login and logout, and the member product page.
 * updateProfileView is the only render path. It runs when the view is created, on every return to
 * RESUMED, on each login-state callback, and once a minute while the effective period lasts.
 * onViewCreated adds the login listener, and onDestroy removes it and any pending refresh.
 */
package app.profile.ui

import policy.AdPolicy
import account.LoginStateListener
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import app.base.NoticeTipDialog
import app.message.MessageActivity
import app.subscribe.exitpay.PayFlowState
import app.util.getString as getFormattedString
import app.util.getString as getString2
import app.util.resolveDrawable
import cache.DeviceCache
import com.base.subscribe.UserManager
import com.base.subscribe.module.renewal.RenewalManagerActivity
import com.bumptech.glide.Glide
import com.evvelio.input.R
import com.evvelio.input.home.HomeActivity
import com.evvelio.input.setting.EvveLioSettingActivity as SettingActivity
import adconfig.AdConfigProvider
import databinding.FragmentProfileBinding
import device.DeviceUtils
import base.BaseBindingFragment
import kotlinx.coroutines.launch
import config.BuildInfo
import service.CustomerServiceDialog
import settings.GeneralSettingsActivity
import subscription.activity.MemberProductActivity

class ProfileFragment : BaseBindingFragment<FragmentProfileBinding>() {

    /**
     * Both dialogs are kept in fields so onPause and onHiddenChanged can dismiss whichever one is
     * showing.
     */
    private var logoutDialog: NoticeTipDialog? = null
    private var customerServiceDialog: CustomerServiceDialog? = null

    /**
     * One stored instance, so the same object passed to AdPolicy.addListener can later be removed
     * in onDestroy.
     */
    private val loginStateListener = LoginStateListener {
        updateProfileView()
    }
    /**
     * The handler is bound to the main looper, so refreshTask touches views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * This is a single Runnable instance, so removeCallbacks can cancel the exact pending refresh
     * before a new one is posted.
     */
    private val refreshTask = Runnable {
        updateProfileView()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Each required view is looked up in turn. A null lookup leaves the run block early, and the
     * code falls through to the throw with missingId still set to the failing id. For example, if
     * voice_entry is absent, every earlier lookup succeeds, and the exception names voice_entry.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProfileBinding {
        val view = inflater.inflate(R.layout.fragment_profile, container, false)
        // Every lookup overwrites this before it can be read, so the initial 0 is never passed to
        // getResourceName.
        var missingId = 0
        // Remembers the id being looked up so that a missing view can be reported by its name
        fun <T : View> find(id: Int): T? {
            missingId = id
            return ViewBindings.findChildViewById(view, id)
        }
        run {
            val adContainer = find<FrameLayout>(R.id.ad_container) ?: return@run
            val customerService = find<ConstraintLayout>(R.id.customer_service) ?: return@run
            val handwritingEntry = find<ConstraintLayout>(R.id.handwriting_entry) ?: return@run
            val keyboardEntry = find<ConstraintLayout>(R.id.keyboard_entry) ?: return@run
            val divider1 = find<View>(R.id.profile_divider_1) ?: return@run
            val divider2 = find<View>(R.id.profile_divider_2) ?: return@run
            val divider3 = find<View>(R.id.profile_divider_3) ?: return@run
            val divider4 = find<View>(R.id.profile_divider_4) ?: return@run
            val loggedInInfo = find<Group>(R.id.logged_in_info) ?: return@run
            val loginButton = find<TextView>(R.id.login_button) ?: return@run
            val nickname = find<TextView>(R.id.nickname) ?: return@run
            val messageEntry = find<ImageView>(R.id.message_entry) ?: return@run
            val messageUnreadDot = find<TextView>(R.id.message_unread_dot) ?: return@run
            // Lookups whose result is discarded only check that the view exists. A missing one
            // still aborts the binding.
            find<ConstraintLayout>(R.id.recommend_layout) ?: return@run
            val recommendSwitch = find<SwitchCompat>(R.id.recommend_switch) ?: return@run
            find<TextView>(R.id.recommend_title) ?: return@run
            find<TextView>(R.id.recommend_desc) ?: return@run
            val settingEntry = find<ImageView>(R.id.setting_entry) ?: return@run
            find<ConstraintLayout>(R.id.settings_card) ?: return@run
            find<ImageView>(R.id.settings_arrow_1) ?: return@run
            find<ImageView>(R.id.settings_arrow_2) ?: return@run
            find<ImageView>(R.id.settings_arrow_3) ?: return@run
            find<ImageView>(R.id.settings_arrow_4) ?: return@run
            find<ImageView>(R.id.settings_arrow_5) ?: return@run
            val renewalEntry = find<ConstraintLayout>(R.id.renewal_entry) ?: return@run
            find<TextView>(R.id.title) ?: return@run
            find<ConstraintLayout>(R.id.vip_card) ?: return@run
            val title = find<TextView>(R.id.vip_card_title) ?: return@run
            val subtitle = find<TextView>(R.id.vip_card_subtitle) ?: return@run
            val logoutEntry = find<View>(R.id.logout_entry) ?: return@run
            val avatar = find<ImageView>(R.id.user_avatar) ?: return@run
            val anchor = find<CardView>(R.id.user_avatar_card) ?: return@run
            val vipStatus = find<TextView>(R.id.vip_status) ?: return@run
            val vipIcon = find<ImageView>(R.id.vip_icon) ?: return@run
            val voiceEntry = find<ConstraintLayout>(R.id.voice_entry) ?: return@run
            // A return here leaves inflateBinding itself, not just run, so the throw below is
            // reached only on a missing view. The root must be a ScrollView, or the cast fails.
            return FragmentProfileBinding(
                view as ScrollView, adContainer,
                customerService, handwritingEntry, keyboardEntry, divider1, divider2,
                divider3, divider4, loggedInInfo, loginButton, nickname,
                messageEntry, messageUnreadDot, recommendSwitch, settingEntry, renewalEntry,
                title, subtitle, logoutEntry, avatar, anchor,
                vipStatus, vipIcon, voiceEntry
            )
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    /**
     * The outer branch splits on "logged in or trial" versus guest. The logged-in or trial case
     * then splits into VIP, effective period, or neither. Each branch sets the title and subtitle,
     * so repeated calls fully overwrite the previous state.
     */
    fun updateProfileView() {
        // The params object is mutated in place and then reassigned through layoutParams, so the
        // nickname is laid out again with the new constraint.
        val params = binding.nickname.layoutParams as ConstraintLayout.LayoutParams
        binding.nickname.text = AdPolicy.nickname()
        if (AdPolicy.isLoggedIn() || AdPolicy.isTrial()) {
            binding.loggedInInfo.visibility = View.VISIBLE
            if (AdPolicy.isLoggedIn()) {
                binding.loginButton.visibility = View.INVISIBLE
            } else {
                binding.loginButton.visibility = View.INVISIBLE
            }
            // When the user's avatar cannot be loaded, the error image is the member avatar for a
            // logged-in user and the guest avatar for a trial user.
            Glide.with(requireContext())
                .load(AdPolicy.currentUser()?.avatar)
                .error(
                    if (AdPolicy.isLoggedIn()) {
                        R.drawable.person_center_avatar
                    } else {
                        R.drawable.person_center_guest_avatar
                    }
                )
                .into(binding.avatar)
            // -1 is ConstraintLayout's UNSET value, which drops the bottom constraint to the
            // avatar card. The nickname then sits at the x70 top margin above the VIP details.
            params.bottomToBottom = -1
            params.topMargin = resources.getDimensionPixelOffset(R.dimen.x70)
            binding.nickname.layoutParams = params
            if (AdPolicy.isVip()) {
                binding.vipIcon.setImageDrawable(resolveDrawable(R.drawable.recon_vip))
                binding.vipStatus.text = getFormattedString(
                    R.string.vip_expired_time,
                    DeviceUtils.formatDate(UserManager.vipExpireTimeTimestamp())
                )
                binding.title.text = getString2(R.string.vip_member)

                binding.subtitle.text =
                    getFormattedString(
                        R.string.vip_ability_desc,
                        if (AdPolicy.currentUser()?.isForeverVip == true || UserManager.isForeverVip()) {
                            getString2(R.string.limit_open)
                        } else {
                            getString2(R.string.vip_limit)
                        }
                    )
            } else if (AdConfigProvider.isEffective()) {
                binding.vipIcon.setImageDrawable(resolveDrawable(R.drawable.recon_effective))
                binding.vipStatus.text = getFormattedString(R.string.effective_time, DeviceCache.effectiveTime())
                binding.title.text = getString2(R.string.notlogin_title)
                binding.subtitle.text = getString2(R.string.vip_ability)
                // Removing before posting keeps at most one refresh pending. After 60000 ms the
                // refresh re-runs this method, which posts again while still in the effective
                // state, so the countdown text updates every minute. Once the state changes,
                // nothing is re-posted.
                handler.removeCallbacks(refreshTask)
                handler.postDelayed(refreshTask, 60000)
            } else {
                binding.vipIcon.setImageDrawable(resolveDrawable(R.drawable.recon_effective))
                binding.vipStatus.text = getString2(R.string.immediately_open)
                binding.title.text = getString2(R.string.notlogin_title)
                binding.subtitle.text = getString2(R.string.vip_ability)
            }
        } else {
            binding.loggedInInfo.visibility = View.INVISIBLE
            binding.loginButton.visibility = View.VISIBLE
            Glide.with(requireContext())
                .load(R.drawable.person_center_guest_avatar)
                .into(binding.avatar)
            // For a guest, the nickname's bottom is tied to the avatar card and its top margin is
            // reset to 0, which undoes the logged-in layout.
            params.bottomToBottom = binding.anchor.id
            params.topMargin = 0
            binding.nickname.layoutParams = params
            binding.title.text = getString2(R.string.notlogin_title)
            binding.subtitle.text = getString2(R.string.vip_ability)
        }
    }

    /**
     * The isAdded guard prevents requireContext from throwing after the fragment has detached. The
     * page name travels in the "setting_page_name" extra.
     */
    private fun openSettingPage(settingPageName: String) {
        if (!isAdded) {
            return
        }
        val intent = Intent(requireContext(), SettingActivity::class.java)
        intent.putExtra("setting_page_name", settingPageName)
        startActivity(intent)
    }

    /**
     * Login starts only when the host is HomeActivity; in any other activity a tap does nothing.
     */
    private fun openLoginDialog() {
        val activity = requireActivity()
        if (activity is HomeActivity) {
            PayFlowState.startLogin(activity, "", true, null, null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Login page, listener and a pending refresh are released with the fragment; the
        // listener was added in onViewCreated.
        PayFlowState.closeLoginPage()
        AdPolicy.listeners.remove(loginStateListener)
        handler.removeCallbacks(refreshTask)
    }

    /**
     * Hiding the fragment collapses the ad container with GONE and dismisses the customer-service
     * dialog if one was opened.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            binding.adContainer.visibility = View.GONE
            customerServiceDialog?.dismiss()
        } else if (context != null) {
            AdPolicy.isVip()
        }
    }

    /**
     * The logout confirmation is dismissed whenever the fragment pauses, so it never survives
     * leaving the screen.
     */
    override fun onPause() {
        super.onPause()
        logoutDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateProfileView()
        binding.customerService.setOnClickListener {
            // Each tap creates a fresh dialog and replaces the stored reference, so only the
            // latest one can be dismissed later.
            customerServiceDialog = CustomerServiceDialog()
            customerServiceDialog?.show(childFragmentManager, "UserCustomerServiceDialog")
        }
        binding.voiceEntry.setOnClickListener { openSettingPage("voice") }
        binding.keyboardEntry.setOnClickListener { openSettingPage("keyboard") }
        binding.handwritingEntry.setOnClickListener { openSettingPage("handwriting") }
        binding.settingEntry.setOnClickListener {
            startActivity(Intent(requireContext(), GeneralSettingsActivity::class.java))
        }
        binding.messageEntry.setOnClickListener {
            startActivity(Intent(requireContext(), MessageActivity::class.java))
        }
        // Renewal management opens only for VIPs; anyone else gets a short toast instead.
        binding.renewalEntry.setOnClickListener {
            if (AdPolicy.isVip()) {
                RenewalManagerActivity.launch(requireContext(), R.style.SubRenewal_Theme)
            } else {
                Toast.makeText(
                    requireContext(),
                    "您暂未开通续订项目",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        lifecycleScope.launch {
            // The block runs each time the lifecycle reaches RESUMED and is cancelled when it
            // drops below RESUMED. Coming back to this screen therefore re-renders it.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                updateProfileView()
            }
        }
        // The same entry serves as logout for a logged-in user and as a login prompt otherwise.
        binding.logoutEntry.setOnClickListener {
            if (AdPolicy.isLoggedIn()) {
                logoutDialog = NoticeTipDialog()
                logoutDialog?.show(childFragmentManager, "LogoutDialog")
            } else {
                openLoginDialog()
            }
        }
        binding.loginButton.setOnClickListener {
            if (!AdPolicy.isLoggedIn()) {
                openLoginDialog()
            }
        }
        // Tapping the VIP card title opens the member product page, with "my_banner" as the
        // source.
        binding.title.setOnClickListener {
            if (!isAdded) {
                return@setOnClickListener
            }
            val intent = Intent(requireContext(), MemberProductActivity::class.java)
            val bundle = Bundle()
            bundle.putString("source", "my_banner")
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // The switch defaults to on when the preference was never written. It is set before the
        // listener is attached, so this initial assignment does not write back.
        binding.recommendSwitch.isChecked =
            BuildInfo.prefs().getBoolean("recommend_setting", true)
        binding.recommendSwitch.setOnCheckedChangeListener { _, isChecked ->
            BuildInfo.prefs().edit().putBoolean("recommend_setting", isChecked).apply()
        }
        // The listener is added here and removed only in onDestroy, so login changes keep
        // re-rendering the screen until the fragment is destroyed.
        AdPolicy.addListener(loginStateListener)
        AdPolicy.isVip()
    }
}
