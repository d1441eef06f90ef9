/*
 * Click handler for the rights prompt dialog that launches one of two activities in the input
 * package and then hides the input window. The type fixed at construction picks the target: 0
 * opens the KEC component with incentive-ad extras, and any other value opens the home activity
 * with the member-jump extra.
 */
package app.keyboard

import android.content.ComponentName
import android.content.Intent
import android.view.View
import app.ime.ImeController
import kotlin.jvm.internal.Ref

class ComponentLaunchClickListener(
    val label: Ref.ObjectRef<String?>,
    val dialog: RightsPromptDialog,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(it: View) {
        when (type) {
            0 -> {
                Intent().apply {
                    component = ComponentName("com.evvelio.input", "c.KEC")
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra("show_incentive_ad", true)
                    putExtra("ad_position", "keyboard_AD_icon")
                    // The label reference is read when the click happens, not when the listener is
                    // built, so any later change to it is sent as the source.
                    putExtra("source", label.element)
                    // NEW_TASK is needed because the dialog's context may not be an Activity.
                    dialog.context.startActivity(this@apply)
                    ImeController.hideWindow()

                }

            }

            else -> {
                Intent().apply {
                    component = ComponentName(
                        "com.evvelio.input", "com.evvelio.input.home.HomeActivity"
                    )
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra("need_jump_to_member", "need_jump_to_member")
                    putExtra("source", label.element)
                    this@ComponentLaunchClickListener.dialog.context.startActivity(this)
                    ImeController.hideWindow()
                }

            }
        }

    }
}
