/*
 * Implements a bidirectional, read-only list cursor over positions 0 to size, leaving element
 * lookup to getElement in subclasses.
 */
package welreno;

import java.util.NoSuchElementException;

public abstract class IndexedListIterator extends UnmodifiableListIterator {
    public final int size;
    public int index;

    public IndexedListIterator(int size, int index) {
        // An index equal to size is allowed and places the cursor after the last element; a
        // negative index or one above size throws.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(util.Codec.outOfBoundsMessage(index, size, "index"));
        }
        this.size = size;
        this.index = index;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // Returns the element at the current index, then advances. For example, with size 3
            // and index 2 it returns getElement(2) and leaves hasNext false.
            return getElement(this.index++);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            // Steps back before reading, so calling previous right after next returns the same
            // element again.
            return getElement(--this.index);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        return this.index - 1;
    }

    public abstract Object getElement(int i);
}
