/*
 * Opens the home screen by class name with extras that ask it to jump to the member page and give
 * keyboard_icon as the source.
 */
package com.base.subscribe.module.product

import android.content.Intent
import android.view.View

/** Product entry clicks by kind; kind 6, the keyboard's subscribe icon, opens the member page through Home. */
class ProductClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // FLAG_ACTIVITY_NEW_TASK is required because the view's context need not be an activity,
        // as with a keyboard view.
        val intent = Intent().setClassName(view.context.packageName, "com.evvelio.input.home.HomeActivity")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("need_jump_to_member", "need_jump_to_member")
            .putExtra("source", "keyboard_icon")
        view.context.startActivity(intent)
    }
}
