/*
 * Typed reference to the theme tab's list. inflate builds the layout detached and adds it to
 * parent when asked; bind finds the list by id and wraps it with the root.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvelio.input.R;

/**
 * ViewBinding 类（layout/home_theme_fragment.xml）
 *
 * <p>Theme tab: the theme list.</p>
 */
public final class HomeThemeFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final RecyclerView themeList;

    public HomeThemeFragmentBinding(@NonNull FrameLayout root, @NonNull RecyclerView themeList) {
        this.root = root;
        this.themeList = themeList;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static HomeThemeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeThemeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false returns the inflated root that bind needs; parent, when given, still
        // supplies layout params. Attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.home_theme_fragment, parent, false);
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
    public static HomeThemeFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before the lookup so that the message after a break names theme_list.
            id = R.id.theme_list;
            RecyclerView themeList = ViewBindings.findChildViewById(rootView, id);
            if (themeList == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or the cast throws ClassCastException.
            return new HomeThemeFragmentBinding((FrameLayout) rootView, themeList);
        }
        // getResourceName gives the package:type/entry name of the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
