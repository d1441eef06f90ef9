/*
 * Test helpers that drive the app from launcher to Home under Robolectric. home() resets login and
 * materials, points the API at a server, and makes this keyboard the default input method with the
 * network up. It then runs splash and consent and builds Home from the intent splash started. The
 * other helpers advance the looper, poll, drain started activities, collect views and switch tabs.
 */
package app

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.test.platform.app.InstrumentationRegistry
import api.ApiConfig
import apiserver.ApiServer
import com.evvelio.input.R
import com.evvelio.input.home.HomeActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tools.pay.PaySdk
import java.time.Duration
import kotlinx.coroutines.runBlocking
import materials.MaterialsHolder
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import splash.SplashActivity

/**
 * The start command's way in: the app as Android starts it from its launcher, with this keyboard as the
 * default input method, the network up and the API server stand-in serving the materials.
 */
object HomeLaunch {
    val app get() = RuntimeEnvironment.getApplication()

    fun online() {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(16) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * Advances the main looper's clock by ms and runs whatever falls due; with 0, only tasks
     * already due run.
     */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper until [done] holds, giving the app's IO work (HTTP, downloads) time meanwhile. */
    fun waitFor(done: () -> Boolean) {
        // At most 500 rounds of 10 ms looper time plus a 10 ms real sleep, about 5 s of each,
        // before failing.
        repeat(500) {
            idle(10)
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** The activities started since the last call, oldest first. */
    fun started(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    /** The views of [type] under [root], in layout order. */
    fun <T : View> views(root: View, type: Class<T>): List<T> =
        listOfNotNull(type.takeIf { it.isInstance(root) }?.cast(root)) +
            ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), type) } } ?: emptyList())

    /**
     * First launch: consent agreed in its dialog, the splash routes Home, and Home is created from its intent;
     * with [touch], its window is in touch mode, so tab selections count as the user's taps.
     */
    fun home(baseUrl: String = ApiServer.start(0), touch: Boolean = false): HomeActivity {
        // The default ApiServer.start(0) is evaluated on every call that omits baseUrl, and is set
        // before launch so this launch's requests go to it.
        ApiConfig.baseUrl = baseUrl
        MaterialsHolder.materials = null
        // Logout and cleared materials make each launch a first launch, whatever earlier tests
        // left behind.
        runBlocking { PaySdk.logout() }
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD,
            app.packageName + "/com.evvelio.input.ime.core.service.EvveLioInputMethodService")
        online()
        InstrumentationRegistry.getInstrumentation().setInTouchMode(touch)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Lets the splash post and show its consent dialog before the dialog is looked up.
        idle()
        val consent = splash.supportFragmentManager.findFragmentByTag("UserComplianceDialog") as DialogFragment
        consent.requireDialog().findViewById<View>(R.id.compliance_agree)!!.performClick()
        waitFor { splash.isFinishing }
        // Only the last started intent is checked; it must open Home, or the launch fails with the
        // intent in the message.
        val intent = started().last()
        check(intent.component!!.className == HomeActivity::class.java.name) { "splash went to $intent" }
        // Built from the exact intent splash sent, so its extras reach Home; the trailing idle
        // runs work posted during setup.
        return Robolectric.buildActivity(HomeActivity::class.java, intent).also { controller = it }.setup().get().also { idle() }
    }

    /** The controller of the Home that [home] built last, to recreate or destroy it. */
    lateinit var controller: ActivityController<HomeActivity>

    fun tab(home: HomeActivity, id: Int) {
        (home.binding.bottomNavigation as BottomNavigationView).selectedItemId = id
        // Setting selectedItemId goes through the view's own selection handling; idle then runs
        // what that selection posted.
        idle()
    }
}
