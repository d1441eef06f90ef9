/*
 * Hosts the home screen: a bottom navigation bar that swaps four tab fragments inside one
 * container, plus ad and member-page flows driven by intents and navigation. Each incoming intent
 * first goes through cacheIntent, which records the requested main sub-tab and selects a
 * navigation item. It then goes through handleIntent, which opens either the
 * VipExitDetainmentDialog, a rewarded ad or the member page. showFragment keeps one tab fragment
 * visible and resumed, hiding the previous one and capping it at STARTED. The one-shot flags
 * suppressTabAd and skipNextTabSwitch let programmatic selections skip the tab-switch interstitial
 * or the switch itself.
 */
package com.evvelio.input.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import listener.CandidateCommitter
import app.base.LoadingDialogFragment
import app.base.DialogUtils
import app.ads.DomesticAdService
import app.ads.AdLoadCallback
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.evvelio.input.R
import app.home.ads.HomeFailureAction
import app.home.ads.HomeDialogObserver
import app.home.ads.InterstitialAdListener
import app.home.ads.RewardedAdLoader
import policy.AdPolicy
import databinding.ActivityHomeBinding
import subscription.activity.MemberProductActivity
import app.subscribe.exitpay.PayFlowState
import payflow.SubscribeCallback
import payflow.AdObtainCallback
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import action.ProductReadyAction
import app.course.HomeCourseFragment
import base.BaseActivity
import base.BaseFragment
import app.profile.ui.ProfileFragment
import app.home.HomeMainFragment
import app.home.HomeThemeFragment
import app.home.OwnerProvider
import app.net.NetworkUtils
import event.AdDenyReason
import adconfig.AdConfigProvider
import ads.AdActions as AdManager
import ads.AdUnit
import analytics.Analytics
import device.AttrFilter
import device.DeviceUtils
import app.util.appContext
import app.util.getString as getFormattedString
import app.util.getString as getString2
import app.ads.request.AdRequest

class HomeActivity : BaseActivity() {

    /**
     * Assigned in onCreate only after both required views are found; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityHomeBinding

    /**
     * Epoch milliseconds of the last back press that showed the exit hint; starting at 0 makes the
     * first press always show the hint.
     */
    private var lastBackPressTime: Long = 0

    /**
     * Each tab fragment is created by showFragment the first time its tab is shown, then reused
     * through show and hide. The fields start null after recreation, which is why showFragment
     * first removes any fragment with the same tag.
     */
    private var homeMainFragment: HomeMainFragment? = null
    private var homeTutorialFragment: HomeCourseFragment? = null
    private var homeThemeFragment: HomeThemeFragment? = null
    private var homeMineFragment: ProfileFragment? = null


    /**
     * The fragment showFragment last made visible; the next switch hides it and caps it at
     * STARTED.
     */
    private var currentShowFragment: BaseFragment? = null

    /**
     * Set in onCreate only for a launch without saved state, so handleIntent opens the member page
     * once with source open_screen; it is cleared once that check has run.
     */
    private var pendingJumpToMember: Boolean = false

    /**
     * Guards showInterstitialAd against starting a second load while one is in progress.
     */
    var interstitialLoading = false

    /**
     * Set by onResume before it re-selects the current navigation item; the next showFragment call
     * consumes it and returns without switching.
     */
    private var skipNextTabSwitch = false

    /**
     * Set by cacheIntent before its programmatic tab selection; the next showFragment call clears
     * it instead of requesting the switch_tab interstitial.
     */
    private var suppressTabAd = false

    /**
     * Built once by handleIntent and kept; while it is non-null, further incentive-ad intents skip
     * the dialog and load a rewarded ad directly.
     */
    var exitDetainmentDialog: VipExitDetainmentDialog? = null
    var isPendingAdCheck: Boolean = false

    /**
     * True from onStart until onPause, not until onStop.
     */
    var isStarted: Boolean = false

    /**
     * Both inherited flags are set to false whatever values are passed in.
     */
    override fun applyFlags(state: Boolean, lifecycle: Boolean) {
        secondaryFlag = false
        primaryFlag = false
    }

    /**
     * One instance is reused across incentive-ad intents and handed to DialogUtils.showOnce each
     * time.
     */
    var loadingDialog: LoadingDialogFragment? = null

