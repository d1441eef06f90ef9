/*
 * Reacts to system clipboard changes by reading the first clip item as text and storing it in the
 * shared Analytics.lastClipText. The keyboard's clipboard group is shown only when that text
 * differs from the stored one.
 */
package keyboard

import android.content.ClipboardManager
import android.content.Context
import analytics.Analytics

class ClipboardChangeListener(private val context: Context, private val keyboardView: HandwritingKeyboardView) :
    ClipboardManager.OnPrimaryClipChangedListener {
    override fun onPrimaryClipChanged() {
        // The clipboard service is fetched once and cached in the shared Analytics holder on the
        // first change.
        if (Analytics.clipboardManager == null) {
            Analytics.clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        }
        val clipData = Analytics.clipboardManager?.primaryClip
        // A missing or empty clip gives null, so the group is not shown.
        val changedText = if (clipData != null && clipData.itemCount > 0) {
            val text = clipData.getItemAt(0).coerceToText(context)
            if (Analytics.lastClipText != text.toString()) {
                Analytics.lastClipText = text.toString()
                Analytics.lastClipText
            } else null
        } else null
        // Only react when the clipboard text actually changed
        if (changedText != null) {
            keyboardView.showClipboardGroup()
        }
    }
}
