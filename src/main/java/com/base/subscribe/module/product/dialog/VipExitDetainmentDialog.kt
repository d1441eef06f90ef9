/*
 * Offers a leaving user one product and, when the host turns it on, a rewarded ad. Setters store
 * values in fields and call update, which redraws everything once the view exists, so the host may
 * configure the dialog before or after showing it. The pay button goes through MultiActionLambda
 * with exitProduct, and MemberNoticeDialog can tick the agreement box and press the button again.
 * clickPay reports to SubCallback, sends logged-out users to the app's login and closes the dialog
 * on success; continuePayAfterLogin retries after the login.
 */
package com.base.subscribe.module.product.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.subscribe.R
import com.base.subscribe.SubCallback
import com.base.subscribe.bean.FeatureInfo
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.dialog.BaseSubDialog
import com.base.subscribe.utils.AmountUtil
import com.base.subscribe.utils.mainScope
import com.tools.pay.PaySdk
import kotlinx.coroutines.launch
import subscribe.ui.FeatureAdapter
import subscribe.ui.MultiActionLambda

/** Exit offer of the pay page: a product to pay (agreement box first) and, when set up, a rewarded ad. */
class VipExitDetainmentDialog : BaseSubDialog() {
    class Binding(val root: View) {
        val title: TextView = root.requireViewById(R.id.title)
        val subTitle: TextView = root.requireViewById(R.id.sub_title)
        val featureList: RecyclerView = root.requireViewById(R.id.feature_list)
        val productText: TextView = root.requireViewById(R.id.product_text)
        val agreeCheckBox: CheckBox = root.requireViewById(R.id.agree_check_box)
        val payButton: View = root.requireViewById(R.id.pay_button)
        val adButton: TextView = root.requireViewById(R.id.ad_button)
        val adLimitText: View = root.requireViewById(R.id.ad_limit_text)
        val leaveButton: View = root.requireViewById(R.id.leave_button)
    }

    /**
     * Set in onCreateView; update checks that it is set before using it.
     */
    lateinit var viewBinding: Binding
    /**
     * The offered product, set by the opening page or by fetchExitProduct; while it is null the
     * pay button does nothing.
     */
    var exitProduct: ProductEntity? = null
    var payChannel = 1
    private var memberNoticeDialogTheme = 0
    private var subCallback: SubCallback? = null
    /**
     * Invoked only by the ad button.
     */
    private var adCallback: (() -> Unit)? = null
    /**
     * Together with adLimit it decides what update shows for the ad.
     */
    private var showAdObtain = false
    private var adLimit = false
    private var titleText: String? = null
    private var subTitleText: String? = null
    private var adButtonText: String? = null
    private var titleTextSize = 0
    private var titleTextColor: Int? = null
    private var features: List<String> = emptyList()

    /**
     * Read from arguments on each use; "unknown" when none were given, as for a dialog not made by
     * newInstance.
     */
    private val source get() = arguments?.getString("source") ?: "unknown"

    fun setMemberNoticeDialogTheme(theme: Int) {
        memberNoticeDialogTheme = theme
    }

    fun setSubCallback(callback: SubCallback?) {
        subCallback = callback
    }

    fun setAdCallback(callback: () -> Unit) {
        adCallback = callback
    }

    /**
     * Like the setters below, stores the value and redraws at once if the view exists.
     */
    fun setShowAdObtain(show: Boolean) = update { showAdObtain = show }

    fun showAdLimitText() = update { adLimit = true }

    fun setTitleText(text: String) = update { titleText = text }

    fun setSubTitleText(text: String) = update { subTitleText = text }

    fun setAdButtonText(text: String) = update { adButtonText = text }

    fun setTitleTextSize(px: Int) = update { titleTextSize = px }

    fun setTitleTextColor(color: Int) = update { titleTextColor = color }

    fun setFeatureData(list: List<String>) = update { features = list }

    /** Loads the offered product: the first product on sale. */
    fun fetchExitProduct(onReady: (ProductEntity) -> Unit, onFail: (String) -> Unit) {
        // onReady and onFail are called from this coroutine, not before this method returns.
        mainScope.launch {
            val sku = PaySdk.getSkuList().firstOrNull()
            if (sku == null) {
                // An empty product list leaves exitProduct as it was.
                onFail("no product")
            } else {
                exitProduct = ProductEntity(sku)
                // Redraws so the product line shows the new product when the view exists.
                update {}
                onReady(exitProduct!!)
            }
        }
    }

