// Stand-in for the outside one-key phone-number auth SDK: hears the result of fetching the number ahead of the login page.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
