/*
 * Routes a dialog button click to a listener held in params and dismisses the dialog. The
 * constructor picks the order: the three-argument one dismisses first and then calls the secondary
 * listener, and the two-argument one calls the primary listener first.
 */
package app.base

import android.view.View

class DialogButtonListener : View.OnClickListener {
    /**
     * Only the constructors set this, to 3 or to 0, and onClick treats every value other than 0
     * the way it treats 3.
     */
    val mode: Int
    val params: BackgroundCoroutine
    val dialog: RecognizeCallback

    constructor(dialog: RecognizeCallback, params: BackgroundCoroutine) {
        mode = 3
        this.params = params
        this.dialog = dialog
    }

    constructor(dialog: RecognizeCallback, params: BackgroundCoroutine, unused: Int) {
        mode = 0
        this.dialog = dialog
        this.params = params
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                params.secondaryClickListener?.onClick(view)
            }
            else -> {
                params.primaryClickListener?.onClick(view)
                dialog.dismiss()
            }
        }
    }
}
