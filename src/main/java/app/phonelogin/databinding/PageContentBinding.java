/*
 * Holds references to the views of two different layouts in one class: a rights prompt layout
 * built through the first constructor by outside code, and the settings panel built through the
 * second by inflate and bind. Each constructor fills the fields its layout has and sets the rest
 * to null, so which fields can be used depends on which constructor made the instance. The
 * settings path runs from inflate to bind, which looks up twenty children one by one and passes
 * them to the second constructor; the first missing child stops it with a NullPointerException
 * naming its id.
 */
package app.phonelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.evvelio.input.R;

/**
 * ViewBinding 类
 *
 * <p>持有布局中各 UI 组件的引用。两个构造方法对应两种布局变体：第一个是键盘会员权益弹窗的横屏布局
 * (layout/dialog_rights_prompt_land.xml，RightsPromptDialog 自行查找视图)，第二个是键盘设置面板
 * (layout/page_content.xml，由 inflate/bind 构建)。</p>
 */
public final class PageContentBinding implements ViewBinding {
    /**
     * Field types are the common supertypes of both layout variants, except leftLabel, rightLabel
     * (switches) and separator (an animation view), which only the settings panel has: the rights
     * prompt leaves them null. Fields that only one variant has are null in the other.
     */
    public final ImageView arrowImage;

    /**
     * Set from the root argument by both constructors; for bind it is rootView itself, so bind
     * requires a ConstraintLayout root.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * In the rights prompt this is the same object as freeMemberBtn; in the settings panel it is
     * the view with id subtitle_text.
     */
    public final TextView subtitleText;

    public final SwitchCompat leftLabel;
    public final LottieAnimationView separator;
    public final SwitchCompat rightLabel;
    /**
     * Same object as adSubscribeBtn in the rights prompt; title_text in the settings panel.
     */
    public final TextView titleText;

    /**
     * Non-null in both variants; in the rights prompt it is also stored as adContent.
     */
    @NonNull
    public final Group group;

    /**
     * Shared with subscribeBtn in the rights prompt; action_text in the settings panel.
     */
    public final TextView actionText;
    /**
     * Cast only after knowing which constructor built the instance: it holds a TextView (also
     * rightsFeatMsg) in the rights prompt and a ConstraintLayout in the settings panel.
     */
    public final View divider;

    /**
     * Same object as close in the rights prompt; icon_image in the settings panel.
     */
    public final ImageView iconImage;

    /**
     * The three ConstraintLayout containers are set by both constructors, so they are non-null
     * whichever variant built the binding, given non-null arguments.
     */
    public final ConstraintLayout bottomContainer;
    public final ConstraintLayout topContainer;

    public final ConstraintLayout actionContainer;

    /** Rights prompt (landscape) views, by the names RightsPromptDialog reads. */
    public final Group adContent;
    public final TextView adSubscribeBtn;
    public final ImageView close;
    public final TextView freeMemberBtn;
    public final TextView rightsFeatMsg;
    public final TextView rightsFeatType;
    public final TextView subscribeBtn;
    /**
     * Comes from the first constructor's view parameter; the second constructor's view goes to
     * guideAnchor instead.
     */
    public final ImageView subscribeIcon;

    /** Settings panel views that only the second variant has. */
    public final View clipboard;
    /**
     * All seven are null in the rights prompt, so shared code must check the variant or null-check
     * them before use.
     */
    public final View subscribeArea;
    public final View contentLayout;
    public final View placeholderView;
    /**
     * Filled from the second constructor's view parameter, the ImageView that bind finds by
     * guide_anchor.
     */
    public final View guideAnchor;
    public final View clipContentLayout;
    public final View emptyClipView;

