/*
 * Binds the profile layout's ScrollView root and 24 child views to typed fields. The inflate
 * overloads never attach while inflating, add the root by hand only when asked, and pass it to
 * bind. bind first runs eleven existence checks, then the 24 kept lookups in constructor order;
 * the first missing id, in either stage, stops it with a NullPointerException that names it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvelio.input.R;

/**
 * ViewBinding 类（layout/fragment_profile.xml）
 *
 * <p>"Mine" tab: user and VIP state (title and subtitle are those of the VIP card), login, the settings entries,
 * messages, the recommend switch and logout. The page title, the VIP card, the settings card with its
 * arrows and the recommend row must be present but are not kept.</p>
 */
public final class FragmentProfileBinding implements ViewBinding {
    @NonNull
    public final ScrollView root;

    @NonNull
    public final FrameLayout adContainer;

    /**
     * customerService, handwritingEntry, keyboardEntry, renewalEntry and voiceEntry are
     * ConstraintLayout rows, so the layout must declare those ids on ConstraintLayouts or
     * subclasses.
     */
    @NonNull
    public final ConstraintLayout customerService;

    @NonNull
    public final ConstraintLayout handwritingEntry;

    @NonNull
    public final ConstraintLayout keyboardEntry;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final View divider4;

    /**
     * A ConstraintLayout Group: changing its visibility applies to every view it references, so
     * one call shows or hides that whole set.
     */
    @NonNull
    public final Group loggedInInfo;

    @NonNull
    public final TextView loginButton;

    @NonNull
    public final TextView nickname;

    @NonNull
    public final ImageView messageEntry;

    @NonNull
    public final TextView messageUnreadDot;

    @NonNull
    public final SwitchCompat recommendSwitch;

    /**
     * An ImageView, unlike the entries held as ConstraintLayout rows.
     */
    @NonNull
    public final ImageView settingEntry;

    @NonNull
    public final ConstraintLayout renewalEntry;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    /**
     * Typed as plain View, so any view class under logout_entry binds.
     */
    @NonNull
    public final View logoutEntry;

    @NonNull
    public final ImageView avatar;

    /**
     * Holds user_avatar_card; the field name differs from the id.
     */
    @NonNull
    public final CardView anchor;

    @NonNull
    public final TextView vipStatus;

    @NonNull
    public final ImageView vipIcon;

    @NonNull
    public final ConstraintLayout voiceEntry;

    public FragmentProfileBinding(
            @NonNull ScrollView root,
            @NonNull FrameLayout adContainer,
            @NonNull ConstraintLayout customerService,
            @NonNull ConstraintLayout handwritingEntry,
            @NonNull ConstraintLayout keyboardEntry,
            @NonNull View divider1,
            @NonNull View divider2,
            @NonNull View divider3,
            @NonNull View divider4,
            @NonNull Group loggedInInfo,
            @NonNull TextView loginButton,
            @NonNull TextView nickname,
            @NonNull ImageView messageEntry,
            @NonNull TextView messageUnreadDot,
            @NonNull SwitchCompat recommendSwitch,
            @NonNull ImageView settingEntry,
            @NonNull ConstraintLayout renewalEntry,
            @NonNull TextView title,
            @NonNull TextView subtitle,
            @NonNull View logoutEntry,
            @NonNull ImageView avatar,
            @NonNull CardView anchor,
            @NonNull TextView vipStatus,
            @NonNull ImageView vipIcon,
            @NonNull ConstraintLayout voiceEntry
    ) {
        // Plain reference copies; the binding keeps these views reachable as long as it is held.
        this.root = root;
        this.adContainer = adContainer;
        this.customerService = customerService;
        this.handwritingEntry = handwritingEntry;
        this.keyboardEntry = keyboardEntry;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.loggedInInfo = loggedInInfo;
        this.loginButton = loginButton;
        this.nickname = nickname;
        this.messageEntry = messageEntry;
        this.messageUnreadDot = messageUnreadDot;
        this.recommendSwitch = recommendSwitch;
        this.settingEntry = settingEntry;
        this.renewalEntry = renewalEntry;
        this.title = title;
        this.subtitle = subtitle;
        this.logoutEntry = logoutEntry;
        this.avatar = avatar;
        this.anchor = anchor;
        this.vipStatus = vipStatus;
        this.vipIcon = vipIcon;
        this.voiceEntry = voiceEntry;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        // The covariant return lets callers get the ScrollView without a cast.
        return root;
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root comes back unattached and its layout_ attributes get no
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root itself, the view bind needs.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            // True with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        // Attached or not, the root goes to bind, which searches below it.
        return bind(root);
    }

