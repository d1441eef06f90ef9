/*
 * Forwards a click to one of three static handlers on PlVerifyInputFrag, chosen by the index fixed
 * at construction, and passes the fragment and the clicked view.
 */
package app.phonelogin.listeners;

import android.view.View;

import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag;

/**
 * 验证码输入页面点击监听器
 *
 * <p>根据 {@link #index} 通过 switch 分发到 {@link PlVerifyInputFrag} 的对应处理方法。</p>
 *
 * @see PlVerifyInputFrag
 */
public final class VerifyInputClickListener implements View.OnClickListener {
    public final PlVerifyInputFrag fragment;
    public final int index;

    public VerifyInputClickListener(PlVerifyInputFrag fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        PlVerifyInputFrag fragment = this.fragment;
        // Index 0 and index 1 each have their own handler; any other value, for example 2 or -1,
        // falls to onOtherViewClicked.
        switch (index) {
            case 0: PlVerifyInputFrag.onFirstViewClicked(fragment, view); break;
            case 1: PlVerifyInputFrag.onSecondViewClicked(fragment, view); break;
            default: PlVerifyInputFrag.onOtherViewClicked(fragment, view); break;
        }
    }
}
