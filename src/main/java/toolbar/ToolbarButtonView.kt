/*
 * An image button showing the settings icon centred without scaling, whose click goes to a
 * NavigateClickListener given this view; it makes itself visible whenever it is attached.
 */
package toolbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.keyboard.NavigateClickListener
import com.evvelio.input.R

/** Toolbar settings button: opens the keyboard settings page (NavigateClickListener kind 3), which hides it. */
class ToolbarButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    init {
        setImageResource(R.drawable.ic_setting)
        scaleType = ScaleType.CENTER
        setOnClickListener(NavigateClickListener(context, this, 3))
    }

    /** Shows the button again, e.g. when the keyboard comes back. */
    fun refresh() {
        visibility = VISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach resets visibility, so a button left hidden shows again once it is
        // re-attached.
        refresh()
    }
}
