// Stand-in for the outside Alibaba NUI speech SDK: dialect recognition without a speech service; a session that is started and then stopped answers the text of sampleText (empty by default) in the SDK's result JSON.
package com.alibaba.idst.nui;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public final class NativeNui {
    /** Answer of a call that worked. */
    public static final int SUCCESS = 0;
    /** Answer of a call made before initialize. */
    public static final int ERROR_NOT_INITIALIZED = 1;
    /** Answer of stopDialog without a running session. */
    public static final int ERROR_NO_DIALOG = 2;

    /** What the user "says" in each session; a test sets it, and an empty text gives an empty result. */
    public static volatile String sampleText = "";

    private static final NativeNui instance = new NativeNui();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private INativeNuiCallback callback;
    private String params = "";
    private long dialogStart = -1L;

    private NativeNui() {
    }

    public static NativeNui GetInstance() {
        return instance;
    }

    /**
     * A fixed text here, not the version of the SDK's native library.
     */
    public String GetVersion() {
        return "stand-in";
    }

    /** Readies the engine; the callback hears each session's result. */
    public synchronized int initialize(INativeNuiCallback callback, String params) {
        this.callback = callback;
        this.params = params == null ? "" : params;
        return SUCCESS;
    }

    public synchronized int setParams(String params) {
        if (callback == null) {
            return ERROR_NOT_INITIALIZED;
        }
        this.params = params == null ? "" : params;
        return SUCCESS;
    }

    /** Starts a session; its result comes after stopDialog. */
    public synchronized int startDialog(Constants.VadMode mode, String dialogParams) {
        if (callback == null) {
            return ERROR_NOT_INITIALIZED;
        }
        // Only the start time is kept: mode and dialogParams are ignored, and no audio is
        // recorded, unlike the SDK, which records and recognizes speech in the given mode.
        dialogStart = System.currentTimeMillis();
        return SUCCESS;
    }

    /** Ends the session: the callback hears EVENT_ASR_RESULT with the result JSON. */
    public synchronized int stopDialog() {
        if (dialogStart < 0) {
            return ERROR_NO_DIALOG;
        }
        final long duration = System.currentTimeMillis() - dialogStart;
        dialogStart = -1L;
        final INativeNuiCallback current = callback;
        final String result = resultJson(sampleText == null ? "" : sampleText, duration);
        mainHandler.post(() -> current.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_RESULT, SUCCESS, result));
        return SUCCESS;
    }

    private static String resultJson(String text, long duration) {
        try {
            String taskId = UUID.randomUUID().toString().replace("-", "");
            JSONObject header = new JSONObject()
                    .put("namespace", "SpeechRecognizer")
                    .put("name", "RecognitionCompleted")
                    .put("status", 20000000)
                    .put("message_id", UUID.randomUUID().toString().replace("-", ""))
                    .put("task_id", taskId)
                    .put("status_text", "SUCCESS");
            JSONObject payload = new JSONObject()
                    .put("result", text)
                    .put("duration", duration);
            return new JSONObject().put("header", header).put("payload", payload).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
