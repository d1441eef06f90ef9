/*
 * End-to-end Robolectric tests of the course flow. Tapping a course on the tutorial tab must start
 * the player with that course's title and video, and a recreated player must keep both. Native
 * graphics mode lets Screens draw the player for its PNG.
 */
package app.course

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import api.ApiConfig
import app.HomeLaunch
import app.HomeLaunch.tab
import app.Screens
import com.evvelio.input.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import video.VideoPlayerActivity

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeCourseFragmentTest {
    @Test
    fun aCourseTapOpensThePlayerOnItsVideo() {
        val home = HomeLaunch.home()
        // Drains the activities started during launch, so single() below sees only the player.
        HomeLaunch.started()
        tab(home, R.id.home_tutorial)
        val fragment = home.supportFragmentManager.findFragmentByTag("BBBG") as HomeCourseFragment
        // Waits until both courses from the server have loaded; the idle that follows lets the
        // list bind its rows.
        HomeLaunch.waitFor { fragment.courses.size == 2 }
        HomeLaunch.idle()
        // Position 1 is the second course, whose title and video the assertions below expect.
        val list = fragment.homeCourseFragmentBinding.contentView as RecyclerView
        (list.findViewHolderForAdapterPosition(1) as CourseViewHolder).binding.imageView.performClick()

        val intent = HomeLaunch.started().single()
        assertEquals(VideoPlayerActivity::class.java.name, intent.component!!.className)
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        val play = player.supportFragmentManager.fragments.filterIsInstance<HomeCoursePlayFragment>().single()
        assertEquals("Voice input", play.homeCoursePlayFragmentBinding.titleView.text.toString())
        // The expected URL is the server's file path resolved against the configured base URL.
        assertEquals("${ApiConfig.baseUrl}/files/video.mp4", play.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(Screens.show(player.window.decorView, "course_player").contains("Voice input"))
        play.homeCoursePlayFragmentBinding.imageView.performClick()
        assertTrue(player.isFinishing)
    }

    @Test
    fun aRecreatedPlayerStillHoldsItsCourse() {
        val url = "${ApiConfig.baseUrl}/files/video.mp4"
        val intent = Intent(HomeLaunch.app, VideoPlayerActivity::class.java).putExtra("course_title", "Voice input").putExtra("VIDEO_URL", url)
        // recreate() destroys and rebuilds the activity with saved state, which drives the
        // restored-fragment path of VideoPlayerActivity; single() then also shows that no second
        // fragment was added.
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().recreate().get()
        val play = player.supportFragmentManager.fragments.filterIsInstance<HomeCoursePlayFragment>().single()
        assertEquals("Voice input", play.homeCoursePlayFragmentBinding.titleView.text.toString())
        assertEquals(url, play.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }
}
