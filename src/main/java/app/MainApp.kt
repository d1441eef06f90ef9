/*
 * Sets up process-wide state in onCreate. It first publishes itself as app and appContext, then
 * wires speech, activity tracking, input-method watching, network and push handlers. It starts the
 * ad SDK only if privacy consent was already stored; otherwise PrivacyAgreeListener starts it
 * later. Login is configured with agreement pages under ApiConfig.baseUrl, and the startup work
 * runs last on an IO coroutine.
 */
package app

import android.app.Activity
import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import ads.AdActions
import api.ApiConfig
import app.bootstrap.ActivityTracker
import app.bootstrap.AdInitCallback
import app.bootstrap.InputMethodServices
import app.bootstrap.InputMethodWatcher
import app.bootstrap.NetworkCallbackAdapter
import app.bootstrap.PushClickHandler
import app.bootstrap.startupNormally
import app.coroutines.CoroutineScopeHolder
import app.net.NetworkUtils
import app.util.appContext
import com.callaren.phonelogin.PhoneLoginHelper
import com.tools.pay.PaySdk
import com.tools.pay.SubPush
import config.BuildInfo
import core.AppServices
import app.ime.ImeController
import app.speech.SpeechController as SpeechProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import loginconfig.KeyParams
import loginconfig.OneKeyTokenConfig
import loginconfig.ProtocolParams

/** The Application: registers the bootstrap parts and starts the ad service once privacy is agreed. */
class MainApp : Application() {

    /** The live activities, oldest first. */
    val listeners = mutableListOf<Activity>()

    /** The started activities; zero means the app is in the background. */
    var counter = 0

    /** Set when the app went to the background, cleared by the resume splash. */
    var initialized = false

    /**
     * The supervisor job keeps one failing child from cancelling the others; launches default to
     * the main thread.
     */
    private val scope = CoroutineScopeHolder(SupervisorJob() + Dispatchers.Main)

    override fun onCreate() {
        super.onCreate()
        // Set before the rest so any later step that reads appContext or MainApp.app finds them;
        // reading the lateinit app before this throws.
        app = this
        appContext = this
        PaySdk.init(this)
        // One speech controller is shared by AppServices and ImeController.tts, which
        // MessageHandler speaks through.
        AppServices.speechController = SpeechProcessor().also { ImeController.tts = it }
        registerActivityLifecycleCallbacks(ActivityTracker(this))
        ProcessLifecycleOwner.get().lifecycle.addObserver(InputMethodWatcher(this))
        NetworkUtils.registerNetworkCallback(NetworkCallbackAdapter(this, 0))
        SubPush.pushMessageHandler = PushClickHandler(this)
        // Without stored consent the SDK is not started here; PrivacyAgreeListener starts it when
        // the user agrees.
        if (BuildInfo.hasAgreedPrivacy()) {
            AdActions.init(this, AdInitCallback.instance)
        }
        PhoneLoginHelper.init(
            this,
            OneKeyTokenConfig(),
            false,
            KeyParams("", false),
            ProtocolParams("${ApiConfig.baseUrl}/agreement/user", "${ApiConfig.baseUrl}/agreement/privacy")
        )
        startBackgroundTask()
    }

    /** Runs [startupNormally] in the background. */
    fun startBackgroundTask() {
        // startupNormally runs with the scope as receiver, so it can launch further work in the
        // same supervised scope.
        scope.launch(Dispatchers.IO) { scope.startupNormally() }
    }

    companion object {
        lateinit var app: MainApp

        /** The ids of this app's input method. */
        val lazyLoader = lazy(InputMethodServices.instance)
    }
}
