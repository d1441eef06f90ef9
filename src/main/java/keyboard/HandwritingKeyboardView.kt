/*
 * Builds the input method's keyboard window by inflating its layout, looking up each required
 * child view into an ImeLayoutBinding, and relaying events from the inner keyboard, candidate
 * list, detail panel and handwriting pad to the public callback properties the host sets. The host
 * pushes recognition results in through showMatchResult, which switches the candidate bar, tool
 * group, composing text and detail panel against one another. Keyboard type changes go through
 * setKeyboardType, which records the last type other than 32, updates the button label and
 * selection, switches the inner keyboard's layout index through mapKeyboardTypeToId and then
 * re-evaluates the full-screen handwriting pad. Attaching to a window registers a clipboard
 * listener and may show newly copied text, while detaching hides that panel and unregisters the
 * same listener. While the clipboard view holds a guide dialog, touches on this view are consumed.
 */
package keyboard

import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.doOnAttach
import androidx.viewbinding.ViewBindings
import analytics.Analytics as ClipboardHelper
import com.evvelio.input.R
import com.base.subscribe.module.product.ProductClickListener
import app.phonelogin.databinding.FooterBarBinding
import app.phonelogin.databinding.ImeLayoutBinding
import app.ime.Candidate
import app.ime.HandWritePoint
import app.ime.KeyAction
import app.ime.KeyCode
import app.ime.MatchResult
import layoutbinding.CandidateBarBinding
import app.prefs.AppSettings
import toolbar.KeyboardTypeSelector
import toolbar.ToolbarButtonView
import app.util.CandidateTextSizes

/** The keyboard window; its views get the app's AppCompat theme, which the input method service lacks. */
class HandwritingKeyboardView(base: Context) : FrameLayout(ContextThemeWrapper(base, R.style.Theme_App), null, 0) {

    /**
     * Assigned once in init from the views looked up there; every method after init reaches its
     * views only through this binding.
     */
    val binding: ImeLayoutBinding

    /**
     * Host callbacks stay null until assigned, and every relay calls them with ?.invoke, so an
     * unset callback is skipped silently.
     */
    var onKeyCodeInputListener: ((KeyCode, KeyAction) -> Unit)? = null
    var onHandwritingInputListener: ((List<HandWritePoint>) -> Unit)? = null
    var onCandidateViewClickListener: ((Candidate) -> Unit)? = null
    var onSyllableItemClickListener: ((Candidate) -> Unit)? = null
    var onVoiceRecognitionEventListener: ((Boolean) -> Unit)? = null
    var onVoiceAccentSelectedCallback: ((String) -> Unit)? = null
    var onClipboardContentClickCallback: ((String) -> Unit)? = null
    /**
     * Receives the previous type and then the new type, in that order, as the last step of
     * setKeyboardType.
     */
    var onKeyboardTypeChangedListener: ((Int, Int) -> Unit)? = null
    /**
     * Fired by the close button and by exit keys coming from either keyboardView or
     * candidatesDetailView.
     */
    var onCloseCallback: (() -> Unit)? = null
    var onToggleCallback: (() -> Unit)? = null

    /**
     * Starts at 16, which setKeyboardType labels as handwriting, and is changed only by
     * setKeyboardType.
     */
    private var currentKeyboardType: Int = 16
    val keyboardType: Int
        get() = currentKeyboardType

    // Type 32 is a temporary mode; this keeps the type to return to.
    private var lastKeyboardType: Int = 16

