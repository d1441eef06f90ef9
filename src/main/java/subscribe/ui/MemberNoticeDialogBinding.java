package subscribe.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvelio.input.R;

/**
 * ViewBinding 类（layout/dialog_member_notice.xml）
 *
 * <p>Member notice dialog of the pay page: title, notice, close and pay.</p>
 */
public final class MemberNoticeDialogBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView tvGoPay;

    @NonNull
    public final AppCompatTextView tvMemberNoticeInfo;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout container;

    public MemberNoticeDialogBinding(
            @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatTextView title,
            @NonNull AppCompatTextView tvGoPay,
            @NonNull AppCompatTextView tvMemberNoticeInfo,
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout container
    ) {
        this.ivClose = ivClose;
        this.title = title;
        this.tvGoPay = tvGoPay;
        this.tvMemberNoticeInfo = tvMemberNoticeInfo;
        this.root = root;
        this.container = container;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MemberNoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MemberNoticeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_member_notice, parent, false);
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
    public static MemberNoticeDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tvGoPay;
            AppCompatTextView tvGoPay = ViewBindings.findChildViewById(rootView, id);
            if (tvGoPay == null) {
                break missingId;
            }

            id = R.id.tvMemberNoticeInfo;
            AppCompatTextView tvMemberNoticeInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvMemberNoticeInfo == null) {
                break missingId;
            }

            return new MemberNoticeDialogBinding(ivClose, title, tvGoPay, tvMemberNoticeInfo, (ConstraintLayout) rootView, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
