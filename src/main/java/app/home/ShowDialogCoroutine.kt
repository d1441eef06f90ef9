package app.home

import app.base.LoadingDialogFragment
import app.base.DialogUtils

class ShowDialogCoroutine(val fragment: HomeThemeFragment) : suspend (Any?) -> Unit {
    override suspend fun invoke(p1: Any?) {
        val dialog = LoadingDialogFragment()
        // Stored before DialogUtils.showOnce so later callbacks that read loadingDialog find this instance.
        fragment.loadingDialog = dialog
        DialogUtils.showOnce(dialog, fragment.parentFragmentManager)
    }
}
