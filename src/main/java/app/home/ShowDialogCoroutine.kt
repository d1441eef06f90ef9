package app.home

import app.base.DialogHelper
import app.base.DialogUtils

class ShowDialogCoroutine(val fragment: HomeThemeFragment) : suspend (Any?) -> Unit {
    override suspend fun invoke(p1: Any?) {
        val themeDialogLabel = DialogHelper()
        // Stored before DialogUtils.showOnce so later callbacks that read tabAdapter find this instance.
        fragment.tabAdapter = themeDialogLabel
        DialogUtils.showOnce(themeDialogLabel, fragment.parentFragmentManager)
    }
}
