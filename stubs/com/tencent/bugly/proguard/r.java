// Stand-in for the outside Tencent Bugly crash-report SDK: its store of user records; nothing is sent anywhere.
package com.tencent.bugly.proguard;

import com.tencent.bugly.crashreport.biz.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

public final class r {
    private final List<UserInfoBean> records = new ArrayList<>();

    /** Keeps a record in the store, replacing its earlier copy when replace is set. */
    public static void a(r store, UserInfoBean bean, boolean replace) {
        synchronized (store.records) {
            if (replace) {
                store.records.remove(bean);
            }
            store.records.add(bean);
        }
    }
}
