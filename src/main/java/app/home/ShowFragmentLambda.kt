package app.home

import app.base.DialogHelper
import app.base.DialogUtils

/**
 * Builds a DialogHelper and shows it through the owner's parent fragment manager.
 */
class ShowFragmentLambda(val owner: HomeThemeFragment) {

    fun invoke() {
        val dialog = DialogHelper()
        // Stored on the owner before it is shown.
        owner.tabAdapter = dialog
        DialogUtils.showOnce(dialog, owner.parentFragmentManager)
    }
}
