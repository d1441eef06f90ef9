/*
 * Connects the views of the keyboard_settings layout to typed fields. Both inflate methods build
 * the view tree and hand its root to bind, which finds each child by ID and then calls the
 * constructor; a caller that already holds an inflated tree can call bind directly. The root view
 * becomes the root field that getRoot returns, and all five fields are final and set once.
 */
package app.phonelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvelio.input.R;
import jaygoo.widget.wlv.WaveLineView;

/**
 * ViewBinding 类（layout/keyboard_settings.xml）
 *
 * <p>Voice keyboard panel: the hold-to-talk tips, the wave shown while recording, and the options row.</p>
 */
public final class KeyboardSettingsBinding implements ViewBinding {
    /**
     * The inflated layout's own top view, cast in bind; the four other fields are views found
     * below it.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout optionsLayout;

    @NonNull
    public final TextView voiceTips;

    @NonNull
    public final WaveLineView voiceWave;

    public KeyboardSettingsBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout contentLayout,
            @NonNull LinearLayout optionsLayout,
            @NonNull TextView voiceTips,
            @NonNull WaveLineView voiceWave
    ) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.optionsLayout = optionsLayout;
        this.voiceTips = voiceTips;
        this.voiceWave = voiceWave;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static KeyboardSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeyboardSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated with attachToParent false and added afterwards, so bind runs on the
        // layout's own root rather than on parent. If attachToParent is true, parent must not be
        // null or addView throws.
        View root = inflater.inflate(R.layout.keyboard_settings, parent, false);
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
    public static KeyboardSettingsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is updated before each lookup, so when a view is missing the code after the block
            // names exactly that view. Lookups run in this order, so with voice_tips and
            // voice_wave both missing the message names voice_tips.
            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.voice_tips;
            TextView voiceTips = ViewBindings.findChildViewById(rootView, id);
            if (voiceTips == null) {
                break missingId;
            }

            id = R.id.voice_wave;
            WaveLineView voiceWave = ViewBindings.findChildViewById(rootView, id);
            if (voiceWave == null) {
                break missingId;
            }

            id = R.id.options_layout;
            LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (optionsLayout == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout or this cast throws ClassCastException;
            // the views go in constructor order, not lookup order.
            return new KeyboardSettingsBinding((ConstraintLayout) rootView, contentLayout, optionsLayout, voiceTips, voiceWave);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
