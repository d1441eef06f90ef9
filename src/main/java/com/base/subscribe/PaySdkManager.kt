/*
 * Turns the pay SDK's sku prices into what the product items show, handing results through
 * callbacks.
 */
package com.base.subscribe

import com.base.subscribe.utils.AmountUtil
import com.tools.pay.entity.Sku

/** Price texts of the pay pages, from the pay SDK's products. */
object PaySdkManager {
    const val PAGE_MULTIPLE = 1

    /**
     * True when the list price exceeds the shown price, e.g. price 3000 and showPrice 1800.
     */
    fun isNeedOriginalPricePlaceholder(sku: Sku) = sku.price > sku.showPrice

    /** Hands the price shown for [sku] in yuan, e.g. "12". */
    fun getShowPrice(sku: Sku, callback: (String) -> Unit) = callback(AmountUtil.changeF2Y(sku.showPrice))

    /** Hands the countdown text of a limited offer; no offer runs a countdown here. */
    fun getTimerTag(sku: Sku, page: Int, callback: (String?) -> Unit) = callback(null)
}
