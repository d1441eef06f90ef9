/*
 * Wraps an already built title bar, pairing its ConstraintLayout root with the CandidateListView
 * inside it; getRoot returns that root.
 */
package app.phonelogin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import keyboard.CandidateListView;

/**
 * ViewBinding 类
 *
 * <p>持有根布局及其中的 {@link CandidateListView} 引用。</p>
 */
public final class TitleBarBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    public final CandidateListView included;

    /**
     * Does no lookup or checks: the caller must pass the candidate list that actually sits inside
     * topBar.
     */
    public TitleBarBinding(@NonNull ConstraintLayout topBar, @NonNull CandidateListView headerRoot) {
        this.root = topBar;
        this.included = headerRoot;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
