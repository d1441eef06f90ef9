package app.home

import app.base.DialogHelper
import com.bumptech.glide.UYD

/**
 * Builds a DialogHelper and shows it through the owner's parent fragment manager.
 */
class ShowFragmentLambda(val owner: HomeThemeFragment) {

    fun invoke() {
        val dialog = DialogHelper()
        // Stored on the owner before it is shown.
        owner.tabAdapter = dialog
        UYD.m(dialog, owner.parentFragmentManager)
    }
}
