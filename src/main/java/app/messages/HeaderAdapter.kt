/*
 * Supplies one fixed TextView row built in code. Binding does nothing because the row never
 * changes.
 */
package app.messages

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvelio.input.R

/** The one header row of the message list: the customer-service entry; a tap calls [onClick]. */
class HeaderAdapter(val onClick: () -> Any?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = TextView(parent.context).apply {
            setText(R.string.profile_customer_service)
            // The padding is in raw pixels, so its visual size varies with screen density.
            setPadding(32, 32, 32, 32)
            setOnClickListener { onClick() }
        }
        // An anonymous holder is enough because onBindViewHolder reads nothing from it.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit

    override fun getItemCount(): Int = 1
}
