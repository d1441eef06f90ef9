/*
 * Drives phone-number one-key login through PhoneNumberAuthHelper from a single process-wide
 * object. init must run first: it stores the application, parameters and log flag, builds the
 * shared ApiClient over an OkHttp client, and creates the auth helper in LoginState.
 * startOneKeyLogin then picks an AuthHolder by uiType, clears and re-registers the custom views,
 * XML layout and AuthUIConfig on that helper, requests the login token and shows a loading dialog.
 * State is shared through this object's fields and LoginState. closeLoginPage quits the page and
 * notifies the ListenerRegistry listeners.
 */
package com.callaren.phonelogin

import android.app.Activity
import android.app.Application
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes

import com.google.gson.Gson
import com.evvelio.input.R
import com.callaren.phonelogin.data.Bean
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener

import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmOverloads

import holder.AuthHolder

import loginconfig.KeyParams
import loginconfig.LoadingCallback
import loginconfig.LoginCallback
import loginconfig.OneKeyTokenConfig
import loginconfig.OneKeyUiConfig
import loginconfig.ProtocolParams

import app.util.getString

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

import support.ApiInterceptor
import support.CommonHeaderInterceptor
import support.ListenerRegistry
import support.LoadingDialog
import support.Logger
import support.OneKeyViewConfig
import support.XmlLayoutListener

import state.LoginState

import authlistener.LoginAuthListener

import welreno.OaidProvider

import customview.CustomViewListener

import privacy.CancelDialogListener

import display.DisplayUtils

import restclient.AdapterFactory
import restclient.ApiClient
import restclient.CallbackExecutorAdapterFactory
import restclient.FutureAdapterFactory
import restclient.OptionalValueConverterFactory
import restclient.RuntimePlatform
import restclient.StandardConverterFactory

import gsonconverter.GsonBodyConverterFactory

/**
 * 一键登录
 */
object PhoneLoginHelper : Bean {
    const val TAG = "PhoneLoginHelper"
    /**
     * Set in init and read by startOneKeyLogin for display density, so calling startOneKeyLogin
     * before init throws UninitializedPropertyAccessException.
     */
    internal lateinit var application: Application
    internal var isLogPrint: Boolean = false//日志开关，true 开启日志打印功能，false 关闭sdk日志功能
    internal lateinit var params: OneKeyTokenConfig// 初始化必要参数
    private lateinit var myOkhttpBuilder: OkHttpClient.Builder
    /**
     * Built by the first init only; because it stays non-null afterwards, later init calls keep
     * the first client and its base address even if isSandbox changes.
     */
    internal var mRetrofit: ApiClient? = null
    /**
     * Replaced by setLoginCallBack and exposed read-only through plCallback; null until a callback
     * is set.
     */
    internal var mPlCallback: LoginCallback? = null//一键登录的回调
    /**
     * These three defaults equal the default arguments of setSmsUiStyle, so calling it with no
     * arguments restores them.
     */
    internal var mPhoneStyleRes = R.style.SmsSdkPhoneStyle//输入手机号页面的dialog的主题
    internal var mConfirmDialogStyleRes = R.style.SmsSdkConfirmDialogStyle//二次确认弹窗的dialog的主题
    internal var mVerifyStyleRes = R.style.SmsSdkVerifyStyle//短信验证码弹窗的dialog的主题

    /**
     * Set only by init; isSandbox picks the base address and authSdkInfo is handed to the auth
     * helper.
     */
    internal lateinit var mKeyParams: KeyParams//包含key以及沙盒环境的入参
    /**
     * startOneKeyLogin reads the two privacy URLs from here, another reason init must come first.
     */
    internal lateinit var mProtocolParams: ProtocolParams//包含协议url的入参

    @Suppress("UNUSED_PARAMETER")
    internal var mLoadDialogCallback: LoadingCallback?
        get() = null
        set(value) {}

    val plCallback: LoginCallback?
        get() = mPlCallback

    /**
     * 自定义加载弹窗样式
     * @param callback LoadingCallback
     */
    fun setOwnLoadingDialog(callback: LoadingCallback) {
    }

