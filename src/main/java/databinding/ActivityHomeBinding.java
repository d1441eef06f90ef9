/*
 * Binds the home layout's root, bottom navigation and fragment container to typed fields. inflate
 * never attaches while inflating, adds the root by hand only when asked, and hands it to bind,
 * which looks each required view up by id and returns the binding or throws naming the first one
 * missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvelio.input.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * ViewBinding 类（layout/activity_home.xml）
 *
 * <p>Home screen: the container of the tab fragments and the bottom navigation.</p>
 */
public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    /**
     * Found under the id content, not fragment_container.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    /** Passed by callers that build the binding themselves; inflate and bind pass 0. */
    public final int variant;

    public ActivityHomeBinding(
            @NonNull ConstraintLayout root,
            @NonNull BottomNavigationView bottomNavigation,
            @NonNull FrameLayout fragmentContainer,
            int variant
    ) {
        this.root = root;
        this.bottomNavigation = bottomNavigation;
        this.fragmentContainer = fragmentContainer;
        this.variant = variant;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root itself, which bind needs.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            // True with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up under rootView; the first one missing ends in a NullPointerException
     * that names it.
     */
    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets a failed lookup break out with id still naming the view it
        // missed, e.g. a missing content after a found bottom_navigation reports content.
        missingId: {
            id = R.id.bottom_navigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            id = R.id.content;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // The cast assumes a ConstraintLayout root; any other root throws ClassCastException.
            return new ActivityHomeBinding((ConstraintLayout) rootView, bottomNavigation, fragmentContainer, 0);
        }
        // getResourceName gives the full resource name, so the message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
