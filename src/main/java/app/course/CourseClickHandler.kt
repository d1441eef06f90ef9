/*
 * Serves as the course screen's callback, chosen by kind: kind 0 opens VideoPlayerActivity for a
 * tapped HomeCourse, and any other kind takes loaded Materials and swaps their tutorial video list
 * into the fragment and its adapter.
 */
package app.course

import android.content.Intent
import com.evvelio.input.course.model.HomeCourse
import com.evvelio.input.requester.model.Materials
import video.VideoPlayerActivity

class CourseClickHandler(val fragment: HomeCourseFragment, val kind: Int): Function1<Any?, Unit> {
    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val course = value as HomeCourse
                val title: String? = course.name
                val videoUrl: String? = course.url
                val requestCode = HomeCourseFragment.FLAG_NONE
                // requireContext throws once the fragment is detached, so a click that arrives
                // then is dropped.
                if (fragment.isAdded) {
                    val context = fragment.requireContext()
                    val intent = Intent(context, VideoPlayerActivity::class.java)
                    intent.putExtra("course_title", title)
                    intent.putExtra("VIDEO_URL", videoUrl) // Passes the URL
                    fragment.startActivity(intent)
                }
            }
            else -> {
                // A null result, or one without a tutorialVideoList, leaves the current rows as
                // they are.
                val materials: Materials? = value as Materials?
                if (materials != null) {
                    val list = materials.tutorialVideoList
                    if (list != null) {
                        // fragment.courses is set even when no adapter exists yet, so an adapter
                        // built later starts from the loaded list.
                        fragment.courses = list
                        val adapter: CourseAdapter? = fragment.adapter
                        if (adapter != null) {
                            adapter.courses = list
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }
}
