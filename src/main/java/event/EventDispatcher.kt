/*
 * post iterates a snapshot, so listeners added or removed during dispatch take effect on the next
 * post.
 */
package event

/** Hands app events (such as a changed VIP state) to whoever listens. */
object EventDispatcher {
    val listeners = mutableListOf<(Any) -> Unit>()

    fun post(event: Any) = listeners.toList().forEach { it(event) }
}
