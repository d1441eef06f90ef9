/*
 * Connects the voice float window layout to typed fields. inflate builds the view tree, bind finds
 * the wave and the text view by ID, and the constructor stores them with the FrameLayout root that
 * getRoot returns.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvelio.input.R;
import jaygoo.widget.wlv.WaveLineView;

/**
 * ViewBinding 类（layout/popup_voice_wave.xml）
 *
 * <p>Voice input float window: the wave and its caption.</p>
 */
public final class PopupVoiceWaveBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final WaveLineView waveLineView;

    /**
     * Holds the view found by ID tv_quit.
     */
    @NonNull
    public final TextView tvQuit;

    public PopupVoiceWaveBinding(
            @NonNull FrameLayout root,
            @NonNull WaveLineView waveLineView,
            @NonNull TextView tvQuit
    ) {
        this.root = root;
        this.waveLineView = waveLineView;
        this.tvQuit = tvQuit;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static PopupVoiceWaveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout parameters that the root declares in XML are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupVoiceWaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated unattached and added only when attachToParent is true; a null
        // parent with true throws in addView.
        View root = inflater.inflate(R.layout.popup_voice_wave, parent, false);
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
    public static PopupVoiceWaveBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The wave is looked up first, so if both views are missing the message names
            // wave_line_view.
            id = R.id.wave_line_view;
            WaveLineView waveLineView = ViewBindings.findChildViewById(rootView, id);
            if (waveLineView == null) {
                break missingId;
            }

            id = R.id.tv_quit;
            TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
            if (tvQuit == null) {
                break missingId;
            }

            // rootView must be a FrameLayout or the cast throws.
            return new PopupVoiceWaveBinding((FrameLayout) rootView, waveLineView, tvQuit);
        }
        // The name comes from the ID that failed, in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
