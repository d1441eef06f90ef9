/*
 * Shows a course player fragment filling the activity's content area, with the title and video URL
 * read from the intent extras on every creation.
 */
package video

import android.os.Bundle
import app.course.HomeCoursePlayFragment
import base.BaseActivity

/** Plays one course: HomeCoursePlayFragment with the course_title and VIDEO_URL extras. */
class VideoPlayerActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored fragment keeps no title or URL of its own, so it takes them from the intent too.
        val fragment = ((supportFragmentManager.findFragmentById(android.R.id.content) ?: HomeCoursePlayFragment()) as HomeCoursePlayFragment).apply {
            courseTitle = intent.getStringExtra("course_title")
            videoUrl = intent.getStringExtra("VIDEO_URL")
        }
        // Committed only on first creation; after recreation the fragment manager has already
        // restored the fragment found above.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }
}
