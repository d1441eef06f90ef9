/*
 * A do-nothing () -> Unit; EMPTY is one shared instance.
 */
package app.subscribe.exitpay

private class EmptyAction : () -> Unit {

    override fun invoke() = Unit

    companion object {
        val EMPTY = EmptyAction()
    }
}
