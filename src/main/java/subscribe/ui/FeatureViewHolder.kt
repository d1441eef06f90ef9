package subscribe.ui

import androidx.recyclerview.widget.RecyclerView

/** Holder of one FeatureAdapter item. */
class FeatureViewHolder(val adapter: FeatureAdapter, val binding: FeatureItemBinding) : RecyclerView.ViewHolder(binding.root)
