/*
 * Binds the message list's load-error layout. inflate creates it and passes its root to bind,
 * which finds the retry action by id. MessageListBinding also calls bind on its included
 * layoutLoadState view, so one lookup serves both the standalone copy and the included one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvelio.input.R;

/**
 * ViewBinding 类（layout/layout_load_state.xml）
 *
 * <p>Load error state of the message list: the message and the retry action (actionView).</p>
 */
public final class LayoutLoadStateBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView actionView;

    public LayoutLoadStateBinding(@NonNull LinearLayout root, @NonNull TextView actionView) {
        this.root = root;
        this.actionView = actionView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutLoadStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoadStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes the returned view the layout root; attaching is done separately so
        // bind never gets the parent.
        View root = inflater.inflate(R.layout.layout_load_state, parent, false);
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
    public static LayoutLoadStateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // actionView is the only child looked up. If it is missing, the block breaks with id
            // still holding it, so the message can name it.
            id = R.id.actionView;
            TextView actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new LayoutLoadStateBinding((LinearLayout) rootView, actionView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
