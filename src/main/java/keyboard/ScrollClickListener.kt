package keyboard

import android.view.View
import androidx.viewbinding.ViewBinding
import app.phonelogin.databinding.ListBinding

class ScrollClickListener(private val binding: ViewBinding,
                          private val kind: Int)
    : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val listBinding = binding as ListBinding
                val listView = listBinding.candidateList
                // Scrolls one visible page up; a 300 px list moves by -300. Any other kind scrolls
                // down by the same amount.
                listView.scrollBy(0, -listView.height)
            }
            else -> {
                val listBinding = binding as ListBinding
                val listView = listBinding.candidateList
                listView.scrollBy(0, listView.height)
            }
        }
    }
}
