/*
 * Speech callback that, when speaking completes, hides the right badge on the product view holder
 * of each listener the controller returns. The begin, pause and resume callbacks walk the same
 * listeners but do no more than dereference each entry.
 */
package app.speech;

import app.ime.ModelAccess;
import subscription.activity.ModelWrapper;
import app.callback.SpeechCallback;
import com.base.subscribe.module.product.adapter.ProductAdapter;

import java.util.ArrayList;

public final class PlaybackListener implements SpeechCallback {
    public final SpeechController controller;

    public PlaybackListener(SpeechController controller) {
        this.controller = controller;
    }

    @Override
    public final void onSpeakCompleted() {
        for (ModelAccess modelAccess : controller.getPlaybackListeners()) {
            // Each listener must be a ModelWrapper; any other ModelAccess implementation throws
            // ClassCastException here.
            ModelWrapper mModel = (ModelWrapper) modelAccess;
            ProductAdapter.ProductViewHolder type = mModel.model.getProductViewHolder();
            // A model without a view holder is skipped.
            if (type != null) {
                type.showRightBadge(false);
            }
        }
    }

    @Override
    public final void onSpeakBegin() {
        for (ModelAccess modelAccess : controller.getPlaybackListeners()) {
            // Calling getClass() dereferences the entry, so a null listener throws
            // NullPointerException.
            modelAccess.getClass();
        }
    }

    @Override
    public final void onSpeakPaused() {
        for (ModelAccess modelAccess : controller.getPlaybackListeners()) {
            modelAccess.getClass();
        }
    }

    @Override
    public final void onSpeakResumed() {
        for (ModelAccess modelAccess : controller.getPlaybackListeners()) {
            modelAccess.getClass();
        }
    }
}
