/*
 * Consent is stored first, so on later launches MainApp.onCreate starts the ad SDK itself. The
 * splash's open-screen flag and wait time travel inside the AdInitCallback.
 */
package app.ads.splash

import android.view.View
import ads.AdActions
import app.subscription.ComplianceDialog
import config.BuildInfo
import splash.SplashActivity

/** Agree on the privacy dialog: stores the consent and starts the ad service, whose answer goes on with the splash. */
class PrivacyAgreeListener(
    val dialog: ComplianceDialog,
    val isOpenScreen: Boolean,
    val host: SplashActivity,
    val waitMillis: Long
) : View.OnClickListener {

    override fun onClick(view: View?) {
        BuildInfo.setAgreedPrivacy()
        dialog.dismiss()
        AdActions.init(host, AdInitCallback(isOpenScreen, host, waitMillis))
    }
}
