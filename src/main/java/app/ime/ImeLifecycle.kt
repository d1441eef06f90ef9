/*
 * Lets ImeController reset the current engine's composing state through ImeModule.lifecycle.
 */
package app.ime

import android.content.Context

/** Service-bound part of an [ImeModule]. */
interface ImeLifecycle {
    fun init(context: Context)
    fun destroy(context: Context)
    fun reset()
}