    fun getPayChannel(entity: ProductEntity) = payChannel

    /** Pays for [entity]; a user who is not logged in is sent to the login first. */
    fun clickPay(entity: ProductEntity, channel: Int) {
        subCallback?.clickPay(source, entity)
        if (!PaySdk.isLogin()) {
            // Asks for the one-key login here, unlike the pay page, which passes false.
            subCallback?.onLogin(true)
            return
        }
        PaySdk.pay(requireActivity(), entity.sku, {
            subCallback?.paySuccess(source, entity)
            // Closes the offer after a successful payment.
            dismiss()
        }, { _, code, msg ->
            // As the member page: -2 is a cancellation, every other code the generic error.
            Toast.makeText(context, if (code == -2) R.string.sub_str_vip_pay_cancel else R.string.str_vip_pay_error, Toast.LENGTH_SHORT).show()
            subCallback?.payFailed(source, entity, code, msg)
        })
    }

    override fun continuePayAfterLogin() {
        // Does nothing when no product is set.
        exitProduct?.let { clickPay(it, payChannel) }
    }

    fun showMemberNoticeDialog() {
        MemberNoticeDialog().apply {
            // 0 keeps the notice's default theme.
            if (memberNoticeDialogTheme != 0) setStyle(STYLE_NO_TITLE, memberNoticeDialogTheme)
            // Going ahead from the notice ticks the box and replays the pay button's own click, so
            // the payment takes the same path as a tap.
            onGoPay = {
                viewBinding.agreeCheckBox.isChecked = true
                viewBinding.payButton.performClick()
            }
        }.show(childFragmentManager, "MemberNoticeDialog")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = Binding(inflater.inflate(R.layout.dialog_vip_exit_detainment, container, false))
        // With exitProduct null, a tap does nothing.
        viewBinding.payButton.setOnClickListener { v -> exitProduct?.let { MultiActionLambda(1, this, it).invoke(v) } }
        viewBinding.adButton.setOnClickListener { adCallback?.invoke() }
        viewBinding.leaveButton.setOnClickListener { dismiss() }
        viewBinding.featureList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Applies whatever the setters stored before the view existed.
        update {}
        return viewBinding.root
    }

    private fun update(change: () -> Unit) {
        change()
        // Before onCreateView only the change is kept; the update in onCreateView applies it.
        if (!this::viewBinding.isInitialized) return
        titleText?.let { viewBinding.title.text = it }
        subTitleText?.let { viewBinding.subTitle.text = it }
        adButtonText?.let { viewBinding.adButton.text = it }
        // textSize takes sp, so the stored pixel size is divided by scaledDensity, e.g. 48 px at
        // 3.0 gives 16 sp; 0 keeps the layout's size.
        if (titleTextSize > 0) viewBinding.title.textSize = titleTextSize / resources.displayMetrics.scaledDensity
        titleTextColor?.let { viewBinding.title.setTextColor(it) }
        // e.g. showAdObtain true with adLimit false shows the button, both true show the limit
        // text instead, and showAdObtain false hides both.
        viewBinding.adButton.isVisible = showAdObtain && !adLimit
        viewBinding.adLimitText.isVisible = showAdObtain && adLimit
        // e.g. a product named Month whose changeF2Y amount is 12 reads "Month ¥12"; empty while
        // there is no product.
        viewBinding.productText.text = exitProduct?.let { "${it.sku.name} ¥${AmountUtil.changeF2Y(it.sku.showPrice)}" }
        // Rebuilt on every update with the same icon for each feature and the title's current text
        // colour, so a colour from setTitleTextColor reaches the list.
        viewBinding.featureList.adapter = FeatureAdapter(features.map { FeatureInfo(R.drawable.ic_subscribe, it) }, viewBinding.title.currentTextColor, true)
    }

    companion object {
        fun newInstance(source: String) = VipExitDetainmentDialog().apply { arguments = bundleOf("source" to source) }
    }
}
