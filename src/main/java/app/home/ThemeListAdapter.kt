/*
 * One row per theme, with thumbnails all drawn at the one size passed in. Rows use layout
 * item_theme; clicks and sizing are set up once per holder, and text, colour and image on each
 * bind.
 */
package app.home

import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evvelio.input.R
import com.evvelio.input.core.ui.skin.model.HomeSkin as HomeTheme

/** Theme rows: thumbnail, name, the current theme's name in the theme colour; a tap calls [onClick]. */
class ThemeListAdapter(
    var items: List<HomeTheme>,
    val size: Size,
    val onClick: (HomeTheme) -> Unit,
) : RecyclerView.Adapter<ThemeListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a row layout without these ids fail when the holder is created.
         */
        val thumb: ImageView = view.findViewById<ImageView>(R.id.theme_thumb)!!
        val name: TextView = view.findViewById<TextView>(R.id.theme_name)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_theme, parent, false))
        // Set once per holder, before the first layout, so every thumbnail takes the fixed size.
        holder.thumb.layoutParams.width = size.width
        holder.thumb.layoutParams.height = size.height
        // The position is read at click time, not at bind time, so the tap passes the row's
        // current item even after items move.
        holder.itemView.setOnClickListener { onClick(items[holder.bindingAdapterPosition]) }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.name.setTextColor(holder.itemView.context.getColor(
            if (item.themeIsEnabled) R.color.skin_color_for_theme else R.color.skin_color_text_help))
        // override asks Glide for the image at the same size as the view, so it does not decode a
        // larger bitmap.
        Glide.with(holder.thumb).load(item.thumb).override(size.width, size.height).into(holder.thumb)
    }

    override fun getItemCount(): Int = items.size
}
