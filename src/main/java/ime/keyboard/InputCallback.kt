/*
 * Routes keyboard events to ImeController through four shared instances told apart by kind. Kind 0
 * rebuilds the input view, but only when a session already has a keyboard view. Kind 1 starts or
 * stops voice recognition on the matcher for type 32. Kinds 2 and 3 cast their argument to String
 * and pass it to the String overload, which sets the accent or commits the text. Any kind above 2
 * behaves as the clipboard handler.
 */
package ime.keyboard

import app.ime.RecognitionCallback
import app.ime.ImeController

/**
 * KeyboardController 使用的回调集合：用户信息更新、语音识别事件、口音选择、剪贴板内容点击
 */
class InputCallback(
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(any: Any?) {
        val currentKind = kind
        when (currentKind) {
            0 -> { /* USER_INFO_HANDLER */
                val session = ImeController.session
                if (session != null) {
                    // The session is cast to KeyboardController, so a session of any other
                    // InputHost type throws ClassCastException here.
                    val keyboardController = session as KeyboardController
                    if (keyboardController.keyboardView != null) {
                        val service = ImeController.service
                        if (service != null) {
                            service.setInputView(keyboardController.createView(service))
                        }
                    }
                }
            }
            1 -> { /* VOICE_STATE_HANDLER */
                if (any as Boolean) {
                    ImeController.getMatcher(32).startVoice(
                        ImeController.committer,
                        RecognitionCallback
                    )
                } else {
                    ImeController.getMatcher(32).stopVoice(ImeController.committer)
                }
            }
            2 -> { /* ACCENT_HANDLER */
                // The cast makes the compiler pick the String overload below, so this call does
                // not recurse into invoke(Any?).
                invoke(any as String)
            }
            else -> { /* CLIPBOARD_HANDLER */
                invoke(any as String)
            }
        }
    }

    companion object {
        /**
         * 用户信息更新回调 - 键盘视图已创建时重建键盘视图
         */
        val USER_INFO_HANDLER: InputCallback = InputCallback(0)

        /**
         * 语音识别事件回调 - 开始识别/停止识别
         */
        val VOICE_STATE_HANDLER: InputCallback = InputCallback(1)

        /**
         * 口音选择回调 - 设置语音识别口音
         */
        val ACCENT_HANDLER: InputCallback = InputCallback(2)

        /**
         * 剪贴板内容点击回调 - 提交所点击的文本
         */
        val CLIPBOARD_HANDLER: InputCallback = InputCallback(3)
    }

    fun invoke(s: String) {
        when (kind) {
            2 -> { /* ACCENT_HANDLER */
                ImeController.getMatcher(32).setAccent(s)
            }
            else -> { /* CLIPBOARD_HANDLER */
                ImeController.committer.commitText(s)
            }
        }
    }
}
