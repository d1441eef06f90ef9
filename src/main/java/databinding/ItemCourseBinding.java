/*
 * Binds one course list item's card and thumbnail. inflate builds the layout and hands its root to
 * bind, which finds the thumbnail by id and builds the binding with variant 0. getRoot returns the
 * CardView, and callers that construct the binding directly choose their own variant.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvelio.input.R;

/**
 * ViewBinding 类（layout/item_course.xml）
 *
 * <p>One course in the course list: its thumbnail.</p>
 */
public final class ItemCourseBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView imageView;

    /** Passed by callers that build the binding themselves; inflate and bind pass 0. */
    public final int variant;

    public ItemCourseBinding(@NonNull CardView rootView, @NonNull ImageView imageView, int variant) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.variant = variant;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false and adding the root afterwards means bind always receives the card itself
        // and never the parent.
        View root = inflater.inflate(R.layout.item_course, parent, false);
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
    public static ItemCourseBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried so the exception after the block can name it; course_thumb is
        // the only lookup here.
        missingId: {
            id = R.id.course_thumb;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The layout root must be a CardView, or this cast throws ClassCastException.
            return new ItemCourseBinding((CardView) rootView, imageView, 0);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
