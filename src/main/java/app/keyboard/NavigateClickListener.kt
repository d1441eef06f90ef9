/*
 * Handles clicks on a toolbar button by opening one of the app's own screens and then hiding that
 * button. The constructor's kind picks the destination. 0 opens the settings activity on its voice
 * page. Any value other than 0, 1 or 2 opens that activity on its keyboard page. 1 and 2 open the
 * home activity with different extras. Each branch builds an explicit intent whose package is
 * context.packageName, so the target activities must live in the running app.
 */
package app.keyboard

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import toolbar.ToolbarButtonView

class NavigateClickListener(
    val context: Context,
    val owner: ToolbarButtonView,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Each branch sets FLAG_ACTIVITY_NEW_TASK because the context may not be an Activity. The
        // owner is hidden only after startActivity returns, so if the launch throws, the button
        // stays visible.
        when(kind) {
            0 -> {
                val intent = Intent()
                intent.component = ComponentName(context.packageName, "com.evvelio.input.setting.EvveLioSettingActivity")
                intent.putExtra("setting_page_name", "voice")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
                this.owner.visibility = View.GONE
            }

            1 -> {
                val intent = Intent()
                intent.component = ComponentName(context.packageName, "com.evvelio.input.home.HomeActivity")
                // Unlike kind 2, this branch also passes default_home_main_tab 1. Kind 1 sends
                // action_fragment 3, while kind 2 sends 1.
                intent.putExtra("action_fragment", 3)
                intent.putExtra("default_home_main_tab", 1)
                intent.putExtra("dismiss_other_window", true)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
                this.owner.visibility = View.GONE
            }

            2 -> {
                val intent = Intent()
                intent.component = ComponentName(context.packageName, "com.evvelio.input.home.HomeActivity")
                intent.putExtra("action_fragment", 1)
                intent.putExtra("dismiss_other_window", true)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
                this.owner.visibility = View.GONE
            }

            else -> {
                val intent = Intent()
                intent.component = ComponentName(context.packageName, "com.evvelio.input.setting.EvveLioSettingActivity")
                intent.putExtra("setting_page_name", "keyboard")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
                this.owner.visibility = View.GONE
            }
        }
    }
}
