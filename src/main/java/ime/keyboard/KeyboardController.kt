/*
 * Implements InputHost by building a HandwritingKeyboardView and wiring each of its callbacks to a
 * handler object. The per-instance handlers (HomeCallbackLambda, InputListener and
 * KeyboardTypeChanger) hold this controller, so they read the listener properties and keyboardType
 * live. The voice, accent, clipboard, close and toggle handlers are shared singletons. createView
 * must run before handwriting or type-change events can arrive, and each call replaces
 * keyboardView.
 */
package ime.keyboard

import android.content.Context

import app.home.HomeCallbackLambda
import app.ime.Candidate
import app.ime.CommitCandidatesLambda
import app.ime.InputHost
import app.ime.KeyAction
import app.ime.KeyCode
import app.ime.ImeController

import keyboard.HandwritingKeyboardView

/**
 * KeyboardController - 键盘控制器（InputHost 实现）
 * 创建键盘视图，并保存外部设置的候选词、音节等回调
 */
class KeyboardController : InputHost {
    
    var keyboardView: HandwritingKeyboardView? = null
    
    var enabled: Boolean = false
    
    /**
     * The initial type applied to each new view. KeyboardTypeChanger updates it on a switch, so a
     * view rebuilt by InputCallback kind 0 reopens on the last chosen type.
     */
    var keyboardType: Int = 16
    
    var onCandidatesChanged: ((List<Candidate>) -> Unit)? = null
    
    var onCandidateClick: ((Candidate) -> Unit)? = null
    
    var onSyllableClick: ((Candidate) -> Unit)? = null
    
    var onModeChanged: ((KeyCode, KeyAction) -> Unit)? = null
    
    /**
     * 创建并配置键盘视图，挂接所有回调
     */
    fun createView(context: Context): HandwritingKeyboardView {
        val view = HandwritingKeyboardView(context)
        keyboardView = view
        view.setKeyboardType(keyboardType)
        
        view.onKeyCodeInputListener = HomeCallbackLambda(this, 1)
        view.onHandwritingInputListener = InputListener(this, 0)
        view.onCandidateViewClickListener = InputListener(this, 1)
        view.onSyllableItemClickListener = InputListener(this, 2)
        view.onVoiceRecognitionEventListener = InputCallback.VOICE_STATE_HANDLER
        view.onVoiceAccentSelectedCallback = InputCallback.ACCENT_HANDLER
        view.onClipboardContentClickCallback = InputCallback.CLIPBOARD_HANDLER
        view.onKeyboardTypeChangedListener = KeyboardTypeChanger(this, context)
        view.onCloseCallback = KeyboardToggleAction.ACTION_SECOND
        view.onToggleCallback = KeyboardToggleAction.ACTION_FIRST
        
        return view
    }

    /** Hands the pad's strokes to the engine of the current type. */
    suspend fun recognizeHandwriting(points: List<*>) = CommitCandidatesLambda(this, points).invoke(ImeController.serviceScope)
}
