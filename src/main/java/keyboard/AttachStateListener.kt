package keyboard

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.phonelogin.databinding.KeyboardSettingsBinding

class AttachStateListener(private val container: ViewGroup,
                          private val kind: Int,
                          private val binding: Any)
    : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        when (kind) {
            // The listener removes itself first, so this reveal runs once per registration. The
            // binding must be a View for kind 0 and a KeyboardSettingsBinding otherwise, or the
            // cast throws.
            0 -> {
                val attachedView = binding as View
                attachedView.removeOnAttachStateChangeListener(this)
                val settingsView = container as ClipboardSettingsView
                settingsView.binding.contentLayout.visibility = View.VISIBLE
                val settingsBinding = settingsView.binding
                // INVISIBLE keeps the placeholder's space in layout, unlike GONE.
                settingsBinding.placeholderView.visibility = View.INVISIBLE
                val subscribeArea = settingsBinding.subscribeArea as ConstraintLayout
                val visibility = if (!settingsView.shouldShowSubscribeArea())
                    View.GONE else View.VISIBLE
                subscribeArea.visibility = visibility
            }
            else -> {}
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        when (kind) {
            0 -> {}
            else -> {
                // Detaches of any view other than the settings root are ignored.
                if (view != (binding as KeyboardSettingsBinding).root) {
                    return
                }
                val keyboardView = container as CandidateKeyboardView
                keyboardView.hideVoicePanel()
            }
        }
    }
}
