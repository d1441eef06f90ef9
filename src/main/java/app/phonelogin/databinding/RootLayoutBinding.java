package app.phonelogin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * 根布局 ViewBinding 类
 *
 * <p>只保留根布局的引用，其余子视图不保存。</p>
 */
public final class RootLayoutBinding implements ViewBinding {

    public final ConstraintLayout root;         // 根布局

    /**
     * Callers must still pass every child view in this order, but only root is stored. Any child
     * has to be found again from getRoot().
     */
    public RootLayoutBinding(
      @NonNull ConstraintLayout root,
      @NonNull Group group,
      @NonNull TextView firstText,
      @NonNull ImageView firstImage,
      @NonNull TextView secondText,
      @NonNull TextView thirdText,
      @NonNull TextView fourthText,
      @NonNull TextView fifthText,
      @NonNull ImageView secondImage
    ) {
      this.root = root;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
