/*
 * RecyclerView adapter for CandidateGridView. The count and the labels come straight from the
 * view's currentCandidates. Each cell is an inflated item_keyboard_normal_candidate whose text
 * view is wrapped in a binding, and CandidateGridViewHolder sets its click. The view owns the
 * list; the adapter only reads it.
 */
package keyboard

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import bindings.ItemKeyboardNormalCandidateBinding
import com.evvelio.input.R
import formatter.CandidateFormatter

class CandidateGridAdapter(val candidateSource: CandidateGridView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The count is read live from the view's list, so that list must not change without a matching
     * notify call.
     */
    override fun getItemCount() = candidateSource.currentCandidates.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder below, which builds only CandidateGridViewHolder.
        val vh = holder as CandidateGridViewHolder
        // The label shows the candidate's value after CandidateFormatter has formatted it, not the
        // raw value.
        vh.binding.label.text = CandidateFormatter.format(candidateSource.currentCandidates[position].value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_keyboard_normal_candidate, parent, false)
        // A missing text view fails at once with its resource name, instead of breaking later at
        // bind time.
        val textView = ViewBindings.findChildViewById<TextView>(v, R.id.text)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.text))
        // The inflated root is cast to ConstraintLayout, so the item layout must have that root;
        // the trailing 2 is passed into the binding as given.
        return CandidateGridViewHolder(candidateSource, ItemKeyboardNormalCandidateBinding(v as ConstraintLayout, textView, 2))
    }
}
