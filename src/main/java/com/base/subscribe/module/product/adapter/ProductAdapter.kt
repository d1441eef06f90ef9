/*
 * Shows a list of ProductEntity items as RecyclerView rows, styled from an optional
 * ProductItemStyle and tied to PaySdkManager's PAGE_MULTIPLE page. onCreateViewHolder inflates a
 * row and looks up its child views one by one into a ProductItemBinding. ProductViewHolder.onBind
 * then fills in the title, top hint, price or detail text, a struck-through original price, and
 * either a countdown or a description; some of this text arrives later through PaySdkManager
 * callbacks. Selection lives in mSelectPos, whose setter moves the isDefaultSelected flag onto one
 * product. A click updates mSelectPos and sends a Bundle payload, so onNotifyDiffViewHolder
 * refreshes only the selection visuals instead of rebinding the whole row.
 */
package com.base.subscribe.module.product.adapter

import android.graphics.Paint
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.HandlerCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.utils.AmountUtil
import com.base.subscribe.widget.FontTextview
import java.util.concurrent.ConcurrentHashMap
import subscribe.ui.CountDownHolder
import subscribe.ui.LogHelper
import subscribe.ui.MainHandlerHolder
import subscribe.ui.ProductItemBinding
import subscribe.ui.RemoveNotifyRunnable

