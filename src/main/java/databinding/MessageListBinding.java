/*
 * Binds the message list screen. inflate creates the layout and passes its root to bind, which
 * checks seven ids, keeps four views and wraps the included load-error layout in a
 * LayoutLoadStateBinding. Callers reach the retry action through layoutLoadState.actionView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvelio.input.R;

/**
 * ViewBinding 类（layout/message_list.xml）
 *
 * <p>Message list: the paged list (rvMsg), the empty state (emptyContainer, tapped through empty)
 * and the included load error state (layoutLoadState). The header (hdSearch) and the empty state's
 * image and text (rvLoad, rvNxt) must be present but are not kept.</p>
 */
public final class MessageListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView empty;

    @NonNull
    public final ConstraintLayout emptyContainer;

    @NonNull
    public final RecyclerView rvMsg;

    /**
     * This is a nested binding, not a view; the included layout's LinearLayout is reached through
     * layoutLoadState.getRoot().
     */
    @NonNull
    public final LayoutLoadStateBinding layoutLoadState;

    public MessageListBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView empty,
            @NonNull ConstraintLayout emptyContainer,
            @NonNull RecyclerView rvMsg,
            @NonNull LayoutLoadStateBinding layoutLoadState
    ) {
        this.root = root;
        this.empty = empty;
        this.emptyContainer = emptyContainer;
        this.rvMsg = rvMsg;
        this.layoutLoadState = layoutLoadState;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MessageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view the screen root, which bind then casts.
        View root = inflater.inflate(R.layout.message_list, parent, false);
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
    public static MessageListBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress. The exception after the block therefore names
        // whichever view broke out first, in the order empty, emptyContainer, rvLoad, rvNxt,
        // rvMsg, layoutLoadState, hdSearch.
        missingId: {
            id = R.id.empty;
            ImageView empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.emptyContainer;
            ConstraintLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            // These presence checks only compare with null and discard the result, so the types of
            // these views are never checked.
            id = R.id.rvLoad;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.rvNxt;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.rvMsg;
            RecyclerView rvMsg = ViewBindings.findChildViewById(rootView, id);
            if (rvMsg == null) {
                break missingId;
            }

            id = R.id.layoutLoadState;
            View layoutLoadState = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoadState == null) {
                break missingId;
            }
            // The included view is bound before hdSearch is checked. If its actionView is missing,
            // LayoutLoadStateBinding.bind throws its own exception naming actionView, and hdSearch
            // is never tested.
            LayoutLoadStateBinding loadState = LayoutLoadStateBinding.bind(layoutLoadState);

            id = R.id.hdSearch;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            // root must be the screen's ConstraintLayout. The field stores the nested binding, not
            // the raw included view.
            return new MessageListBinding((ConstraintLayout) rootView, empty, emptyContainer, rvMsg, loadState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
