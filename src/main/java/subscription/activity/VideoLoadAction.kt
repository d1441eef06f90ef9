package subscription.activity

import android.widget.Toast

import app.base.LoadingDialogFragment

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
                // The dialog is created lazily on first show and kept on the activity for hiding.
                if (activity.loadingDialog == null) {
                    activity.loadingDialog = LoadingDialogFragment()
                }
                val loadingDialog = activity.loadingDialog ?: return
                DialogUtils.showOnce(loadingDialog, activity.supportFragmentManager)
            }
            1 -> { /* HIDE_LOADING */
                // Hiding is skipped if no dialog was ever created.
                val loadingDialog = activity.loadingDialog ?: return
                DialogUtils.dismissIfShown(loadingDialog, activity.supportFragmentManager)
            }
            else -> { /* SHOW_FAILED */
                // The toast shows even when no dialog exists; hiding is then skipped.
                Toast.makeText(activity, "视频加载失败，请重试", Toast.LENGTH_SHORT).show()
                val loadingDialog = activity.loadingDialog ?: return
                DialogUtils.dismissIfShown(loadingDialog, activity.supportFragmentManager)
            }
        }
    }
}
