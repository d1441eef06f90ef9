package privacy

import android.content.Context
import com.mobile.auth.gatewayauth.CustomInterface
import holder.AuthHolder

/** Cancel of the agreement prompt: closes the one-key page. */
class CancelDialogListener(private val holder: AuthHolder) : CustomInterface {
    override fun onClick(context: Context) {
        holder.authHelper?.quitLoginPage()
    }
}
