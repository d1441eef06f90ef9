package payflow

import android.app.Activity
import app.subscribe.exitpay.PayFlowState
import com.base.subscribe.SubCallback
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.dialog.BaseSubDialog
import com.base.subscribe.module.product.MultProductFragment
import policy.AdPolicy

/** The exit dialog's pay events: login before pay, and a refreshed VIP state after a payment. */
class SubscribeCallback(val activity: Activity, val dialog: BaseSubDialog, val fragment: MultProductFragment?) : SubCallback {
    override fun onLogin(isOneKeyLogin: Boolean): Boolean {
        PayFlowState.startLogin(activity, "RewardedAD_state_popups", false, dialog, fragment)
        return true
    }

    override fun paySuccess(source: String, entity: ProductEntity?) {
        AdPolicy.refresh()
        dialog.dismiss()
    }
}
