package subscribe.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.base.subscribe.R
import com.base.subscribe.bean.FeatureInfo
import com.bumptech.glide.Glide

/**
 * Adapter for feature items; textColor is applied to every label.
 */
class FeatureAdapter(val features: List<FeatureInfo>, val textColor: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return features.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates FeatureViewHolder, so this cast holds.
        val featureHolder: FeatureViewHolder = (holder as FeatureViewHolder)
        val info: FeatureInfo = this.features[position]
        // The holder's adapter is this adapter, passed in at creation.
        val adapter = featureHolder.adapter
        val binding = featureHolder.binding
        // With five or more features each item gets a fixed width instead of filling the parent
        if (adapter.features.size >= 5) {
            binding.itemLayout.layoutParams.width =
                featureHolder.itemView.context.resources.getDimension(R.dimen.sub_dp_70).toInt()
            // Width is changed on the existing params object, so a layout request is needed.
            // Recycled holders can switch between the two widths.
            binding.itemLayout.requestLayout()
        } else {
            binding.itemLayout.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.itemLayout.requestLayout()
        }
        // Glide replaces any pending load on a recycled ImageView.
        Glide.with(featureHolder.itemView.context).load(info.icon).into(binding.image)
        val text: TextView = binding.text
        text.setTextColor(adapter.textColor)
        text.text = info.msg
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_feature_item, parent, false)
        // missingId always names the lookup in progress, so the exception reports the first absent
        // child.
        var missingId = R.id.image
        val image = ViewBindings.findChildViewById<AppCompatImageView>(itemView, missingId)
        if (image != null) {
            // The layout root must be a LinearLayout; it serves as both the root and itemLayout.
            val itemLayout = itemView as LinearLayout
            missingId = R.id.text
            val text = ViewBindings.findChildViewById<AppCompatTextView>(itemView, missingId)
            if (text != null) {
                return FeatureViewHolder(this, FeatureItemBinding(itemLayout, image, itemLayout, text))
            }
        }
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }
}
