/*
 * Handles a failed SKU purchase on the multi-product page: it shows a toast, requests the price
 * again and reports the failure to the page's subscription callback.
 */
package subscribe.ui

import android.widget.Toast

import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.module.product.MultProductFragment
import com.tools.pay.entity.Sku

class PayFailureLambda(val position: Int, val entity: ProductEntity, val fragment: MultProductFragment, val sku: Sku) : Function3<Sku, Int, String, Unit> {

    override fun invoke(sku: Sku, resultCode: Int, errMsg: String) {
        // Result code -2 is treated as a cancellation, and every other code shows the generic
        // error.
        val resId =
            if (resultCode == -2) R.string.sub_str_vip_pay_cancel else R.string.str_vip_pay_error

        Toast.makeText(fragment.context, resId, Toast.LENGTH_SHORT).show()

        // this.sku is the SKU given at construction, not the one passed to invoke.
        PaySdkManager.getShowPrice(this.sku, EmptyPriceCallback.instance)
        fragment.subCallback?.payFailed(
            fragment.mSource, entity.createRealPayProductEntity(position), resultCode, errMsg
        )
    }
}
