/*
 * Hosts a pay page in R.id.container and shows either a MembershipFragment or a
 * MultProductFragment, depending on AdPolicy.shouldShowMembershipPage(). For the product page it
 * builds six feature banners, a check-in deadline text, loading actions and an exit-dialog setup,
 * and reports a pay-show analytics event. It also stores the fragment in
 * PayFlowState.productFragment so that onActivityResult can resume payment after login. Whichever
 * page is shown, onCreate registers a ModelWrapper with the speech controller's playback
 * listeners. onDestroy removes it, closes the login page and, when the controller is enabled,
 * stops current speech.
 */
package subscription.activity

import analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.base.LoadingDialogFragment
import app.home.HomeCallbackLambda
import app.speech.SpeechController
import app.speech.SpeechManager
import app.subscribe.exitpay.ExitDialogSetup
import app.subscribe.exitpay.PayCallbackAdapter
import app.subscribe.exitpay.PayFlowState
import app.util.getString as getFormattedString
import app.util.getString as getString2
import com.evvelio.input.R
import base.BaseActivity
import com.base.subscribe.bean.BannerInfo
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.module.product.MultProductFragment
import com.base.subscribe.module.product.adapter.ProductAdapter
import adconfig.AdConfigProvider
import core.AppServices
import device.AttrFilter
import device.DeviceUtils
import event.AdDenyReason
import kotlin.jvm.internal.Ref
import policy.AdPolicy
import ui.membership.MembershipFragment

class MemberProductActivity : BaseActivity() {
    /**
     * This may be null, and every use goes through a safe call, so without a controller no
     * listener is registered and no speech is stopped.
     */
    val eventHub: SpeechController? = AppServices.speechController
    /**
     * This is kept so that onDestroy removes the same instance that onCreate added; it stays null
     * until onCreate runs.
     */
    var listener: ModelWrapper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_product)

        // A missing intent or extra gives "unknown"; the value goes to the fragment arguments, the
        // analytics params and PayCallbackAdapter.
        val source = intent?.getStringExtra("source") ?: "unknown"

        // The membership branch commits with plain commit and sets up no banners, dialogs or
        // PayFlowState.productFragment.
        if (AdPolicy.shouldShowMembershipPage()) {
            val fragment = MembershipFragment().apply {
                arguments = bundleOf("source" to source)
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commit()
        } else {
            // requireViewById throws if the layout lacks R.id.banner; the view is only handed on
            // to ExitDialogSetup.
            val banner: ViewGroup = requireViewById(R.id.banner)
            // The list order is the order in which the banners reach MultProductFragment.
            val banners = mutableListOf(
                BannerInfo().apply {
                    imgRes = R.drawable.app_img_feature_recognize_banner
                    title = getString2(R.string.pay_screen_banner_title_recognize)
                },
                BannerInfo().apply {
                    imgRes = R.drawable.app_img_feature_background_banner
                    title = getString2(R.string.pay_screen_banner_title_background)
                },
                BannerInfo().apply {
                    imgRes = R.drawable.app_img_feature_font_banner
                    title = getString2(R.string.pay_screen_banner_title_font)
                },
                BannerInfo().apply {
                    imgRes = R.drawable.app_img_feature_color_banner
                    title = getString2(R.string.pay_screen_banner_title_color)
                },
                BannerInfo().apply {
                    imgRes = R.drawable.app_img_feature_sharing_banner
                    title = getString2(R.string.pay_screen_banner_title_sharing_no_ads)
                },
                BannerInfo().apply {
                    imgRes = R.drawable.app_img_feature_pen_sense_banner
                    title = getString2(R.string.pay_screen_banner_title_pen_sense)
                }
            )

            val features = AttrFilter.getFeatures()
            val fragmentManager: FragmentManager = supportFragmentManager
            val duration = AdConfigProvider.getValidDuration()
            // The shown deadline is the start time plus the valid duration, so a start of 1000 and
            // a duration of 500 format the instant 1500, in whatever unit AdConfigProvider uses.
            val formattedString = DeviceUtils.formatDateTime(duration + AdConfigProvider.getStartTime())
            val subTextCheckInDuration = getFormattedString(R.string.pay_screen_check_in_duration, formattedString)
            val callback = HomeCallbackLambda(this, 2)
            val showLoading = VideoLoadAction(this, 0)
            val hideLoading = VideoLoadAction(this, 1)
            val showLoadFailed = VideoLoadAction(this, 2)
            val productSpeechBinder = ProductSpeechBinder(this)

            // The params are set on the shared enum constant just before reporting, so this report
            // carries the current source.
            AdDenyReason.PAY_SHOW_UMENG.setParams(mapOf("source" to source))
            Analytics.report(AdDenyReason.PAY_SHOW_UMENG)

            // Holds the product currently chosen on the pay page
            val curSku = Ref.ObjectRef<ProductEntity?>()
            val productFragment = MultProductFragment.newInstance(source,
                banners, PayCallbackAdapter(this, source, curSku, productSpeechBinder)
            ).apply {
                // The setup receives both the fragment itself, through this in apply, and the
                // activity, together with the banner view and the three loading actions.
                onExitDetainmentDialogCreate = ExitDialogSetup(
                    features, subTextCheckInDuration, this, this@MemberProductActivity, banner,
                    showLoading, hideLoading, showLoadFailed, callback
                )
                memberNoticeDialogTheme = R.style.MemberViewDialog
                subSuccessDialogTheme = R.style.PayRevertStyle
            }
            // This is shared state, so onActivityResult can reach the fragment to continue payment
            // after login.
            PayFlowState.productFragment = productFragment
            // commitAllowingStateLoss does not throw after state is saved, but the transaction can
            // then be lost on restore. replace drops a page that a recreation restored.
            fragmentManager.beginTransaction().replace(R.id.container, productFragment)
                .commitAllowingStateLoss()
        }

        // The listener is registered whichever page was chosen above.
        listener = ModelWrapper(this).also {
            eventHub?.playbackListeners?.add(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        PayFlowState.closeLoginPage()
        // Comparing with true also covers a null eventHub.
        if (eventHub?.enabled == true) {
            SpeechManager.stopCurrent()
        }
        listener?.let {
            eventHub?.playbackListeners?.remove(it)
        }
        loadingDialog = null
    }

    /**
     * Cleared in onDestroy so the activity drops its reference to the dialog.
     */
    var loadingDialog: LoadingDialogFragment? = null
    var productViewHolder: ProductAdapter.ProductViewHolder? = null

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 0 with RESULT_OK runs the post-login steps; any other result only
        // reaches super.
        if (0 == requestCode && resultCode == Activity.RESULT_OK) {
            PayFlowState.closeLoginPage()
            // The policy is refreshed after the login page closes and before the stored fragment
            // is asked to continue payment.
            AdPolicy.refresh()
            PayFlowState.productFragment?.continuePayAfterLogin(false)
        }
    }
}
