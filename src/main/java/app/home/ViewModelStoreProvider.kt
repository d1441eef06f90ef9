/*
 * Supplies a ViewModel store owner: kind 0 returns the fragment itself, and any other kind returns
 * the attached activity's viewModelStore.
 */
package app.home

import androidx.fragment.app.Fragment

class ViewModelStoreProvider(val fragment: Fragment, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return fragment
            }
            else -> {
                return fragment.requireActivity().viewModelStore
            }
        }
    }
}
