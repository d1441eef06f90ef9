// Stand-in for the outside Tencent Bugly crash-report SDK: one user record; f is the time it was uploaded.
package com.tencent.bugly.crashreport.biz;

public class UserInfoBean {
    public long f;
}
