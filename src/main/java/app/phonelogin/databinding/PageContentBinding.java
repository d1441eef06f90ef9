package app.phonelogin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * ViewBinding 类
 *
 * <p>持有布局中各 UI 组件的引用。两个构造方法对应两种布局变体。</p>
 */
public final class PageContentBinding implements ViewBinding {
    /**
     * Field types are the common supertypes of both layout variants. SwitchCompat fits a TextView
     * field, while LottieAnimationView and ConstraintLayout fit the View fields. Code that needs a
     * concrete type must cast and know which constructor built the instance.
     */
    public final ImageView arrowImage;

    @NonNull
    public final ConstraintLayout root;

    public final TextView subtitleText;

    public final TextView leftLabel;
    public final View separator;
    public final TextView rightLabel;
    public final TextView titleText;

    @NonNull
    public final Group group;

    public final TextView actionText;
    public final View divider;

    public final ImageView iconImage;

    public final ConstraintLayout bottomContainer;
    public final ConstraintLayout topContainer;

    public final ConstraintLayout actionContainer;

    /**
     * Variant where leftLabel and actionText are plain TextView instances and divider is also a
     * TextView.
     */
    public PageContentBinding(
      @NonNull ConstraintLayout root,
      @NonNull Group group,
      @NonNull TextView titleText,
      @NonNull ImageView iconImage,
      @NonNull ConstraintLayout topContainer,
      @NonNull ImageView arrowImage,
      @NonNull ConstraintLayout bottomContainer,
      @NonNull TextView subtitleText,
      @NonNull ConstraintLayout actionContainer,
      @NonNull TextView rightLabel,
      @NonNull TextView divider,
      @NonNull TextView leftLabel,
      @NonNull TextView actionText,
      @NonNull ImageView view,
      @NonNull TextView separator
    ) {
      this.root = root;
      this.group = group;
      this.titleText = titleText;
      this.iconImage = iconImage;
      this.topContainer = topContainer;
      this.arrowImage = arrowImage;
      this.bottomContainer = bottomContainer;
      this.subtitleText = subtitleText;
      this.actionContainer = actionContainer;
      this.rightLabel = rightLabel;
      this.divider = divider;
      this.leftLabel = leftLabel;
      this.actionText = actionText;
      this.separator = separator;
    }

    /**
     * Variant where leftLabel and actionText are SwitchCompat instances, separator is a
     * LottieAnimationView and divider is a ConstraintLayout. The parameter order differs from the
     * first constructor, so arguments must be matched by position to this list.
     */
    public PageContentBinding(
      @NonNull ConstraintLayout root,
      @NonNull Group group,
      @NonNull ConstraintLayout topContainer,
      @NonNull ConstraintLayout bottomContainer,
      @NonNull ImageView iconImage,
      @NonNull TextView titleText,
      @NonNull ConstraintLayout actionContainer,
      @NonNull SwitchCompat leftLabel,
      @NonNull TextView subtitleText,
      @NonNull ConstraintLayout divider,
      @NonNull ImageView arrowImage,
      @NonNull LottieAnimationView separator,
      @NonNull ImageView view,
      @NonNull SwitchCompat actionText,
      @NonNull TextView rightLabel
    ) {
      this.arrowImage = arrowImage;
      this.root = root;
      this.subtitleText = subtitleText;
      this.leftLabel = leftLabel;
      this.separator = separator;
      this.rightLabel = rightLabel;
      this.titleText = titleText;
      this.group = group;
      this.actionText = actionText;
      this.divider = divider;
      this.iconImage = iconImage;
      this.bottomContainer = bottomContainer;
      this.topContainer = topContainer;
      this.actionContainer = actionContainer;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
