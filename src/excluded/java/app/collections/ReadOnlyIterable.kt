/*
 * Wraps an Element for use in for loops: mode 0 iterates its children and any other mode its
 * names, each iterator() call starting afresh.
 */
package app.collections

class ReadOnlyIterable(
    private val source: Element, mode: Int,
) : Iterable<Any> {
    companion object {
        private const val MODE_CHILD = 0
        private const val MODE_NAME = 1
    }

    private val kind = when (mode) {
        0 -> MODE_CHILD
        else -> MODE_NAME
    }

    override fun iterator(): Iterator<Any> = when (kind) {
        MODE_NAME -> ReadOnlyIterator(source, MODE_NAME)
        else -> ReadOnlyIterator(source, MODE_CHILD)
    }
}
