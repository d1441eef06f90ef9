package app.home

import app.base.DialogUtils

class RefreshAndShowDialog(val fragment: HomeThemeFragment) : suspend (Any?) -> Unit? {
    override suspend fun invoke(p1: Any?): Unit? {
        fragment.themeAdapter?.notifyDataSetChanged()
        val adapter = fragment.tabAdapter
        // Returns null when tabAdapter is unset, otherwise Unit after passing it and the parent
        // fragment manager to DialogUtils.dismissIfShown.
        return if (adapter != null) {
            DialogUtils.dismissIfShown(adapter, fragment.parentFragmentManager)
            Unit
        } else {
            null
        }
    }
}
