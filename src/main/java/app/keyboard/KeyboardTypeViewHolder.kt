/*
 * Holder that keeps its row typed as KeyboardTypeView so the adapter can bind it.
 */
package app.keyboard

import androidx.recyclerview.widget.RecyclerView

class KeyboardTypeViewHolder(val keyboardTypeView: KeyboardTypeView) :
    RecyclerView.ViewHolder(keyboardTypeView)
