/*
 * Gives typed references to the views of the ime_layout keyboard window, so callers need no
 * findViewById. inflate builds the layout, and bind looks up each required view by id in a fixed
 * order, stopping at the first missing one. The constructor stores the views and derives three
 * more fields: voiceModeButton, looked up again under root, and two aliases of clipboardView and
 * keyboardView. Every required field is final and set once construction ends, so holders can keep
 * the binding for as long as the view lives.
 */
package app.phonelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvelio.input.R;
import keyboard.CandidateKeyboardView;
import keyboard.CandidatePanelView;
import keyboard.ClipboardSettingsView;
import keyboard.HandwritingPadView;
import layoutbinding.CandidateBarBinding;
import toolbar.KeyboardTypeSelector;
import toolbar.ToolbarButtonView;

/**
 * ViewBinding 类（layout/ime_layout.xml）
 *
 * <p>The keyboard window: composing text, toolbar (tool group), candidate bar, clipboard chip
 * (clip board group), settings panel, inner keyboard, and the expanded candidates, type selector,
 * masks and full-screen handwriting pad drawn over them. The constructor takes the views in the
 * order HandwritingKeyboardView passes them; voiceModeButton, which it does not pass, is found
 * under root. The clipboard chip's icon must be present but is not kept.</p>
 */
