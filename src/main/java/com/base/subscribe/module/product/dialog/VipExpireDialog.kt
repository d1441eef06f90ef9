/*
 * Shows the lost features in three columns and passes ad clicks to the host through onAdClick
 * along with this dialog. The host can then dismiss the dialog or call showAdLimitText.
 */
package com.base.subscribe.module.product.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.subscribe.R
import com.base.subscribe.bean.FeatureInfo
import com.base.subscribe.dialog.BaseSubDialog
import subscribe.ui.FeatureAdapter

/** Membership expired: the features that were lost and the rewarded-ad button ([onAdClick]). */
class VipExpireDialog : BaseSubDialog() {
    /**
     * Read once in onCreateView, so it must be set before the dialog shows.
     */
    var features: List<FeatureInfo> = emptyList()
    var onAdClick: ((VipExpireDialog) -> Unit)? = null
    private var adLimit = false
    private var limitText: View? = null

    /**
     * Before the view exists only adLimit is set and onCreateView applies it; after that, the text
     * shows at once.
     */
    fun showAdLimitText() {
        adLimit = true
        limitText?.isVisible = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_vip_expire, container, false)
        val list = root.requireViewById<RecyclerView>(R.id.feature_list)
        list.layoutManager = GridLayoutManager(context, 3)
        list.adapter = FeatureAdapter(features, resources.getColor(R.color.text_color_primary, null))
        // Kept so showAdLimitText can reach the view later; applies a flag set before the view
        // existed.
        limitText = root.requireViewById<View>(R.id.ad_limit_text).also { it.isVisible = adLimit }
        root.requireViewById<View>(R.id.ad_button).setOnClickListener { onAdClick?.invoke(this) }
        root.requireViewById<View>(R.id.leave_button).setOnClickListener { dismiss() }
        return root
    }

    /** Nothing to pay here. */
    override fun continuePayAfterLogin() {}
}
