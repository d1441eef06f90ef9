/*
 * Binds the candidate_bar layout. inflate builds the tree, and bind finds the candidate list and
 * the clear-or-show-more image under a ConstraintLayout root, failing at once when either is
 * missing. The constructor is public, so code that already holds these views can build the binding
 * directly with its own variant.
 */
package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvelio.input.R;
import keyboard.CandidateListView;

/**
 * ViewBinding 类（layout/candidate_bar.xml）
 *
 * <p>Candidate bar of the keyboard: the candidate list and the clear / show-more button.</p>
 */
public final class CandidateBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CandidateListView candidateList;

    @NonNull
    public final ImageView clearOrShowMore;

    /** Passed by callers that build the binding themselves; inflate and bind pass 0. */
    public final int variant;

    public CandidateBarBinding(
            @NonNull ConstraintLayout root,
            @NonNull CandidateListView candidateList,
            @NonNull ImageView clearOrShowMore,
            int variant
    ) {
        this.root = root;
        this.candidateList = candidateList;
        this.clearOrShowMore = clearOrShowMore;
        this.variant = variant;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CandidateBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout params of the root in XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CandidateBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so the parent only supplies layout params; an
        // attachToParent of true requires a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.candidate_bar, parent, false);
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
    public static CandidateBarBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being looked up, so the message after the block names the first
        // view missing, checking candidate_list before clear_or_show_more.
        missingId: {
            id = R.id.candidate_list;
            CandidateListView candidateList = ViewBindings.findChildViewById(rootView, id);
            if (candidateList == null) {
                break missingId;
            }

            id = R.id.clear_or_show_more;
            ImageView clearOrShowMore = ViewBindings.findChildViewById(rootView, id);
            if (clearOrShowMore == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new CandidateBarBinding((ConstraintLayout) rootView, candidateList, clearOrShowMore, 0);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The bar's root, to show or hide the whole bar. */
    @NonNull
    public ConstraintLayout layoutRoot() {
        return root;
    }
}
