package app.ads.splash

import accessibility.AccessibilityState
import adload.AppPrefs
import adload.LoadHandler
import adload.LoadManager
import adload.ReportController
import adload.TimeoutLoadHandler
import ads.AdActions
import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import app.home.ReadVideoFragment
import app.ime.KeyAction
import app.ime.SpeechController
import app.util.getAppContext
import codec.BufferInfoHolder
import codec.CodecQueue
import com.blankj.utilcode.util.MessengerUtils
import com.evvelio.input.home.HomeActivity
import event.AnalyticsEvent
import keyboard.KeyView
import lead.LeadActivity
import lead.ViewHolderTask
import log.Logger
import messenger.MessengerRegistry
import welreno.OaidProvider
import velvabex.CandidatePopup
import splash.SplashActivity
import ui.ActivityHolder
import ui.UiTask
import java.lang.ref.WeakReference

/**
 * 按 [mode] 把消息分派给不同 [target] 处理的 [Handler]。
 */
class MessageHandler : Handler {
    val target: Any?
    val mode: Int

    /**
     * Uses the current thread's looper.
     */
    @Suppress("DEPRECATION")
    constructor(service: MessengerUtils.ServerService) : super() {
        mode = 2
        target = service
    }

    constructor(target: Any?, looper: Looper, mode: Int) : super(looper) {
        this.mode = mode
        this.target = target
    }

    /**
     * Runs on the main looper and holds the splash screen weakly, so a queued message does not
     * keep a finished activity alive.
     */
    constructor(activity: WeakReference<SplashActivity>) : super(Looper.getMainLooper()) {
        mode = 0
        target = activity
    }

    override fun dispatchMessage(msg: Message) {
        when (mode) {
            // Messages in this mode never reach handleMessage or their own callbacks. Each one
            // only schedules a UiTask, and only while the holder still has an activity.
            1 -> {
                // 不分发消息，只在界面线程执行任务
                val holder = target as ActivityHolder
                holder.activity?.runOnUiThread(UiTask(holder, 1))
            }
            else -> super.dispatchMessage(msg)
        }
    }

