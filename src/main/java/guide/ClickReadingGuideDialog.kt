/*
 * A popup sized to its content that shows one text view, built in the constructor with the primary
 * text color and chip background.
 */
package guide

import android.content.Context
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evvelio.input.R

/** First-open tip under the settings panel's click-reading switch. */
class ClickReadingGuideDialog(context: Context) : PopupWindow(
    TextView(context).apply {
        setText(R.string.click_reading_guide)
        setTextColor(ContextCompat.getColor(context, R.color.text_color_primary))
        setBackgroundResource(R.drawable.bg_chip)
        /**
         * Padding is in raw pixels, so it does not scale with screen density.
         */
        setPadding(24, 16, 24, 16)
    },
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT,
)
