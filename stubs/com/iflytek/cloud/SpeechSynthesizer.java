// Stand-in for the outside iFlytek speech SDK: speaking without a speech service or audio; a session reports begin, progress and completion to its listener.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class SpeechSynthesizer {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private Runnable pendingSession;
    private boolean speaking;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener initListener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (initListener != null) {
            synthesizer.mainHandler.post(() -> initListener.onInit(0));
        }
        return synthesizer;
    }

    /** Sets one session parameter; a null value removes it, and the name "params" with null clears them all. */
    public boolean setParameter(String name, String value) {
        if (value == null) {
            if ("params".equals(name)) {
                parameters.clear();
            } else {
                parameters.remove(name);
            }
        } else {
            parameters.put(name, value);
        }
        return true;
    }

    /**
     * Speaks the text: it is speaking at once; then, on the main thread, the listener hears the
     * begin, the buffer and speak progress reaching 100, and completion. Returns 0.
     */
    public int startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        final int length = text == null ? 0 : text.length();
        if (Setting.isShowLog()) {
            Log.d("SpeechSynthesizer", "speak " + length + " chars as " + parameters.get("voice_name"));
        }
        speaking = true;
        final Runnable session = new Runnable() {
            @Override
            public void run() {
                if (pendingSession != this) {
                    return;
                }
                pendingSession = null;
                if (listener != null) {
                    listener.onSpeakBegin();
                    // Buffer and speak progress both jump straight to 100 in one call each, unlike
                    // the SDK, which reports them in steps as audio is made and played.
                    listener.onBufferProgress(100, 0, length, null);
                    listener.onSpeakProgress(100, 0, length);
                }
                speaking = false;
                if (listener != null) {
                    listener.onCompleted(null);
                }
            }
        };
        pendingSession = session;
        mainHandler.post(session);
        return 0;
    }

    /** Stops speaking; a stopped session reports no completion. */
    public void stopSpeaking() {
        if (pendingSession != null) {
            mainHandler.removeCallbacks(pendingSession);
            pendingSession = null;
        }
        speaking = false;
    }

    public boolean isSpeaking() {
        return speaking;
    }
}
