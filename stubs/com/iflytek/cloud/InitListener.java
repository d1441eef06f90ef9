// Stand-in for the outside iFlytek speech SDK: hears that an engine is ready (code 0).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
