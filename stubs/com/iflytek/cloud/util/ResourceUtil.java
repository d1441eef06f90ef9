// Stand-in for the outside iFlytek speech SDK: names the offline voice files that an app ships.
package com.iflytek.cloud.util;

import android.content.Context;

public final class ResourceUtil {
    public enum RESOURCE_TYPE {
        assets
    }

    private ResourceUtil() {
    }

    /** Where a voice file of the given kind lies, e.g. "assets/tts/common.jet". */
    public static String generateResourcePath(Context context, RESOURCE_TYPE type, String path) {
        return type.name() + "/" + path;
    }
}