public final class ImeLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CandidatePanelView candidatesDetailView;

    @NonNull
    public final Group clipBoardGroup;

    @NonNull
    public final TextView clipboardContent;

    @NonNull
    public final ImageView closeKeyboardButton;

    @NonNull
    public final HandwritingPadView fullScreenHandwritingPad;

    /**
     * voiceButton also holds this same view.
     */
    @NonNull
    public final CandidateKeyboardView keyboardView;

    @NonNull
    public final View keyboardMask;

    /**
     * Bound from keyboard_toolbar_button.
     */
    @NonNull
    public final ToolbarButtonView toolbarButton;

    /**
     * Bound from keyboard_selector_mask.
     */
    @NonNull
    public final View selectorMask;

    @NonNull
    public final KeyboardTypeSelector keyboardTypeSelector;

    /**
     * Bound from keyboard_subscribe_icon.
     */
    @NonNull
    public final ImageView subscribeIcon;

    @NonNull
    public final TextView composingTextView;

    /**
     * toolBackground and both dividers are plain Views, kept with no narrower type.
     */
    @NonNull
    public final View toolBackground;

    @NonNull
    public final View toolDividerStart;

    @NonNull
    public final View toolDividerEnd;

    /**
     * A Group like clipBoardGroup, so it controls the visibility of the tool views together.
     */
    @NonNull
    public final Group toolGroup;

    /**
     * Bound from tool_keyboard_select.
     */
    @NonNull
    public final TextView keyboardSelectButton;

    /**
     * Bound from tool_collapse.
     */
    @NonNull
    public final ImageView collapseButton;

    /**
     * Bound from tool_hide.
     */
    @NonNull
    public final ImageView hideButton;

    /**
     * Holds a nested binding over the tool_candidate_bar view, made with CandidateBarBinding.bind,
     * rather than the view itself.
     */
    @NonNull
    public final CandidateBarBinding candidateBar;

    /**
     * Bound from clipboard_settings_view; absoluteTypingSettingsPanel also holds this same view.
     */
    @NonNull
    public final ClipboardSettingsView clipboardView;

    /** The toolbar's voice-mode button, selected while the voice keyboard (type 32) is shown. */
    public final ImageView voiceModeButton;

    /** The settings panel as the input method service names it (the same view as clipboardView). */
    @NonNull
    public final ClipboardSettingsView absoluteTypingSettingsPanel;

    /** The voice input that RecognitionCallback resets (the inner keyboard). */
    @NonNull
    public final CandidateKeyboardView voiceButton;

    /**
     * Several parameters share a type (ImageView, TextView, View, Group), so argument order alone
     * decides which field gets which view.
     */
    public ImeLayoutBinding(
            @NonNull ConstraintLayout root,
            @NonNull CandidatePanelView candidatesDetailView,
            @NonNull Group clipBoardGroup,
            @NonNull TextView clipboardContent,
            @NonNull ImageView closeKeyboardButton,
            @NonNull HandwritingPadView fullScreenHandwritingPad,
            @NonNull CandidateKeyboardView keyboardView,
            @NonNull View keyboardMask,
            @NonNull ToolbarButtonView toolbarButton,
            @NonNull View selectorMask,
            @NonNull KeyboardTypeSelector keyboardTypeSelector,
            @NonNull ImageView subscribeIcon,
            @NonNull TextView composingTextView,
            @NonNull View toolBackground,
            @NonNull View toolDividerStart,
            @NonNull View toolDividerEnd,
            @NonNull Group toolGroup,
            @NonNull TextView keyboardSelectButton,
            @NonNull ImageView collapseButton,
            @NonNull ImageView hideButton,
            @NonNull CandidateBarBinding candidateBar,
            @NonNull ClipboardSettingsView clipboardView
    ) {
        this.root = root;
        this.candidatesDetailView = candidatesDetailView;
        this.clipBoardGroup = clipBoardGroup;
        this.clipboardContent = clipboardContent;
        this.closeKeyboardButton = closeKeyboardButton;
        this.fullScreenHandwritingPad = fullScreenHandwritingPad;
        this.keyboardView = keyboardView;
        this.keyboardMask = keyboardMask;
        this.toolbarButton = toolbarButton;
        this.selectorMask = selectorMask;
        this.keyboardTypeSelector = keyboardTypeSelector;
        this.subscribeIcon = subscribeIcon;
        this.composingTextView = composingTextView;
        this.toolBackground = toolBackground;
        this.toolDividerStart = toolDividerStart;
        this.toolDividerEnd = toolDividerEnd;
        this.toolGroup = toolGroup;
        this.keyboardSelectButton = keyboardSelectButton;
        this.collapseButton = collapseButton;
        this.hideButton = hideButton;
        this.candidateBar = candidateBar;
        this.clipboardView = clipboardView;
        // bind does not check this view and the field is not @NonNull, so it is null when root has
        // no voice_mode_button.
        this.voiceModeButton = ViewBindings.findChildViewById(root, R.id.voice_mode_button);
        // These are aliases, not new lookups: each holds the same object as clipboardView or
        // keyboardView.
        this.absoluteTypingSettingsPanel = clipboardView;
        this.voiceButton = keyboardView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that bind passed in.
        return root;
    }

    @NonNull
    public static ImeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not resolved against a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated with attachToRoot false and then added by hand, so bind always
        // gets the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.ime_layout, parent, false);
        // attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up under rootView; the first one missing ends in a NullPointerException
     * that names it.
     */
    @NonNull
    public static ImeLayoutBinding bind(@NonNull View rootView) {
        // id always holds the id of the current lookup, so after a break it names the view that
        // was missing.
        int id;
        // A failed lookup breaks out of this labeled block to the throw below. The block ends in a
        // return, so the throw is reached only through a break, and views missing together are
        // reported by the first one looked up.
        missingId: {
            id = R.id.candidates_detail_view;
            // findChildViewById searches the descendants of rootView, not only its direct
            // children.
            CandidatePanelView candidatesDetailView = ViewBindings.findChildViewById(rootView, id);
            if (candidatesDetailView == null) {
                break missingId;
            }

            id = R.id.clip_board_group;
            Group clipBoardGroup = ViewBindings.findChildViewById(rootView, id);
            if (clipBoardGroup == null) {
                break missingId;
            }

            id = R.id.clipboard_content;
            TextView clipboardContent = ViewBindings.findChildViewById(rootView, id);
            if (clipboardContent == null) {
                break missingId;
            }

            id = R.id.close_keyboard_button;
            ImageView closeKeyboardButton = ViewBindings.findChildViewById(rootView, id);
            if (closeKeyboardButton == null) {
                break missingId;
            }

            id = R.id.full_screen_handwriting_pad;
            HandwritingPadView fullScreenHandwritingPad = ViewBindings.findChildViewById(rootView, id);
            if (fullScreenHandwritingPad == null) {
                break missingId;
            }

            id = R.id.keyboard_view;
            // The constructor also stores this view as voiceButton.
            CandidateKeyboardView keyboardView = ViewBindings.findChildViewById(rootView, id);
            if (keyboardView == null) {
                break missingId;
            }

            id = R.id.keyboard_mask;
            View keyboardMask = ViewBindings.findChildViewById(rootView, id);
            if (keyboardMask == null) {
                break missingId;
            }

            // Only presence is checked; the found view is then discarded.
            id = R.id.keyboard_tool_icon;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.keyboard_toolbar_button;
            ToolbarButtonView toolbarButton = ViewBindings.findChildViewById(rootView, id);
            if (toolbarButton == null) {
                break missingId;
            }

            id = R.id.keyboard_selector_mask;
            View selectorMask = ViewBindings.findChildViewById(rootView, id);
            if (selectorMask == null) {
                break missingId;
            }

            id = R.id.keyboard_type_selector;
            KeyboardTypeSelector keyboardTypeSelector = ViewBindings.findChildViewById(rootView, id);
            if (keyboardTypeSelector == null) {
                break missingId;
            }

            id = R.id.keyboard_subscribe_icon;
            ImageView subscribeIcon = ViewBindings.findChildViewById(rootView, id);
            if (subscribeIcon == null) {
                break missingId;
            }

            id = R.id.composing_text_view;
            TextView composingTextView = ViewBindings.findChildViewById(rootView, id);
            if (composingTextView == null) {
                break missingId;
            }

            id = R.id.tool_background;
            View toolBackground = ViewBindings.findChildViewById(rootView, id);
            if (toolBackground == null) {
                break missingId;
            }

            id = R.id.tool_divider_start;
            View toolDividerStart = ViewBindings.findChildViewById(rootView, id);
            if (toolDividerStart == null) {
                break missingId;
            }

            id = R.id.tool_divider_end;
            View toolDividerEnd = ViewBindings.findChildViewById(rootView, id);
            if (toolDividerEnd == null) {
                break missingId;
            }

            id = R.id.tool_group;
            Group toolGroup = ViewBindings.findChildViewById(rootView, id);
            if (toolGroup == null) {
                break missingId;
            }

            id = R.id.tool_keyboard_select;
            TextView keyboardSelectButton = ViewBindings.findChildViewById(rootView, id);
            if (keyboardSelectButton == null) {
                break missingId;
            }

            id = R.id.tool_collapse;
            ImageView collapseButton = ViewBindings.findChildViewById(rootView, id);
            if (collapseButton == null) {
                break missingId;
            }

            id = R.id.tool_hide;
            ImageView hideButton = ViewBindings.findChildViewById(rootView, id);
            if (hideButton == null) {
                break missingId;
            }

            id = R.id.tool_candidate_bar;
            // Only the nested layout's root is checked here; the candidate bar's inner views are
            // left to CandidateBarBinding.bind.
            View candidateBarRoot = ViewBindings.findChildViewById(rootView, id);
            if (candidateBarRoot == null) {
                break missingId;
            }
            CandidateBarBinding candidateBar = CandidateBarBinding.bind(candidateBarRoot);

            id = R.id.clipboard_settings_view;
            ClipboardSettingsView clipboardView = ViewBindings.findChildViewById(rootView, id);
            if (clipboardView == null) {
                break missingId;
            }

            // The cast needs rootView to be a ConstraintLayout; any other root throws
            // ClassCastException here.
            return new ImeLayoutBinding((ConstraintLayout) rootView, candidatesDetailView, clipBoardGroup,
                    clipboardContent, closeKeyboardButton, fullScreenHandwritingPad, keyboardView, keyboardMask,
                    toolbarButton, selectorMask, keyboardTypeSelector, subscribeIcon, composingTextView,
                    toolBackground, toolDividerStart, toolDividerEnd, toolGroup, keyboardSelectButton,
                    collapseButton, hideButton, candidateBar, clipboardView);
        }
        // getResourceName gives the package-qualified name in the form package:id/name, which
        // makes the message identify the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
