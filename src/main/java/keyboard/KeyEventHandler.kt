package keyboard

import android.content.Context
import android.view.View
import android.widget.Toast
import app.keyboard.RightsPromptDialog
import app.ime.KeyAction
import app.ime.KeyCode
import app.net.NetworkUtils
import policy.AdPolicy
import app.prefs.AppSettings
import app.speech.VoiceTable

class KeyEventHandler(private val keyboard: CandidateKeyboardView,
                      private val context: Context)
    : (View, KeyCode, KeyAction) -> Unit {

    /**
     * Inside let, return@let only leaves the block and still reaches the forwarding call at the
     * end. A plain return leaves invoke and skips forwarding.
     */
    override fun invoke(view: View, keyCode: KeyCode, keyAction: KeyAction) {
        let {
            // Bits 12–15 give the code type; 0x4003 gives 4. Only type 4 is handled here. Every
            // other code, and any type-4 code not consumed below, goes to onKeyCodeInputListener.
            val keyCodeType = (keyCode.code and 0xF000) shr 12
            if (keyCodeType != 4) {
                return@let
            }
            when (keyCode.maskedCode()) {
                3 -> {
                    val type = keyboard.keyboardType
                    // A type in neither list falls through to forwarding.
                    when {
                        // Switching to the secondary keyboard always reports mode 1 to the
                        // listener.
                        keyboard.primaryKeyboardTypes.contains(type) -> {
                            keyboard.setKeyboardType(keyboard.secondaryType)
                            keyboard.onKeyboardTypeChangedListener?.invoke(1)
                            return
                        }
                        keyboard.secondaryKeyboardTypes.contains(type) -> {
                            val primaryType: Int = keyboard.primaryType
                            // Primary types 3, 4 and 6 report modes 2, 4 and 8. Any other primary
                            // type reports 0.
                            val inputMode: Int = when (primaryType) {
                                3 -> 2
                                4 -> 4
                                6 -> 8
                                else -> 0
                            }
                            keyboard.setKeyboardType(primaryType)
                            keyboard.onKeyboardTypeChangedListener?.invoke(inputMode)
                            return
                        }
                    }
                }
                4 -> {
                    keyboard.setKeyboardType(7)
                    return
                }
                5 -> {
                    keyboard.setKeyboardType(8)
                    return
                }
                7 -> {
                    // Only types 0 and 2 swap with each other. Other types fall through to
                    // forwarding.
                    when (keyboard.keyboardType) {
                        0 -> {
                            keyboard.setKeyboardType(2)
                            return
                        }
                        2 -> {
                            keyboard.setKeyboardType(0)
                            return
                        }
                    }
                }
                10 -> {
                    keyboard.setKeyboardType(keyboard.defaultType)
                    return
                }
                11 -> {
                    when (keyAction) {
                        KeyAction.LONG_PRESS_START -> {
                            if (AdPolicy.hasAccess()) {
                                if (!NetworkUtils.isNetworkConnected()) {
                                    Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show()
                                    return
                                }
                                if (!keyboard.ensureRecordAudioPermission()) {
                                    return
                                }
                                keyboard.onVoiceRecognitionEventListener?.invoke(true)
                                val floatWindow = CandidateKeyboardView.peekVoiceFloatPopupWindow(keyboard)
                                // Mode 0 is UNSPECIFIED, so the content measures at its natural
                                // size before it is shown.
                                val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                                floatWindow.contentView.measure(measureSpec, measureSpec)
                                // Centres the popup over the key and lifts it above the key. With
                                // a 100×80 key and a 300×120 popup, x = -100 and y = -(120 + 160)
                                // = -280. Its bottom then sits one key height above the key's top.
                                val x = (view.width - floatWindow.contentView.measuredWidth) / 2
                                val y = -(floatWindow.contentView.measuredHeight + view.height * 2)
                                floatWindow.showAsDropDown(view, x, y)
                                floatWindow.binding.tvQuit.text = "转文字·" + VoiceTable.nameByCode[AppSettings.voiceAccent]
                                view.post(ActionRunnable(floatWindow, 1))
                                return
                            }
                            RightsPromptDialog(context, 3).showAsWindow(keyboard)
                            return
                        }
                        KeyAction.LONG_PRESS_END -> {
                            val window = CandidateKeyboardView.peekVoiceFloatPopupWindow(keyboard)
                            // Offline, the toast shows and the popup stays open. Without
                            // permission it also stays open.
                            if (window.isShowing) {
                                if (!NetworkUtils.isNetworkConnected()) {
                                    Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show()
                                } else if (keyboard.ensureRecordAudioPermission()) {
                                    keyboard.onVoiceRecognitionEventListener?.invoke(false)
                                    window.dismiss()
                                }
                            }
                            return
                        }
                        else -> {}
                    }
                }
                12 -> {
                    keyboard.onToggleHandwritingScreenListener?.invoke()
                    return
                }
            }
        }
        keyboard.onKeyCodeInputListener?.invoke(keyCode, keyAction)
    }
}
