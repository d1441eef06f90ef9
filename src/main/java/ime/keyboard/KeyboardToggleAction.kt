/*
 * Two shared instances back the keyboard view's toggle and close buttons. Kind 0 resets the
 * matcher through ImeController.resetMatcher, and any other kind hides the input window through
 * ImeController.hideWindow. Neither instance keeps any state beyond its kind.
 */
package ime.keyboard

import app.ime.ImeController

/**
 * KeyboardController 使用的键盘视图回调。
 * kind 0 调用 ImeController.resetMatcher，其余调用 ImeController.handleClose
 */
class KeyboardToggleAction(
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> { /* ACTION_FIRST */
                ImeController.resetMatcher()
            }
            else -> { /* ACTION_SECOND */
                ImeController.hideWindow()
            }
        }
    }

    companion object {
        /**
         * 作为键盘视图的 onToggleCallback
         */
        val ACTION_FIRST: KeyboardToggleAction = KeyboardToggleAction(0)

        /**
         * 作为键盘视图的 onCloseCallback
         */
        val ACTION_SECOND: KeyboardToggleAction = KeyboardToggleAction(1)
    }
}
