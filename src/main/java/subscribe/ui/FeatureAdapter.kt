/*
 * Shows a list of FeatureInfo items, each a Glide-loaded icon and a text, in one of two layouts
 * chosen by strip. onCreateViewHolder inflates the matching layout and wraps its views in a
 * FeatureItemBinding. onBindViewHolder then sizes or aligns the item before filling in its icon
 * and text. Items with itemLayout are sized by the list length, and the others are aligned by
 * their column.
 */
package subscribe.ui

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.base.subscribe.R
import com.base.subscribe.bean.FeatureInfo
import com.bumptech.glide.Glide

/**
 * One textColor is applied to the text of every item. The expiry dialog's 3-column grid by default;
 * with [strip] the product page's row of feature items.
 */
class FeatureAdapter(val features: List<FeatureInfo>, val textColor: Int, val strip: Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return features.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as FeatureViewHolder
        val feature = features[position]
        val binding = holder.binding
        // A non-null itemLayout selects width sizing; otherwise the item is aligned within its
        // grid cell.
        if (binding.itemLayout != null) {
            // Example: 6 features give each item the fixed sub_dp_70 width, while 3 features give
            // each item MATCH_PARENT.
            if (features.size >= 5) {
                binding.itemLayout.layoutParams.width =
                    holder.itemView.context.resources.getDimension(R.dimen.sub_dp_70).toInt()
            } else {
                binding.itemLayout.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // requestLayout makes the changed width take effect, including on a recycled view.
            binding.itemLayout.requestLayout()
        } else {
        // Example: position 4 gives 4 % 3 = 1, so the fifth item is centred in the second row.
        val lp = binding.contentBox.layoutParams as FrameLayout.LayoutParams
        // Items of a row are placed left, center and right in turn
        when (position % 3) {
            0 -> {
                lp.gravity = Gravity.LEFT
            }

            1 -> {
                lp.gravity = Gravity.CENTER
            }

            2 -> {
                lp.gravity = Gravity.RIGHT
            }
        }
        // Reassigning the params applies the new gravity.
        binding.contentBox.layoutParams = lp
        }

        Glide.with(holder.itemView.context).load(feature.icon).into(binding.image)

        binding.text.apply {
            setTextColor(holder.adapter.textColor)
            text = feature.msg
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (strip) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_feature_item, parent, false)
            // requireViewById throws if either view is missing from the strip layout.
            val image = itemView.requireViewById<AppCompatImageView>(R.id.image)
            val text = itemView.requireViewById<AppCompatTextView>(R.id.text)
            return FeatureViewHolder(this, FeatureItemBinding(itemView as LinearLayout, image, itemView, text))
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_vip_expire_feature_item, parent, false)
        // id always holds the id being looked up, so when a lookup fails the exception names the
        // first missing view.
        var id = R.id.content_box
        val contentBox = ViewBindings.findChildViewById<LinearLayout>(view, id)
        if (contentBox != null) {
            id = R.id.image
            val image = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (image != null) {
                id = R.id.text
                val text = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                if (text != null) {
                    return FeatureViewHolder(
                        this,
                        FeatureItemBinding(view as FrameLayout, contentBox, image, text)
                    )
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // Reached only when one of the three required views is absent from the inflated grid
        // layout.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
