package adapter

import android.graphics.drawable.Drawable
import android.util.Size
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** A row of pictures, each shown at [size] (px). */
class DrawableListAdapter(private val drawables: List<Drawable?>, private val size: Size) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = drawables.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val image = ImageView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(size.width, size.height) }
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as ImageView).setImageDrawable(drawables[position])
    }
}
