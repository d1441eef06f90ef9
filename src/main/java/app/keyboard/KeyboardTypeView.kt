/*
 * Row view for one keyboard type. It inflates its item layout into itself, binds the icon, mark
 * and name children into a GuideTipsBinding, and turns a type code into an icon and a label.
 * Content changes only through the keyboardType setter. Each icon drawable is lazy, so it is
 * loaded only when a code first needs it.
 */
package app.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.evvelio.input.R
import databinding.GuideTipsBinding

class KeyboardTypeView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the root attaches the layout's children to this view, so the lookups
     * search this. id follows the current lookup so the exception names the missing child.
     */
    val binding: GuideTipsBinding = run {
        LayoutInflater.from(context).inflate(R.layout.item_keyboard_type, this)
        var id = R.id.keyboard_type_icon
        val iconView = ViewBindings.findChildViewById<ImageView>(this, id)
        if (iconView != null) {
            id = R.id.keyboard_type_mark
            val markView = ViewBindings.findChildViewById<View>(this, id)
            if (markView != null) {
                id = R.id.keyboard_type_name
                val nameView = ViewBindings.findChildViewById<TextView>(this, id)
                if (nameView != null) {
                    return@run GuideTipsBinding(this, iconView, markView, nameView, 4)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    private val halfHWIcon by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_half_hw)
    }
    private val fullHWIcon by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_full_hw)
    }
    private val pinyin9Icon by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_pinyin_9)
    }
    private val pinyin26Icon by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_pinyin_26)
    }
    private val strokeIcon by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_stroke)
    }
    private val englishIcon by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_english)
    }

    var keyboardType: Int = 0
        set(value) {
            field = value
            // Codes 1, 2, 4, 8 and 16 each pick a matching icon and label string; for example, 4
            // shows pinyin9Icon with keyboard_type_pinyin_9. Any other code, including the default
            // 0, is still stored but leaves the previous icon and text in place. A recycled row
            // given such a code keeps what it showed before.
            when (value) {

                16 -> {
                    (binding.primaryView as ImageView).setImageDrawable(halfHWIcon)
                    binding.textView.setText(R.string.keyboard_type_half_handwriting)
                }
                1 -> {
                    (binding.primaryView as ImageView).setImageDrawable(englishIcon)
                    binding.textView.setText(R.string.keyboard_type_english)
                }

                2 -> {
                    (binding.primaryView as ImageView).setImageDrawable(pinyin26Icon)
                    binding.textView.setText(R.string.keyboard_type_pinyin_26)
                }
                4 -> {
                    (binding.primaryView as ImageView).setImageDrawable(pinyin9Icon)
                    binding.textView.setText(R.string.keyboard_type_pinyin_9)
                }

                8 -> {
                    (binding.primaryView as ImageView).setImageDrawable(strokeIcon)
                    binding.textView.setText(R.string.keyboard_type_stroke)
                }


            }
        }
}
