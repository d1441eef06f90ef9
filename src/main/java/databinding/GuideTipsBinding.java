/*
 * Holds typed views for layouts whose owners inflate them, find the views themselves and pass them
 * to one of three constructors. Each constructor fills only the fields its layouts use, so a
 * reader must pick the fields that match the constructor its owner called. getRoot returns the
 * root in every form.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding 类
 *
 * <p>One binding shared by five layouts whose owners inflate them and look their views up
 * themselves; each constructor belongs to one or more of them:</p>
 * <ul>
 *   <li>layout/key_view.xml (KeyView): root, keyIcon, keyPrimaryText, keySecondaryText;</li>
 *   <li>layout/dialog_accent.xml (KeyboardTypeDialog): root, primaryView (the list),
 *       secondaryView (confirm), textView and titleView (the title);</li>
 *   <li>layout/item_keyboard_type.xml (KeyboardTypeView): root, primaryView and imageView (the icon),
 *       secondaryView and contentView (the selected mark), textView and titleView (the name);</li>
 *   <li>layout/fragment_home_course.xml (HomeCourseFragment): root, imageView, contentView (the
 *       list), textView and titleView;</li>
 *   <li>layout/fragment_home_course_play.xml (HomeCoursePlayFragment): root, imageView (back),
 *       titleView, contentView (the player view).</li>
 * </ul>
 * <p>A field that the building constructor does not set is null.</p>
 */
public final class GuideTipsBinding implements ViewBinding {
    /**
     * All three constructors set this field, so it is the one field that is never null.
     */
    @NonNull
    public final View root;

    /**
     * The first constructor is the only one that fills these. keySecondaryText is typed View even
     * though a TextView is passed, so setting its text needs a cast.
     */
    public final View keyIcon;
    public final TextView keyPrimaryText;
    public final View keySecondaryText;

    public final View primaryView;
    public final View secondaryView;
    public final TextView textView;

    /**
     * The second and third constructors set these. Under the second, each one is the same object
     * as primaryView, secondaryView or textView.
     */
    public final View imageView;
    public final View contentView;
    public final TextView titleView;

    /**
     * Only the second constructor takes a value here; the other two store 0.
     */
    public final int variant;

    /**
     * key_view: the key itself is the root, the layout's children having been added to it.
     */
    public GuideTipsBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView keyIcon,
            @NonNull TextView keyPrimaryText,
            @NonNull TextView keySecondaryText
    ) {
        this.root = root;
        this.keyIcon = keyIcon;
        this.keyPrimaryText = keyPrimaryText;
        this.keySecondaryText = keySecondaryText;
        this.primaryView = null;
        this.secondaryView = null;
        this.textView = null;
        this.imageView = null;
        this.contentView = null;
        this.titleView = null;
        this.variant = 0;
    }

    /**
     * dialog_accent, item_keyboard_type and fragment_home_course: the second view is also kept as
     * primaryView and imageView, the third as secondaryView and contentView, the text as textView
     * and titleView.
     */
    public GuideTipsBinding(
            @NonNull View root,
            @NonNull View primaryView,
            @NonNull View secondaryView,
            @NonNull TextView textView,
            int variant
    ) {
        this.root = root;
        this.keyIcon = null;
        this.keyPrimaryText = null;
        this.keySecondaryText = null;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.textView = textView;
        // These lines share references and do not copy views, so a change made through imageView
        // shows on primaryView because both point at one view.
        this.imageView = primaryView;
        this.contentView = secondaryView;
        this.titleView = textView;
        this.variant = variant;
    }

    /**
     * fragment_home_course_play.
     */
    public GuideTipsBinding(
            @NonNull ImageView imageView,
            @NonNull TextView titleView,
            @NonNull ConstraintLayout root,
            @NonNull View contentView
    ) {
        // Here root is the third argument, while the other constructors take it first. The
        // parameter types (ImageView, TextView, ConstraintLayout, View) keep calls from matching
        // the key_view constructor, which starts with ConstraintLayout.
        this.root = root;
        this.keyIcon = null;
        this.keyPrimaryText = null;
        this.keySecondaryText = null;
        this.primaryView = null;
        this.secondaryView = null;
        this.textView = null;
        this.imageView = imageView;
        this.contentView = contentView;
        this.titleView = titleView;
        this.variant = 0;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
