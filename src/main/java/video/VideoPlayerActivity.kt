package video

import android.os.Bundle
import app.course.HomeCoursePlayFragment
import base.BaseActivity

/** Plays one course: HomeCoursePlayFragment with the course_title and VIDEO_URL extras. */
class VideoPlayerActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val fragment = HomeCoursePlayFragment().apply {
            courseTitle = intent.getStringExtra("course_title")
            videoUrl = intent.getStringExtra("VIDEO_URL")
        }
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }
}
