package app.phonelogin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * 根布局 ViewBinding 类
 *
 * <p>键盘会员权益弹窗的竖屏布局 (layout/dialog_rights_prompt.xml)：保留根布局及 RightsPromptDialog
 * 读取的子视图。</p>
 */
public final class RootLayoutBinding implements ViewBinding {

    public final ConstraintLayout root;         // 根布局

    public final Group adContent;
    public final TextView adSubscribeBtn;
    public final ImageView close;
    public final TextView freeMemberBtn;
    public final TextView rightsFeatMsg;
    public final TextView rightsFeatType;
    public final TextView subscribeBtn;
    public final ImageView subscribeIcon;

    /**
     * Callers pass the child views in this order; they are kept under the names RightsPromptDialog
     * reads: group is adContent, firstText adSubscribeBtn, firstImage close, secondText
     * freeMemberBtn, thirdText rightsFeatMsg, fourthText rightsFeatType, fifthText subscribeBtn
     * and secondImage subscribeIcon.
     */
    public RootLayoutBinding(
      @NonNull ConstraintLayout root,
      @NonNull Group group,
      @NonNull TextView firstText,
      @NonNull ImageView firstImage,
      @NonNull TextView secondText,
      @NonNull TextView thirdText,
      @NonNull TextView fourthText,
      @NonNull TextView fifthText,
      @NonNull ImageView secondImage
    ) {
      this.root = root;
      this.adContent = group;
      this.adSubscribeBtn = firstText;
      this.close = firstImage;
      this.freeMemberBtn = secondText;
      this.rightsFeatMsg = thirdText;
      this.rightsFeatType = fourthText;
      this.subscribeBtn = fifthText;
      this.subscribeIcon = secondImage;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
