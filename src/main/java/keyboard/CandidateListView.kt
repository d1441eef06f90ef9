/*
 * Shows a list of Candidate items in a RecyclerView whose direction, item layout and outline
 * clipping come from styled attributes read once in init. updateCandidates replaces the backing
 * list and passes a DiffUtil result to the adapter. updateSelectPosition and the textSize setter
 * ask the adapter to rebind only the rows that need it. The adapter is built with this view, and
 * currentCandidates exposes the same backing list read-only.
 */
package keyboard

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvovio.ime.ui.R
import app.ime.Candidate
import ui.RoundOutlineProvider

class CandidateListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {
    var clipToRound: Boolean = false
        set(value) {
            field = value
            // Turning clipping off switches back to the background-based outline; in either case
            // invalidateOutline makes the new provider take effect.
            outlineProvider = if (value) {
                RoundOutlineProvider(this, 1)
            } else {
                ViewOutlineProvider.BACKGROUND
            }
            invalidateOutline()
        }
    var clipRadius: Float = 0f
        set(value) {
            field = value
            invalidateOutline()
        }

    private val candidateItems: ArrayList<Candidate> = arrayListOf()
    /**
     * Returns the backing list itself, so callers see the changes from later updateCandidates
     * calls rather than a snapshot.
     */
    val currentCandidates: List<Candidate>
        get() = candidateItems
    private val adapter: CandidateAdapter = CandidateAdapter(this)
    var currentSelectPosition: Int = -1

    @set:SuppressLint("NotifyDataSetChanged")
    var textSize: Float = -1F
        set(value) {
            // Only a real change triggers a full rebind, so setting the same size again costs
            // nothing.
            if (field != value) {
                field = value
                adapter.notifyDataSetChanged()
            }
        }
    var itemViewResourceId: Int = 0

    // 点击
    var onItemClickListener: ((Candidate) -> Any?)? = null
    init {
        @SuppressLint("CustomViewStyleable")
        val attributes =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.CandidateListView,
            )
        val orientation = attributes.getInt(R.styleable.CandidateListView_listOrientation, LinearLayoutManager.HORIZONTAL)
        itemViewResourceId = attributes.getResourceId(R.styleable.CandidateListView_candidateItemLayout, R.layout.item_candidate)
        clipToRound = attributes.getBoolean(R.styleable.CandidateListView_clipToRound, false)
        clipRadius = attributes.getDimension(R.styleable.CandidateListView_clipRadius, 0f)
        attributes.recycle()

        overScrollMode = OVER_SCROLL_NEVER
        setAdapter(adapter)

        itemAnimator = null
        layoutManager = LinearLayoutManager(context, orientation, false)
        clipToOutline = true

        if (clipToRound) {
            outlineProvider = RoundOutlineProvider(this, 0)
        }
    }

    fun updateSelectPosition(clickPosition: Int) {
        // Rebinds at most two rows: moving from 2 to 5 refreshes rows 2 and 5, the first selection
        // from -1 refreshes only the new row, and clicking the row already selected does nothing.
        if (clickPosition == currentSelectPosition) {
            return
        }

        val formerSelectPosition = currentSelectPosition
        currentSelectPosition = clickPosition

        if (formerSelectPosition != -1) {
            adapter.notifyItemChanged(formerSelectPosition)
        }
        adapter.notifyItemChanged(clickPosition)
    }

    /**
     * The diff is computed while candidateItems still holds the old list, and the list is replaced
     * before the updates are dispatched.
     */
    fun updateCandidates(candidates: List<Candidate>) {
        // calculate diff
        val diff = DiffUtil.calculateDiff(CandidateDiffCallback(this, candidates))

        // dispatch update
        candidateItems.clear()
        candidateItems.addAll(candidates)
        diff.dispatchUpdatesTo(adapter)

        // Jumps back to the first candidate after each non-empty update; an empty list is left
        // unscrolled.
        if (candidateItems.isNotEmpty()) {
            scrollToPosition(0)
        }
    }
}
