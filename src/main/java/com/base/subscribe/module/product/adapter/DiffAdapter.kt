/*
 * Sends binds that carry a Bundle payload to onNotifyDiffViewHolder and all others to the full
 * bind, which subclasses override.
 */
package com.base.subscribe.module.product.adapter

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView

/** Adapter that redraws only what a payload Bundle names. */
abstract class DiffAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    override fun onBindViewHolder(holder: VH, position: Int) {}

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        // Only the first payload counts. An empty list, as RecyclerView gives for a full rebind,
        // or a payload that is not a Bundle falls back to the full bind.
        val bundle = payloads.firstOrNull() as? Bundle
        if (bundle == null) onBindViewHolder(holder, position) else onNotifyDiffViewHolder(holder, position, bundle)
    }

    abstract fun onNotifyDiffViewHolder(holder: VH, position: Int, payloads: Bundle?)

    /**
     * Every item gets the same Bundle.
     */
    fun notifyDataDiffChanged(payloads: Bundle) = notifyItemRangeChanged(0, itemCount, payloads)
}
