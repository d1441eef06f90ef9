/*
 * Activity that only builds a VipExpireDialog and passes it on. In onCreate it fills the dialog's
 * feature rows, its ad-click callback and its dismiss callback, then gives the dialog to
 * ExpireDialogCallback with kind 0. The activity never sets a content view of its own.
 */
package j

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.base.subscribe.R
import com.base.subscribe.bean.FeatureInfo
import com.base.subscribe.module.product.dialog.VipExpireDialog
import subscribe.ui.SwitchLambda
import vip.expire.ExpireDialogCallback

/** VIP expiry host (VipHostActivity): shows VipExpireDialog and closes with it. */
class MON : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialog = VipExpireDialog().apply {
            // Three feature rows, each pairing an icon drawable with a string resolved from this
            // activity.
            features = listOf(
                FeatureInfo(R.drawable.rights_icon_read, this@MON.getString(R.string.pay_screen_banner_title_recognize)),
                FeatureInfo(R.drawable.rights_icon_broadcast, this@MON.getString(R.string.pay_screen_banner_title_sharing_no_ads)),
                FeatureInfo(R.drawable.rights_icon_dialect, this@MON.getString(R.string.pay_screen_banner_title_pen_sense))
            )
            onAdClick = ExpireDialogCallback(this@MON, 1)
            onDismissed = { SwitchLambda(this@MON, 15)() }
        }
        ExpireDialogCallback(this, 0).invoke(dialog)
    }
}
