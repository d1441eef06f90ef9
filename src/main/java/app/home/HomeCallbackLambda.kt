/*
 * Dispatches a two-argument callback by kind, casting target and both arguments to the types that
 * kind expects, so a call with the wrong types throws ClassCastException. Kind 0 redraws theme
 * list positions on a HomeThemeFragment and closes the loading dialog that ShowDialogCoroutine
 * stored in loadingDialog. Kind 1 forwards a key code and source to the KeyboardController's
 * onModeChanged. Any other kind fills the text of a VipExitDetainmentDialog and, when an offer is
 * shown, also shows a toast from a MemberProductActivity.
 */
package app.home

import com.evvelio.input.R
import android.widget.Toast
import app.base.DialogUtils
import adconfig.AdConfigProvider
import app.ime.KeyCode
import app.ime.KeyAction as KeySource
import app.util.appContext
import app.util.getString as getFormattedString
import app.util.getString as getResString
import app.util.resolveColor
import cache.DeviceCache
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog
import device.DeviceUtils
import ime.keyboard.KeyboardController
import subscription.activity.MemberProductActivity

class HomeCallbackLambda(val target: Any, val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // Either position may be null, and each non-null one is redrawn on its own, so a
                // first selection with no previous item still refreshes the new one.
                val from = p1 as Int?
                val to = p2 as Int?
                if (from != null) {
                    (target as HomeThemeFragment).themeAdapter?.notifyItemChanged(from)
                }
                if (to != null) {
                    (target as HomeThemeFragment).themeAdapter?.notifyItemChanged(to)
                }
                // Runs after the item refresh whether or not positions were given; when no dialog
                // is stored, nothing is dismissed.
                val fragment = target as HomeThemeFragment
                val dialog = fragment.loadingDialog
                if (dialog != null) {
                    DialogUtils.dismissIfShown(dialog, fragment.parentFragmentManager)
                }

            }
            1 -> {
                val keycode = p1 as KeyCode
                val source = p2 as KeySource
                (target as KeyboardController).onModeChanged?.invoke(keycode, source)
            }
            else -> {
                val dialog = p1 as VipExitDetainmentDialog
                val showOffer = p2 as Boolean
                // Title size and colour are set in every case, before the text that depends on
                // showOffer.
                dialog.setTitleTextSize(
                    appContext.resources.getDimensionPixelSize(R.dimen.text_size_title)
                )
                dialog.setTitleTextColor(resolveColor(R.color.text_color_title))
                if (!showOffer) {
                    dialog.setTitleText(getResString(R.string.dialog_exit_detainment_title))//标题
                    dialog.setSubTitleText(getResString(R.string.dialog_exit_detainment_sub_title))//提示语

                } else {
                    // The cache is refreshed first so that isSubscriptionValid and expireDate are
                    // read after the refresh.
                    DeviceCache.refresh()
                    if (!DeviceCache.isSubscriptionValid()) {
                        // The ad limit text is added only when the remaining count is zero or
                        // below.
                        if (AdConfigProvider.remainingAdCount() <= 0) {
                            dialog.showAdLimitText()
                        }
                        dialog.setTitleText(getResString(R.string.dialog_exit_detainment_title_1))
                        // The subtitle formats start time plus valid duration; for example, a
                        // start of 1000 and a duration of 500 format 1500.
                        val startTime = AdConfigProvider.getStartTime()
                        dialog.setSubTitleText(
                            getFormattedString(
                                R.string.vip_expired_time,
                                DeviceUtils.formatDateTime(AdConfigProvider.getValidDuration() + startTime)
                            )
                        )
                    } else {
                        dialog.setTitleText(getResString(R.string.dialog_exit_detainment_title_1))
                        dialog.setSubTitleText(
                            getFormattedString(
                                R.string.dialog_exit_detainment_sub_title_3,
                                DeviceCache.expireDate()
                            )
                        )
                    }
                    // The toast follows either subscription branch and always reads expireDate;
                    // target must be a MemberProductActivity here.
                    Toast.makeText(
                        target as MemberProductActivity,
                        getFormattedString(
                            R.string.exit_detainment_rewarded_success_toast, DeviceCache.expireDate()
                        ),
                        Toast.LENGTH_SHORT
                    ).show()

                }
            }
        }
        return Unit
    }
}