    /**
     * Bounds are set here because setCompoundDrawablesRelative draws nothing for a drawable
     * without bounds; the down arrow marks the selector as open and the up arrow marks it as
     * closed.
     */
    private val keyboardSelectorShownDrawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.pinyin_arrowkey_down)!!.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
    }
    private val keyboardSelectorHiddenDrawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.pinyin_arrowkey_up)!!.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
    }

    /**
     * Used as the background of clearOrShowMore: the cross when there is no composing text, the up
     * arrow while composing text is shown.
     */
    private val candidatesClearDrawable by lazy { ContextCompat.getDrawable(context, R.drawable.cross_circle) }
    private val candidatesCloseDrawable by lazy { ContextCompat.getDrawable(context, R.drawable.up_arrow_white) }

    /**
     * One instance per view, so the listener added in onAttachedToWindow is the same object
     * removed in onDetachedFromWindow.
     */
    private val clipboardChangeListener = ClipboardChangeListener(context, this)

    init {
        // Inflated without attaching and then added, so root is the layout's own ConstraintLayout
        // rather than this FrameLayout, which the binding cast below relies on.
        val root = LayoutInflater.from(context).inflate(R.layout.ime_layout, this, false)
        addView(root)

        // Each lookup throws with the resource name of the first missing view.
        fun <T : View> requireChildView(parent: View, id: Int): T =
            ViewBindings.findChildViewById<T>(parent, id)
                ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        val candidatesDetailView: CandidatePanelView = requireChildView(root, R.id.candidates_detail_view)
        val clipBoardGroup: Group = requireChildView(root, R.id.clip_board_group)
        val clipboardContent: TextView = requireChildView(root, R.id.clipboard_content)
        val closeKeyboardButton: ImageView = requireChildView(root, R.id.close_keyboard_button)
        val fullScreenHandwritingPad: HandwritingPadView = requireChildView(root, R.id.full_screen_handwriting_pad)
        val keyboardView: CandidateKeyboardView = requireChildView(root, R.id.keyboard_view)
        val keyboardMask: View = requireChildView(root, R.id.keyboard_mask)
        // Required by the layout, though not kept in the binding.
        requireChildView<ImageView>(root, R.id.keyboard_tool_icon)
        val toolbarButton: ToolbarButtonView = requireChildView(root, R.id.keyboard_toolbar_button)
        val selectorMask: View = requireChildView(root, R.id.keyboard_selector_mask)
        val keyboardTypeSelector: KeyboardTypeSelector = requireChildView(root, R.id.keyboard_type_selector)
        val subscribeIcon: ImageView = requireChildView(root, R.id.keyboard_subscribe_icon)
        val composingTextView: TextView = requireChildView(root, R.id.composing_text_view)
        val toolBackground: View = requireChildView(root, R.id.tool_background)
        val toolDividerStart: View = requireChildView(root, R.id.tool_divider_start)
        val toolDividerEnd: View = requireChildView(root, R.id.tool_divider_end)
        val toolGroup: Group = requireChildView(root, R.id.tool_group)
        val keyboardSelectButton: TextView = requireChildView(root, R.id.tool_keyboard_select)
        val collapseButton: ImageView = requireChildView(root, R.id.tool_collapse)
        val hideButton: ImageView = requireChildView(root, R.id.tool_hide)
        val candidateBarRoot: View = requireChildView(root, R.id.tool_candidate_bar)
        // These two views are looked up inside the candidate bar root, not in the whole layout.
        val candidateList: CandidateListView = requireChildView(candidateBarRoot, R.id.candidate_list)
        val clearOrShowMore: ImageView = requireChildView(candidateBarRoot, R.id.clear_or_show_more)
        val candidateBar = CandidateBarBinding(candidateBarRoot as ConstraintLayout, candidateList, clearOrShowMore, 5)
        val clipboardView: ClipboardSettingsView = requireChildView(root, R.id.clipboard_settings_view)
        binding = ImeLayoutBinding(
            root as ConstraintLayout,
            candidatesDetailView, clipBoardGroup, clipboardContent, closeKeyboardButton,
            fullScreenHandwritingPad, keyboardView, keyboardMask, toolbarButton, selectorMask,
            keyboardTypeSelector, subscribeIcon, composingTextView, toolBackground,
            toolDividerStart, toolDividerEnd, toolGroup, keyboardSelectButton, collapseButton,
            hideButton, candidateBar, clipboardView
        )

        // Exit keys close the keyboard on any action except CLICK_ACTION_DOWN, so pressing does
        // not close it before release; the key is still forwarded to the host afterward, even when
        // closing.
        keyboardView.onKeyCodeInputListener = { keyCode, keyAction ->
            if (keyCode.isExit && keyAction != KeyAction.CLICK_ACTION_DOWN) {
                onCloseCallback?.invoke()
            }
            onKeyCodeInputListener?.invoke(keyCode, keyAction)
        }
        keyboardView.onHandwritingInputListener = { handWritePoints -> onHandwritingInputListener?.invoke(handWritePoints) }
        keyboardView.onSyllableItemClickListener = { item -> onSyllableItemClickListener?.invoke(item) }
        // Type requests from the inner keyboard go through setKeyboardType so the label, the
        // handwriting pad and the host listener stay in step.
        keyboardView.onKeyboardTypeChangedListener = { type ->
            setKeyboardType(type)
        }

        candidateList.currentSelectPosition = 0
        candidateList.addItemDecoration(CandidateSpacing(context, candidateBar))
        // Candidate.EmptyView is not forwarded; it swaps the candidate bar and tool group for the
        // detail panel, which holds empty lists until the next showMatchResult fills it.
        candidateList.onItemClickListener = { candidate: Candidate ->
            if (candidate == Candidate.EmptyView) {
                binding.toolGroup.setVisibility(INVISIBLE)
                binding.candidatesDetailView.updateCandidates(emptyList(), emptyList(), keyboardType)
                binding.candidatesDetailView.setVisibility(VISIBLE)
                binding.candidateBar.layoutRoot().setVisibility(INVISIBLE)
            } else {
                onCandidateViewClickListener?.invoke(candidate)
            }
        }

        clearOrShowMore.setOnClickListener(ClickRouter(this, 0))
        binding.voiceModeButton.setOnClickListener(ClickRouter(this, 3))

        candidatesDetailView.onKeyCodeInputListener = { keyCode, keyAction ->
            if (keyCode.isExit && keyAction != KeyAction.CLICK_ACTION_DOWN) {
                onCloseCallback?.invoke()
            }
            onKeyCodeInputListener?.invoke(keyCode, keyAction)
        }
        // A pick in the detail panel empties the panel but keeps it open before forwarding the
        // pick; the host's next showMatchResult then refills it, or hides it once the composing
        // text is empty.
        candidatesDetailView.onCandidateViewClickListener = { item ->
            binding.toolGroup.setVisibility(INVISIBLE)
            binding.candidatesDetailView.updateCandidates(emptyList(), emptyList(), keyboardType)
            binding.candidatesDetailView.setVisibility(VISIBLE)
            binding.candidateBar.layoutRoot().setVisibility(INVISIBLE)
            onCandidateViewClickListener?.invoke(item)
        }
        candidatesDetailView.onSyllableItemClickListener = { item -> onSyllableItemClickListener?.invoke(item) }

        closeKeyboardButton.setOnClickListener {
            onCloseCallback?.invoke()
        }

        // Starts with the up arrow because the selector starts hidden.
        keyboardSelectButton.setCompoundDrawablesRelative(null, null, keyboardSelectorHiddenDrawable, null)
        keyboardSelectButton.setOnClickListener {
            toggleKeyboardTypeSelector()
        }

        // Type 32 is not offered here; it is reached only through setKeyboardType calls from
        // keyboardView or the host.
        keyboardTypeSelector.setSupportedKeyboardTypes(listOf(16, 4, 2, 8, 1))
        keyboardTypeSelector.onKeyboardTypeSelected = { type ->
            setKeyboardType(type)
            hideKeyboardTypeSelector()
        }

        hideButton.setOnClickListener {
            hideKeyboardLayouts()
        }

        keyboardView.onVoiceRecognitionEventListener = { onVoiceRecognitionEventListener?.invoke(it) }
        keyboardView.onVoiceAccentSelectedCallback = { onVoiceAccentSelectedCallback?.invoke(it) }
        // Shows the pad and returns true to the inner keyboard.
        keyboardView.onToggleHandwritingScreenListener = {
            binding.fullScreenHandwritingPad.setVisibility(VISIBLE)
            true
        }

        // Undoes the EmptyView path: the tool group and candidate bar return and the detail panel
        // is hidden.
        collapseButton.setOnClickListener {
            binding.toolGroup.setVisibility(VISIBLE)
            binding.candidatesDetailView.setVisibility(INVISIBLE)
            binding.candidateBar.layoutRoot().setVisibility(VISIBLE)
        }

        // The pad's callback allows a nullable list of nullable points, and the cast hands it on
        // unchanged as List<HandWritePoint>.
        fullScreenHandwritingPad.setOnHandwritingInputCallback {
            point: List<HandWritePoint?>? ->
            onHandwritingInputListener?.invoke(point as List<HandWritePoint>)
        }
        // Elevation 1 lifts the pad above its siblings while a stroke is being written and drops
        // it back to 0 when writing stops.
        fullScreenHandwritingPad.setOnWritingStatusCallback { writing: Boolean ->
            if (writing) binding.fullScreenHandwritingPad.setElevation(1f)
            else binding.fullScreenHandwritingPad.setElevation(0f)
        }

        // The panel is hidden first, and the text is then read back from the view and passed to
        // the host.
        clipboardContent.setOnClickListener {
            hideClipboardGroup()
            onClipboardContentClickCallback?.invoke(binding.clipboardContent.text.toString())
        }

        subscribeIcon.setOnClickListener(ProductClickListener(6))

        clipboardView.doOnCloseClipClick = {
            hideClipboardGroup()
        }
    }

    /**
     * While in type 32 the select button works as a way back instead of opening the selector; for
     * example, going from 4 into 32 and clicking restores type 4 through setKeyboardType.
     */
    fun toggleKeyboardTypeSelector() {
        if (keyboardType == 32) {
            setKeyboardType(lastKeyboardType)
        } else {
            if (binding.keyboardTypeSelector.getVisibility() == VISIBLE) {
                hideKeyboardTypeSelector()
            } else {
                binding.keyboardSelectButton.setCompoundDrawablesRelative(null, null, keyboardSelectorShownDrawable, null)
                binding.keyboardTypeSelector.setCurrentKeyboardType(keyboardType)
                binding.keyboardTypeSelector.setVisibility(VISIBLE)
            }
        }
    }

    /**
     * Guarded by visibility, so repeated calls do nothing once the group is hidden and the tool
     * group is not set again.
     */
    fun hideClipboardGroup() {
        if (binding.clipBoardGroup.getVisibility() == VISIBLE) {
            binding.toolGroup.setVisibility(VISIBLE)
            binding.clipBoardGroup.setVisibility(INVISIBLE)
            binding.clipboardView.showSubscribeArea()
        }
    }

    /**
     * Hides the composing text, candidate bar and tool group so the clipboard group takes their
     * place; doOnAttach runs at once if clipboardView is attached, and otherwise waits until it
     * is, before its inner binding is touched.
     */
    fun showClipboardGroup() {
        if (binding.clipBoardGroup.getVisibility() != VISIBLE) {
            binding.composingTextView.setVisibility(INVISIBLE)
            binding.candidateBar.layoutRoot().setVisibility(INVISIBLE)
            binding.toolGroup.setVisibility(INVISIBLE)
            binding.clipBoardGroup.setVisibility(VISIBLE)
            val clipboardView = binding.clipboardView
            clipboardView.doOnAttach {
                val clipboardBinding = clipboardView.binding
                clipboardBinding.clipContentLayout.setVisibility(VISIBLE)
                clipboardBinding.emptyClipView.setVisibility(INVISIBLE)
                clipboardBinding.subscribeArea.setVisibility(if (clipboardView.shouldShowSubscribeArea()) VISIBLE else GONE)
            }
            // Shows the shared lastClipText; onAttachedToWindow overwrites it right after calling
            // this when it finds new text.
            binding.clipboardContent.text = ClipboardHelper.lastClipText
        }
    }

    /**
     * Hides the clipboard first, then shows the candidate bar only if there are candidate words or
     * composing text, and gives the tool group the opposite state; with no words and no composing
     * text, the bar is INVISIBLE and the tool group VISIBLE.
     */
    fun showMatchResult(matchResult: MatchResult) {
        hideClipboardGroup()
        binding.candidateBar.layoutRoot().setVisibility(if (matchResult.candidateWords.isEmpty() && matchResult.composingInputText.isEmpty()) INVISIBLE else VISIBLE)
        binding.toolGroup.setVisibility(if (binding.candidateBar.layoutRoot().visibility == VISIBLE) INVISIBLE else VISIBLE)
        // The saved level, default 2, indexes the text size table; a level at or past the table's
        // size leaves the current text size unchanged.
        val level = AppSettings.prefs.getInt("handwritingCandidatesTextSizeLevel", 2)
        if (level < CandidateTextSizes.textSizeDimens.size) {
            val height = resources.getDimension(CandidateTextSizes.textSizeDimens[level])
            binding.candidateBar.candidateList.textSize = height
        }
        binding.candidateBar.candidateList.updateCandidates(matchResult.candidateWords)
        (binding.keyboardView.binding as? FooterBarBinding)?.included?.updateCandidates(if (matchResult.candidateSyllables.isEmpty()) {
            CandidateKeyboardView.chinesePunctuation
        } else {
            matchResult.candidateSyllables
        })
        binding.composingTextView.text = matchResult.composingInputText
        // A new TouchListener is set on every call.
        binding.composingTextView.setOnTouchListener(TouchListener())
        if (matchResult.composingInputText.isEmpty()) {
            binding.candidateBar.clearOrShowMore.setBackground(candidatesClearDrawable)
            binding.composingTextView.setVisibility(INVISIBLE)
        } else {
            binding.candidateBar.clearOrShowMore.setBackground(candidatesCloseDrawable)
            binding.composingTextView.setVisibility(VISIBLE)
        }
        val matchCandidate = matchResult.candidateWords
        // Both lines depend on candidate words, not on composing text: with no words,
        // clearOrShowMore is removed and the close button takes its place.
        binding.candidateBar.clearOrShowMore.setVisibility(if (matchCandidate.isEmpty()) GONE else VISIBLE)
        binding.closeKeyboardButton.setVisibility(if (matchCandidate.isEmpty()) VISIBLE else INVISIBLE)

        // An open detail panel is refreshed with the new words and syllables, or closed once the
        // composing text is empty; a closed panel stays closed.
        if (binding.candidatesDetailView.getVisibility() == VISIBLE) {
            if (matchResult.composingInputText.isEmpty()) {
                binding.candidatesDetailView.setVisibility(INVISIBLE)
            } else {
                binding.candidatesDetailView.updateCandidates(matchResult.candidateWords, matchResult.candidateSyllables, keyboardType)
            }
        }

    }

    /**
     * The label comes from lastKeyboardType, so in type 32 the select button keeps the previous
     * type's label; for example, 2 then 32 leaves the pinyin 26 label, with the select button
     * unselected and the voice button selected.
     */
    fun setKeyboardType(type: Int) {
        val lastType = currentKeyboardType
        currentKeyboardType = type
        if (type != 32) {
            lastKeyboardType = type
        }
        binding.keyboardSelectButton.setSelected(type != 32)
        binding.voiceModeButton.setSelected(type == 32)
        val resId = when (lastKeyboardType) {
            1 -> R.string.keyboard_label_english
            2 -> R.string.keyboard_label_pinyin_26
            4 -> R.string.keyboard_label_pinyin_9
            8 -> R.string.keyboard_label_stroke
            16 -> R.string.keyboard_label_handwriting
            else -> 0
        }
        binding.keyboardSelectButton.setText(resId)
        // For type 16, updateFullScreenHandwritingPad then applies this layout index again,
        // reading the full-screen setting afresh.
        binding.keyboardView.setKeyboardType(mapKeyboardTypeToId(type))
        updateFullScreenHandwritingPad()
        onKeyboardTypeChangedListener?.invoke(lastType, type)
    }

    /**
     * Only type 16 can show the pad, and only while the full-screen setting is on; every other
     * type hides it. isVisible chooses its elevation, and layoutParams is set again unchanged so
     * the layout is requested anew.
     */
    fun updateFullScreenHandwritingPad(isVisible: Boolean = false) {
        if (keyboardType == 16) {
            binding.keyboardView.setKeyboardType(mapKeyboardTypeToId(keyboardType))
            if (AppSettings.prefs.getBoolean("isFullScreenHandwritingMode", false)) {
                val layoutParams = binding.fullScreenHandwritingPad.layoutParams
                 if (layoutParams is ConstraintLayout.LayoutParams) {
                     if (isVisible) {
                         binding.fullScreenHandwritingPad.setElevation(1f)
                     } else {
                         binding.fullScreenHandwritingPad.setElevation(0f)
                     }
                     binding.fullScreenHandwritingPad.setLayoutParams(layoutParams)
                 }
            }
            binding.fullScreenHandwritingPad.setVisibility(if (AppSettings.prefs.getBoolean("isFullScreenHandwritingMode", false)) VISIBLE else GONE)
        } else {
            binding.fullScreenHandwritingPad.setVisibility(GONE)
        }
    }

    /**
     * The shared clipboardManager is fetched only if still null, so every instance reuses the
     * first one stored in ClipboardHelper.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (ClipboardHelper.clipboardManager == null) {
            ClipboardHelper.clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        }
        ClipboardHelper.clipboardManager?.addPrimaryClipChangedListener(clipboardChangeListener)
        // The clipboard check is skipped while first_open_keyboard is true, which is also its
        // default when it has never been saved.
        if (!AppSettings.prefs.getBoolean("first_open_keyboard", true)) {
            if (ClipboardHelper.clipboardManager == null) {
                ClipboardHelper.clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            }
            val primaryClip = ClipboardHelper.clipboardManager?.primaryClip
            // Only text that differs from the last seen clip is shown.
            var clipboardText: String? = null
            if (primaryClip != null && primaryClip.itemCount > 0) {
                // coerceToText turns only the first clip item into text, whatever kind of content
                // it holds.
                val text = primaryClip.getItemAt(0).coerceToText(context).toString()
                if (ClipboardHelper.lastClipText != text) {
                    ClipboardHelper.lastClipText = text
                    clipboardText = text
                }
            }
            // Text equal to the previous lastClipText leaves clipboardText null, so copying the
            // same text twice shows the panel only once.
            if (clipboardText != null && clipboardText.isNotEmpty()) {
                showClipboardGroup()
                binding.clipboardContent.text = clipboardText
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The panel is hidden on detach, so it starts hidden on the next attach unless new clip
        // text is found.
        hideClipboardGroup()
        if (ClipboardHelper.clipboardManager == null) {
            ClipboardHelper.clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        }
        ClipboardHelper.clipboardManager?.removePrimaryClipChangedListener(clipboardChangeListener)
    }

    fun hideKeyboardTypeSelector() {
        binding.keyboardSelectButton.setCompoundDrawablesRelative(null, null, keyboardSelectorHiddenDrawable, null)
        binding.keyboardTypeSelector.setVisibility(GONE)
    }

    private fun hideKeyboardLayouts() {
        binding.candidatesDetailView.setVisibility(GONE)

        hideKeyboardTypeSelector()
    }

    /**
     * While the clipboard view holds a guide dialog, the first touch dismisses it and is
     * intercepted, so no child view receives it.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (binding.clipboardView.clickReadingKeyboardGuideDialog != null) {
            binding.clipboardView.clickReadingKeyboardGuideDialog?.dismiss()
            return true
        } else {
            return super.onInterceptTouchEvent(ev)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With a guide dialog present, touches that reach this view are consumed rather than
        // passed to FrameLayout.
        if (binding.clipboardView.clickReadingKeyboardGuideDialog != null) {
            return true
        } else {
            return super.onTouchEvent(event)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        // Maps a keyboard type flag to the layout index used by the keyboard container.
        @JvmStatic
        fun mapKeyboardTypeToId(type: Int) = when (type) {
            1 -> 9
            2 -> 3
            4 -> 4
            8 -> 6
            16 -> {
                if (AppSettings.prefs.getBoolean("isFullScreenHandwritingMode", false)) {
                    11
                } else {
                    5
                }
            }
            32 -> 10
            else -> DEFAULT_VALUE
        }
    }

}
