/*
 * Binds the membership layout's root and eight required child views to typed fields. The inflate
 * overloads never attach while inflating, add the root by hand only when asked, and pass it to
 * bind, which looks the children up in a fixed order and returns the binding or throws naming the
 * first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvelio.input.R;

/**
 * ViewBinding 类（layout/fragment_membership.xml）
 *
 * <p>Membership centre: back, avatar card, name, VIP flag and status, benefits strip, renewal management.</p>
 */
public final class FragmentMembershipBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Bound separately from ivAvatar; both are searched for under the whole root.
     */
    @NonNull
    public final CardView cvAvatar;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivVipFlag;

    @NonNull
    public final RecyclerView rvBenefits;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvVipStatus;

    /**
     * The layout must put a TextView or subclass under v_renewal_manage, or the lookup's implicit
     * cast throws ClassCastException.
     */
    @NonNull
    public final TextView vRenewalManage;

    public FragmentMembershipBinding(
            @NonNull ConstraintLayout root,
            @NonNull CardView cvAvatar,
            @NonNull ImageView ivAvatar,
            @NonNull ImageView ivBack,
            @NonNull ImageView ivVipFlag,
            @NonNull RecyclerView rvBenefits,
            @NonNull TextView tvUserName,
            @NonNull TextView tvVipStatus,
            @NonNull TextView vRenewalManage
    ) {
        this.root = root;
        this.cvAvatar = cvAvatar;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.ivVipFlag = ivVipFlag;
        this.rvBenefits = rvBenefits;
        this.tvUserName = tvUserName;
        this.tvVipStatus = tvVipStatus;
        this.vRenewalManage = vRenewalManage;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentMembershipBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root comes back unattached and its layout_ attributes get no
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMembershipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here so inflate returns the layout root itself, which bind needs.
        View root = inflater.inflate(R.layout.fragment_membership, parent, false);
        if (attachToParent) {
            // True with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up under rootView; the first one missing ends in a NullPointerException
     * that names it.
     */
    @NonNull
    public static FragmentMembershipBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves id naming the view not found; e.g. with
        // iv_back missing, cv_avatar and iv_avatar pass and the message names iv_back.
        missingId: {
            id = R.id.cv_avatar;
            CardView cvAvatar = ViewBindings.findChildViewById(rootView, id);
            if (cvAvatar == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_vip_flag;
            ImageView ivVipFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivVipFlag == null) {
                break missingId;
            }

            // When several views are missing, only the first in this order is reported.
            id = R.id.rv_benefits;
            RecyclerView rvBenefits = ViewBindings.findChildViewById(rootView, id);
            if (rvBenefits == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.tv_vip_status;
            TextView tvVipStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvVipStatus == null) {
                break missingId;
            }

            // Last check; getting past it means all eight views exist.
            id = R.id.v_renewal_manage;
            TextView vRenewalManage = ViewBindings.findChildViewById(rootView, id);
            if (vRenewalManage == null) {
                break missingId;
            }

            // The root cast assumes a ConstraintLayout root; another root type throws
            // ClassCastException.
            return new FragmentMembershipBinding((ConstraintLayout) rootView, cvAvatar, ivAvatar, ivBack, ivVipFlag, rvBenefits, tvUserName, tvVipStatus, vRenewalManage);
        }
        // getResourceName gives the full name of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception leaves bind, so both inflate overloads throw it as well.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