    /**
     * 初始化
     * @param app Application
     * @param isLogPrint Boolean//日志开关，true 开启日志打印功能，false 关闭sdk日志功能
     */
    fun init(
        app: Application,
        params: OneKeyTokenConfig,
        isLogPrint: Boolean,
        keyParams: KeyParams,
        protocolParams: ProtocolParams,
    ) {
        // Every init call overwrites these fields, even when the network client below is kept from
        // an earlier call.
        this.application = app
        this.params = params
        this.isLogPrint = isLogPrint
        this.mKeyParams = keyParams
        this.mProtocolParams = protocolParams

        // Connect, read and write timeouts are all 30 seconds; the builder is stored in
        // myOkhttpBuilder and built into the client below.
        val okHttpBuilder = OkHttpClient.Builder()
        okHttpBuilder.connectTimeout(30, TimeUnit.SECONDS)
        okHttpBuilder.readTimeout(30, TimeUnit.SECONDS)
        okHttpBuilder.writeTimeout(30, TimeUnit.SECONDS)

        // OkHttp runs application interceptors in the order they are added, so
        // CommonHeaderInterceptor handles each request before the ApiInterceptor does.
        okHttpBuilder.addInterceptor(CommonHeaderInterceptor())
        Logger.log(TAG, "addNetworkInterceptor")
        okHttpBuilder.addInterceptor(ApiInterceptor(OaidProvider(28)))

        this.myOkhttpBuilder = okHttpBuilder
        if (mRetrofit == null) {
            // 按沙盒开关选择服务地址，构建网络请求客户端
            val platform = RuntimePlatform.current
            val converterFactories = ArrayList<Any>()
            val callAdapterFactories = ArrayList<Any>()
            // The base address is one of two fixed values, chosen by mKeyParams.isSandbox.
            val baseUrl = (if (this.mKeyParams.isSandbox) "https://sandbox.api.example/"
                else "https://api.example/").toHttpUrl()
            Objects.requireNonNull(baseUrl, "baseUrl == null")
            val pathSegments = baseUrl.pathSegments
            // The base must end in a slash: a path ending in "/" yields a last segment "" and
            // passes, while a path such as /v1 yields "v1" and throws IllegalArgumentException.
            if ("" != pathSegments[pathSegments.size - 1]) {
                throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
            }
            val client = this.myOkhttpBuilder.build()
            Objects.requireNonNull(client, "client == null")
            // The Gson instance backs the only custom body converter, GsonBodyConverterFactory.
            val gson = Gson().newBuilder().create() ?: throw NullPointerException("gson == null")
            converterFactories.add(GsonBodyConverterFactory(gson))
            // This executor is shared by the executor adapter factory and the ApiClient itself.
            val callbackExecutor = platform.defaultCallbackExecutor()
            val adapterFactories = ArrayList<Any>(callAdapterFactories)
            val executorAdapterFactory = CallbackExecutorAdapterFactory(callbackExecutor)
            // java8Types is 1 or 0 and serves both as a flag and as a count in the capacity below.
            val java8Types = if (platform.hasJava8Types) 1 else 0
            // Adapter order: with Java 8 types, the future adapter comes before the executor
            // adapter; without them, only the executor adapter is added.
            adapterFactories.addAll(
                if (java8Types != 0) Arrays.asList<AdapterFactory>(FutureAdapterFactory.INSTANCE, executorAdapterFactory)
                else Collections.singletonList(executorAdapterFactory)
            )
            // Capacity is the custom converters plus the standard one plus the optional one: with
            // Java 8 types that is 1 + 1 + 1 = 3, otherwise 2.
            val allConverterFactories = ArrayList<Any>(converterFactories.size + 1 + java8Types)
            val standardConverterFactory = StandardConverterFactory()
            standardConverterFactory.checkUnitType = true
            // Converter order is the standard factory first, then the Gson factory, then the
            // optional-value factory when Java 8 types exist.
            allConverterFactories.add(standardConverterFactory)
            allConverterFactories.addAll(converterFactories)
            allConverterFactories.addAll(
                if (java8Types != 0) Collections.singletonList(OptionalValueConverterFactory.INSTANCE)
                else Collections.emptyList()
            )
            // Both factory lists are wrapped unmodifiable, so nothing can add factories after
            // construction.
            mRetrofit = ApiClient(
                client,
                baseUrl,
                Collections.unmodifiableList(allConverterFactories),
                Collections.unmodifiableList(adapterFactories),
                callbackExecutor
            )
        }
        //初始化本机号码一键登录工具
        LoginState.authHolder
        val key = this.mKeyParams.authSdkInfo
        // The helper is created with this listener; startOneKeyLogin later sets a
        // LoginAuthListener as the auth listener on the same helper.
        LoginState.tokenListener = OaidProvider(27)
        LoginState.phoneNumberAuthHelper =
            PhoneNumberAuthHelper.getInstance(application, LoginState.tokenListener)
        // SDK logging follows the isLogPrint flag given to init.
        LoginState.phoneNumberAuthHelper?.reporter?.setLoggerEnable(this.isLogPrint)
        LoginState.phoneNumberAuthHelper?.setAuthSDKInfo(key)
        LoginState.phoneNumberAuthHelper?.checkEnvAvailable(2)

    }

