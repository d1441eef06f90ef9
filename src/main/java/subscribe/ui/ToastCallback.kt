/*
 * Shows each message it is given as a short toast on the stored context.
 */
package subscribe.ui

import android.content.Context
import android.widget.Toast

/** Tells the user on [context] that an opening record could not be read. */
class ToastCallback(private val context: Context) : (String) -> Unit {
    override fun invoke(msg: String) = Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}
