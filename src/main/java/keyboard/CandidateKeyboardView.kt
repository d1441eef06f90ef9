/*
 * FrameLayout that swaps the keyboard's inner layout by type and forwards user input to listener
 * properties its owner sets. setKeyboardType clears the children, builds the layout for the type
 * and keeps its binding. It also updates primaryType and defaultType, so the CN/EN and back keys
 * know where to return. Letter layouts have every KeyView wired to one KeyEventHandler, while the
 * symbol pages, the handwriting pad and the voice panel get their own handlers. Voice state lives
 * in handwritingEnabled, the voice panel binding and a lazily built float popup, which
 * hideVoicePanel and reset tear down.
 */
package keyboard

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.ime.Candidate
import app.ime.HandWritePoint
import app.ime.KeyAction
import app.ime.KeyCode
import app.phonelogin.databinding.FooterBarBinding
import app.phonelogin.databinding.InflatedLayoutBinding
import app.phonelogin.databinding.KeyboardSettingsBinding
import app.keyboard.KeyboardTypeDialog
import app.phonelogin.databinding.ListBinding
import app.prefs.AppSettings
import app.speech.VoiceTable
import subscribe.ui.CallbackLambda
import subscribe.ui.SwitchLambda

/**
 * The keys under the toolbar: one inner layout at a time, by the index that
 * HandwritingKeyboardView.mapKeyboardTypeToId gives (3 PY26, 4 PY9, 6 stroke, 9 English: letter keys;
 * 5, 11 handwriting pad; 7 numbers, 8 symbols; 10 voice panel).
 */
class CandidateKeyboardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var onKeyCodeInputListener: ((KeyCode, KeyAction) -> Unit)? = null
    var onHandwritingInputListener: ((List<HandWritePoint>) -> Unit)? = null
    var onSyllableItemClickListener: ((Candidate) -> Unit)? = null
    var onKeyboardTypeChangedListener: ((Int) -> Unit)? = null
    var onVoiceRecognitionEventListener: ((Boolean) -> Unit)? = null
    var onVoiceAccentSelectedCallback: ((String) -> Unit)? = null
    var onToggleHandwritingScreenListener: (() -> Boolean)? = null

    /**
     * The binding of the layout now shown; for the pad and stroke layouts it is a lambda
     * ViewBinding that returns that root.
     */
    var binding: ViewBinding? = null
        private set
    /**
     * Starts at -1 before the first setKeyboardType, so any first type passes the same-type check.
     */
    var keyboardType = -1
        private set

    /** The layout that the back key returns to from numbers and symbols. */
    var defaultType = 9
        private set

    /** The Chinese layout that the CN/EN key returns to. */
    var primaryType = 3
        private set
    val secondaryType = 9
    val primaryKeyboardTypes = listOf(3, 4, 6)
    val secondaryKeyboardTypes = listOf(9)

    /** True while voice input is held down. */
    var handwritingEnabled = false
    /**
     * Built on first use from SwitchLambda with kind -1; its result must be a WaveLinePopup or the
     * cast throws.
     */
    private val voiceFloatPopup by lazy { SwitchLambda(context, -1).invoke() as WaveLinePopup }

    fun setKeyboardType(type: Int) {
        // Asking for the current type again does nothing, so the layout and its state are kept.
        if (type == keyboardType) return
        keyboardType = type
        // Example: type 4, then type 7, leaves primaryType and defaultType both at 4, so the back
        // cell on the numbers page returns to type 4.
        if (type in primaryKeyboardTypes) primaryType = type
        if (type != 7 && type != 8) defaultType = type
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        binding = when (type) {
            5, 11 -> HandwritingPadView(context).let { pad ->
                pad.setOnHandwritingInputCallback { CandidateInputHandler(this, 0).invoke(it!!) }
                // The pad fills the width and is four key heights tall.
                addView(pad, ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(com.evvelio.input.R.dimen.keyboard_key_height) * 4)
                ViewBinding { pad }
            }
            7, 8 -> ListBinding.inflate(inflater, this, true).also {
                // The first cell is a back cell with index -1. Each other cell stands for a symbol
                // page: its index is the page's position in SymbolTokens, and its label is the
                // page's first token.
                it.candidateList.updateCandidates(listOf(Candidate("↩", -1)) + SymbolTokens.indices.map { i -> Candidate(SymbolTokens[i][0].value, i) })
                // Index -1 returns to defaultType; any other index goes to CallbackLambda with
                // kind 12 and this binding.
                it.candidateList.onItemClickListener = { c -> if (c.index == -1) setKeyboardType(defaultType) else CallbackLambda(it, 12).invoke(c) }
                it.listView.onItemClickListener = CandidateInputHandler(this, 2)
                // Type 7 lists the numbers page; type 8 lists the Chinese punctuation page.
                it.listView.updateCandidates(SymbolTokens[if (type == 7) 0 else 1])
            }
            10 -> KeyboardSettingsBinding.inflate(inflater, this, true).also {
                it.contentLayout.setOnLongClickListener(VoiceLongClickListener(it, this))
                it.contentLayout.setOnTouchListener(VoiceTouchListener(it, this))
                // Voice panel: long press and touch on contentLayout go to the voice listeners.
                // The two padding runnables are queued with post, so they run after this call
                // returns.
                it.root.addOnAttachStateChangeListener(AttachStateListener(this, 1, it))
                post(PaddingApplier(it, 0))
                post(PaddingApplier(it, 1))
                it.optionsLayout.addView(TextView(context).apply {
                    // Shows the name VoiceTable gives the saved accent; if that code has no name,
                    // the text is null and the label is empty.
                    text = VoiceTable.nameByCode[AppSettings.voiceAccent]?.toString()
                    gravity = Gravity.CENTER_VERTICAL
                    setPadding(40, 0, 40, 0)
                    setOnClickListener { showAccentPicker(this) }
                }, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            4 -> inflater.inflate(com.evvelio.input.R.layout.keyboard_9_keys, this, false).let { root ->
                addView(root)
                bindKeys(root, KeyEventHandler(this, context))
                // The type 4 layout must contain syllable_list, or the !! throws. That list shows
                // the Chinese punctuation, and a tap on it goes to CandidateInputHandler with kind
                // 1.
                FooterBarBinding(root as ConstraintLayout, root.findViewById<CandidateListView>(com.evvelio.input.R.id.syllable_list)!!).also {
                    it.included.onItemClickListener = CandidateInputHandler(this, 1)
                    it.included.updateCandidates(chinesePunctuation)
                }
            }
            6 -> inflater.inflate(com.evvelio.input.R.layout.keyboard_strokes, this, false).let { root ->
                addView(root)
                bindKeys(root, KeyEventHandler(this, context))
                ViewBinding { root }
            }
            else -> InflatedLayoutBinding.inflate(inflater, this).also {
                addView(it.root)
                bindKeys(it.root, KeyEventHandler(this, context))
            }
        }
    }

    /** The accent picker over the keyboard; a pick is shown on [label] and reported. */
    private fun showAccentPicker(label: TextView) {
        KeyboardTypeDialog(context).apply {
            onSelected = { accent ->
                label.text = VoiceTable.nameByCode[accent]?.toString()
                onVoiceAccentSelectedCallback?.invoke(accent)
            }
            // The dialog gets this view's window token and an attached-dialog window type, so it
            // is attached to the window that holds this view.
            window?.attributes?.token = windowToken
            window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG)
        }.show()
    }

    /**
     * Walks the tree depth first and gives every KeyView the same handler; the children of a
     * KeyView are not visited.
     */
    private fun bindKeys(view: View, handler: KeyEventHandler) {
        if (view is KeyView) view.onKeyCodeInputListener = handler
        else if (view is ViewGroup) for (i in 0 until view.childCount) bindKeys(view.getChildAt(i), handler)
    }

    /** Voice input needs RECORD_AUDIO, which the companion app asks for; without it a toast tells so. */
    fun ensureRecordAudioPermission(): Boolean {
        // Checked on every call, so a permission granted in the meantime counts at once.
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        if (!granted) Toast.makeText(context, "请先开启录音权限", Toast.LENGTH_SHORT).show()
        return granted
    }

    /** Ends voice input held on the voice panel when the panel goes away. */
    fun hideVoicePanel() {
        // The flag is cleared first, so the false event goes out once; a second call does nothing.
        if (handwritingEnabled) {
            handwritingEnabled = false
            onVoiceRecognitionEventListener?.invoke(false)
        }
    }

    /** Back to the idle voice state after a recognition ended: tips shown, wave and float popup gone. */
    fun reset() {
        hideVoicePanel()
        (binding as? KeyboardSettingsBinding)?.let {
            it.voiceTips.visibility = VISIBLE
            it.voiceWave.visibility = GONE
        }
        // Reading voiceFloatPopup here builds it if it was never used before.
        if (voiceFloatPopup.isShowing) voiceFloatPopup.dismiss()
    }

    companion object {
        /** Index -1: a tap commits the mark itself. */
        val chinesePunctuation: List<Candidate> = "，。？！、：；“”（）…".map { Candidate(it.toString(), -1) }

        /** The symbol pages: numbers, Chinese punctuation, English symbols. */
        @JvmField
        val SymbolTokens: List<List<Candidate>> = listOf(
            "1234567890+-*/=%.".map { Candidate(it.toString(), -1) },
            chinesePunctuation,
            ",.?!:;'\"()@#&_~".map { Candidate(it.toString(), -1) },
        )

        /**
         * Lets outside code reach the lazy popup, building it on the first call.
         */
        @JvmStatic
        fun peekVoiceFloatPopupWindow(view: CandidateKeyboardView): WaveLinePopup = view.voiceFloatPopup
    }
}
