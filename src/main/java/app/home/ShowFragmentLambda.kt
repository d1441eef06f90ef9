package app.home

import app.base.LoadingDialogFragment
import app.base.DialogUtils

/**
 * Builds a LoadingDialogFragment and shows it through the owner's parent fragment manager.
 */
class ShowFragmentLambda(val owner: HomeThemeFragment) {

    fun invoke() {
        val dialog = LoadingDialogFragment()
        // Stored on the owner before it is shown.
        owner.loadingDialog = dialog
        DialogUtils.showOnce(dialog, owner.parentFragmentManager)
    }
}
