package app.home

import app.base.DialogHelper

class ShowDialogCoroutine(val fragment: HomeThemeFragment) : suspend (Any?) -> Unit {
    override suspend fun invoke(p1: Any?) {
        val themeDialogLabel = DialogHelper()
        // Stored before UYD.m so later callbacks that read tabAdapter find this instance.
        fragment.tabAdapter = themeDialogLabel
        val fragmentManager = fragment.parentFragmentManager
        com.bumptech.glide.UYD.m(themeDialogLabel, fragmentManager)
    }
}
