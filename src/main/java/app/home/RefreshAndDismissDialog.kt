/*
 * A suspend callback that redraws the whole theme list after the data changes, then hides the
 * fragment's loading dialog through DialogUtils, which leaves it alone if it is not shown or if
 * state is saved.
 */
package app.home

import app.base.DialogUtils

class RefreshAndDismissDialog(val fragment: HomeThemeFragment) : suspend (Any?) -> Unit? {
    override suspend fun invoke(p1: Any?): Unit? {
        fragment.themeAdapter?.notifyDataSetChanged()
        val dialog = fragment.loadingDialog
        // Returns null when loadingDialog is unset, otherwise Unit after passing it and the parent
        // fragment manager to DialogUtils.dismissIfShown.
        return if (dialog != null) {
            DialogUtils.dismissIfShown(dialog, fragment.parentFragmentManager)
            Unit
        } else {
            null
        }
    }
}
