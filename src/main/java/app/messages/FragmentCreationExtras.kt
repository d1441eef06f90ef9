/*
 * Supplies the hosting activity's default ViewModel creation extras when invoked. requireActivity
 * throws IllegalStateException if the fragment is not attached.
 */
package app.messages

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentCreationExtras(val fragment: Fragment, val code: Int): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Codes 0 and 1, and every other value, return the same activity extras.
        when (code) {
            0 -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }
            1 -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }
            else -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }
        }
    }
}
