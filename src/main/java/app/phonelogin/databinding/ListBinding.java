/*
 * Connects the two views of the list layout to typed fields. inflate builds the tree, bind finds
 * the category list and the symbol grid by ID, and the constructor stores them with the root,
 * which getRoot returns. The fields are final, so a binding stays tied to one inflated tree.
 */
package app.phonelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvelio.input.R;
import keyboard.CandidateGridView;
import keyboard.CandidateListView;

/**
 * ViewBinding 类（layout/list.xml）
 *
 * <p>Symbols panel: the category list (candidateList) beside the symbol grid (listView).</p>
 */
public final class ListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Holds the view found by ID category_list.
     */
    @NonNull
    public final CandidateListView candidateList;

    /**
     * Holds the view found by ID symbol_grid.
     */
    @NonNull
    public final CandidateGridView listView;

    public ListBinding(
            @NonNull ConstraintLayout root,
            @NonNull CandidateListView candidateList,
            @NonNull CandidateGridView listView
    ) {
        this.root = root;
        this.candidateList = candidateList;
        this.listView = listView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated unattached and added by hand only when attachToParent is true; a
        // null parent with true throws in addView.
        View root = inflater.inflate(R.layout.list, parent, false);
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
    public static ListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The category list is looked up first, so if both views are missing the message names
            // category_list.
            id = R.id.category_list;
            CandidateListView candidateList = ViewBindings.findChildViewById(rootView, id);
            if (candidateList == null) {
                break missingId;
            }

            id = R.id.symbol_grid;
            CandidateGridView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or the cast throws.
            return new ListBinding((ConstraintLayout) rootView, candidateList, listView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
