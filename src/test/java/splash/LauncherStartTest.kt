/*
 * Starts SplashActivity with the launch intent the package manager reports for this package, after
 * pointing ApiConfig.baseUrl at a local ApiServer on a free port. It then idles the main looper so
 * the first-launch consent dialog is shown, hands that dialog's window to Screens.show under the
 * name launcher, and requires only that some texts come back.
 */
package splash

import android.os.Looper
import androidx.fragment.app.DialogFragment
import api.ApiConfig
import apiserver.ApiServer
import app.Screens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The start command: the app as Android starts it from its launcher, with its API server, and the screen it shows. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherStartTest {
    @Test
    fun firstLaunchShowsThePrivacyConsentDialog() {
        ApiConfig.baseUrl = ApiServer.start(0)
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("UserComplianceDialog") as DialogFragment
        val texts = Screens.show(dialog.requireDialog().window!!.decorView, "launcher")
        assertTrue(texts.isNotEmpty())
    }
}
