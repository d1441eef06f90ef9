/*
 * List adapter that shows keyboard type codes as KeyboardTypeView rows, with one code marked as
 * selected. Each row view is built in code rather than inflated. Binding sets the row's type,
 * marks it selected when it equals selectedType, and attaches an ItemClickHandler built from this
 * adapter and the holder.
 */
package app.keyboard

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import click.ItemClickHandler

class KeyboardTypeAdapter(
    val context: Context,
    diffCallback: KeyboardTypeDiffCallback
) : ListAdapter<Int, RecyclerView.ViewHolder>(diffCallback) {

    var onItemClick: ((Int) -> Unit)? = null

    /**
     * Assigning this does not rebind any rows, so only rows bound afterwards show the new
     * selection.
     */
    var selectedType: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = KeyboardTypeView(context)
        return KeyboardTypeViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as KeyboardTypeViewHolder
        val type = getItem(position)
        val keyboardTypeView = holder.keyboardTypeView
        keyboardTypeView.keyboardType = type
        keyboardTypeView.isSelected = selectedType == type
        keyboardTypeView.setOnClickListener(ItemClickHandler(10, this, holder))
    }
}
