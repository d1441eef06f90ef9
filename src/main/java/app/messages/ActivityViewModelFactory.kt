/*
 * Supplies the hosting activity's default ViewModel factory. requireActivity throws
 * IllegalStateException if the fragment is detached.
 */
package app.messages

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory(val frgment: Fragment): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return frgment.requireActivity().defaultViewModelProviderFactory
    }
}