    /**
     * 一键登录
     */
    fun startOneKeyLogin(mActivity: Activity?, uiType: Int, isShowAliLogin: Boolean = false) {
        // Stored in shared LoginState for code that reads it after this call.
        LoginState.isShowAliLogin = isShowAliLogin
        // Only uiType 14 or 15 yields a holder; any other value leaves authHolder null and the !!
        // below throws NullPointerException.
        LoginState.authHolder = when (uiType) {
            14 -> {
                AuthHolder(
                    14,
                    mActivity,
                    LoginState.phoneNumberAuthHelper
                )
            }
            15 -> {
                AuthHolder(
                    15,
                    mActivity,
                    LoginState.phoneNumberAuthHelper
                )
            }
            else -> null
        }
        val authHolder = LoginState.authHolder!!
        // The holder was built with LoginState.phoneNumberAuthHelper, which exists only after
        // init.
        val authHelper = authHolder.authHelper as PhoneNumberAuthHelper
        authHelper.setUIClickListener(
            LoginAuthListener(
                authHolder
            )
        )

        //移除之前添加的自定义view
        authHelper.removeAuthRegisterXmlConfig()
        // These removals clear registrations left by an earlier call before this call registers
        // its own.
        authHelper.removeAuthRegisterViewConfig()
        authHelper.removePrivacyAuthRegisterViewConfig()
        authHelper.removePrivacyRegisterXmlConfig()

        // Only on API level 26 exactly does the auth page take SCREEN_ORIENTATION_BEHIND; every
        // other level uses sensor portrait.
        val screenOrientation = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            ActivityInfo.SCREEN_ORIENTATION_BEHIND
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

        // 读取屏幕尺寸与方向
        val activity = authHolder.activity as Activity
        val screenHeightDp = DisplayUtils.screenHeight(activity) / application.resources.displayMetrics.density
        val screenWidthDp = DisplayUtils.screenWidth(activity) / application.resources.displayMetrics.density
        val rotation = activity.windowManager.defaultDisplay.rotation
        if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            activity.requestedOrientation
        }
        // The holder's mode picks the margin branch below and later the XML layout.
        val viewLayout = authHolder.mode
        // Inflated without a parent, so its layout params are supplied by hand before
        // registration.
        val xmlView: View = LayoutInflater.from(activity)
            .inflate(R.layout.one_key_small_screen, null, false)

        // requireViewById throws IllegalArgumentException if the layout lacks this id.
        val logoIv = xmlView.requireViewById<ImageView>(R.id.one_key_switch_logo)
        // The view config supplies every text, color and image used below.
        val dialogEntity = (authHolder.viewConfig as OneKeyViewConfig)

