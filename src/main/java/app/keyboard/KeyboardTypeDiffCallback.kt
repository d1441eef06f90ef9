/*
 * Keyboard type numbers are compared by value, both for identity and for content.
 */
package app.keyboard

import androidx.recyclerview.widget.DiffUtil

class KeyboardTypeDiffCallback : DiffUtil.ItemCallback<Int>() {
    override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean = oldItem == newItem
    override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean = oldItem == newItem
}
