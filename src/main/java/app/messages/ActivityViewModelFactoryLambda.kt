package app.messages

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the default ViewModel factory of the fragment's hosting activity.
 */
class ActivityViewModelFactoryLambda(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws IllegalStateException from requireActivity if the fragment is not yet attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