    /**
     * Looks the views up under rootView; the first one missing ends in a NullPointerException
     * that names it.
     */
    @NonNull
    public static FragmentProfileBinding bind(@NonNull View rootView) {
        // Holds the id last tried; it is read only after a break.
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the missing view; e.g.
        // with settings_arrow_3 absent, the first five checks pass and the message names
        // settings_arrow_3 even if later views are absent too.
        missingId: {
            id = R.id.title;
            // Existence checks run first, so a layout lacking both title and nickname reports
            // title.
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.vip_card;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            // The result is only compared with null and never cast, so any view class under these
            // checked ids passes.
            id = R.id.settings_card;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            // Each of settings_arrow_1 to settings_arrow_5 is required; removing one from the
            // layout makes every bind fail.
            id = R.id.settings_arrow_1;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.settings_arrow_2;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.settings_arrow_3;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.settings_arrow_4;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.settings_arrow_5;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            // recommend_layout, recommend_title and recommend_desc are the last existence checks;
            // the kept lookups start at ad_container.
            id = R.id.recommend_layout;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.recommend_title;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.recommend_desc;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            // First kept lookup; from here each found view is held in a local until the
            // constructor call.
            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            // From here each result is assigned to a typed local, so a view of the wrong class
            // fails with ClassCastException, not the missing-view message.
            id = R.id.customer_service;
            ConstraintLayout customerService = ViewBindings.findChildViewById(rootView, id);
            if (customerService == null) {
                break missingId;
            }

            id = R.id.handwriting_entry;
            ConstraintLayout handwritingEntry = ViewBindings.findChildViewById(rootView, id);
            if (handwritingEntry == null) {
                break missingId;
            }

            id = R.id.keyboard_entry;
            ConstraintLayout keyboardEntry = ViewBindings.findChildViewById(rootView, id);
            if (keyboardEntry == null) {
                break missingId;
            }

            // The four dividers are looked up by profile_divider_1 to profile_divider_4 and stored
            // as divider1 to divider4.
            id = R.id.profile_divider_1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.profile_divider_2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.profile_divider_3;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = R.id.profile_divider_4;
            View divider4 = ViewBindings.findChildViewById(rootView, id);
            if (divider4 == null) {
                break missingId;
            }

            // Group extends View, so findChildViewById finds it like any other child.
            id = R.id.logged_in_info;
            Group loggedInInfo = ViewBindings.findChildViewById(rootView, id);
            if (loggedInInfo == null) {
                break missingId;
            }

            id = R.id.login_button;
            TextView loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.nickname;
            TextView nickname = ViewBindings.findChildViewById(rootView, id);
            if (nickname == null) {
                break missingId;
            }

            id = R.id.message_entry;
            ImageView messageEntry = ViewBindings.findChildViewById(rootView, id);
            if (messageEntry == null) {
                break missingId;
            }

            id = R.id.message_unread_dot;
            TextView messageUnreadDot = ViewBindings.findChildViewById(rootView, id);
            if (messageUnreadDot == null) {
                break missingId;
            }

            // SwitchCompat is the AppCompat class; a platform Switch declared under
            // recommend_switch would fail the cast.
            id = R.id.recommend_switch;
            SwitchCompat recommendSwitch = ViewBindings.findChildViewById(rootView, id);
            if (recommendSwitch == null) {
                break missingId;
            }

            id = R.id.setting_entry;
            ImageView settingEntry = ViewBindings.findChildViewById(rootView, id);
            if (settingEntry == null) {
                break missingId;
            }

            id = R.id.renewal_entry;
            ConstraintLayout renewalEntry = ViewBindings.findChildViewById(rootView, id);
            if (renewalEntry == null) {
                break missingId;
            }

            id = R.id.vip_card_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.vip_card_subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.logout_entry;
            View logoutEntry = ViewBindings.findChildViewById(rootView, id);
            if (logoutEntry == null) {
                break missingId;
            }

            // user_avatar must be an ImageView or subclass and user_avatar_card a CardView or
            // subclass, as each result is assigned to that type.
            id = R.id.user_avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.user_avatar_card;
            CardView anchor = ViewBindings.findChildViewById(rootView, id);
            if (anchor == null) {
                break missingId;
            }

            id = R.id.vip_status;
            TextView vipStatus = ViewBindings.findChildViewById(rootView, id);
            if (vipStatus == null) {
                break missingId;
            }

            id = R.id.vip_icon;
            ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
            if (vipIcon == null) {
                break missingId;
            }

            // Last lookup; getting past it means all eleven checked and 24 kept views exist.
            id = R.id.voice_entry;
            ConstraintLayout voiceEntry = ViewBindings.findChildViewById(rootView, id);
            if (voiceEntry == null) {
                break missingId;
            }

            // Casting rootView assumes a ScrollView root; any other root throws
            // ClassCastException. The arguments follow the constructor's parameter order, which
            // matches the lookup order, so a new view must be added in step in both.
            return new FragmentProfileBinding((ScrollView) rootView, adContainer, customerService, handwritingEntry, keyboardEntry, divider1, divider2, divider3, divider4, loggedInInfo, loginButton, nickname, messageEntry, messageUnreadDot, recommendSwitch, settingEntry, renewalEntry, title, subtitle, logoutEntry, avatar, anchor, vipStatus, vipIcon, voiceEntry);
        }
        // getResourceName gives the full name of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception leaves bind, so both inflate overloads throw it as well.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
