/*
 * Forwards its login entry to the SubCallback, asking for a regular login.
 */
package com.base.subscribe.module.product

import androidx.fragment.app.Fragment
import com.base.subscribe.SubCallback

/** Feature part of a pay page; its login entry asks the app to log the user in. */
class SubFeatureFragment : Fragment() {
    var subCallback: SubCallback? = null

    fun doLogin() {
        // Does nothing without a callback; the result is ignored.
        subCallback?.onLogin(false)
    }
}