    /**
     * Rights prompt variant, where every label is a plain TextView and divider is also a TextView.
     * Its views are also kept under the names RightsPromptDialog reads: group is adContent,
     * titleText adSubscribeBtn, iconImage close, subtitleText freeMemberBtn, divider rightsFeatMsg,
     * leftLabel rightsFeatType, actionText subscribeBtn and view subscribeIcon.
     */
    public PageContentBinding(
      @NonNull ConstraintLayout root,
      @NonNull Group group,
      @NonNull TextView titleText,
      @NonNull ImageView iconImage,
      @NonNull ConstraintLayout topContainer,
      @NonNull ImageView arrowImage,
      @NonNull ConstraintLayout bottomContainer,
      @NonNull TextView subtitleText,
      @NonNull ConstraintLayout actionContainer,
      @NonNull TextView rightLabel,
      @NonNull TextView divider,
      @NonNull TextView leftLabel,
      @NonNull TextView actionText,
      @NonNull ImageView view,
      @NonNull TextView separator
    ) {
      // Takes fifteen views; the rights prompt ones are stored twice, once in the general field
      // and once under a rights prompt name.
      this.root = root;
      this.group = group;
      this.titleText = titleText;
      this.iconImage = iconImage;
      this.topContainer = topContainer;
      this.arrowImage = arrowImage;
      this.bottomContainer = bottomContainer;
      this.subtitleText = subtitleText;
      this.actionContainer = actionContainer;
      // rightLabel, leftLabel and separator stay null because the TextView arguments cannot be
      // stored in fields typed SwitchCompat and LottieAnimationView.
      this.rightLabel = null;
      this.divider = divider;
      this.leftLabel = null;
      this.actionText = actionText;
      this.separator = null;
      // From here each alias refers to the same view object as its general field, so a change made
      // through one name is seen through the other.
      this.adContent = group;
      this.adSubscribeBtn = titleText;
      this.close = iconImage;
      this.freeMemberBtn = subtitleText;
      this.rightsFeatMsg = divider;
      this.rightsFeatType = leftLabel;
      this.subscribeBtn = actionText;
      this.subscribeIcon = view;
      // Settings-only fields are cleared, so this variant never exposes views it does not have.
      this.clipboard = null;
      this.subscribeArea = null;
      this.contentLayout = null;
      this.placeholderView = null;
      this.guideAnchor = null;
      this.clipContentLayout = null;
      this.emptyClipView = null;
    }

    /**
     * Settings panel variant, where leftLabel and rightLabel are SwitchCompat instances, separator
     * is a LottieAnimationView and divider is a ConstraintLayout; view is the click-reading guide
     * anchor. The parameter order differs from the first constructor, so arguments must be matched
     * by position to this list.
     */
    public PageContentBinding(
      @NonNull ConstraintLayout root,
      @NonNull Group group,
      @NonNull ConstraintLayout topContainer,
      @NonNull ConstraintLayout bottomContainer,
      @NonNull ImageView iconImage,
      @NonNull TextView titleText,
      @NonNull ConstraintLayout actionContainer,
      @NonNull SwitchCompat leftLabel,
      @NonNull TextView subtitleText,
      @NonNull ConstraintLayout divider,
      @NonNull ImageView arrowImage,
      @NonNull LottieAnimationView separator,
      @NonNull ImageView view,
      @NonNull TextView actionText,
      @NonNull SwitchCompat rightLabel,
      @NonNull View clipboard,
      @NonNull View subscribeArea,
      @NonNull View contentLayout,
      @NonNull View placeholderView,
      @NonNull View clipContentLayout,
      @NonNull View emptyClipView
    ) {
      // Fills every general field from its matching argument, regardless of the parameter order.
      this.arrowImage = arrowImage;
      this.root = root;
      this.subtitleText = subtitleText;
      this.leftLabel = leftLabel;
      this.separator = separator;
      this.rightLabel = rightLabel;
      this.titleText = titleText;
      this.group = group;
      this.actionText = actionText;
      this.divider = divider;
      this.iconImage = iconImage;
      this.bottomContainer = bottomContainer;
      this.topContainer = topContainer;
      this.actionContainer = actionContainer;
      // Rights prompt names stay null here; code that reads adContent, close or the other aliases
      // must only receive the first variant.
      this.adContent = null;
      this.adSubscribeBtn = null;
      this.close = null;
      this.freeMemberBtn = null;
      this.rightsFeatMsg = null;
      this.rightsFeatType = null;
      this.subscribeBtn = null;
      this.subscribeIcon = null;
      this.clipboard = clipboard;
      this.subscribeArea = subscribeArea;
      this.contentLayout = contentLayout;
      this.placeholderView = placeholderView;
      // guideAnchor is the only settings field fed from a differently named parameter.
      this.guideAnchor = view;
      this.clipContentLayout = clipContentLayout;
      this.emptyClipView = emptyClipView;
    }

