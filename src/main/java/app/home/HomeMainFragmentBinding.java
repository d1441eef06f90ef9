/*
 * Typed references to the home main tab's views. inflate builds the layout detached and adds it to
 * parent when asked. bind resolves the two tabs, the indicator and the pager by id in that order,
 * so the first missing one is the one reported.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evvelio.input.R;

/**
 * ViewBinding 类（layout/home_main_fragment.xml）
 *
 * <p>Home tab: the screen-reading and course sub-tabs, the tab indicator, and the pager.</p>
 */
public final class HomeMainFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Bound from R.id.read.
     */
    @NonNull
    public final TextView speechTab;

    @NonNull
    public final TextView courseTab;

    @NonNull
    public final View indicator;

    @NonNull
    public final ViewPager2 pager;

    public HomeMainFragmentBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView speechTab,
            @NonNull TextView courseTab,
            @NonNull View indicator,
            @NonNull ViewPager2 pager
    ) {
        this.root = root;
        this.speechTab = speechTab;
        this.courseTab = courseTab;
        this.indicator = indicator;
        this.pager = pager;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static HomeMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the returned view the inflated root, which bind needs, while
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.home_main_fragment, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up under rootView; the first one missing ends in a NullPointerException
     * that names it.
     */
    @NonNull
    public static HomeMainFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being looked up, so after a break it names the first missing
        // view: if read exists but course does not, the message names course.
        missingId: {
            id = R.id.read;
            TextView speechTab = ViewBindings.findChildViewById(rootView, id);
            if (speechTab == null) {
                break missingId;
            }

            id = R.id.course;
            TextView courseTab = ViewBindings.findChildViewById(rootView, id);
            if (courseTab == null) {
                break missingId;
            }

            id = R.id.indicator;
            View indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new HomeMainFragmentBinding((ConstraintLayout) rootView, speechTab, courseTab, indicator, pager);
        }
        // getResourceName gives the package:type/entry name of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