    /**
     * Sub-tab index for HomeMainFragment from default_home_main_tab. cacheIntent always sets it,
     * using 0 when the extra is absent, and it is cleared only after selectTab applies it to an
     * existing fragment.
     */
    private var pendingMainTab: Int? = null

    /**
     * Tab last shown by showFragment: 0 main, 1 theme, 2 profile, 3 course. It stays -1 until the
     * first switch, and onResume maps -1 to the main item.
     */
    private var currentTab: Int = -1

    companion object{
        /**
         * Uses request code 1, which onActivityResult treats as a return from the member page.
         */
        fun startSourcePage(activity: HomeActivity, source: String?) {
            val intent = Intent(activity, MemberProductActivity::class.java)
            intent.putExtra("source", source)
            intent.putExtra("show_incentive_ad", null as java.io.Serializable?)
            activity.startActivityForResult(intent, 1)
        }
    }


    /**
     * The observer runs in lifecycleScope, so the coroutine is cancelled when the activity is
     * destroyed.
     */
    fun launchRewardCheck() {
        lifecycleScope.launch {
            HomeDialogObserver(this@HomeActivity).observe()
        }


    }

    /**
     * With show_incentive_ad true, it shows the loading dialog, then builds the detainment dialog
     * on the first such intent or loads a rewarded ad on later ones, and returns. Otherwise it may
     * open the member page for non-VIP users.
     */
    fun handleIntent(intent: Intent?) {
        if (intent?.extras?.getBoolean("show_incentive_ad") == true) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialogFragment()
            }
            loadingDialog?.let { DialogUtils.showOnce(it, supportFragmentManager) }

            // A missing ad_position becomes an empty string, passed on to ProductReadyAction or
            // showRewardedAd.
            val adPosition = intent.extras?.getString("ad_position") ?: ""
            if (exitDetainmentDialog == null) {
                val features = AttrFilter.getFeatures()


                val context = appContext
                // The subtitle's expiry is start time plus valid duration, formatted by
                // DeviceUtils and inserted into sub_exit_feature_desc_state.
                val currentTime = AdConfigProvider.getStartTime()
                val validTime = AdConfigProvider.getValidDuration()
                val format = DeviceUtils.formatDateTime(validTime + currentTime)

                val expiredDateInfo = getFormattedString(R.string.sub_exit_feature_desc_state, format)

                // ProductReadyAction and productFailAction become the two fetchExitProduct
                // outcomes below, while adAction is wrapped into the ad callback.
                val productReadyAction = ProductReadyAction(2, this, adPosition)
                val productFailAction = HomeFailureAction(this, 0)
                val adAction = HomeFailureAction(this, 1)

                val dialog = VipExitDetainmentDialog.newInstance("RewardedAD_state_popups")
                    .apply {
                        setThemeStyle(R.style.SubMain_Theme)
                        setMemberNoticeDialogTheme(R.style.SubMain_MemberNoticeDialog)
                    }

                // The title depends on the remaining ad count. At 0 or below, the dialog shows the
                // no-free title, the expiry subtitle and the limit text; a count of 3 instead
                // shows the ad title, start description and configured button text.
                if (AdConfigProvider.getConfig().incentiveAd.isOpen()) {
                    dialog.setShowAdObtain(true)

                    val count = AdConfigProvider.remainingAdCount()
                    if (count <= 0) {
                        dialog.setTitleText(getString2(R.string.sub_exit_ad_no_free_title))
                        dialog.setSubTitleText(expiredDateInfo)
                        dialog.showAdLimitText()
                    } else {
                        dialog.setTitleText(getString2(R.string.sub_exit_ad_btn))
                        dialog.setSubTitleText(getString2(R.string.sub_exit_ad_start_desc))
                        dialog.setAdButtonText(AdConfigProvider.getConfig().incentiveAd.btnText)
                    }
                }

                dialog.setShowAdObtain(true)
                dialog.setFeatureData(features)
                dialog.setSubCallback(SubscribeCallback(this, dialog, null))
                dialog.setAdCallback(AdObtainCallback(adAction))
                // The result is reported through the two OwnerProvider wrappers; only the ready
                // action carries adPosition.
                dialog.fetchExitProduct(
                    OwnerProvider(productReadyAction, 1),
                    OwnerProvider(productFailAction, 2),
                )
                // Kept so the next incentive-ad intent takes the rewarded-ad branch, and so
                // cacheIntent can dismiss it.
                exitDetainmentDialog = dialog

            } else {
                // binding.root is the ConstraintLayout cast in onCreate, matching the rootView
                // type that showRewardedAd takes.
                val rootView = binding.root
                showRewardedAd(this@HomeActivity, this@HomeActivity, rootView, adPosition)
            }