@Keep
class ProductAdapter(
    val products:MutableList<ProductEntity>, val productItemStyle: ProductItemStyle?
) : DiffAdapter<ProductAdapter.ProductViewHolder>() {

    companion object {
        /**
         * Log tag shared by every LogHelper call in this adapter and its holder.
         */
        private const val TAG = "ProductAdapter"
        /**
         * Bundle key that marks a payload update as selection-only; onNotifyDiffViewHolder checks
         * it.
         */
        private const val EXTRA_NOTIFY_SELECT = "notify_select"
        /**
         * Token for posts on the main handler, so removeData can cancel a pending refresh before
         * posting a new one.
         */
        private const val REMOVE_TOKEN = "REMOVE_NOTIFY"
    }

    /**
     * In the shown code, only the mSelectPos setter assigns this field, so it tracks the product
     * whose isDefaultSelected is true.
     */
    var mSelectProduct: ProductEntity? = null
    /**
     * Negative input is clamped to 0. An index at or beyond the list size leaves the field
     * unchanged, but the flags are still reset and that old index is selected again. Example: with
     * 3 products and field 1, setting 5 keeps 1 and re-marks products[1]. The list must not be
     * empty, because products[field] is read every time.
     */
    var mSelectPos = 0
        set(value) {
            if (value < 0) {
                field = 0
            } else if (value < products.size) {
                field = value
            }

            products.forEach {
                it.isDefaultSelected = false
            }

            val product = products[field]
            product.isDefaultSelected = true
            mSelectProduct = product
        }
    var onSelectProductCallback: ((ProductEntity,Int,ProductViewHolder) -> Unit)? = null
    var onClickProductCallback: ((ProductEntity,Int,ProductViewHolder) -> Unit)? = null

    var resetAdapterCallback: (() -> Unit)? = null
    /**
     * Countdown holders keyed by string; cancelTimer cancels each holder's timer and then empties
     * the map.
     */
    val mTimerMap: ConcurrentHashMap<String, CountDownHolder> = ConcurrentHashMap()

    /**
     * 产品描述 是否显示占位
     */
    private fun isShowProductDescribePlaceholder(): Boolean {
        return products.any {
            if (it.isSubProduct()) {
                it.sku.price > 0
            } else {
                it.sku.detail.isNotEmpty()
            } || !it.isDownTimeFinished(PaySdkManager.PAGE_MULTIPLE)
        }
    }

    // 含有原价时 款式需要调整
    fun isShowOriginalPricePlaceholder(): Boolean {
        // Stops at the first product whose sku PaySdkManager says needs the original-price slot.
        // An empty list returns false.
        products.forEach {
            if (PaySdkManager.isNeedOriginalPricePlaceholder(it.sku)) {
                return true
            }
        }
        return false
    }

    /**
     * 删除指定产品
     */
    fun removeData(product: ProductEntity, block: () -> Unit) {
        // indexOf relies on equals and removes only the first matching product. An unknown product
        // is a no-op, and block is skipped.
        val indexOf = products.indexOf(product)
        if (indexOf > -1 && indexOf < products.size) {
            products.removeAt(indexOf)
            // block runs only while at least one product remains.
            if(products.isNotEmpty()) block.invoke()

            MainHandlerHolder.handler.apply {
                // Cancels any refresh still pending and posts a new one 150 ms later, so several
                // removals close together lead to one RemoveNotifyRunnable run.
                removeCallbacksAndMessages(REMOVE_TOKEN)
                HandlerCompat.postDelayed(this, RemoveNotifyRunnable(this@ProductAdapter, 0), REMOVE_TOKEN, 150L)
            }
        }
    }

    fun cancelTimer() {
        mTimerMap.values.forEach { countDownHolder ->
            countDownHolder.timer?.also { timer ->
                timer.cancel()
            }
            // The holder itself stays alive until clear(); its timer reference is dropped so the
            // holder no longer refers to the cancelled timer.
            countDownHolder.timer = null
        }
        mTimerMap.clear()
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Guards against a bind for a position the list no longer has, for example after
        // removeData has shrunk it but before the delayed refresh runs.
        if (position >= products.size) return
        holder.onBind(products[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val layoutView = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_product_item, parent, false)

        // 逐个查找子 View，缺失时抛出缺失的 id
        var id = R.id.badge_area
        run bind@{
            val badgeArea = ViewBindings.findChildViewById<LinearLayoutCompat>(layoutView, id) ?: return@bind
            id = R.id.countDownTime
            val countDownTime = ViewBindings.findChildViewById<FontTextview>(layoutView, id) ?: return@bind
            id = R.id.guideline
            // The guideline is only checked for presence; ProductItemBinding does not keep it.
            ViewBindings.findChildViewById<Guideline>(layoutView, id) ?: return@bind
            val root = layoutView as ConstraintLayout
            id = R.id.multipleTvSuffix
            val multipleTvSuffix = ViewBindings.findChildViewById<TextView>(layoutView, id) ?: return@bind
            id = R.id.product_content_area
            val productContentArea = ViewBindings.findChildViewById<ConstraintLayout>(layoutView, id) ?: return@bind
            id = R.id.product_describe
            val productDescribe = ViewBindings.findChildViewById<AppCompatTextView>(layoutView, id) ?: return@bind
            id = R.id.product_hint
            val productHint = ViewBindings.findChildViewById<AppCompatTextView>(layoutView, id) ?: return@bind
            id = R.id.product_original_price
            val productOriginalPrice = ViewBindings.findChildViewById<AppCompatTextView>(layoutView, id) ?: return@bind
            id = R.id.product_price
            val productPrice = ViewBindings.findChildViewById<FontTextview>(layoutView, id) ?: return@bind
            id = R.id.product_price_unit
            val productPriceUnit = ViewBindings.findChildViewById<FontTextview>(layoutView, id) ?: return@bind
            id = R.id.product_title
            val productTitle = ViewBindings.findChildViewById<AppCompatTextView>(layoutView, id) ?: return@bind
            id = R.id.productTvNoSuffix
            val productTvNoSuffix = ViewBindings.findChildViewById<FontTextview>(layoutView, id) ?: return@bind
            id = R.id.voice_badge
            val voiceBadge = ViewBindings.findChildViewById<LottieAnimationView>(layoutView, id) ?: return@bind
            id = R.id.voice_placeholder
            val voicePlaceholder = ViewBindings.findChildViewById<View>(layoutView, id) ?: return@bind

            val viewBinding = ProductItemBinding(
                root, badgeArea, countDownTime, multipleTvSuffix,
                productContentArea, productDescribe, productHint, productOriginalPrice, productPrice,
                productPriceUnit, productTitle, productTvNoSuffix, voiceBadge, voicePlaceholder
            )

            LogHelper.log(TAG,"onCreateViewHolder() products.size = ${products.size}")
            // With more than three products, each new row gets the fixed width sub_dp_108. This is
            // applied only when a row is created, so rows created earlier keep their width.
            if (products.size > 3) {
                LogHelper.log(TAG,"onCreateViewHolder() products.size > 3")
                val layoutParams = layoutView.layoutParams
                layoutParams.width = parent.context.resources.getDimensionPixelSize(R.dimen.sub_dp_108)
                LogHelper.warn(TAG,"width = ${layoutParams.width}")
            }

            return ProductViewHolder(viewBinding)
        }
        // Reached only when a lookup inside run failed, because a successful pass returns the
        // holder from inside the block.
        val resourceName = layoutView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onNotifyDiffViewHolder(holder: ProductViewHolder, position: Int, payloads: Bundle?) {
        // Only payloads with EXTRA_NOTIFY_SELECT are handled. A null Bundle or any other key
        // changes nothing here.
        payloads?.apply {
            if (position >= products.size) return
            if (getBoolean(EXTRA_NOTIFY_SELECT, false)) {
                // Reapplies only the selected state and the voice badge visibility, which is
                // cheaper than a full onBind.
                holder.viewBinding.productContentArea.isSelected = products[position].isDefaultSelected
                if (productItemStyle?.showVoiceBadge == true) {
                    holder.viewBinding.voiceBadge.isVisible = products[position].isDefaultSelected
                } else holder.viewBinding.voiceBadge.isGone = true
            }
        }
    }

    @Keep
    inner class ProductViewHolder(val viewBinding: ProductItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * Applies the style each time the row binds. A null style leaves the inflated layout
         * defaults, and a null style field leaves that view as it was.
         */
        private fun setItemStyle() {
            productItemStyle?.also { style ->
                viewBinding.productContentArea.setBackgroundResource(style.backgroundRes)
                style.productTitleTextColor?.also { colorStateList ->
                    viewBinding.productTitle.setTextColor(colorStateList)
                }
                // productDescribeTextColor colors the four price views, and productPriceTextColor
                // below colors productDescribe.
                style.productDescribeTextColor?.also { colorStateList ->
                    viewBinding.productPriceUnit.setTextColor(colorStateList)
                    viewBinding.productPrice.setTextColor(colorStateList)
                    viewBinding.multipleTvSuffix.setTextColor(colorStateList)
                    viewBinding.productTvNoSuffix.setTextColor(colorStateList)
                }
                style.productOriginalPriceTextColor?.also { colorStateList ->
                    viewBinding.productOriginalPrice.setTextColor(colorStateList)
                }
                style.productPriceTextColor?.also { colorStateList ->
                    viewBinding.productDescribe.setTextColor(colorStateList)
                }
                style.productItemBadge?.also { drawable ->
                    viewBinding.productHint.background = drawable
                }
                style.productItemBadgeTextColor?.also { colorStateList ->
                    viewBinding.productHint.setTextColor(colorStateList)
                }

                // Gravity 0 maps to START and 1 to CENTER_HORIZONTAL; any other value falls back
                // to END.
                when (style.gravity) {
                    0 -> viewBinding.badgeArea.gravity = Gravity.START
                    1 -> viewBinding.badgeArea.gravity = Gravity.CENTER_HORIZONTAL
                    else -> viewBinding.badgeArea.gravity = Gravity.END
                }

                viewBinding.voiceBadge.isVisible = style.showVoiceBadge
                // A blank Lottie asset hides both the badge and its placeholder, overriding
                // showVoiceBadge. onBind later sets badge visibility again from the selection.
                if (style.productItemBadgeRightLottie.isNullOrBlank()) {
                    viewBinding.voiceBadge.isGone = true
                    viewBinding.voicePlaceholder.isGone = true
                } else {
                    viewBinding.voiceBadge.setAnimation(style.productItemBadgeRightLottie)
                }
                style.countdownBackground?.also { drawable ->
                    viewBinding.countDownTime.background = drawable
                }
                style.countdownTextColor?.also { colorStateList ->
                    viewBinding.countDownTime.setTextColor(colorStateList)
                }
            }
        }

        private fun startCountDownTime(product: ProductEntity) {
            // Requests the timer tag for this sku on PAGE_MULTIPLE. The result goes to a callback
            // that holds this adapter, the product and this holder.
            PaySdkManager.getTimerTag(product.sku, PaySdkManager.PAGE_MULTIPLE,
                ProductTimerTagCallback(this@ProductAdapter, product, this))
        }

        fun onBind(product: ProductEntity, position: Int) {
            setItemStyle()

            // The hint is hidden when skuTopScript is null or blank, and its text falls back to an
            // empty string.
            viewBinding.productHint.isGone = product.external?.skuTopScript.isNullOrBlank()
            viewBinding.productHint.text = product.external?.skuTopScript ?: ""
            viewBinding.productContentArea.isSelected = product.isDefaultSelected
            viewBinding.productTitle.text = product.sku.name

            //产品标题的logo
            if (productItemStyle?.showVoiceBadge == true) {//为true才判定是否是选中状态
                viewBinding.voiceBadge.isVisible = product.isDefaultSelected
            } else viewBinding.voiceBadge.isGone = true

            viewBinding.productPriceUnit.isSelected = product.isDefaultSelected
            viewBinding.productPrice.isSelected = product.isDefaultSelected
            viewBinding.multipleTvSuffix.isSelected = product.isDefaultSelected
            viewBinding.productTvNoSuffix.isSelected = product.isDefaultSelected

            //按照已有逻辑，进行价格或描述的展示
            if (product.external?.isReplaceDes() == true){
                // The detail is split at its first slash. Example: "128.00/mo" gives price
                // "128.00", whose 6 characters choose 26dp, and suffix "/mo", which keeps the
                // slash. "12.5/mo" gives 4 characters, so 30dp is used.
                val indexOf = product.sku.detail.indexOf("/")
                LogHelper.log(TAG,"/ 的index = $indexOf")
                if (indexOf > -1){
                    viewBinding.productTvNoSuffix.isVisible = false
                    viewBinding.productPriceUnit.isVisible = true
                    viewBinding.productPrice.isVisible = true
                    viewBinding.multipleTvSuffix.isVisible = true
                    val trim = product.sku.detail.substring(0,indexOf)
                    if (trim.length > 4){
                        viewBinding.productPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP,26f)
                    }else{
                        viewBinding.productPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30f)
                    }


                    viewBinding.productPrice.text = trim
                    viewBinding.multipleTvSuffix.text = product.sku.detail.substring(indexOf,product.sku.detail.length)
                }else{
                    LogHelper.warn(TAG,"${product.sku.name } 没有 / ")
                    // With no slash, the whole detail goes into productTvNoSuffix. productPrice
                    // stays visible but is set to an empty string.
                    viewBinding.productPriceUnit.isVisible = false
                    viewBinding.productPrice.isVisible = true
                    viewBinding.productPrice.text = ""
                    viewBinding.multipleTvSuffix.isVisible = false

                    viewBinding.productTvNoSuffix.isVisible = true
                    viewBinding.productTvNoSuffix.text = product.sku.detail
                }
            }else{
                viewBinding.productTvNoSuffix.isVisible = false
                viewBinding.multipleTvSuffix.isVisible = false

                viewBinding.productPriceUnit.isVisible = true
                viewBinding.productPrice.isVisible = true
                // The price is filled in later by ProductPriceCallback, so what shows right after
                // binding comes from the layout or a previous bind.
                PaySdkManager.getShowPrice(product.sku, ProductPriceCallback(this))
            }

            //是否需要原价显示
            if (isShowOriginalPricePlaceholder()) {
                if (product.sku.price > 0) {
                    viewBinding.productOriginalPrice.isInvisible = false
                    viewBinding.productOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    // The sku price goes through AmountUtil.changeF2Y and gets a ¥ prefix.
                    val priceText = "¥${AmountUtil.changeF2Y(product.sku.price)}"
                    viewBinding.productOriginalPrice.text = priceText
                }
                else viewBinding.productOriginalPrice.isInvisible = true
            } else viewBinding.productOriginalPrice.isGone = true

            //是否需要倒计时显示
            if (isShowProductDescribePlaceholder()) {
                // A finished countdown frees the description line. An unfinished one shows the
                // countdown and keeps the description invisible so it still takes up its space.
                if (product.isDownTimeFinished(PaySdkManager.PAGE_MULTIPLE)) {
                    viewBinding.countDownTime.isGone = true

                    // Only an explicit false shows the raw detail here. A null external makes this
                    // comparison false, so that product takes the else branch and gets its price
                    // through ProductDescribePriceCallback.
                    if(product.external?.isReplaceDes() == false){
                        if (product.sku.detail.isNotBlank()) {
                            viewBinding.productDescribe.isVisible = true
                            viewBinding.productDescribe.text = product.sku.detail
                        }
                        else viewBinding.productDescribe.isInvisible = true
                    }else{
                        viewBinding.productDescribe.isVisible = true
                        PaySdkManager.getShowPrice(product.sku, ProductDescribePriceCallback(this))
                    }



                } else {
                    viewBinding.countDownTime.isVisible = true
                    viewBinding.productDescribe.isInvisible = true
                    startCountDownTime(product)
                }
            } else {
                viewBinding.countDownTime.isGone = true
                viewBinding.productDescribe.isGone = true

            }

            // Every bind of the selected row fires onSelectProductCallback again, so the callback
            // can run several times for one selection.
            if (product.isDefaultSelected) {
                onSelectProductCallback?.invoke(product, position, this)
            }

            itemView.setOnClickListener {
                // The click callback always fires, even when the row is already selected; the
                // selection work below is skipped in that case.
                onClickProductCallback?.invoke(product, position, this)
                if (viewBinding.productContentArea.isSelected) {
                    LogHelper.log(TAG,"点击的当前选中")
                    return@setOnClickListener
                }
                val lastPosition = mSelectPos
                // The setter clears every flag and marks this position. The payload notify then
                // redraws selection state on the visible rows without a full rebind.
                mSelectPos = position
                onSelectProductCallback?.invoke(product, position, this)
                if (lastPosition != -1) {
                    notifyDataDiffChanged(Bundle().apply {
                        putBoolean(EXTRA_NOTIFY_SELECT, true)
                    })
                }
            }
        }

        /**
         * Reflects the current view state, including changes made by onBind, setItemStyle and
         * showRightBadge.
         */
        fun isShowRightBadge(): Boolean {
            return viewBinding.voiceBadge.isVisible
        }

        fun showRightBadge(isShow: Boolean) {
            // Acts only when the style enables the badge and names a Lottie asset; otherwise the
            // badge is forced gone whatever isShow says.
            if (productItemStyle?.showVoiceBadge == true && !productItemStyle.productItemBadgeRightLottie.isNullOrBlank()) {
                // When the visibility already matches, a visible badge that has stopped restarts
                // from progress 0; a hidden one is left alone.
                if (viewBinding.voiceBadge.isVisible == isShow) {
                    if (isShow && !viewBinding.voiceBadge.isAnimating) {
                        viewBinding.voiceBadge.progress = 0f
                        viewBinding.voiceBadge.playAnimation()
                    }
                    return
                }
                viewBinding.voiceBadge.isVisible = isShow
                if (isShow) {
                    viewBinding.voiceBadge.progress = 0.0f
                    viewBinding.voiceBadge.playAnimation()
                } else {
                    // Hiding resets progress to 0 before pausing, so the next show starts from the
                    // first frame.
                    viewBinding.voiceBadge.progress = 0f
                    viewBinding.voiceBadge.pauseAnimation()
                }
            } else viewBinding.voiceBadge.isGone = true
        }
    }
}
