// Stand-in for the outside one-key phone-number auth SDK: there is no SIM card and no carrier gateway here, so the environment check and every token request fail through the listener (code NO_SIM_CODE) and the app falls back to SMS-code login.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class PhoneNumberAuthHelper {
    /** Code of every failed answer here: the device has no SIM card, so no number can be had. */
    public static final String NO_SIM_CODE = "600007";

    private static final String TAG = "PhoneNumberAuthHelper";
    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Reporter reporter = new Reporter();
    private final Map<String, AuthRegisterViewConfig> viewConfigs = new HashMap<>();
    private final Map<String, AuthRegisterViewConfig> privacyViewConfigs = new HashMap<>();
    private AuthRegisterXmlConfig xmlConfig;
    private AuthUIConfig uiConfig;
    private AuthUIControlClickListener uiClickListener;
    private TokenResultListener tokenListener;
    private String sdkInfo;

    private PhoneNumberAuthHelper() {
    }

    /** The one helper of the process; the listener given here hears the answers until setAuthListener replaces it. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.tokenListener = listener;
        return instance;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        this.sdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.tokenListener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.uiConfig = config;
    }

    public void addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
        viewConfigs.put(name, config);
    }

    public void addPrivacyAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
        privacyViewConfigs.put(name, config);
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        this.xmlConfig = config;
    }

    public void removeAuthRegisterViewConfig() {
        viewConfigs.clear();
    }

    public void removePrivacyAuthRegisterViewConfig() {
        privacyViewConfigs.clear();
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfig = null;
    }

    public void removePrivacyRegisterXmlConfig() {
        // Only one layout is kept, and removeAuthRegisterXmlConfig drops it.
    }

    /** Checks whether one-key login can work here; it cannot, and the listener is told so. */
    public void checkEnvAvailable(int type) {
        fail("check env " + type);
    }

    /** Asks for a login token; none can be had here, and the listener is told so. */
    public void getLoginToken(Context context, int timeoutMillis) {
        fail("get login token, timeout " + timeoutMillis);
    }

    /** Fetches the number ahead of the login page; there is none here, and the listener is told so. */
    public void accelerateLoginPage(int timeoutMillis, final PreLoginResultListener listener) {
        log("accelerate login page, timeout " + timeoutMillis + ": no SIM card");
        final String ret = answer(NO_SIM_CODE, "no SIM card");
        mainHandler.post(() -> listener.onTokenFailed("", ret));
    }

    /** The login page never opens here, so there is nothing to close. */
    public void quitLoginPage() {
        log("quit login page");
    }

    private void fail(String what) {
        log(what + ": no SIM card");
        final String ret = answer(NO_SIM_CODE, "no SIM card");
        final TokenResultListener listener = tokenListener;
        if (listener != null) {
            mainHandler.post(() -> listener.onTokenFailed(ret));
        }
    }

    private void log(String msg) {
        if (reporter.loggerEnabled) {
            Log.d(TAG, msg);
        }
    }

    private static String answer(String code, String msg) {
        try {
            return new JSONObject().put("code", code).put("msg", msg).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Switches the SDK's own log on or off. */
    public static final class Reporter {
        private volatile boolean loggerEnabled;

        public void setLoggerEnable(boolean enable) {
            this.loggerEnabled = enable;
        }
    }
}
