/*
 * Wraps a pay SDK sku with the flags the product list needs; payments use sku and callbacks
 * receive the entity.
 */
package com.base.subscribe.bean

import com.tools.pay.entity.Sku

/** A product of the pay page: the SDK's sku plus its selection state. */
class ProductEntity(val sku: Sku, val external: External? = null) {
    /**
     * Stays false unless a caller sets it.
     */
    var isDefaultSelected = false

    /** Subscriptions renew automatically (skuType 2). */
    fun isSubProduct() = sku.skuType == 2

    /** The entity a payment reports, for the product at [position]. */
    fun createRealPayProductEntity(position: Int) = this

    /** No limited-time countdown runs here. */
    fun isDownTimeFinished(page: Int) = true

    class External(val skuTopScript: String?, private val replaceDes: Boolean = false) {
        /**
         * Read-only access to the private replaceDes flag.
         */
        fun isReplaceDes() = replaceDes
    }
}
