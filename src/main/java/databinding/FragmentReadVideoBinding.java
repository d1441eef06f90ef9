/*
 * Binds the intro video page's layout to typed fields. inflate creates the view tree and hands its
 * root to bind, which finds the start button, the cover image and the player by id and passes them
 * to the constructor. A binding made directly through the constructor skips every lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvelio.input.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * ViewBinding 类（layout/fragment_read_video.xml）
 *
 * <p>Screen-reading page: the intro video, its cover (videoMark) and the start button.</p>
 */
public final class FragmentReadVideoBinding implements ViewBinding {
    @NonNull
    public final ImageView videoMark;

    @NonNull
    public final TextView startReadBtn;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final PlayerView playerView;

    public FragmentReadVideoBinding(
            @NonNull ImageView videoMark,
            @NonNull TextView startReadBtn,
            @NonNull ConstraintLayout root,
            @NonNull PlayerView playerView
    ) {
        this.videoMark = videoMark;
        this.startReadBtn = startReadBtn;
        this.root = root;
        this.playerView = playerView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentReadVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have nothing to resolve against, and the
        // view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReadVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params. Attaching happens on
        // the next lines rather than in the inflater, so bind always receives the inflated root
        // and never the parent.
        View root = inflater.inflate(R.layout.fragment_read_video, parent, false);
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
    public static FragmentReadVideoBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id tried, so after a break it names the view that was not
        // found. Lookups run start_read_btn, video_mark, video_player, so when several views are
        // missing, the earliest of them is reported.
        missingId: {
            id = R.id.start_read_btn;
            TextView startReadBtn = ViewBindings.findChildViewById(rootView, id);
            if (startReadBtn == null) {
                break missingId;
            }

            id = R.id.video_mark;
            ImageView videoMark = ViewBindings.findChildViewById(rootView, id);
            if (videoMark == null) {
                break missingId;
            }

            id = R.id.video_player;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            // rootView must be the layout's ConstraintLayout root, or this cast throws
            // ClassCastException.
            return new FragmentReadVideoBinding(videoMark, startReadBtn, (ConstraintLayout) rootView, playerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
