// Stand-in for the outside iFlytek speech SDK: its global settings.
package com.iflytek.cloud;

public final class Setting {
    private static volatile boolean showLog;

    private Setting() {
    }

    public static void setShowLog(boolean show) {
        showLog = show;
    }

    static boolean isShowLog() {
        return showLog;
    }
}
