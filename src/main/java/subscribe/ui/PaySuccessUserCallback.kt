/*
 * Runs with the user info after a single-product payment: logs the SKU name and VIP flag, then
 * hides the fragment's loading only while the fragment is still added.
 */
package subscribe.ui

import com.base.subscribe.bean.UserInfo
import com.base.subscribe.module.product.SingleProductFragment
import com.tools.pay.entity.Sku

/** After a single-product payment: the user is fetched again, then the loading is hidden. */
class PaySuccessUserCallback(private val fragment: SingleProductFragment, private val sku: Sku?) : (UserInfo?) -> Unit {
    override fun invoke(user: UserInfo?) {
        LogHelper.log("PaySuccessUserCallback", "${sku?.name} paid, vip ${user?.isVip}")
        if (fragment.isAdded) fragment.hideLoading()
    }
}
