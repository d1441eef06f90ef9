/*
 * Hooks the pay pages call at each step of a purchase: item clicks and selection, a pay tap, login
 * and the pay result. Every method has an empty default, so the app overrides only what it needs.
 */
package com.base.subscribe

import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.bean.UserInfo
import com.base.subscribe.module.product.adapter.ProductAdapter

/** Events of the pay pages for the app. */
interface SubCallback {
    fun clickProductItem(source: String, element: ProductEntity?, index: Int, viewholder: ProductAdapter.ProductViewHolder) {}

    fun onSelectedProductItem(source: String, element: ProductEntity?, index: Int, viewholder: ProductAdapter.ProductViewHolder) {}

    /** Asks the app to log the user in; true when it has started a login. */
    fun onLogin(isOneKeyLogin: Boolean): Boolean = false

    fun loginSuccess(userInfo: UserInfo?) {}

    fun clickPay(source: String, entity: ProductEntity?) {}

    fun paySuccess(source: String, entity: ProductEntity?) {}

    /**
     * An errorCode of -2 is a cancellation, as VipExitDetainmentDialog shows it.
     */
    fun payFailed(source: String, entity: ProductEntity?, errorCode: Int, msg: String) {}
}
