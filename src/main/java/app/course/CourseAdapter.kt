/*
 * Shows course thumbnails in a RecyclerView. Each row is inflated and bound by hand into an
 * ItemCourseBinding, wrapped in a CourseViewHolder that carries the shared image size and a click
 * callback, and filled by Glide on bind. Every bind and count reads courses, so a reassigned list
 * appears only after RecyclerView is notified.
 */
package app.course

import com.evvelio.input.R
import android.util.Size
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.evvelio.input.course.model.HomeCourse
import databinding.ItemCourseBinding
import subscribe.ui.CallbackLambda

class CourseAdapter(
    var courses: List<HomeCourse>,
    val imageSize: Size,
    val clickListener: CourseClickHandler
) : RecyclerView.Adapter<CourseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        // The row is not attached here because RecyclerView attaches it itself; the layout root
        // must be a CardView, or the cast below throws.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_course, parent, false)
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.course_thumb)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.course_thumb)
            )
        val binding = ItemCourseBinding(view as CardView, imageView, 0)
        return CourseViewHolder(binding, imageSize, CallbackLambda(this, 4))
    }

    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        val course = courses[position]
        val viewHolder = holder
        // override makes Glide resize the thumbnail to imageSize, so every row decodes to the same
        // pixel size.
        Glide.with(viewHolder.binding.imageView)
            .load(course.thumb)
            .override(viewHolder.imageSize.width, viewHolder.imageSize.height)
            .into(viewHolder.binding.imageView)
    }

    override fun getItemCount(): Int = courses.size
}
