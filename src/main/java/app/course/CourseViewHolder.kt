/*
 * Holds one course row's binding and image size, and wires the thumbnail click once per holder,
 * not on each bind.
 */
package app.course

import android.util.Size
import click.OwnerClickHandler
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemCourseBinding
import subscribe.ui.CallbackLambda

class CourseViewHolder(
    val binding: ItemCourseBinding,
    val imageSize: Size,
    val onClick: CallbackLambda
) : RecyclerView.ViewHolder(binding.rootView) {

    init {
        binding.imageView.setOnClickListener(OwnerClickHandler(this, 14))
    }

    companion object {
        /**
         * Matches the view type 0 that RecyclerView uses when the adapter does not override
         * getItemViewType.
         */
        const val DEFAULT_TYPE = 0
    }
}