        logoIv.background = dialogEntity.logoBackground
        val otherLoginTv = xmlView.requireViewById<TextView>(R.id.tv_xml_small_screen_text)
        otherLoginTv.text = dialogEntity.titleText
        // Color.parseColor throws IllegalArgumentException on an unparseable string, and the same
        // holds for each color read from dialogEntity in this method.
        otherLoginTv.setTextColor(Color.parseColor(dialogEntity.titleColor))
        val otherParam = RelativeLayout.LayoutParams(-2, DisplayUtils.dp(70.0f))
        when (viewLayout) {
            14 -> {
                // Mode 14 gives only a top margin of dpInt(324), with the position otherwise set
                // by the rule.
                otherParam.setMargins(0, DisplayUtils.dpInt(324), 0, 0)
                otherParam.addRule(14, -1)
            }
            15 -> {
                // Mode 15 offsets the view left of center: if screenWidth returns 1080 and dp(18f)
                // and dp(60f) return 54 and 180, the left margin is 540 - 54 - 180 = 306.
                otherParam.setMargins(
                    DisplayUtils.screenWidth(activity) / 2 - DisplayUtils.dp(18.0f) - DisplayUtils.dp(60.0f),
                    DisplayUtils.dpInt(324), 0, 0)
                otherParam.addRule(5, -1)
            }
            else -> {
            }
        }
        xmlView.layoutParams = otherParam

        // Registered under the key "switch_msg", with CustomViewListener as its custom interface.
        authHelper.addAuthRegistViewConfig("switch_msg",
            AuthRegisterViewConfig.Builder().setView(xmlView).setRootViewId(0)
                .setCustomInterface(CustomViewListener(authHolder, 23)).build())

        val layoutMode = authHolder.mode
        // A stored layout id of -1 falls back to the built-in layout: mode 14 with oneKeyLayoutId
        // -1 uses one_key_ui_config_one_key, while any other id is used as given.
        if (layoutMode == 14) {
            val oneKeyLayoutId = LoginState.oneKeyUiConfig.oneKeyLayoutId
            val tempLayoutId = if (oneKeyLayoutId == -1) R.layout.one_key_ui_config_one_key else oneKeyLayoutId
            authHelper.addAuthRegisterXmlConfig(
                AuthRegisterXmlConfig.Builder()
                    .setLayout(tempLayoutId, XmlLayoutListener(0, authHolder))
                    .build()
            )
        } else if (layoutMode == 15) {
            val twoKeyLayoutId = LoginState.oneKeyUiConfig.twoKeyLayoutId
            val tempLayoutId = if (twoKeyLayoutId == -1) R.layout.one_key_ui_config_two_key else twoKeyLayoutId
            authHelper.addAuthRegisterXmlConfig(
                AuthRegisterXmlConfig.Builder()
                    .setLayout(tempLayoutId, XmlLayoutListener(1, authHolder))
                    .build()
            )
        }


        /**--------------------------- 添加隐私页的自定义元素----------------------*/
        val navButtonView = TextView(activity)
        // A fixed-size cancel button for the privacy page: 112 by 46 from DisplayUtils.dp, offset
        // 19 from the left and 12 from the top.
        val otherParams =
            RelativeLayout.LayoutParams(DisplayUtils.dp(112f), DisplayUtils.dp(46f))
        otherParams.setMargins(DisplayUtils.dp(19f),
            DisplayUtils.dpInt(12),
            0,
            0)
        otherParams.addRule(5, -1)

