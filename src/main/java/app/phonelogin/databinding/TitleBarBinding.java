package app.phonelogin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import keyboard.CandidateListView2;

/**
 * ViewBinding 类
 *
 * <p>持有根布局及其中的 {@link CandidateListView2} 引用。</p>
 */
public final class TitleBarBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    public final CandidateListView2 included;

    public TitleBarBinding(@NonNull ConstraintLayout topBar, @NonNull CandidateListView2 headerRoot) {
        this.root = topBar;
        this.included = headerRoot;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
