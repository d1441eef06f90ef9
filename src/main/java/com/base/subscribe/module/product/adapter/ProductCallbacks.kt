/*
 * Callbacks that PaySdkManager's getters hand their text to; each writes it into one product
 * item's views.
 */
package com.base.subscribe.module.product.adapter

import androidx.core.view.isVisible
import com.base.subscribe.bean.ProductEntity

/** Shows the price of a product item. */
class ProductPriceCallback(private val holder: ProductAdapter.ProductViewHolder) : (String) -> Unit {
    override fun invoke(price: String) {
        holder.viewBinding.productPrice.text = price
    }
}

/** Shows the price as the description line of a product item. */
class ProductDescribePriceCallback(private val holder: ProductAdapter.ProductViewHolder) : (String) -> Unit {
    override fun invoke(price: String) {
        // e.g. "12" becomes "¥12".
        holder.viewBinding.productDescribe.text = "¥$price"
    }
}

/** Shows the countdown tag of a limited offer, or hides it when there is none. */
class ProductTimerTagCallback(
    private val adapter: ProductAdapter,
    private val product: ProductEntity,
    private val holder: ProductAdapter.ProductViewHolder
) : (String?) -> Unit {
    override fun invoke(tag: String?) {
        // PaySdkManager.getTimerTag always hands null, so through it the tag stays hidden, with
        // empty text.
        holder.viewBinding.countDownTime.isVisible = tag != null
        holder.viewBinding.countDownTime.text = tag
    }
}
