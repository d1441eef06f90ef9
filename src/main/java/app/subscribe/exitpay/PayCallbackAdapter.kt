/*
 * Reports pay-page events and routes login requests through PayFlowState. A product click updates
 * the shared selectedProduct ref and builds a price and renewal description, which is handed to
 * onItemDescribed. Pay click, success and failure events are tagged "retain_popups" while the exit
 * dialog is showing, and with the page source otherwise. Login requests choose either the exit
 * dialog or the stored product fragment as the target to resume after login.
 */
package app.subscribe.exitpay

import analytics.Analytics
import android.app.Activity
import android.util.Log
import com.base.subscribe.SubCallback
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.bean.UserInfo
import com.base.subscribe.module.product.adapter.ProductAdapter
import event.AdDenyReason
import kotlin.jvm.internal.Ref
import policy.AdPolicy

/**
 * [SubCallback] implementation that bridges pay-page lifecycle events
 * back to the host app's behaviour: login redirection, umeng analytics,
 * and ad-policy refresh on payment success.
 */
internal class PayCallbackAdapter(
    private val activity: Activity,
    private val source: String,
    private val selectedProduct: Ref.ObjectRef<ProductEntity?>,
    private val onItemDescribed: ((String, ProductAdapter.ProductViewHolder, Boolean) -> Unit)?
) : SubCallback {

    override fun clickProductItem(
        source: String,
        element: ProductEntity?,
        index: Int,
        viewholder: ProductAdapter.ProductViewHolder
    ) {
        super.onSelectedProductItem(source, element, index, viewholder)
        // True when the clicked element differs from the current selection. Clicking the same item
        // again gives false, and a null element after a non-null one gives true and clears the
        // selection.
        val hasProduct = selectedProduct.element != element
        if (hasProduct) {
            selectedProduct.element = element
        }
        val subName = element?.let { p ->
            val sku = p.sku
            val external = p.external
            // showPrice is divided by 100 and shown with two decimals. For example, 1990 becomes
            // "19.90元", followed by skuTopScript when external provides one.
            val priceStr = "${String.format("%.2f元", sku.showPrice * 1F / 100)}${external?.skuTopScript ?: ""}"
            // Only skuType 2 with customBusinessType other than 4 gets the auto-renew wording
            // (renews at priceStr, cancel anytime); every other case gets the non-renewing
            // wording.
            val autoRenewDesc = if (sku.skuType == 2 && sku.customBusinessType != 4) {
                "到期自动续费$priceStr，可随时取消"
            } else {
                "到期不会自动续费，需再次开通"
            }
            "${sku.detail}$priceStr$autoRenewDesc"
        }
        // A null element yields a null subName, which skips both the callback and the log.
        subName?.let {
            onItemDescribed?.invoke(it, viewholder, hasProduct)
            Log.i("PayUtil", "clickProductItem: $it")
        }
    }

    override fun onLogin(isOneKeyLogin: Boolean): Boolean {
        // Both branches call the same startLogin, which always opens one-key login. The flag only
        // decides the reported source and whether the exit dialog or the product fragment resumes
        // after login.
        if (isOneKeyLogin) {
            PayFlowState.startLogin(
                activity = activity,
                source = "retain_popups",
                isReLogin = false,
                subDialog = PayFlowState.exitDialog,
                productFragment = null
            )
        } else {
            PayFlowState.startLogin(
                activity = activity,
                source = source,
                isReLogin = false,
                subDialog = null,
                productFragment = PayFlowState.productFragment
            )
        }
        return true
    }

    override fun loginSuccess(userInfo: UserInfo?) {
        super.loginSuccess(userInfo)
        // The ad policy is refreshed after login here, and again in LoginCallback on its own login
        // success.
        AdPolicy.refresh()
    }

    override fun clickPay(source: String, entity: ProductEntity?) {
        super.clickPay(source, entity)
        val event = AdDenyReason.PAY_CLICK_UMENG
        // The source is decided by whether the exit dialog is showing when this runs. A stored
        // exitDialog that has been dismissed falls back to the page source.
        event.setParams(
            mapOf(
                "source" to if (PayFlowState.exitDialog?.isShowing == true) {
                    "retain_popups"
                } else {
                    source
                }
            )
        )
        Analytics.report(event)
    }

    override fun paySuccess(source: String, entity: ProductEntity?) {
        // AdPolicy is refreshed before the success event is reported.
        AdPolicy.refresh()
        val event = AdDenyReason.PAY_SUCCESS_UMENG
        event.setParams(
            mapOf(
                "source" to if (PayFlowState.exitDialog?.isShowing == true) {
                    "retain_popups"
                } else {
                    source
                }
            )
        )
        Analytics.report(event)
    }

    override fun payFailed(source: String, entity: ProductEntity?, errorCode: Int, msg: String) {
        super.payFailed(source, entity, errorCode, msg)
        val event = AdDenyReason.PAY_FAIL_UMENG
        event.setParams(
            mapOf(
                "source" to if (PayFlowState.exitDialog?.isShowing == true) {
                    "retain_popups"
                } else {
                    source
                },
                "reason" to "${errorCode.toShort()} $msg"
            )
        )
        Analytics.report(event)
    }
}
