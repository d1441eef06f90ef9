/*
 * Handles clicks on the clipboard settings view according to action. 0 stores the click time and
 * hides the subscribe area, 1 starts an activity, and any other value closes popups and runs the
 * owner's close callback.
 */
package keyboard

import android.content.ComponentName
import android.content.Intent
import android.view.View
import adconfig.AdConfigProvider
import app.ime.ImeController
import app.prefs.AppSettings

class ToolbarClickListener(val owner: ClipboardSettingsView, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val now = System.currentTimeMillis()
                val editor = AppSettings.prefs.edit()
                editor.putLong("closeKeyboardVoiceCfgVipTime", now).apply()
                editor.apply()
                owner.binding.subscribeArea.visibility = View.GONE
            }
            1 -> {
                // The incentive-ad activity opens only when the config enables it and
                // remainingAdCount is above zero; a count of 0 falls through to the home activity
                // with the member extra.
                if (AdConfigProvider.getConfig().incentiveAd.isOpen && AdConfigProvider.remainingAdCount() > 0) {
                    val intent = Intent().apply {
                        component = ComponentName("com.evvelio.input", "c.KEC")
                        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a
                        // context that is not an Activity.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        putExtra("show_incentive_ad", true)
                        putExtra("source", "keyboard_icon")
                        putExtra("ad_position", "keyboard_AD_icon")
                    }
                    owner.getContext().startActivity(intent)
                    ImeController.hideWindow()
                } else {
                    Intent().apply {
                        component = ComponentName("com.evvelio.input", "com.evvelio.input.home.HomeActivity")
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        putExtra("need_jump_to_member", "need_jump_to_member")
                        putExtra("source", "keyboard_icon")
                    }.run {
                        owner.getContext().startActivity(this)
                    }
                }
            }
            else -> {
                // Popups are dismissed first; with a null callback the dismissal is the only
                // effect.
                owner.dismissPopups()
                owner.doOnCloseClipClick?.invoke()
            }
        }
    }

}
