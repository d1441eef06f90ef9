/*
 * Runs several unrelated message loops on one Handler class, choosing the branch by the mode fixed
 * at construction and casting target to the type that branch expects. Mode 0 destroys the open ad
 * and returns the splash screen home. Mode 6 polls a video fragment. Mode 8 polls a lead screen
 * until this app is the default input method. Mode 9 drives a key's long press and repeated
 * clicks. Modes 6 and 8 re-post their message until their exit condition holds, and mode 9's
 * message 4 re-posts itself every 50 ms.
 */
package app.ads.splash

import accessibility.AccessibilityState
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
import app.ime.ImeController
import app.util.appContext
import com.evvelio.input.home.HomeActivity
import event.AnalyticsEvent
import keyboard.KeyView
import lead.LeadActivity
import welreno.OaidProvider
import keyboard.CandidatePopup
import splash.SplashActivity
import java.lang.ref.WeakReference

/**
 * 按 [mode] 把消息分派给不同 [target] 处理的 [Handler]。
 */
class MessageHandler : Handler {
    /**
     * Typed as Any? because its real type depends on mode: a WeakReference to SplashActivity for
     * 0, ReadVideoFragment for 6, LeadActivity for 8 and KeyView for 9. A mismatch fails with
     * ClassCastException in handleMessage.
     */
    val target: Any?
    val mode: Int

    constructor(target: Any?, looper: Looper, mode: Int) : super(looper) {
        this.mode = mode
        this.target = target
    }

    /**
     * Splash-screen constructor: always mode 0 on the main looper, holding the activity only
     * weakly so it can be collected while a delayed message is pending.
     */
    constructor(activity: WeakReference<SplashActivity>) : super(Looper.getMainLooper()) {
        mode = 0
        target = activity
    }

    override fun handleMessage(msg: Message) {
        when (mode) {
            0 -> {
                if (msg.what == 1) {
                    AdActions.getInstance().destroyAppOpenAd()
                    @Suppress("UNCHECKED_CAST")
                    val activity = (target as WeakReference<SplashActivity>?)?.get()
                    activity?.goToHome()
                }
            }
            6 -> {
                val fragment = target as ReadVideoFragment
                if (msg.what == fragment.mMessageWhat) {
                    // Navigating ends the loop, because nothing is re-posted on this path, and
                    // clearing playbackFlag keeps a later message from starting HomeActivity
                    // again. Otherwise the same message is re-posted after mDelayMillis.
                    if (fragment.playbackFlag && AccessibilityState.isEnabled) {
                        fragment.playbackFlag = false
                        fragment.startActivity(
                            Intent(appContext, HomeActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        )
                    } else {
                        fragment.handler.sendMessageDelayed(
                            fragment.handler.obtainMessage(fragment.mMessageWhat),
                            fragment.mDelayMillis
                        )
                    }
                }
            }
            8 -> {
                if (msg.what == 1) {
                    val activity = target as LeadActivity
                    // Compares the system's default input method id with OaidProvider.configList;
                    // a match ends polling, since that path posts nothing.
                    val currentInputMethod = Settings.Secure.getString(activity.contentResolver, "default_input_method")
                    if (currentInputMethod in OaidProvider.configList) {
                        // 已成为默认输入法 → 首次引导完成
                        Analytics.report(AnalyticsEvent.LEAD_DONE)
                        ImeController.initTts(activity)
                        activity.startActivity(Intent(activity, HomeActivity::class.java))
                        activity.finish()
                    } else {
                        // 检查本应用的输入法是否已启用（但未设为默认）
                        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        var enabled = false
                        // enabled becomes true when at least one enabled input method id appears
                        // in configList.
                        for (method in imm.enabledInputMethodList) {
                            if (method.id in OaidProvider.configList) enabled = true
                        }
                        // Only when the method is enabled but not yet default, the lead is showing
                        // and this activity is below RESUMED, LeadActivity is brought back to the
                        // front with CLEAR_TOP.
                        if (enabled && activity.isShowingLead && !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            val intent = Intent().apply {
                                setClass(activity, LeadActivity::class.java)
                                setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            }
                            activity.startActivity(intent)
                        }
                        // Re-posts message 1 after 200 ms on every non-default pass, so the check
                        // repeats until the default input method matches.
                        activity.handler.sendMessageDelayed(activity.handler.obtainMessage(1), 200L)
                    }
                }
            }
            9 -> {
                when (msg.what) {
                    3 -> {
                        target as KeyView
                        // Set on every message 3, whichever of the two paths below follows.
                        target.longPressActive = true
                        val longPressKey = target.longPressKeyCode
                        // A long-press code takes precedence: it is sent as LONG_PRESS_START and
                        // no popup is shown.
                        if (longPressKey != null) {
                            target.onKeyCodeInputListener?.invoke(target, longPressKey, KeyAction.LONG_PRESS_START)
                        } else {
                            val keyCodes = target.keyCodes
                            val candidateCount = keyCodes.count { it.text.isNotEmpty() }
                            // A candidate popup needs: no long-press code, at least one candidate
                            // with text, a slide-up code, and no popup already shown.
                            if (target.longPressKeyCode == null && candidateCount > 0 && target.slideUpKeyCode != null && target.popup == null) {
                                val popup = CandidatePopup(target.context, keyCodes)
                                // Measures with UNSPECIFIED specs so measuredWidth and
                                // measuredHeight hold the popup's natural size before it is
                                // placed.
                                popup.contentView.measure(
                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                                )
                                // 弹窗水平居中显示在按键上方
                                val offsetX = (target.width - popup.contentView.measuredWidth) / 2
                                // The negative y offset of popup height plus key height lifts the
                                // popup from below the key to above it. For example, with a key
                                // 120 wide and 80 tall and a popup 200 by 60, offsetX = (120 −
                                // 200) / 2 = −40 and y = −(60 + 80) = −140.
                                popup.showAsDropDown(target, offsetX, -(popup.contentView.measuredHeight + target.height))
                                // Storing the popup makes the popup == null check fail on later
                                // message 3s, so no second popup opens while this field stays set.
                                target.popup = popup
                            }
                        }
                    }
                    4 -> {
                        target as KeyView
                        // Sends primaryCode as a click, then re-posts message 4 to this handler
                        // after 50 ms, repeating the click on each pass.
                        target.onKeyCodeInputListener?.invoke(target, target.primaryCode, KeyAction.CLICK)
                        val next = Message.obtain(this, 4)
                        sendMessageDelayed(next, 50L)
                    }
                }
            }
            else -> {
                // Any other mode falls back to Handler's default handling.
                super.handleMessage(msg)
            }
        }
    }
}
