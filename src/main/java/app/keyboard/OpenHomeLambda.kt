/*
 * Function form of the home-activity launch. When invoked, with a view or with null, it opens the
 * home activity in a new task with the member-jump extra and the label's current value as source.
 * It then hides the input window.
 */
package app.keyboard

import android.content.ComponentName
import android.content.Intent
import android.view.View
import app.ime.ImeController
import kotlin.jvm.internal.Ref

class OpenHomeLambda(val label: Ref.ObjectRef<String?>, val dialog: RightsPromptDialog) : Function1<View?, Unit> {
    override fun invoke(view: View?) {
        Intent().apply {
            component = ComponentName(
                "com.evvelio.input", "com.evvelio.input.home.HomeActivity"
            )
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("need_jump_to_member", "need_jump_to_member")
            putExtra("source", label.element)
            this@OpenHomeLambda.dialog.context.startActivity(this)
            ImeController.hideWindow()
        }

    }
}
