package accent

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.speech.VoiceTable

/** The voice accents of VoiceTable; a tap picks one as [accentType]. */
class AccentListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var accentType: String = "mandarin"

    override fun getItemCount(): Int = VoiceTable.voiceCodes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(48, 32, 48, 32) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val code = VoiceTable.voiceCodes[position] as String
        val view = holder.itemView as TextView
        view.text = VoiceTable.voiceNames[position] as String
        view.isSelected = code == accentType
        view.setTextColor(if (code == accentType) 0xFF2F6BFF.toInt() else 0xFF333333.toInt())
        view.setOnClickListener {
            accentType = code
            notifyDataSetChanged()
        }
    }
}
