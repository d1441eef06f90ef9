// Stand-in for the outside one-key phone-number auth SDK: hears the result of an environment check or a token request.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
