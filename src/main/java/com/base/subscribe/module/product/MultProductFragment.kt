/*
 * Shows banners and the pay SDK's products to a non-member, pays for the selected product and
 * reports each step to the SubCallback with mSource. Products load in a coroutine tied to the
 * view, so the adapter stays null until they arrive; pay and the exit offer both read the
 * selection from it. A payment started without a login goes to the app's login, and
 * continuePayAfterLogin resumes it. The first back press opens VipExitDetainmentDialog and the
 * second finishes the activity.
 */
package com.base.subscribe.module.product

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.subscribe.R
import com.base.subscribe.SubCallback
import com.base.subscribe.UserManager
import com.base.subscribe.bean.BannerInfo
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.module.product.adapter.ProductAdapter
import com.base.subscribe.module.product.adapter.ProductItemStyle
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog
import com.tools.pay.PaySdk
import kotlinx.coroutines.launch
import subscribe.ui.CallbackLambda
import subscribe.ui.PayFailureLambda

/** Pay page for users who are not VIP: banners, the products on sale, pay; leaving shows the exit offer once. */
class MultProductFragment : Fragment(R.layout.fragment_mult_product) {
    class Binding(root: View) {
        val bannerImage: ImageView = root.requireViewById(R.id.banner_image)
        val bannerTitle: TextView = root.requireViewById(R.id.banner_title)
        val bannerDesc: TextView = root.requireViewById(R.id.banner_desc)
        val productList: RecyclerView = root.requireViewById(R.id.product_list)
        val payButton: View = root.requireViewById(R.id.pay_button)
    }

    /**
     * Set in onViewCreated; nothing may touch it before the view exists.
     */
    lateinit var viewBinding: Binding
    var bannerInfos: List<BannerInfo> = emptyList()
    var subCallback: SubCallback? = null
    /**
     * Given as the source of every SubCallback event and of the exit offer.
     */
    var mSource = "unknown"
    /**
     * Runs just before the exit offer shows, so the host can still configure it, e.g. with its ad
     * settings.
     */
    var onExitDetainmentDialogCreate: ((VipExitDetainmentDialog) -> Unit)? = null
    /**
     * Handed to the exit offer for its agreement notice; 0 keeps the default theme.
     */
    var memberNoticeDialogTheme = 0
    var subSuccessDialogTheme = 0
    var adapter: ProductAdapter? = null
    /**
     * Index of the banner on screen; advances on each tap.
     */
    private var bannerPos = 0
    /**
     * Never reset, so the exit offer shows at most once per fragment.
     */
    private var exitShown = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding = Binding(view)
        val showBanner = CallbackLambda(this, 1)
        if (bannerInfos.isNotEmpty()) {
            viewBinding.bannerImage.setImageResource(bannerInfos[0].imgRes)
            showBanner(0)
            viewBinding.bannerImage.setOnClickListener {
                // Wraps around, e.g. with 3 banners index 2 goes to 0.
                bannerPos = (bannerPos + 1) % bannerInfos.size
                viewBinding.bannerImage.setImageResource(bannerInfos[bannerPos].imgRes)
                showBanner(bannerPos)
            }
        }
        viewBinding.payButton.setOnClickListener { pay() }
        // Tied to the view's lifecycle, so the callback goes away with the view; while it lives it
        // replaces the default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { showExitDialog() }
        // Cancelled when the view is destroyed, so a late product list never binds to a view that
        // is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            val products = PaySdk.getSkuList().map { ProductEntity(it) }.toMutableList()
            // With no products the adapter stays null and pay does nothing; otherwise, e.g., two
            // products give a grid of two columns and five a horizontal list.
            if (products.isEmpty()) return@launch
            // Up to three products share one row; more scroll in a row of fixed-width cards (ProductAdapter).
            viewBinding.productList.layoutManager = if (products.size > 3) LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                else GridLayoutManager(context, products.size)
            adapter = ProductAdapter(products, ProductItemStyle(R.drawable.bg_product_item, showVoiceBadge = true)).apply {
                // The first product starts selected, so pay works without a tap.
                mSelectPos = 0
                onClickProductCallback = { p, i, holder -> subCallback?.clickProductItem(mSource, p, i, holder) }
                onSelectProductCallback = { p, i, holder -> subCallback?.onSelectedProductItem(mSource, p, i, holder) }
            }
            viewBinding.productList.adapter = adapter
        }
    }

    /** Pays for the picked product; without a login the app's login runs first and continuePayAfterLogin goes on. */
    fun pay() {
        // Nothing is reported while the products are missing or none is selected.
        val adapter = adapter ?: return
        val entity = adapter.mSelectProduct ?: return
        // Reported before the login check, so a tap without a login still counts as a pay click.
        subCallback?.clickPay(mSource, entity)
        if (!PaySdk.isLogin()) {
            // The payment stops here; continuePayAfterLogin runs pay again after a login.
            subCallback?.onLogin(false)
            return
        }
        PaySdk.pay(requireActivity(), entity.sku, {
            subCallback?.paySuccess(mSource, entity)
            // The user is fetched again after success so the membership state catches up.
            UserManager.fetchUserInfo()
        }, PayFailureLambda(adapter.mSelectPos, entity, this, entity.sku))
    }

    fun continuePayAfterLogin(isOneKeyLogin: Boolean) {
        // isAdded guards against a login that ends after this page is gone. The login is checked
        // again so a failed login does not loop back into onLogin.
        if (isAdded && PaySdk.isLogin()) pay()
    }

    /** The first leave shows the exit offer; leaving again closes the page. */
    fun showExitDialog() {
        if (exitShown) {
            requireActivity().finish()
            return
        }
        exitShown = true
        // The source travels in arguments, while the theme, callback and product are set directly.
        // exitProduct is null when no products loaded, and then the offer's pay button does
        // nothing.
        val dialog = VipExitDetainmentDialog.newInstance(mSource)
        dialog.setMemberNoticeDialogTheme(memberNoticeDialogTheme)
        dialog.setSubCallback(subCallback)
        dialog.exitProduct = adapter?.mSelectProduct
        onExitDetainmentDialogCreate?.invoke(dialog)
        dialog.show(childFragmentManager, "VipExitDetainmentDialog")
    }

    companion object {
        fun newInstance(source: String, banners: List<BannerInfo>, subCallback: SubCallback) =
            MultProductFragment().apply {
                mSource = source
                bannerInfos = banners
                this.subCallback = subCallback
            }
    }
}