    override fun handleMessage(msg: Message) {
        when (mode) {
            0 -> {
                if (msg.what == 1) {
                    // The open ad is destroyed even when the activity was already collected and
                    // goToHome is skipped.
                    AdActions.getInstance().destroyAppOpenAd()
                    @Suppress("UNCHECKED_CAST")
                    val activity = (target as WeakReference<SplashActivity>?)?.get()
                    activity?.goToHome()
                }
            }
            2 -> {
                val service = target as MessengerUtils.ServerService
                when (msg.what) {
                    // Registers the reply messenger under the client key in arg1. What 1 removes
                    // it.
                    0 -> service.a.put(msg.arg1, msg.replyTo)
                    1 -> service.a.remove(msg.arg1)
                    2 -> {
                        service.a(msg)
                        val data = msg.data
                        if (data != null) {
                            val key = data.getString("MESSENGER_UTILS")
                            if (key != null) {
                                android.support.v4.media.IQB.z(MessengerRegistry.subscribers[key])
                            }
                        }
                    }
                    else -> super.handleMessage(msg)
                }
            }
            3 -> {
                when (msg.what) {
                    3 -> {
                        val reqCount = msg.arg1
                        val sucCount = AppPrefs.getSuccessCount()
                        val failCount = AppPrefs.getFailCount()
                        // Requests with no recorded outcome. For example, 10 requests, 6 successes
                        // and 3 failures give 1. A zero or negative result leaves the stored value
                        // unchanged.
                        val misCount = reqCount - sucCount - failCount
                        Logger.logDebug("ReportCount: req:%d suc:%d fai:%d mis:%d", reqCount, sucCount, failCount, misCount)
                        if (misCount > 0) {
                            AppPrefs.putInt("key_rpt_mis_c", misCount)
                        }
                    }
                    2 -> {
                        Logger.logInfo("turn on report switch")
                        val reportController = target as ReportController
                        // The switch is turned on before sending, so this send already runs with
                        // reporting enabled.
                        reportController.reportEnabled = true
                        ReportController.sendReport(reportController)
                    }
                    1 -> {
                        ReportController.sendReport(target as ReportController)
                    }
                }
            }
            4 -> {
                processLoadMessage(msg)
            }
            5 -> {
                val codec = target as CodecQueue
                when (msg.what) {
                    0 -> {
                        val holder = msg.obj as BufferInfoHolder
                        try {
                            codec.mediaCodec.queueInputBuffer(holder.index, holder.offset, holder.size, holder.presentationTimeUs, holder.flags)
                        } catch (e: RuntimeException) {
                            // Only the first codec error is kept; later ones are dropped.
                            codec.error.compareAndSet(null, e)
                        }
                        // The holder is recycled whether or not queueing succeeded.
                        CodecQueue.recycle(holder)
                    }
                    1 -> {
                        val holder = msg.obj as BufferInfoHolder
                        try {
                            // Secure queueing is serialized with everything else that takes
                            // CodecQueue.LOCK.
                            synchronized(CodecQueue.LOCK) {
                                codec.mediaCodec.queueSecureInputBuffer(holder.index, holder.offset, holder.cryptoInfo, holder.presentationTimeUs, holder.flags)
                            }
                        } catch (e: RuntimeException) {
                            codec.error.compareAndSet(null, e)
                        }
                        CodecQueue.recycle(holder)
                    }
                    2 -> {
                        // Blocks this handler thread until the condition opens, so every later
                        // codec message waits.
                        codec.condition.block()
                    }
                    else -> {
                        codec.error.compareAndSet(null, IllegalStateException(msg.what.toString()))
                    }
                }
            }
            6 -> {
                val fragment = target as ReadVideoFragment
                // Polls every delayMillis until a launch is pending and accessibility is on.
                // Clearing pending means home is started once and polling stops.
                if (msg.what == fragment.messageWhat) {
                    if (fragment.pending && AccessibilityState.isEnabled) {
                        fragment.pending = false
                        fragment.startActivity(
                            Intent(getAppContext(), HomeActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        )
                    } else {
                        fragment.handler.sendMessageDelayed(
                            fragment.handler.obtainMessage(fragment.messageWhat),
                            fragment.delayMillis
                        )
                    }
                }
            }
            7 -> {
                if (msg.what == 1) {
                    val holder = target as ViewHolderTask
                    holder.view.post(holder.runnable)
                }
            }
            8 -> {
                if (msg.what == 1) {
                    val activity = target as LeadActivity
                    val currentInputMethod = Settings.Secure.getString(activity.contentResolver, "default_input_method")
                    // Polls every 200 ms. The loop ends only here, once the default input method
                    // is one of the configured ones.
                    if (currentInputMethod in OaidProvider.getConfigList()) {
                        // 已成为默认输入法 → 首次引导完成
                        Analytics.track(AnalyticsEvent.LEAD_DONE)
                        SpeechController.initTts(activity)
                        activity.startActivity(Intent(activity, HomeActivity::class.java))
                        activity.finish()
                    } else {
                        // 检查本应用的输入法是否已启用（但未设为默认）
                        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        var enabled = false
                        for (method in imm.enabledInputMethodList) {
                            if (method.id in OaidProvider.getConfigList()) enabled = true
                        }
                        // The method is enabled but not yet default, and the lead screen is not in
                        // front, so bring it back with CLEAR_TOP.
                        if (enabled && activity.isShowingLead && !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            val intent = Intent().apply {
                                setClass(activity, LeadActivity::class.java)
                                setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            }
                            activity.startActivity(intent)
                        }
                        activity.handler.sendMessageDelayed(activity.handler.obtainMessage(1), 200L)
                    }
                }
            }
            9 -> {
                when (msg.what) {
                    3 -> {
                        target as KeyView
                        target.isLongPressActive = true
                        val longPressKey = target.longPressKeyCode
                        if (longPressKey != null) {
                            target.onKeyCodeInputListener?.invoke(target, longPressKey, KeyAction.LONG_PRESS_START)
                        } else {
                            val keyCodes = target.keyCodes
                            val candidateCount = keyCodes.count { it.text.isNotEmpty() }
                            // A candidate popup needs: no pending key, at least one candidate with
                            // text, a slide-up code, and no popup already shown.
                            if (target.pendingKeyCode == null && candidateCount > 0 && target.slideUpKeyCode != null && target.popup == null) {
                                val popup = CandidatePopup(target.context, keyCodes)
                                // Measure unconstrained so the popup's natural size is known
                                // before placing it.
                                popup.contentView.measure(
                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                                )
                                // 弹窗水平居中显示在按键上方
                                val offsetX = (target.width - popup.contentView.measuredWidth) / 2
                                // The dropdown anchors at the key's bottom. Shifting up by popup
                                // height plus key height puts the popup's bottom at the key's top.
                                // For example, a 100 px key with a 160 px popup gives offsetX =
                                // -30.
                                popup.showAsDropDown(target, offsetX, -(popup.contentView.measuredHeight + target.height))
                                popup.adapter.setData(popup.keyCodes)
                                target.popup = popup
                            }
                        }
                    }
                    4 -> {
                        target as KeyView
                        target.onKeyCodeInputListener?.invoke(target, target.primaryCode, KeyAction.CLICK)
                        // Re-queues itself every 50 ms, so the click repeats for as long as these
                        // messages stay queued.
                        val next = Message.obtain(this, 4)
                        sendMessageDelayed(next, 50L)
                    }
                }
            }
            else -> {
                super.handleMessage(msg)
            }
        }
    }

    private fun processLoadMessage(msg: Message) {
        when (msg.what) {
            100 -> {
                val handler = msg.obj as LoadHandler?
                if (handler == null) {
                    Logger.logDebug("MSG_CONTINUE_LOAD: give up load without LoadHandler")
                } else {
                    handler.continueLoad()
                }
            }
            101 -> {
                val handler = msg.obj as LoadHandler?
                if (handler == null) {
                    Logger.logDebug("MSG_BIDDING_LOAD_TIMEOUT: give up load without LoadHandler")
                } else {
                    handler.onBiddingTimeout()
                }
            }
            102 -> {
                val handler = msg.obj as TimeoutLoadHandler?
                val manager = target as LoadManager
                if (handler == null) {
                    Logger.logDebug("MSG_TMOUT_CONTINUE_LOAD: give up load without LoadHandler(%s)", manager.config.slotId)
                } else {
                    Logger.logDebug("MSG_TMOUT_CONTINUE_LOAD tmout ld(%s)", manager.config.slotId)
                    val loadManager = handler.loadManager
                    // Index and stage changes are made under the load manager's lock. A handler
                    // that is no longer valid is ignored.
                    synchronized(loadManager) {
                        if (handler.isValid()) {
                            // At the last handler nothing is left to try, so loading finishes with
                            // no active index.
                            if (handler.currentIndex == handler.loadManager.config.handlers.size - 1) {
                                handler.activeIndex = -1
                                handler.finishLoad()
                            } else if (handler.stage.get() == 1) {
                                handler.fallback()
                            } else {
                                // Stage 0 is marked timed out (-1) before the load moves to the
                                // next handler.
                                handler.stage.compareAndSet(0, -1)
                                handler.currentIndex++
                                handler.continueLoad()
                            }
                        }
                    }
                }
            }
        }
    }
}
