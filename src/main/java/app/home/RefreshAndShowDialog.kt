package app.home

class RefreshAndShowDialog(val fragment: HomeThemeFragment) : suspend (Any?) -> Unit? {
    override suspend fun invoke(p1: Any?): Unit? {
        fragment.themeAdapter?.notifyDataSetChanged()
        val adapter = fragment.tabAdapter
        // Returns null when tabAdapter is unset, otherwise Unit after passing it and the parent
        // fragment manager to UYD.l.
        return if (adapter != null) {
            val fragmentManager = fragment.parentFragmentManager
            com.bumptech.glide.UYD.l(adapter, fragmentManager)
            Unit
        } else {
            null
        }
    }
}
