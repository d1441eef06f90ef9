/*
 * Holds one optional listener; setting it replaces the previous one.
 */
package app.login

/** Told before the app ends its process on the login page's exit. */
object AppExitHelper {
    fun interface ExitListener {
        fun onExit()
    }

    var exitListener: ExitListener? = null
}
