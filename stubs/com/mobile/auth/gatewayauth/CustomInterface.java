// Stand-in for the outside one-key phone-number auth SDK: hears a tap on a view that the app adds to the login page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