    /**
     * Returns the root ConstraintLayout of whichever variant built the binding; it is non-null in
     * both.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and without attaching, so the returned root has no parent.
     */
    @NonNull
    public static PageContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the settings panel (layout/page_content.xml).
     */
    @NonNull
    public static PageContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false: with true, inflate would return the parent
        // instead of the layout root, and bind needs the layout root.
        View root = inflater.inflate(R.layout.page_content, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it; the view
        // is attached before bind runs, so the binding is built on an attached root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds the settings panel variant from its root. The first view missing ends in a
     * NullPointerException that names it.
     */
    @NonNull
    public static PageContentBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so the code after it can still read the id of
        // the lookup that failed.
        int id;
        // Every break leaves this block and lands on the throw below; the only normal exit is the
        // return at its end.
        missingId: {
            // Lookups run in the second constructor's parameter order, with guide_anchor filling
            // the view slot; for example, if top_container is missing, group was found, id is
            // R.id.top_container and nothing later is searched.
            id = R.id.group;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }
            id = R.id.top_container;
            ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }
            id = R.id.bottom_container;
            ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.action_container;
            ConstraintLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
            if (actionContainer == null) {
                break missingId;
            }
            id = R.id.left_label;
            // The assigned type also acts as a check: a view with this id that is not a
            // SwitchCompat fails with ClassCastException, not NullPointerException.
            SwitchCompat leftLabel = ViewBindings.findChildViewById(rootView, id);
            if (leftLabel == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.divider;
            ConstraintLayout divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.arrow_image;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }
            id = R.id.separator;
            LottieAnimationView separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }
            id = R.id.guide_anchor;
            ImageView guideAnchor = ViewBindings.findChildViewById(rootView, id);
            if (guideAnchor == null) {
                break missingId;
            }
            id = R.id.action_text;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }
            id = R.id.right_label;
            SwitchCompat rightLabel = ViewBindings.findChildViewById(rootView, id);
            if (rightLabel == null) {
                break missingId;
            }
            // The last six lookups are kept as plain View, so any view type is accepted for them.
            id = R.id.clipboard;
            View clipboard = ViewBindings.findChildViewById(rootView, id);
            if (clipboard == null) {
                break missingId;
            }
            id = R.id.subscribe_area;
            View subscribeArea = ViewBindings.findChildViewById(rootView, id);
            if (subscribeArea == null) {
                break missingId;
            }
            id = R.id.content_layout;
            View contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.placeholder_view;
            View placeholderView = ViewBindings.findChildViewById(rootView, id);
            if (placeholderView == null) {
                break missingId;
            }
            id = R.id.clip_content_layout;
            View clipContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (clipContentLayout == null) {
                break missingId;
            }
            id = R.id.empty_clip_view;
            View emptyClipView = ViewBindings.findChildViewById(rootView, id);
            if (emptyClipView == null) {
                break missingId;
            }
            // Reached only when all twenty lookups succeed; the cast requires rootView itself to
            // be a ConstraintLayout.
            return new PageContentBinding((ConstraintLayout) rootView, group, topContainer, bottomContainer,
                    iconImage, titleText, actionContainer, leftLabel, subtitleText, divider, arrowImage, separator,
                    guideAnchor, actionText, rightLabel, clipboard, subscribeArea, contentLayout, placeholderView,
                    clipContentLayout, emptyClipView);
        }
        // getResourceName gives the package:type/entry form, so a missing empty_clip_view ends the
        // message with id/empty_clip_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