            return
        }


        val needJumpToMember = intent?.extras?.getString("need_jump_to_member")
        val from = intent?.extras?.getString("source")

        // On a non-null intent a missing extra gives -1. Any other value, including 0, returns
        // before the member-page jump and leaves pendingJumpToMember set for a later call.
        val actionFragment = intent?.getIntExtra("action_fragment", -1)

        if (actionFragment != null && actionFragment != -1) {
            return
        }
        // need_jump_to_member takes precedence and supplies its own source; open_screen is used
        // only when pendingJumpToMember alone triggers the jump. VIP users skip both, but the flag
        // is still cleared.
        if (needJumpToMember != null || pendingJumpToMember) {
            if (!AdPolicy.isVip()){
                if (needJumpToMember != null){
                    startSourcePage(this, from)
                }else{
                    startSourcePage(this, "open_screen")
                }
            }
            pendingJumpToMember = false
        }
    }

    /**
     * Runs before handleIntent for every intent. suppressTabAd is set before the navigation item
     * is selected, so the tab change it causes shows no interstitial.
     */
    fun cacheIntent(intent: Intent?) {


        // A null intent and a missing extra both give 0, which selects the main item.
        val rawAction = intent?.getIntExtra("action_fragment", 0) ?: 0


        pendingMainTab = intent?.getIntExtra(
            "default_home_main_tab",
            0
        ) ?: 0

        // The dialog reference is kept after dismissal.
        if (intent?.getBooleanExtra("dismiss_other_window", false) == true) {
            exitDetainmentDialog?.dismiss()
        }

        suppressTabAd = true
        // Action codes map to items: 1 home_course, 2 home_me, 3 home_tutorial, and anything else
        // home_main, so action_fragment 7 selects home_main.
        val targetItemId = when (rawAction) {
            1 -> R.id.home_course
            2 -> R.id.home_me
            3 -> R.id.home_tutorial
            else -> R.id.home_main
        }

        (binding.bottomNavigation as BottomNavigationView).selectedItemId = targetItemId
    }


    /**
     * Tab codes are 0 main, 1 theme, 2 profile and 3 course. The steps run in order: hide the
     * current fragment, maybe request an interstitial, add or show the target, then record it in
     * currentShowFragment and currentTab. isTouchMode only gates the interstitial.
     */
    fun showFragment(actionFragment: Int, isTouchMode: Boolean) {

        // Consumes the flag set by onResume, so re-selecting the current item there does not hide
        // and re-show fragments.
        if (skipNextTabSwitch) {
            skipNextTabSwitch = false
            return
        }

        // Re-selecting the same tab is ignored except for tab 0, which runs again so a new
        // pendingMainTab can be applied. With currentTab 2, actionFragment 2 returns; with
        // currentTab 0, actionFragment 0 continues.
        if (actionFragment == currentTab && currentTab != 0) {
            return
        }
        // Capping the outgoing fragment at STARTED keeps hidden tabs out of RESUMED, so only the
        // visible tab is resumed.
        if (currentShowFragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setMaxLifecycle(currentShowFragment!!, Lifecycle.State.STARTED)
            transaction.hide(currentShowFragment!!)
            transaction.commit()
        } else {
            // After recreation the fields are null while the restored tab fragments are still
            // shown; they are hidden here, and each is removed when its tab adds a new copy.
            val transaction = supportFragmentManager.beginTransaction()
            supportFragmentManager.fragments.filter { it.id == binding.fragmentContainer.id }
                .forEach { transaction.setMaxLifecycle(it, Lifecycle.State.STARTED).hide(it) }
            transaction.commit()
        }

        // A request at position switch_tab needs network, a touch-driven switch, a non-VIP user
        // and the interstitial enabled.
        if (suppressTabAd) {
            suppressTabAd = false
        } else if (NetworkUtils.isNetworkConnected()) {
            val isInterstitialEnabled = AdConfigProvider.getConfig().interstitialAd.isOpen()
            if (isTouchMode && !AdPolicy.isVip() && isInterstitialEnabled) {
                showInterstitialAd("switch_tab")
            }
        }

        // Taken before the adds below; used to find fragments restored under the same tag.
        val fragmentList = supportFragmentManager.fragments
        if (actionFragment == 0) {
            // Read up front because the show branch clears pendingMainTab after selectTab.
            val targetTab = pendingMainTab
            if (homeMainFragment == null) {
                val transaction = supportFragmentManager.beginTransaction()
                // The stale copy is removed in the same transaction that adds the new fragment, so
                // the container never holds both.
                fragmentList.find { it.tag == "HomeMainFragment" }
                    ?.let { transaction.remove(it) }

                // On creation the sub-tab travels as the default_home_main_tab argument, and
                // pendingMainTab is not cleared on this path.
                homeMainFragment = HomeMainFragment().apply {
                    if (targetTab != null) {
                        val bundle = Bundle()
                        bundle.putInt("default_home_main_tab", targetTab)
                        arguments = bundle
                    }
                }

                transaction.add(
                    (binding.fragmentContainer as FrameLayout).id,
                    homeMainFragment!!,
                    "HomeMainFragment"
                )
                transaction.commit()
                currentTab = actionFragment
            } else {
                val transaction = supportFragmentManager.beginTransaction()

                // Raising the max lifecycle to RESUMED undoes the STARTED cap set when the
                // fragment was hidden.
                transaction.show(homeMainFragment!!)
                transaction.setMaxLifecycle(homeMainFragment!!, Lifecycle.State.RESUMED)
                transaction.commit()

                // An existing fragment receives the sub-tab through selectTab; clearing
                // pendingMainTab afterwards stops a later re-selection of tab 0 from repeating it.
                if (targetTab != null) {
                    homeMainFragment?.selectTab(targetTab)
                    pendingMainTab = null
                }
            }
            currentShowFragment = homeMainFragment
            currentTab = 0
            // Logs the class of every fragment in the manager after the switch.
            val fragments = supportFragmentManager.fragments
            for (fragment in fragments) {
                Log.d("HomeActivity", "showFragment: ${fragment.javaClass.toString()}")
            }
            return
        }
        if (actionFragment == 1) {
            if (homeThemeFragment == null) {
                val transaction = supportFragmentManager.beginTransaction()
                fragmentList.find { it.tag == "HomeThemeFragment" }
                    ?.let { transaction.remove(it) }
                homeThemeFragment = HomeThemeFragment()


                transaction.add(
                    (binding.fragmentContainer as FrameLayout).id,
                    homeThemeFragment!!,
                    "HomeThemeFragment"
                )
                transaction.commit()
            } else {
                val transaction = supportFragmentManager.beginTransaction()


                transaction.setMaxLifecycle(homeThemeFragment!!, Lifecycle.State.RESUMED)
                transaction.show(homeThemeFragment!!)

                transaction.commit()
            }
            currentShowFragment = homeThemeFragment
            currentTab = 1
            val fragments = supportFragmentManager.fragments
            for (fragment in fragments) {
                Log.d("HomeActivity", "showFragment: ${fragment.javaClass.toString()}")
            }
            return
        }

        // Tab 3 hosts HomeCourseFragment under the tag BBBG; the same tag is used to find and
        // remove a restored copy.
        if (actionFragment == 3) {
            if (homeTutorialFragment == null) {
                val transaction = supportFragmentManager.beginTransaction()
                fragmentList.find { it.tag == "BBBG" }
                    ?.let { transaction.remove(it) }

                homeTutorialFragment = HomeCourseFragment()
                transaction.add(
                    (binding.fragmentContainer as FrameLayout).id,
                    homeTutorialFragment!!,
                    "BBBG"
                )
                transaction.commit()
            } else {
                val transaction = supportFragmentManager.beginTransaction()


                transaction.setMaxLifecycle(homeTutorialFragment!!, Lifecycle.State.RESUMED)
                transaction.show(homeTutorialFragment!!)
                transaction.commit()
            }
            currentShowFragment = homeTutorialFragment
            currentTab = 3

            val fragments = supportFragmentManager.fragments
            for (fragment in fragments) {
                Log.d("HomeActivity", "showFragment: ${fragment.javaClass.toString()}")
            }
            return
        }



        // Tab 2 hosts ProfileFragment under the tag HomeMineFragment.
        if (actionFragment == 2) {
            if (homeMineFragment == null) {
                val transaction = supportFragmentManager.beginTransaction()
                fragmentList.find { it.tag == "HomeMineFragment" }
                    ?.let { transaction.remove(it) }
                homeMineFragment = ProfileFragment()


                transaction.add(
                    (binding.fragmentContainer as FrameLayout).id,
                    homeMineFragment!!,
                    "HomeMineFragment"
                )
                transaction.commit()
            } else {
                val transaction = supportFragmentManager.beginTransaction()

                transaction.setMaxLifecycle(homeMineFragment!!, Lifecycle.State.RESUMED)
                transaction.show(homeMineFragment!!)
                transaction.commit()


            }
            currentShowFragment = homeMineFragment
            currentTab = 2
            val fragments = supportFragmentManager.fragments
            for (fragment in fragments) {
                Log.d("HomeActivity", "showFragment: ${fragment.javaClass.toString()}")
            }
        }

    }




    /**
     * Reports REWARDED_AD_START_LOAD with position multi_pay whatever from holds, then starts a
     * rewarded video load whose result is handled by RewardedAdLoader.
     */
    fun showRewardedAd(
        context: Context,
        activity: Activity,
        rootView: ConstraintLayout,
        from: String
    ) {
        // A new BooleanRef for each call, so separate loads never share a flag.
        var adResolvedFlag = Ref.BooleanRef()

        val event = AdDenyReason.REWARDED_AD_START_LOAD
        event.setParams(
            mapOf(
                "position" to "multi_pay",
            )
        )
        Analytics.report(event)


        AdManager.getInstance().loadRewardVideo(
            context,
            RewardedAdLoader(this, activity, rootView, from, adResolvedFlag)
        )

    }


    /**
     * Request code 0 with RESULT_OK refreshes AdPolicy. Request code 1, from startSourcePage, may
     * request an interstitial at position pay_close whatever the result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0 && resultCode == RESULT_OK) {
            AdPolicy.refresh()
        }
        // Returning from the member page may show an interstitial ad
        if (requestCode == 1) {
            if (!NetworkUtils.isNetworkConnected()) {
                return
            }
            val isInterstitialEnabled = AdConfigProvider.getConfig().interstitialAd.isOpen()
            if (!AdPolicy.isVip() && isInterstitialEnabled) {
                showInterstitialAd("pay_close")
            }
        }
    }


    /**
     * Applies a pending AdPolicy refresh, then re-syncs the navigation bar with currentTab: 0
     * home_main, 1 home_course, 2 home_me, 3 home_tutorial, otherwise home_main.
     */
    override fun onResume() {
        super.onResume()
        if (AdPolicy.isRefreshPending()) {
            AdPolicy.refresh()
        }



        // Re-selecting the current tab below must not switch fragments again
        skipNextTabSwitch = true

        (binding.bottomNavigation as BottomNavigationView).selectedItemId = when (currentTab) {
            0 -> R.id.home_main
            1 -> R.id.home_course
            2 -> R.id.home_me
            3 -> R.id.home_tutorial
            else -> R.id.home_main
        }
    }
    /**
     * Binds the layout by hand, looking up each required view in turn; missingViewId tracks which
     * lookup failed so the exception can name it. Intent handling must come after binding because
     * cacheIntent and handleIntent both use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(this).inflate(R.layout.activity_home, null, false)
        var missingViewId = R.id.bottom_navigation
        val navigationView = ViewBindings.findChildViewById<BottomNavigationView>(view, R.id.bottom_navigation)
        if (navigationView != null) {
            missingViewId = R.id.content
            val container = ViewBindings.findChildViewById<FrameLayout>(view, R.id.content)
            if (container != null) {
                binding = ActivityHomeBinding(view as ConstraintLayout, navigationView, container, 0)
                setContentView(binding.root)


                (binding.bottomNavigation as BottomNavigationView).itemIconTintList = null
                (binding.bottomNavigation as BottomNavigationView).setOnItemSelectedListener(CandidateCommitter(this, 3))


                // Each item view gets a long-click listener that returns true, so every long press
                // is consumed and no default long-click action runs.
                val menu = (binding.bottomNavigation as BottomNavigationView).menu
                for (i in 0 until menu.size()) {
                    val menuItem = menu.getItem(i)
                    val itemView = (binding.bottomNavigation as BottomNavigationView).findViewById<View>(menuItem.itemId)
                    itemView?.setOnLongClickListener {

                        true
                    }
                }


                // cacheIntent runs before the flag is set and before handleIntent, the same order
                // onNewIntent uses.
                cacheIntent(intent)
                // Only a launch without saved state schedules the open_screen member page; a
                // recreated activity does not.
                pendingJumpToMember = savedInstanceState == null
                handleIntent(intent)
                return
            }
        }
        // Reached only when a required view is missing; getResourceName turns the id into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onDestroy() {
        super.onDestroy()

        // Runs after the base teardown on every destroy, including one caused by a configuration
        // change.
        PayFlowState.closeLoginPage()

    }


    /**
     * Back is always consumed. A press more than 2000 ms after the last hinted press shows
     * exit_hint and restarts the window, and a press inside the window finishes. Presses at 10,000
     * and 11,500 ms finish; presses at 10,000 and 12,500 ms show the hint twice.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, getString2(R.string.exit_hint), Toast.LENGTH_SHORT).show()
                lastBackPressTime = System.currentTimeMillis()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * New intents follow the same cacheIntent-then-handleIntent path as onCreate, without touching
     * pendingJumpToMember.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        cacheIntent(intent)

        handleIntent(intent)
    }


    override fun onPause() {

        super.onPause()
        // onStart sets it again, so the flag reads true only between onStart and onPause.
        isStarted = false

    }

    override fun onStart() {
        super.onStart()
        isStarted = true
    }


    /**
     * interstitialLoading blocks overlapping loads. In this method it is reset when the request
     * is throttled or ads are blocked.
     */
    fun showInterstitialAd(adinfo: String) {
        if (interstitialLoading) return
        interstitialLoading = true

        // The event is reported before throttling, so it is logged even when no load follows.
        val event = AdDenyReason.AD_FULLSCREEN_START_LOAD
        event.setParams(
            mapOf(
                "position" to adinfo,
            )
        )
        Analytics.report(event)

        val nowTs = System.currentTimeMillis()
        val interstitialAdConfig = AdConfigProvider.getConfig().interstitialAd
        // adInterval -1 means one minute. With adInterval 5 the gap is 300,000 ms, so a last show
        // 120,000 ms ago is throttled.
        val intervalMinutes = if (interstitialAdConfig.adInterval != -1) interstitialAdConfig.adInterval else 1
        val intervalMs = intervalMinutes * 60 * 1000
        val lastShowTs = AdConfigProvider.prefs.getLong(
            "interstitial_ad_latest_show_time",
            0L
        )
        // An absent interstitial_ad_number counts as 10; any stored value below 1 blocks every
        // load.
        val maxCount = AdConfigProvider.prefs.getInt(
            "interstitial_ad_number",
            10
        )

        if (nowTs - lastShowTs < intervalMs || maxCount < 1) {
            interstitialLoading = false
            return
        }

        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        val adService = AdManager.getInstance()
        val unit = AdUnit.DOMESTIC_INTERSTITIAL
        // The requested size is 80% of screen width by 50% of screen height before dp conversion,
        // so a 1080 x 2400 px screen gives 864 x 1200 px.
        val width = (dm.widthPixels * 0.8).toInt()
        val height = (dm.heightPixels * 0.5).toInt()

        val callback = InterstitialAdListener(this, adinfo)

        // An uninitialized ad service also ends the attempt before a request is built.
        if (adService.checkNotInitialized()) {
            interstitialLoading = false
            return
        }
        val extras = HashMap<String, Any>()
        val slotId = adService.getSlotId(unit)
        val wDp = DomesticAdService.pxToDp(width, this@HomeActivity)
        val hDp = DomesticAdService.pxToDp(height, this@HomeActivity)
        val params = AdRequest()
        params.adUnitId = slotId
        params.width = wDp
        params.height = hDp
        params.preload = false
        params.mode = 0
        params.extras = extras
        // The load result reaches InterstitialAdListener, which carries adinfo, through
        // AdLoadCallback with the same DOMESTIC_INTERSTITIAL unit.
        adService.loadAd(this, params, AdLoadCallback(callback, unit, 1))
    }

}