        navButtonView.text = dialogEntity.cancelDialogText
        navButtonView.setTextColor(Color.parseColor(dialogEntity.cancelDialogTextColor))
        navButtonView.gravity = Gravity.CENTER
        navButtonView.background = dialogEntity.cancelDialogBackground
        navButtonView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f)
        navButtonView.setTypeface(Typeface.DEFAULT_BOLD)
        navButtonView.layoutParams = otherParams

        // Registered on the privacy page under "cancel_dialog", with CancelDialogListener handling
        // it.
        authHelper.addPrivacyAuthRegistViewConfig("cancel_dialog",
            AuthRegisterViewConfig.Builder()
                .setView(navButtonView)
                .setRootViewId(2)
                .setCustomInterface(CancelDialogListener(authHolder))
                .build())
        // Each privacy text is the app_login_agree string plus the protocol name plus
        // app_login_end, linked to its URL from mProtocolParams. The checkbox starts unchecked,
        // and the second privacy alert is shown and logs in directly once confirmed.
        authHelper.setAuthUIConfig(
            AuthUIConfig.Builder()
                .setPrivacyOffsetY(110)
                .setAppPrivacyOne(getString(R.string.app_login_agree) + dialogEntity.privacyNameOne + getString(R.string.app_login_end),
                    mProtocolParams.privacyUrlOne)
                .setAppPrivacyTwo(getString(R.string.app_login_agree) + dialogEntity.privacyNameTwo + getString(R.string.app_login_end),
                    mProtocolParams.privacyUrlTwo)
                .setAppPrivacyColor(Color.parseColor(dialogEntity.privacyColorOne),
                    Color.parseColor(dialogEntity.privacyColorTwo))
                .setLogBtnToastHidden(true)
                .setPrivacyMargin(16)
                .setUncheckedImgPath(dialogEntity.uncheckedImagePath) // 未选中时的图标路径
                .setCheckedImgPath(dialogEntity.checkedImagePath) // 选中时的图标路径
                .setBottomNavColor(Color.WHITE)
                .setStatusBarColor(Color.TRANSPARENT)
                .setWebViewStatusBarColor(Color.TRANSPARENT)
                .setNavHidden(true)
                .setSwitchAccHidden(true)
                .setPrivacyState(false)
                .setLogoHidden(true)
                .setNumFieldOffsetY(18)
                .setNumberSizeDp(30)
                .setNumberColor(Color.parseColor(dialogEntity.numberColor))
                .setNumberTypeface(Typeface.DEFAULT_BOLD)
                .setSloganOffsetY(62)
                .setSloganTextSizeDp(12)
                .setSloganTextColor(Color.parseColor(dialogEntity.sloganColor))
                .setLogBtnOffsetY(160)
                .setLogBtnHeight(52)
                .setLogBtnMarginLeftAndRight(16)
                .setLogBtnTextSizeDp(16)
                .setLogBtnText(dialogEntity.logBtnText)
                .setLogBtnTextColor(Color.parseColor(dialogEntity.logBtnTextColor))
                .setLogBtnBackgroundPath(dialogEntity.logBtnBackgroundPath) // 登录按钮的背景路径
                .setLightColor(true) // 设置状态栏深色
                .setPageBackgroundPath("dialog_one_key_page_background")
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix(getString(R.string.app_login_agree))
                .setVendorPrivacySuffix(getString(R.string.app_login_end))
                .setDialogHeight(458) // 设置AuthActivity 高度
                .setDialogBottom(true) // 弹窗是否居于屏幕底部
                .setScreenOrientation(screenOrientation)// 授权页面横竖屏设置

                /** 隐私协议二次弹窗 */
                .setPrivacyAlertIsNeedShow(true) // 设置二次隐私协议弹窗是否显示
                .setPrivacyAlertIsNeedAutoLogin(true) // 设置二次隐私弹窗确认后是否直接执行登录
                .setPrivacyAlertMaskIsNeedShow(true) // 设置二次隐私遮罩是否显示
                .setPrivacyAlertAlignment(Gravity.CENTER) // 设置协议弹窗居中
                .setPrivacyAlertBackgroundColor(Color.WHITE)// 设置背景颜色
                .setPrivacyAlertWidth(290)//设置宽度
                .setPrivacyAlertHeight(192)//设置高度
                .setPrivacyAlertCornerRadiusArray(intArrayOf(8,8,8,8))//设置圆角半径
                .setPrivacyAlertMaskAlpha(0.65f)// 设置透明度
                .setPrivacyAlertTitleTextSize(16)// 字体设置
                .setPrivacyAlertTitleTypeface(Typeface.DEFAULT_BOLD) //设置授权页标题字体
                .setPrivacyAlertCloseBtnShow(false) // 设置协议弹窗的关闭按钮是否显示
                .setPrivacyAlertTitleContent(dialogEntity.alertTitleContent)// 标题字段
                .setPrivacyAlertTitleColor(Color.parseColor(dialogEntity.alertTitleColor))
                .setPrivacyAlertTitleOffsetY(26)  // 相对协议弹窗上边界 偏移
                .setPrivacyAlertContentTextSize(14)
                .setPrivacyAlertContentColor(Color.parseColor(dialogEntity.privacyColorTwo))
                .setPrivacyAlertContentBaseColor(Color.parseColor(dialogEntity.alertContentBaseColor))
                .setPrivacyAlertContentHorizontalMargin(20)
                .setPrivacyAlertContentAlignment(Gravity.CENTER)
                .setPrivacyAlertContentVerticalMargin(14)
                .setPrivacyAlertBtnTextColor(Color.parseColor(dialogEntity.alertBtnTextColor)) //协议弹窗的确定按钮文字颜色
                .setPrivacyAlertBtnBackgroundImgPath(dialogEntity.alertBtnBackgroundImgPath) //协议弹窗的确定按钮背景图片
                .setPrivacyAlertBtnTextSize(16) //协议弹窗的确定按钮字号
                .setPrivacyAlertBtnWidth(112) //协议弹窗的确定按钮宽度
                .setPrivacyAlertBtnHeigth(46) //协议弹窗的确定按钮高度
                .setPrivacyAlertBtnHorizontalMargin(DisplayUtils.dp(20f)) // 协议弹窗的确定按钮左右边距
                .setPrivacyAlertBtnGrivaty(intArrayOf(RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_RIGHT)) // 使用RelativeLayout中的重力
                .setPrivacyAlertBtnContent(dialogEntity.alertBtnContent) // 协议弹窗的确定按钮文字
                .setPrivacyAlertEntryAnimation("in_activity") // 入场动画
                .setPrivacyAlertExitAnimation("out_activity") // 出场动画
                .create()
        )
        // The auth listener for this login is bound to the calling activity.
        val tokenResultListener: TokenResultListener = LoginAuthListener(mActivity)
        LoginState.phoneNumberAuthHelper?.let { it1 -> it1.setAuthListener(tokenResultListener) }
        // The running flag is cleared before the token request starts.
        LoginState.isLoginRunning = false
        Logger.log(TAG, "mPhoneNumberAuthHelper getLoginToken")
        // The token request uses the caller's activity and a timeout argument of 5000.
        LoginState.phoneNumberAuthHelper?.getLoginToken(mActivity, 5000)
        Logger.log(TAG, "showLoadingDialog")
        if (mActivity != null) {
            mLoadDialogCallback
            // One loading dialog is created when first needed and then reused while the same
            // activity asks; another activity gets its own. A null activity skips showing it.
            if (LoginState.loadingDialog?.ownerActivity != mActivity) {
                LoginState.loadingDialog = LoadingDialog(mActivity)
            }
            LoginState.loadingDialog?.show()
        }
    }

    /**
     * 设置一键登录的回调
     * @param callback LoginCallback
     */
    fun setLoginCallBack(callback: LoginCallback) {
        // Replaces any earlier callback; plCallback returns whatever was set last.
        this.mPlCallback = callback
    }

    /**
     * 设置短信登录相关页面的主题，取值为对应style的资源id
     */
    @JvmOverloads
    fun setSmsUiStyle(phoneStyleRes: Int = R.style.SmsSdkPhoneStyle,
                      confirmDialogStyleRes: Int = R.style.SmsSdkConfirmDialogStyle,
                      verifyStyleRes: Int = R.style.SmsSdkVerifyStyle) {
        // @JvmOverloads gives Java callers overloads for each prefix of arguments; omitted ones
        // take the default styles.
        this.mPhoneStyleRes = phoneStyleRes
        this.mConfirmDialogStyleRes = confirmDialogStyleRes
        this.mVerifyStyleRes = verifyStyleRes
    }

    /**
     * 设置一键登录页面的主题与布局
     */
    fun setOneKeyUiLayout(@StyleRes oneKeyStyleId: Int,
                          @LayoutRes oneKeyLayoutId: Int,
                          @LayoutRes twoKeyLayoutId: Int) {
        // startOneKeyLogin reads these layout ids; passing -1 for either keeps its built-in
        // layout.
        LoginState.oneKeyUiConfig = OneKeyUiConfig(oneKeyStyleId, oneKeyLayoutId, twoKeyLayoutId)
    }

    /**
     * 主动关闭一键登录界面
     */
    fun closeLoginPage() {
        (LoginState.authHolder?.authHelper as PhoneNumberAuthHelper?)?.quitLoginPage()
        // Listeners are notified even when no holder exists and no page was quit.
        ListenerRegistry.listeners.forEach {
            it.onListener()
        }
    }

}
