/*
 * Connects the candidate cell layout to typed fields. inflate builds the view, bind finds the text
 * view by ID, and the constructor stores it with the root and a variant number. getRoot returns
 * the root layout.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvelio.input.R;

/**
 * ViewBinding 类（layout/item_keyboard_normal_candidate.xml）
 *
 * <p>One cell of the candidate grid: its text.</p>
 */
public final class ItemKeyboardNormalCandidateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Holds the view found by ID text.
     */
    @NonNull
    public final TextView label;

    /** Passed by callers that build the binding themselves; inflate and bind pass 0. */
    public final int variant;

    public ItemKeyboardNormalCandidateBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView label, int variant) {
        this.rootLayout = rootLayout;
        this.label = label;
        this.variant = variant;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemKeyboardNormalCandidateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout parameters that the root declares in XML are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemKeyboardNormalCandidateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated unattached. It is added to parent only when attachToParent is true, and
        // a null parent with true throws.
        View root = inflater.inflate(R.layout.item_keyboard_normal_candidate, parent, false);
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
    public static ItemKeyboardNormalCandidateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.text;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout or the cast throws; variant is always 0 on this
            // path.
            return new ItemKeyboardNormalCandidateBinding((ConstraintLayout) rootView, label, 0);
        }
        // getResourceName gives the full package:id/text form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
