package subscription.activity

import android.widget.Toast

import app.base.DialogHelper

import app.base.DialogUtils

/**
 * MemberProductActivity 使用的视频加载状态回调：显示加载中 ↔ 隐藏加载 ↔ 加载失败提示
 */
class VideoLoadAction(
    private val activity: MemberProductActivity,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // Every kind goes through perform, which switches on kind again.
            0 -> perform()   /* SHOW_LOADING */
            1 -> perform()  /* HIDE_LOADING */
            else -> perform()          /* SHOW_FAILED */
        }
    }

    private fun perform() {
        when (kind) {
            0 -> { /* SHOW_LOADING */
                // The helper is created lazily on first show and kept on the activity for hiding.
                if (activity.dialogHelper == null) {
                    activity.dialogHelper = DialogHelper()
                }
                val dialogHelper = activity.dialogHelper ?: return
                DialogUtils.showOnce(dialogHelper, activity.supportFragmentManager)
            }
            1 -> { /* HIDE_LOADING */
                // Hiding is skipped if no helper was ever created.
                val dialogHelper = activity.dialogHelper ?: return
                DialogUtils.dismissIfShown(dialogHelper, activity.supportFragmentManager)
            }
            else -> { /* SHOW_FAILED */
                // The toast shows even when no helper exists; hiding is then skipped.
                Toast.makeText(activity, "视频加载失败，请重试", Toast.LENGTH_SHORT).show()
                val dialogHelper = activity.dialogHelper ?: return
                DialogUtils.dismissIfShown(dialogHelper, activity.supportFragmentManager)
            }
        }
    }
}
