/*
 * Packs many small UI callbacks into one function object: invoke switches on kind and casts target
 * to the type that case expects, so a target of the wrong type for its kind throws
 * ClassCastException. Cases that only act (logins, clicks, finishing, toasts) return Unit. Others
 * hand back a value such as a view binding, a ViewModelStore, a string argument, a pixel size or a
 * popup. Kinds 2, 4 and 18 inflate a layout and build a binding from its child views, throwing
 * NullPointerException that names the first missing one. Kind 19 gates two prompts on stored day
 * timestamps, and any kind without its own case builds a WaveLinePopup.
 */
package subscribe.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBindings
import app.course.HomeCourseFragment
import app.messages.MessageListFragment
import com.base.subscribe.R
import com.base.subscribe.module.login.ALiLoginActivity
import com.base.subscribe.module.product.SubFeatureFragment
import com.base.subscribe.module.product.dialog.AutoRenewalNoticeDialog
import com.base.subscribe.module.product.dialog.MemberNoticeDialog
import com.base.subscribe.module.renewal.frag.AutoRenewalFrag
import com.base.subscribe.module.renewal.frag.OpenRecordFrag
import com.base.subscribe.widget.banner.indictor.BaseBannerIndicator
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag
import adconfig.AdConfigProvider
import service.CustomerServiceDialog
import event.AppStateEvent
import event.EventDispatcher
import lead.LeadActivity
import j.MON
import keyboard.ClipboardSettingsView
import phone.PhoneHintBinding
import phone.PhoneHintDialog
import keyboard.DelayedViewTask
import keyboard.WaveLinePopup
import settings.AboutActivity
import settings.LogoutActivity
import settings.VipSwitchActivity
import ui.membership.MembershipFragment
import policy.AdPolicy

