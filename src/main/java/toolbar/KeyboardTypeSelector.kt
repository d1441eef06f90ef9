/*
 * A vertical list that shows the types passed to setSupportedKeyboardTypes, marks the one passed
 * to setCurrentKeyboardType, and hands a tapped type to onKeyboardTypeSelected.
 */
package toolbar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.KeyboardTypeAdapter
import app.keyboard.KeyboardTypeDiffCallback

/** Drop-down list of keyboard types (1, 2, 4, 8, 16) under the toolbar; a tap reports the type. */
class KeyboardTypeSelector @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    var onKeyboardTypeSelected: ((Int) -> Unit)? = null
    private val typeAdapter = KeyboardTypeAdapter(context, KeyboardTypeDiffCallback())

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = typeAdapter
        // Forwarded through a nullable call, so taps made before a listener is set are dropped.
        typeAdapter.onItemClick = { onKeyboardTypeSelected?.invoke(it) }
    }

    fun setSupportedKeyboardTypes(types: List<Int>) {
        typeAdapter.submitList(types)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setCurrentKeyboardType(type: Int) {
        typeAdapter.selectedType = type
        // A full rebind is needed because only selectedType changed, not the list, so no row would
        // otherwise redraw its mark.
        typeAdapter.notifyDataSetChanged()
    }
}
