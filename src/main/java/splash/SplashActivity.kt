/*
 * Runs the launch screen. On each create it works out whether the app-open ad may be shown, using
 * the first-boot flag and the remote screen-ad config. It then either hands the decision to the
 * compliance dialog's agree listener or navigates directly. showOpenAd starts the ad load and
 * queues a delayed handler message, and goToHome picks the next screen and finishes this activity.
 * onDestroy releases the ad and clears any pending messages.
 */
package splash

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.LayoutInflater

import click.OwnerClickHandler

import analytics.Analytics
import adconfig.AdConfigProvider
import ads.AdActions
import ads.AdUnit
import app.ads.DomesticAdService
import app.ads.AdLoadCallback
import app.ads.request.AdRequest
import app.ads.splash.MessageHandler
import app.ads.splash.PrivacyAgreeListener
import app.ads.splash.SplashAdListener
import base.BaseActivity
import config.BuildInfo
import app.databinding.SplashBinding
import event.AdDenyReason
import event.AnalyticsEvent
import app.ime.ImeController
import analytics.LogUtil
import app.net.NetworkUtils
import policy.AdPolicy
import welreno.OaidProvider
import app.subscription.ComplianceDialog
import lead.LeadActivity
import com.evvelio.input.home.HomeActivity

import java.lang.ref.WeakReference

/**
 * Launch screen.
 * Shows the user compliance dialog when it has not been agreed to yet,
 * loads the app-open ad when enabled, and then goes to HomeActivity
 * (or LeadActivity when this app's keyboard is not the default input method).
 */
class SplashActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * This is set when the launching intent's source extra is resume; goToHome then only finishes.
     */
    private var resumeFromAd = false

    lateinit var splashActivityBinding: SplashBinding

    /**
     * The handler receives the activity only as a WeakReference, and its queued messages are
     * cleared in onDestroy.
     */
    val handler = MessageHandler(WeakReference(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        splashActivityBinding = SplashBinding.inflate(LayoutInflater.from(this))
        if ("resume" == intent.getStringExtra("source"))
            resumeFromAd = true

        setContentView(splashActivityBinding.root)
        Analytics.report(AnalyticsEvent.START)
        val config = AdConfigProvider.getConfig()
        var isOpenScreen = false

        // The flag is cleared at once, so only the first launch consults isFirstBootOpen, and only
        // when isOpen is also true.
        if (BuildInfo.prefs().getBoolean("first_boot", true)) {
            BuildInfo.prefs().edit().putBoolean("first_boot", false).apply()
            //首次启动，直接判断是否有开屏配置
            if (config.getScreenAd().isOpen) {
                isOpenScreen = config.getScreenAd().isFirstBootOpen
            }
        } else {
            //之后的启动，判断是否有开屏配置
            isOpenScreen = config.getScreenAd().isOpen
        }

        // The value is in seconds, and 0 selects a five-second default: 3 gives 3000 ms and 0
        // gives 5000 ms.
        val waitTime = config.getScreenAd().getWaitTime()
        // 为0用默认，否则用实时配置
        val waitMillis =
            if (waitTime == 0) 5 * 1000L else (waitTime * 1000).toLong()
        // The deny reason is reported whenever the ad is off for this launch, including a first
        // boot where isFirstBootOpen is false.
        if (!isOpenScreen) {
            val failedReason =
                AdDenyReason.AD_OPENSCREEN_DENY_LOSED
            LogUtil.reportWithUmeng(
                "\u5931\u8d25\u539f\u56e0",
                "\u5f00\u5173\u4e3a\u5173",
                failedReason,
                failedReason
            )
        }

        // Until the privacy terms are agreed, nothing navigates from here. The ad flag and wait
        // time go with the agree listener, and a rejection goes to OwnerClickHandler with code 1.
        if (!BuildInfo.hasAgreedPrivacy()) {
            val dialog = ComplianceDialog()

            dialog.agreeListener = PrivacyAgreeListener(
                dialog,
                isOpenScreen,
                this@SplashActivity, waitMillis
            )

            dialog.rejectListener = OwnerClickHandler(this@SplashActivity, 1)
            dialog.show(supportFragmentManager, "UserComplianceDialog")
        } else {
            // 当前在运行的activity
            val currActivity = OaidProvider.app.listeners.firstOrNull()
            // If the first registered listener is a LeadActivity, that screen is started again,
            // and both the ad and the finish call are skipped.
            if (currActivity is LeadActivity) {
                val intent = Intent(this, LeadActivity::class.java)
                startActivity(intent)
            } else {
                // The ad is skipped for VIP users, when it is off for this launch, or when
                // offline.
                val report =
                    (AdPolicy.isVip()
                            || !isOpenScreen
                            || !NetworkUtils.isNetworkConnected())
                if (!report) {
                    showOpenAd(waitMillis)
                } else {
                    goToHome()
                }
            }
        }


    }

    /**
     * 显示开屏广告
     */
    fun showOpenAd(waitTime: Long) {
        Analytics.report(AnalyticsEvent.AD_OPENSCREEN_START_LOAD)
        // Message 1 fires after waitTime whether or not the ad loads.
        handler.sendMessageDelayed(handler.obtainMessage(1), waitTime)

        val sMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(sMetrics)
        val adManager = AdActions.getInstance()
        val adUnit = AdUnit.DOMESTIC_APP_OPEN
        val widthPixels = sMetrics.widthPixels
        val heightPixels = sMetrics.heightPixels
        val listener = SplashAdListener(this)
        // No request is made when checkNotInitialized returns true, but the delayed message above
        // stays queued.
        if (!adManager.checkNotInitialized()) {
            val extras = HashMap<String, Any>()
            val adUnitId = adManager.getSlotId(adUnit)
            val width = DomesticAdService.pxToDp(widthPixels, this)
            val height = DomesticAdService.pxToDp(heightPixels, this)
            val request = AdRequest()
            request.adUnitId = adUnitId
            request.width = width
            request.height = height
            request.preload = false
            request.mode = 0
            request.extras = extras
            val loader = adManager
            // Loading goes through DomesticAdService, so the AdActions instance must be of that
            // type; results reach SplashAdListener through this callback.
            val callback = AdLoadCallback(listener, adUnit, 0)
            (loader as DomesticAdService).loadAd(this, request, callback)
        }
    }


    /**
     * 跳转到首页
     */
    fun goToHome() {
        // When resumed from an ad, no next screen is started.
        if (!resumeFromAd) {
            val imeName =
                Settings.Secure.getString(contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
            // The default keyboard id is matched against OaidProvider.configList: a match goes
            // home, and anything else goes to LeadActivity.
            if (OaidProvider.configList.contains(imeName)) {
                ImeController.initTts(this)
                val showAd = intent?.extras?.getBoolean("show_incentive_ad") ?: false
                val adPosition = intent?.extras?.getString("ad_position")
                // The new intent carries over show_incentive_ad, which is false when absent, and
                // ad_position from the launching intent.
                val i = Intent(this, HomeActivity::class.java).apply {
                    putExtra("ad_position", "keyboard_AD_icon")
                    putExtra("show_incentive_ad", showAd)
                    putExtra("ad_position", adPosition)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                //结尾将会finish
                startActivity(i)
            } else {
                val i = Intent(this, LeadActivity::class.java)
                startActivity(i)
            }
        }

        // Every call reaches this line.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the app-open ad and drops any pending handler messages, including the delayed
        // message 1.
        AdActions.getInstance().destroyAppOpenAd()
        handler.removeCallbacksAndMessages(null)
    }
}
