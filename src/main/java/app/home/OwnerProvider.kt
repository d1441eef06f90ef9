/*
 * Any kind other than 1 takes the no-argument path and drops result. A callback of the other arity
 * makes the cast throw ClassCastException.
 */
package app.home

/** Hands the exit-product result on: kind 1 to a (product) callback, kind 2 to a no-argument failure callback. */
class OwnerProvider(val callback: Any, val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?) {
        if (kind == 1) (callback as (Any?) -> Unit)(result) else (callback as () -> Unit)()
    }
}
