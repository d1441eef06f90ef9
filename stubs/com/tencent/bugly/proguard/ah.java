// Stand-in for the outside Tencent Bugly crash-report SDK: hears whether an upload went through.
package com.tencent.bugly.proguard;

public interface ah {
    void a(boolean success, String message);
}
