/*
 * Walks an Element by index, counting remaining down from size() so that size() - remaining goes
 * 0, 1, … up to size() - 1.
 */
package app.collections

class ReadOnlyIterator(private val source: Element, mode: Int) : Iterator<Any> {
    companion object {
        private const val MODE_CHILD = 0
        private const val MODE_NAME = 1
    }

    private val kind = when (mode) {
        0 -> MODE_CHILD
        else -> MODE_NAME
    }
    private var remaining = source.size()

    override fun hasNext(): Boolean = remaining > 0

    override fun next(): Any = when (kind) {
        // The post-decrement reads the index before lowering remaining, so with size 3 the calls
        // give 0, 1, 2.
        MODE_CHILD -> source.childAt(source.size() - remaining--)
        else -> source.nameAt(source.size() - remaining--)
    }
}
