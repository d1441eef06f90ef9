// Stand-in for the outside iFlytek speech SDK: dictation without a speech service; a session that is started and then stopped answers the text of sampleText (empty by default) in the SDK's dictation JSON.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public final class SpeechRecognizer {
    /** What the user "says" in each session; a test sets it, and an empty text gives an empty result. */
    public static volatile String sampleText = "";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RecognizerListener listener;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            recognizer.mainHandler.post(() -> initListener.onInit(0));
        }
        return recognizer;
    }

    /** Session parameters (language, accent, timeouts) change nothing in this stand-in's answer. */
    public boolean setParameter(String name, String value) {
        return true;
    }

    /** Starts listening; the answer comes after stopListening. Returns 0. */
    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        if (listener != null) {
            mainHandler.post(listener::onBeginOfSpeech);
        }
        // Always 0 here, unlike the SDK, which returns a nonzero error code when listening cannot
        // start.
        return 0;
    }

    /** Ends the session: the listener hears the end of speech and then the one, last result. */
    public void stopListening() {
        final RecognizerListener current = listener;
        listener = null;
        if (current == null) {
            return;
        }
        final String text = sampleText == null ? "" : sampleText;
        final RecognizerResult result = new RecognizerResult(iatJson(text));
        if (Setting.isShowLog()) {
            Log.d("SpeechRecognizer", "result: " + result.getResultString());
        }
        mainHandler.post(() -> {
            current.onEndOfSpeech();
            current.onResult(result, true);
        });
    }

    /** The dictation JSON of one last result: {"sn":1,"ls":true,"ws":[{"cw":[{"w":text}]}]}. */
    private static String iatJson(String text) {
        try {
            JSONObject word = new JSONObject().put("w", text);
            JSONObject segment = new JSONObject().put("cw", new JSONArray().put(word));
            return new JSONObject()
                    .put("sn", 1)
                    .put("ls", true)
                    .put("ws", new JSONArray().put(segment))
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
