/*
 * Forwards a click to one of two static handlers on PlPhoneInputFrag, chosen by the index fixed at
 * construction, and passes the fragment and the clicked view.
 */
package app.phonelogin.listeners;

import android.view.View;

import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag;

/**
 * 手机号码输入页面的点击事件监听器
 *
 * <p>通过 index 区分不同的点击目标，将点击事件分发到 {@link PlPhoneInputFrag} 的具体方法处理。</p>
 */
public final class PhoneInputClickListener implements View.OnClickListener {
    public final PlPhoneInputFrag fragment;
    public final int index;

    public PhoneInputClickListener(PlPhoneInputFrag fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        PlPhoneInputFrag fragment = this.fragment;
        // Index 0 goes to onFirstViewClicked; every other value, negative ones included, goes to
        // onOtherViewClicked.
        switch (index) {
            case 0: PlPhoneInputFrag.onFirstViewClicked(fragment, view); break;
            default: PlPhoneInputFrag.onOtherViewClicked(fragment, view); break;
        }
    }
}
