package subscribe.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding 类
 *
 * <p>One membership feature (icon and label), in either of two layouts that the adapters inflate
 * themselves: layout/layout_vip_expire_feature_item.xml (a FrameLayout holding contentBox) and
 * layout/layout_feature_item.xml (a LinearLayout that is both root and itemLayout). A field that
 * the building constructor does not set is null.</p>
 */
public final class FeatureItemBinding implements ViewBinding {
    @NonNull
    public final View root;

    public final LinearLayout contentBox;
    public final LinearLayout itemLayout;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final AppCompatTextView text;

    /**
     * layout_vip_expire_feature_item.
     */
    public FeatureItemBinding(
            @NonNull FrameLayout root,
            @NonNull LinearLayout contentBox,
            @NonNull AppCompatImageView image,
            @NonNull AppCompatTextView text
    ) {
        this.root = root;
        this.contentBox = contentBox;
        this.itemLayout = null;
        this.image = image;
        this.text = text;
    }

    /**
     * layout_feature_item: root and itemLayout are the same LinearLayout.
     */
    public FeatureItemBinding(
            @NonNull LinearLayout root,
            @NonNull AppCompatImageView image,
            @NonNull LinearLayout itemLayout,
            @NonNull AppCompatTextView text
    ) {
        this.root = root;
        this.contentBox = null;
        this.itemLayout = itemLayout;
        this.image = image;
        this.text = text;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
