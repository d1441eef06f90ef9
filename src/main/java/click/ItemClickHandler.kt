/*
 * Dispatches list and dialog clicks by kind, so one listener class serves several screens. Each
 * caller must pass the two objects its kind expects; any other pairing fails on the cast.
 * Positions come from bindingAdapterPosition at click time, so they follow the rows the adapter
 * holds then, not where the holder was first bound.
 */
package click

import android.content.Intent
import android.provider.Settings
import android.view.View
import accent.AccentListAdapter
import app.keyboard.KeyboardTypeAdapter
import app.keyboard.KeyboardTypeDialog
import app.keyboard.KeyboardTypeViewHolder
import app.prefs.AppSettings
import app.home.ReadVideoFragment
import app.messages.MessageListAdapter
import app.messages.MessageViewHolder
import itembinding.CandidatePanelBinding
import keyboard.CandidateGridView
import keyboard.CandidateListView
import keyboard.CandidatePanelView
import keyboard.CandidateViewHolder
import keyboard.CandidateGridViewHolder

/** Click handlers grouped by [kind]; each kind casts its two arguments to the classes that pass them. */
class ItemClickHandler(val kind: Int, val first: Any, val second: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A kind with no branch does nothing.
        when (kind) {
            // "Start reading": opens the accessibility settings and polls until the service is on.
            5 -> {
                val fragment = second as ReadVideoFragment
                fragment.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
                // playbackFlag is set before the first message is queued, so it already reads true
                // when the handler first runs, mDelayMillis after the settings screen opens.
                fragment.playbackFlag = true
                fragment.handler.sendEmptyMessageDelayed(fragment.mMessageWhat, fragment.mDelayMillis)
            }
            // A message row: shown as read, then opened.
            6 -> (first as MessageListAdapter).onRowClick((second as MessageViewHolder).bindingAdapterPosition)
            // A keyboard type row: that type is picked.
            10 -> {
                val adapter = first as KeyboardTypeAdapter
                // The type at the clicked row of currentList goes to onItemClick; with no listener
                // set, nothing happens.
                adapter.onItemClick?.invoke(adapter.currentList[(second as KeyboardTypeViewHolder).bindingAdapterPosition])
            }
            // The accent dialog's confirm: the picked accent is saved and handed on.
            11 -> {
                val accent = (first as AccentListAdapter).accentType
                // The accent is saved under voiceAccent before onSelected runs, so the listener
                // already reads the new value from AppSettings.
                AppSettings.prefs.edit().putString("voiceAccent", accent).apply()
                val dialog = second as KeyboardTypeDialog
                dialog.onSelected?.invoke(accent)
                // Closed last, after the listener has run.
                dialog.dismiss()
            }
            // A cell of the candidate grid.
            7 -> {
                val list = first as CandidateGridView
                list.onItemClickListener?.invoke(list.currentCandidates[(second as CandidateGridViewHolder).bindingAdapterPosition])
            }
            // An item of a candidate row: selected, then reported.
            8 -> {
                val list = second as CandidateListView
                val position = (first as CandidateViewHolder).bindingAdapterPosition
                // The selection is drawn first, then the listener gets the candidate at the same
                // position.
                list.updateSelectPosition(position)
                list.onItemClickListener?.invoke(list.currentCandidates[position])
            }
            // The candidate panel's back key closes the panel.
            9 -> {
                (second as CandidatePanelBinding).candidateList.scrollToPosition(0)
                (first as CandidatePanelView).visibility = View.INVISIBLE
            }
        }
    }
}
