/*
 * Runs one of seven behaviours chosen by kind: building an SKU label, a payment click, payment
 * success, the message list's empty view, cancelling a posted runnable, unlocking a mutex and
 * resizing a dialog. target and extra carry whatever that kind needs, and invoke casts them, so
 * each kind must be built with matching objects. Kinds 1 and 2 log payment events and send them to
 * Reporter only when its state matches the expected one.
 */
package subscribe.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

import com.base.subscribe.UserManager
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.module.product.SingleProductFragment
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog
import com.base.subscribe.R
import com.tools.pay.entity.Sku

import kotlinx.coroutines.sync.Mutex as OwnedLock

import databinding.MessageListBinding as FragmentMessageListBinding

import dispatch.HandlerDispatcher

import app.messages.MessageListAdapter
import app.messages.MessageListFragment

import app.keyboard.KeyboardTypeDialog as MultiPayDialog

import report.Reporter

import util.Checks

class MultiActionLambda(val kind: Int, val target: Any?, val extra: Any?) :
    Function1<Any?, Unit> {

    /**
     * Builds kind 2, the payment-success handler, with the SKU as target and the fragment as
     * extra.
     */
    constructor(fragment: SingleProductFragment, sku: Sku) : this(2, sku, fragment)

    override fun invoke(p1: Any?) = when (kind) {
        0 -> {
            val s = p1 as String
            val sku = target as Sku?
            (extra as ((String) -> Unit)?)?.invoke("${sku?.name}$s${sku?.skuType}")
            Unit
        }
        1 -> {
            val dialog = target as VipExitDetainmentDialog
            // Payment goes ahead only with the agreement box ticked; otherwise the member notice
            // dialog is shown.
            if (dialog.viewBinding.agreeCheckBox.isChecked) {
                // The channel comes from extra's product, while clickPay below is given
                // exitProduct and is skipped when that is null.
                val channel = dialog.getPayChannel((extra as ProductEntity))
                XLog.dJson("XhReport", "event = pay_click")
                if (Checks.matches(Reporter.state, Reporter.expectedState())) {
                    Reporter.report("pay_click", null)
                }

                dialog.exitProduct?.let { entity ->
                    dialog.clickPay(entity, channel)
                }
            } else {
                dialog.showMemberNoticeDialog()
            }
            Unit
        }
        // 2 --- single product
        2 -> {
            XLog.dJson("XhReport", "event = pay_success")
            // Two success events are sent, each behind its own copy of the same state check.
            if (Checks.matches(Reporter.state, Reporter.expectedState())) {
                Reporter.report("pay_success", null)
            }

            XLog.dJson("XhReport", "event = pay_success_a")
            if (Checks.matches(Reporter.state, Reporter.expectedState())) {
                Reporter.report("pay_success_a", null)
            }

            val fragment = extra as SingleProductFragment
            // Loading is shown before the user info is fetched again; PaySuccessUserCallback
            // receives the fragment and the SKU.
            fragment.showLoading()

            UserManager.fetchUserInfo(PaySuccessUserCallback(fragment, target as Sku?))
            Unit
        }
        // 3 --- MessageListFragment
        3 -> {
            val state = p1 as CombinedLoadStates
            // The empty view shows only when the refresh has finished, paging has reached its end
            // and the adapter holds no rows; any other state hides it.
            val fragment = target as MessageListFragment
            (fragment.binding!! as FragmentMessageListBinding).emptyContainer.visibility =
                if (state.source.refresh is LoadState.NotLoading && state.append.endOfPaginationReached && (extra as MessageListAdapter).itemCount < 1) View.VISIBLE else View.GONE
            Unit
        }
        4 -> {
            (target as HandlerDispatcher).handler.removeCallbacks((extra as Runnable))
            Unit
        }
        5 -> {
            (target as OwnedLock).unlock(extra)
            Unit
        }
        else -> {
            val state = (p1 as Number).toInt()
            val dialog = target as MultiPayDialog
            val lp = dialog.window?.attributes?.apply {
                // State 2 makes the dialog fill the screen height; any other state uses
                // dimen_280dp, read through extra as a Context.
                height = if (state == 2) MATCH_PARENT else
                    (extra as Context).resources.getDimensionPixelOffset(R.dimen.dimen_280dp)
            }
            lp?.width = WRAP_CONTENT
            // Assigning the attributes back applies the new size; with no window, lp is null and
            // nothing changes.
            dialog.window?.attributes = lp
            Unit
        }
    }
}
