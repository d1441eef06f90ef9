/*
 * Binds the notice dialog's layout. inflate creates it and passes the root to bind, which finds
 * the cancel, close, confirm, content and title views by id and builds the binding with variant 0.
 * Fields are named by role rather than by id, so secondaryButton is the cancel view and
 * primaryButton is the confirm_button view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvelio.input.R;

/**
 * ViewBinding 类（layout/notice_tip.xml）
 *
 * <p>Notice dialog: title, content, the confirm (primary) and cancel (secondary) buttons, and the close icon.</p>
 */
public final class NoticeTipBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView secondaryButton;

    @NonNull
    public final ImageView iconButton;

    @NonNull
    public final TextView primaryButton;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView titleText;

    /** Passed by callers that build the binding themselves; inflate and bind pass 0. */
    public final int variant;

    /**
     * Parameter order follows the bind lookups (cancel, close, confirm, content, title), with the
     * root first and variant last.
     */
    public NoticeTipBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView secondaryButton,
            @NonNull ImageView iconButton,
            @NonNull TextView primaryButton,
            @NonNull TextView contentText,
            @NonNull TextView titleText,
            int variant
    ) {
        this.root = root;
        this.secondaryButton = secondaryButton;
        this.iconButton = iconButton;
        this.primaryButton = primaryButton;
        this.contentText = contentText;
        this.titleText = titleText;
        this.variant = variant;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static NoticeTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticeTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the dialog root itself; adding it to parent, when
        // asked, happens below.
        View root = inflater.inflate(R.layout.notice_tip, parent, false);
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
    public static NoticeTipBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the id being tried, so a break names the first one missing among cancel,
        // close_icon, confirm_button, content and title.
        missingId: {
            id = R.id.cancel;
            TextView secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.close_icon;
            ImageView iconButton = ViewBindings.findChildViewById(rootView, id);
            if (iconButton == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            TextView primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.content;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            // item_message's row uses the same id name, title. Each lookup searches only the
            // children of this rootView, so the two layouts don't clash.
            id = R.id.title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // bind always passes variant 0; only a direct constructor call sets another value. The
            // root must be a ConstraintLayout, or the cast throws.
            return new NoticeTipBinding((ConstraintLayout) rootView, secondaryButton, iconButton, primaryButton, contentText, titleText, 0);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
