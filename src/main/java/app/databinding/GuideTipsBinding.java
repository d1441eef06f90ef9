/*
 * Holds typed references to the guide tips dialog's views. inflate builds the layout without
 * attaching it and adds it to parent when asked; bind then looks up content, confirm and title by
 * id in that order. A missing view exits the labelled block, and the code after the block throws.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvelio.input.R;

/**
 * ViewBinding 类（layout/dialog_guide_tips.xml）
 *
 * <p>Guide tips dialog: title, content and the confirm button.</p>
 */
public final class GuideTipsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView contentView;

    /**
     * Bound from R.id.tips_confirm.
     */
    @NonNull
    public final AppCompatButton confirmButton;

    @NonNull
    public final TextView titleView;

    public GuideTipsBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView contentView,
            @NonNull AppCompatButton confirmButton,
            @NonNull TextView titleView
    ) {
        this.root = root;
        this.contentView = contentView;
        this.confirmButton = confirmButton;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static GuideTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when attaching, so the returned view is the inflated root
        // that bind needs, while parent still supplies layout params.
        View root = inflater.inflate(R.layout.dialog_guide_tips, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up under rootView; the first one missing ends in a NullPointerException
     * that names it.
     */
    @NonNull
    public static GuideTipsBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it holds the view that was missing: if
        // content exists but confirm does not, the message names tips_confirm.
        missingId: {
            id = R.id.tips_content;
            TextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.tips_confirm;
            AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.tips_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new GuideTipsBinding((ConstraintLayout) rootView, contentView, confirmButton, titleView);
        }
        // getResourceName turns the int id into the package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
