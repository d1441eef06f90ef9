/*
 * Drives the home screen's main fragment through its two sub-tabs and its ReadVideoFragment page.
 * The tabs set the pager page, and the page's player loads a video under ApiConfig.baseUrl. The
 * start button first sends the user to the accessibility settings. Once ClickReadingService is
 * listed as enabled, the page brings HomeActivity back with CLEAR_TOP.
 */
package app.home

import android.content.Intent
import android.provider.Settings
import api.ApiConfig
import app.HomeLaunch
import app.HomeLaunch.idle
import com.evvelio.input.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeMainFragmentTest {
    @Test
    fun subTabsMoveThePagerAndStartReadingGoesThroughAccessibilitySettings() {
        val home = HomeLaunch.home()
        // started() is called once here to empty the list of intents launched at startup. Each
        // later call then returns only what was started since the call before it.
        HomeLaunch.started()
        val main = home.supportFragmentManager.findFragmentByTag("HomeMainFragment") as HomeMainFragment
        val tabs = main.homeMainFragmentBinding
        tabs.courseTab.performClick()
        idle()
        // courseTab selects pager page 1 and speechTab page 0.
        assertEquals(1, tabs.pager.currentItem)
        tabs.speechTab.performClick()
        idle()
        assertEquals(0, tabs.pager.currentItem)

        val reading = main.childFragmentManager.fragments.filterIsInstance<ReadVideoFragment>().single()
        // The player and its media item appear asynchronously, so the test polls before reading
        // the URI.
        HomeLaunch.waitFor { reading.player?.currentMediaItem != null }
        assertEquals("${ApiConfig.baseUrl}/files/video.mp4", reading.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())

        reading.binding.startReadBtn.performClick()
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, HomeLaunch.started().single().action)
        idle(1000)
        assertEquals(emptyList<Intent>(), HomeLaunch.started())
        // Listing the service in ENABLED_ACCESSIBILITY_SERVICES is what the page reacts to. Within
        // 200 ms it starts HomeActivity again.
        Settings.Secure.putString(home.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            "${home.packageName}/accessibility.ClickReadingService")
        idle(200)
        val back = HomeLaunch.started().single()
        assertEquals(HomeActivity::class.java.name, back.component!!.className)
        // Masking checks only that CLEAR_TOP is set, whatever other flags come with it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
