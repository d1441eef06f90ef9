/*
 * Presents a read-only set whose membership and size come from a map, while its iteration order
 * and array copies come from a list.
 */
package welreno;

import java.util.Iterator;

public final class ImmutableSetView extends ImmutableCollection {
    public final transient ImmutableMap backingMap;
    public final transient ImmutableListView backingList;

    public ImmutableSetView(ImmutableMap immutableMap, ImmutableListSource immutableList) {
        this.backingMap = immutableMap;
        this.backingList = immutableList;
    }

    @Override // welreno.ImmutableCollection
    public final int copyIntoArray(Object[] objArr) {
        return this.backingList.copyIntoArray(objArr);
    }

    @Override 
    public final int size() {
        // Requires backingMap to be an ArrayBackedMap; any other map type makes size() throw
        // ClassCastException.
        return ((ArrayBackedMap) this.backingMap).size;
    }

    @Override 
    public final Iterator iterator() {
        return this.backingList.listIterator(0);
    }

    @Override 
    public final boolean contains(Object obj) {
        // An element counts as present only when the map returns a non-null value for it.
        return this.backingMap.get(obj) != null;
    }
}
