// Stand-in for the outside Tencent Bugly crash-report SDK: its log, kept on the device log only.
package com.tencent.bugly.proguard;

import android.util.Log;

public final class al {
    private al() {
    }

    public static void c(String message) {
        Log.i("CrashReport", message);
    }
}
