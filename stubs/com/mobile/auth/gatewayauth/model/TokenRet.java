// Stand-in for the outside one-key phone-number auth SDK: the JSON answer of an environment check or a token request.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenRet {
    private final String code;

    private TokenRet(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /** Reads the answer; a missing or non-JSON text gives a TokenRet without a code. */
    public static TokenRet fromJson(String json) {
        if (json == null) {
            return new TokenRet(null);
        }
        try {
            return new TokenRet(new JSONObject(json).optString("code", null));
        } catch (JSONException e) {
            return new TokenRet(null);
        }
    }
}
