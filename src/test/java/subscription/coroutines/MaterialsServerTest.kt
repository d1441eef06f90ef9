/*
 * Opens the home screen through HomeLaunch with a base URL that nothing answers, visits the course
 * and tutorial tabs, and checks that the theme and course fragments keep their built-in lists
 * while MaterialsHolder stays empty. It then points ApiConfig.baseUrl at a local ApiServer and
 * calls onAvailable on every registered network callback. Both fragments must then reload from the
 * server's materials.
 */
package subscription.coroutines

import android.net.ConnectivityManager
import api.ApiConfig
import apiserver.ApiServer
import app.HomeLaunch
import app.HomeLaunch.tab
import app.course.HomeCourseFragment
import app.home.HomeThemeFragment
import com.evvelio.input.R
import materials.MaterialsHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MaterialsServerTest {
    /** With the server out of reach the screens keep their defaults; once the network returns they load the server's lists. */
    @Test
    fun screensLoadTheServersMaterialsWhenTheNetworkReturns() {
        val home = HomeLaunch.home(baseUrl = "http://127.0.0.1:9")
        tab(home, R.id.home_course)
        tab(home, R.id.home_tutorial)
        val themes = home.supportFragmentManager.findFragmentByTag("HomeThemeFragment") as HomeThemeFragment
        val courses = home.supportFragmentManager.findFragmentByTag("BBBG") as HomeCourseFragment
        // The condition pairs an empty holder with the three built-in courses, so it holds only
        // once the failed fetch has left the defaults in place.
        HomeLaunch.waitFor { MaterialsHolder.materials == null && courses.courses.size == 3 }
        assertEquals(listOf("\u7ecf\u5178"), themes.themes.map { it.name })

        ApiConfig.baseUrl = ApiServer.start(0)
        val cm = home.getSystemService(ConnectivityManager::class.java)!!
        // The registered callbacks are invoked by hand because Robolectric's ConnectivityManager
        // does not announce network changes by itself.
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        HomeLaunch.waitFor { themes.themes.size == 3 && courses.courses.size == 2 }
        assertEquals(listOf("\u7ecf\u5178", "Blue", "Green"), themes.themes.map { it.name })
        assertEquals(listOf("Typing basics", "Voice input"), courses.adapter!!.courses.map { it.name })
        val materials = MaterialsHolder.materials!!
        assertEquals(listOf(2, 2, 2, 2), listOf(materials.pointReadingVideoList, materials.tutorialVideoList,
            materials.guideVideoList, materials.keyboardVideoList).map { it!!.size })
        // ApiServer rewrites each /files/ path in materials.json onto its own base URL, which is
        // the one this test set, so the attachment comes back absolute.
        assertEquals("${ApiConfig.baseUrl}/files/theme_blue.apk", materials.skinList!![1].attachment)
    }
}
