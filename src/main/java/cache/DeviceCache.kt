/*
 * Caches the member state so the UI can read it without asking the pay SDK or the ad config each
 * time. refresh must run before isVip, isSubscriptionValid or the expiry getters give current
 * values. Either a paid membership or active rewarded time counts as member, and for the expiry
 * the paid one wins.
 */
package cache

import adconfig.AdConfigProvider
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.FragmentManager
import com.base.subscribe.UserManager
import com.evvelio.input.R
import config.BuildInfo
import device.DeviceUtils
import policy.AdPolicy

/** The member state shown on this device: a paid membership or the free time a rewarded ad gave. */
object DeviceCache {
    private var vip = false
    private var expireAt = 0L

    /** Reads the state again from the pay SDK user and the rewarded free time. */
    fun refresh() {
        // A paid member counts, and so does anyone whose rewarded period AdConfigProvider reports
        // as effective.
        vip = AdPolicy.isVip() || AdConfigProvider.isEffective()
        // A paid member sees the SDK expiry; anyone else sees when the rewarded time ends, even
        // when none is running.
        expireAt = if (AdPolicy.isVip()) UserManager.vipExpireTimeTimestamp() else rewardEnd()
    }

    /**
     * Start plus length of the rewarded period, in the units AdConfigProvider uses; e.g. start
     * 1000 and length 600 give 1600.
     */
    private fun rewardEnd(): Long = AdConfigProvider.getStartTime() + AdConfigProvider.getValidDuration()

    fun isVip(): Boolean = vip

    fun isSubscriptionValid(): Boolean = vip

    fun vipExpireTime(): String = DeviceUtils.formatDateTime(expireAt)

    fun expireDate(): String = vipExpireTime()

    /** When the rewarded free time ends. */
    fun effectiveTime(): String = DeviceUtils.formatDateTime(rewardEnd())

    /** The one-time tip to allow notifications; its button opens the app's notification settings. */
    fun showNotificationTipDialog(context: Context, fragmentManager: FragmentManager, onClose: (() -> Unit)?) {
        // The flag is written before the dialog shows, so cancelling it still counts as shown.
        BuildInfo.prefs().edit().putBoolean("has_notification_tip_dialog_shown", true).apply()
        // Both buttons and a back press end in dismissal, so onClose runs on any way out.
        AlertDialog.Builder(context)
            .setMessage(R.string.notification_tip_content)
            .setPositiveButton(R.string.notification_tip_open) { _, _ ->
                context.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .setOnDismissListener { onClose?.invoke() }
            .show()
    }
}