// Each kind selects one of several small callbacks sharing this class; target is the object it acts on.
class SwitchLambda(val target: Any, val kind: Int) : () -> Any? {
    /**
     * Returns Any? so that one class can serve cases that produce Unit, null, a binding or a plain
     * value.
     */
    override fun invoke(): Any? {
        val f = target

        when (kind) {
            // requireContext throws when the fragment is not attached; that failure, like any
            // other Exception here, yields null instead of a ToastCallback.
            0 -> return try {
                ToastCallback((f as OpenRecordFrag).requireContext())
            } catch (e: Exception) {
                null
            }
            1 -> {
                val activity = f as ALiLoginActivity
                // The checkbox is set to checked before login() runs, so login always sees it
                // ticked.
                activity.viewBinding.checkBox.setChecked(true)
                activity.login()
                return Unit
            }
            2 -> {
                val inflate = (f as MemberNoticeDialog).layoutInflater.inflate(R.layout.dialog_member_notice, null, false)
                // missingId always holds the id currently being looked up, so if a lookup returns
                // null the exception below names that view; the chain stops at the first missing
                // view.
                var missingId = R.id.container
                val container = ViewBindings.findChildViewById<ConstraintLayout>(inflate, missingId)
                if (container != null) {
                    missingId = R.id.iv_close
                    val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(inflate, missingId)
                    if (ivClose != null) {
                        missingId = R.id.title
                        val title = ViewBindings.findChildViewById<AppCompatTextView>(inflate, missingId)
                        if (title != null) {
                            missingId = R.id.tvGoPay
                            val tvGoPay = ViewBindings.findChildViewById<AppCompatTextView>(inflate, missingId)
                            if (tvGoPay != null) {
                                missingId = R.id.tvMemberNoticeInfo
                                val tvMemberNoticeInfo = ViewBindings.findChildViewById<AppCompatTextView>(inflate, missingId)
                                if (tvMemberNoticeInfo != null) {
                                    // The layout was inflated with a null root and attachToRoot
                                    // false, so inflate is the layout's own root, cast here to
                                    // ConstraintLayout.
                                    return MemberNoticeDialogBinding(ivClose, title, tvGoPay, tvMemberNoticeInfo, inflate as ConstraintLayout, container)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
            }
            3 -> {
                (f as AutoRenewalFrag).sendCloseNet()
                return Unit
            }
            4 -> {
                // Same lookup chain as kind 2, for the auto-renewal notice layout; the found views
                // are passed to DispatcherRegistry.
                val inflate = (f as AutoRenewalNoticeDialog).layoutInflater.inflate(R.layout.dialog_auto_renewal_notice, null, false)
                var missingId = R.id.confirm
                val confirm = ViewBindings.findChildViewById<AppCompatTextView>(inflate, missingId)
                if (confirm != null) {
                    missingId = R.id.content
                    val content = ViewBindings.findChildViewById<LinearLayout>(inflate, missingId)
                    if (content != null) {
                        missingId = R.id.msg
                        val msg = ViewBindings.findChildViewById<AppCompatTextView>(inflate, missingId)
                        if (msg != null) {
                            missingId = R.id.title
                            val title = ViewBindings.findChildViewById<AppCompatTextView>(inflate, missingId)
                            if (title != null) {
                                return DispatcherRegistry(inflate as ConstraintLayout, confirm, content, msg, title)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
            }
            5 -> {
                (f as SubFeatureFragment).doLogin()
                return Unit
            }
            6 -> {
                val indicator = f as BaseBannerIndicator
                // post defers the task until the view's message queue runs it, instead of running
                // it inside invoke.
                indicator.post(BannerIndicatorTask(indicator, 0))
                return Unit
            }
            7 -> {
                // Reading value forces the Lazy to initialize if it has not yet done so, and its
                // result must be a ViewModelStoreOwner.
                val owner = (f as Lazy<*>).value as ViewModelStoreOwner
                return owner.viewModelStore
            }
            // Falls back to "unknown" when the fragment has no arguments or no "source" entry.
            8 -> { return (f as MembershipFragment).arguments?.getString("source") ?: "unknown" }
            9 -> {
                // performClick runs the setting button's click listener as a tap would.
                val guideInputSettingActivityBinding = (f as LeadActivity).guideInputSettingActivityBinding
                (guideInputSettingActivityBinding.settingButton as TextView).performClick()
                return Unit
            }
            10 -> {
                val activity = f as LogoutActivity
                Toast.makeText(activity, "注销成功", Toast.LENGTH_SHORT).show()
                activity.finish()
                return Unit
            }
            11 -> {
                // Turns the switch off in code; if it was on, any checked-change listener on it
                // fires.
                val aboutActivityBinding = (f as AboutActivity).aboutActivityBinding
                (aboutActivityBinding.switchButton as SwitchCompat).setChecked(false)
                return Unit
            }
            12 -> {
                // releaseTestVip is the new value, the stored flag (default false) inverted.
                // Example: a stored false becomes true, and the test VIP start and end times are
                // reset to 0 before it is saved.
                val releaseTestVip = !AdPolicy.prefs.value.getBoolean("is_release_test_vip", false)
                if (releaseTestVip) {
                    AdConfigProvider.setTestVipStartTime(0L)
                    AdConfigProvider.setTestVipEndTime(0L)
                }
                // apply() writes asynchronously, so the event and the toast follow without waiting
                // for the write to reach disk.
                AdPolicy.prefs.value.edit().putBoolean("is_release_test_vip", releaseTestVip).apply()
                EventDispatcher.post(AppStateEvent(3))
                Toast.makeText(f as VipSwitchActivity, "已切换会员状态", Toast.LENGTH_SHORT).show()
                return Unit
            }
            // getDimensionPixelOffset converts the 16dp dimension to whole pixels, dropping any
            // fraction.
            13 -> { return (f as HomeCourseFragment).resources.getDimensionPixelOffset(com.evvelio.input.R.dimen.dp_16) }
            14 -> {
                // Using the child fragment manager ties the dialog to this fragment rather than to
                // its activity.
                CustomerServiceDialog().show((f as MessageListFragment).childFragmentManager, "UserCustomerServiceDialog")
                return Unit
            }
            15 -> {
                (f as MON).finish()
                return Unit
            }
            16 -> {
                val frag = f as PlPhoneInputFrag
                // When binding is null the agreement box is not selected, but submit() still runs.
                frag.binding?.agreementCheck?.setSelected(true)
                frag.submit()
                return Unit
            }
            // Returns "" both when the argument is absent and when the fragment has no arguments.
            17 -> { return (f as PlVerifyInputFrag).arguments?.getString("extra_phone", "") ?: "" }
            18 -> {
                // Same inflate-and-find chain as kinds 2 and 4; here the root is a FrameLayout.
                val inflate = (f as PhoneHintDialog).layoutInflater.inflate(com.evvelio.input.R.layout.dialog_phone_hint, null, false)
                var missingId = com.evvelio.input.R.id.phone_hint_cancel
                val cancel = ViewBindings.findChildViewById<AppCompatTextView>(inflate, com.evvelio.input.R.id.phone_hint_cancel)
                if (cancel != null) {
                    missingId = com.evvelio.input.R.id.phone_hint_content
                    val contentText = ViewBindings.findChildViewById<AppCompatTextView>(inflate, com.evvelio.input.R.id.phone_hint_content)
                    if (contentText != null) {
                        missingId = com.evvelio.input.R.id.phone_hint_confirm
                        val confirm = ViewBindings.findChildViewById<AppCompatTextView>(inflate, com.evvelio.input.R.id.phone_hint_confirm)
                        if (confirm != null) {
                            missingId = com.evvelio.input.R.id.phone_hint_title
                            val title = ViewBindings.findChildViewById<AppCompatTextView>(inflate, com.evvelio.input.R.id.phone_hint_title)
                            if (title != null) {
                                return PhoneHintBinding(inflate as FrameLayout, cancel, contentText, confirm, title)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
            }
            19 -> {
                // Once a day: offer the incentive ad when membership has expired, otherwise the first subscribe entry
                if (AdConfigProvider.prefs.getBoolean("need_show_incentive_expiration_dialog", false)) {
                    // Dividing epoch milliseconds by dayMillis gives a day index counted in UTC.
                    // Example: a last show at 23:59 UTC and a check at 00:01 UTC the next day give
                    // different indices, so the prompt is offered again after two minutes. The
                    // default 0 is day 0, so the first check always differs.
                    val lastShowTime = AdConfigProvider.prefs.getLong("show_incentive_expiration_dialog_time", 0L)
                    val currentTimeMillis = System.currentTimeMillis()
                    val dayMillis = 86400000L
                    // This path also needs isEffective() to be false and, below, the user to be
                    // non-VIP; if any check fails, control falls through to the first-subscribe
                    // check.
                    if (currentTimeMillis / dayMillis != lastShowTime / dayMillis && !AdConfigProvider.isEffective()) {
                        if (!AdPolicy.isVip()) {
                            val intent = Intent()
                            intent.component = ComponentName("com.evvelio.input", "j.MON")
                            // FLAG_ACTIVITY_NEW_TASK lets the activity start from the view's
                            // context, which need not be an Activity.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.putExtra("show_incentive_ad", true)
                            intent.putExtra("source", "membership_expires_popups")
                            (f as ClipboardSettingsView).context.startActivity(intent)
                            // Only this path stores its timestamp here, and it returns before the
                            // first-subscribe check, so one invoke offers at most one of the two
                            // prompts.
                            val showTime = System.currentTimeMillis()
                            val editor = AdConfigProvider.prefs.edit()
                            editor.putLong("show_incentive_expiration_dialog_time", showTime).apply()
                            editor.apply()
                            return Unit
                        }
                    }
                }
                if (!AdPolicy.isVip()) {
                    // The first-subscribe prompt is not started here: a DelayedViewTask is posted
                    // to the view, and this branch writes no timestamp of its own.
                    val lastShowTime = AdConfigProvider.prefs.getLong("show_first_subscribe_entry_dialog_time", 0L)
                    val currentTimeMillis = System.currentTimeMillis()
                    val dayMillis = 86400000L
                    if (currentTimeMillis / dayMillis != lastShowTime / dayMillis) {
                        val view = f as ClipboardSettingsView
                        view.post(DelayedViewTask(view, 1))
                    }
                }
                return Unit
            }
            else -> return WaveLinePopup(f as Context)
        }
    }
}
