// Stand-in for the outside one-key phone-number auth SDK: is handed the view inflated from a layout that the app adds to the login page.
package com.mobile.auth.gatewayauth;

import android.view.View;

public interface XmlViewDelegate {
    void onViewCreated(View view);
}
