/*
 * Supplies no-argument actions and icons for a HandwritingKeyboardView, with kind choosing the
 * behavior. Kind 0 flips the stored full-screen handwriting preference and refreshes the pad, and
 * kind 1 hides the clipboard group. These action branches return whatever the keyboard view call
 * returns. Other kinds return a skin drawable with square bounds taken from one dimension, or null
 * if the skin has no such drawable.
 */
package keyboard

import app.phonelogin.R
import app.prefs.AppSettings
import skin.DisplayConfig

class IconProvider(private val keyboardView: HandwritingKeyboardView, private val kind: Int) :
    Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The stored flag defaults to false and is negated, so a missing value becomes
                // true.
                val fullScreen = !AppSettings.prefs.getBoolean(
                    "isFullScreenHandwritingMode",
                    false
                )
                val editor = AppSettings.prefs.edit()
                editor.putBoolean("isFullScreenHandwritingMode", fullScreen).apply()
                editor.apply()
                // The new preference value is written before this refresh runs.
                keyboardView.updateFullScreenHandwritingPad(false)
            }

            1 -> {
                keyboardView.hideClipboardGroup()
            }

            2 -> {
                val drawable =
                    DisplayConfig.getInstance().getDrawable(R.drawable.i0).apply {
                        // The null-checked call skips setting bounds when the skin has no
                        // drawable, and null is then returned.
                        this?.setBounds(
                            0,
                            0,
                            keyboardView.resources.getDimensionPixelOffset(R.dimen.a70),
                            keyboardView.resources.getDimensionPixelOffset(R.dimen.a70)
                        )
                    }

                drawable
            }

            else -> {
                // This works the same as kind 2 but with a different drawable resource.
                val drawable =
                    DisplayConfig.getInstance().getDrawable(R.drawable.i1).apply {
                        this?.setBounds(
                            0,
                            0,
                            keyboardView.resources.getDimensionPixelOffset(R.dimen.a70),
                            keyboardView.resources.getDimensionPixelOffset(R.dimen.a70)
                        )
                    }

                drawable
            }
        }
    }
}
