/*
 * Subclasses supply the binding. onCreateView stores it and returns its root, and binding hands it
 * back typed as VB.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** Fragment whose view is the root of the binding that [inflateBinding] returns. */
abstract class BaseBindingFragment<VB : ViewBinding> : BaseFragment() {

    private var viewBinding: ViewBinding? = null

    /**
     * The cast is unchecked, so inflateBinding must return a VB; only onCreateView sets the field.
     */
    @Suppress("UNCHECKED_CAST")
    val binding: VB
        get() = viewBinding as VB

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = inflateBinding(inflater, container)
        viewBinding = created
        return created.root
    }
}
