/*
 * Binds the candidate_panel layout to typed fields. inflate builds the view tree and passes it to
 * bind, which looks up six child views by id. bind then wraps them, with the root, in one object
 * whose fields never change. Callers either inflate a new panel or bind a tree inflated elsewhere,
 * and getRoot returns the LinearLayout that must sit at the top of that tree.
 */
package itembinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvelio.input.R;
import keyboard.CandidateGridView;
import keyboard.CandidateListView;
import keyboard.KeyView;

/**
 * ViewBinding 类（layout/candidate_panel.xml）
 *
 * <p>Expanded candidates: syllable list (wordList), candidate grid, and the order toggle, delete, enter and back keys.</p>
 */
public final class CandidatePanelBinding implements ViewBinding {
    /**
     * bind casts the root view to LinearLayout, so a layout with any other root type throws
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final CandidateListView wordList;

    /**
     * Holds the view found under the candidate_grid id.
     */
    @NonNull
    public final CandidateGridView candidateList;

    @NonNull
    public final KeyView modeToggle;

    /**
     * keyOne, keyTwo and keyThree come from key_one, key_two and key_three, in that order.
     */
    @NonNull
    public final KeyView keyOne;

    @NonNull
    public final KeyView keyTwo;

    @NonNull
    public final KeyView keyThree;

    public CandidatePanelBinding(
            @NonNull LinearLayout root,
            @NonNull CandidateListView wordList,
            @NonNull CandidateGridView candidateList,
            @NonNull KeyView modeToggle,
            @NonNull KeyView keyOne,
            @NonNull KeyView keyTwo,
            @NonNull KeyView keyThree
    ) {
        this.root = root;
        this.wordList = wordList;
        this.candidateList = candidateList;
        this.modeToggle = modeToggle;
        this.keyOne = keyOne;
        this.keyTwo = keyTwo;
        this.keyThree = keyThree;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CandidatePanelBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout params in the layout's root are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CandidatePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so the parent only supplies layout params; the attach is
        // done by hand below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.candidate_panel, parent, false);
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
    public static CandidatePanelBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a failed lookup leaves the block with the id of
        // the first missing view. For example, with word_list present and candidate_grid absent,
        // the message names candidate_grid.
        missingId: {
            id = R.id.word_list;
            CandidateListView wordList = ViewBindings.findChildViewById(rootView, id);
            if (wordList == null) {
                break missingId;
            }

            id = R.id.candidate_grid;
            CandidateGridView candidateList = ViewBindings.findChildViewById(rootView, id);
            if (candidateList == null) {
                break missingId;
            }

            id = R.id.mode_toggle;
            KeyView modeToggle = ViewBindings.findChildViewById(rootView, id);
            if (modeToggle == null) {
                break missingId;
            }

            id = R.id.key_one;
            KeyView keyOne = ViewBindings.findChildViewById(rootView, id);
            if (keyOne == null) {
                break missingId;
            }

            id = R.id.key_two;
            KeyView keyTwo = ViewBindings.findChildViewById(rootView, id);
            if (keyTwo == null) {
                break missingId;
            }

            id = R.id.key_three;
            KeyView keyThree = ViewBindings.findChildViewById(rootView, id);
            if (keyThree == null) {
                break missingId;
            }

            // Reached only when all six lookups found their views.
            return new CandidatePanelBinding((LinearLayout) rootView, wordList, candidateList, modeToggle, keyOne, keyTwo, keyThree);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
