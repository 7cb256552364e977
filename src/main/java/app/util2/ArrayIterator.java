/*
 * Walks an array from front to back, giving one element per call to next, and refuses removal
 * because the iterator is read-only.
 */
package app.util2;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.Intrinsics;

// An iterator over the elements of an array.
public final class ArrayIterator implements Iterator, KMappedMarker {
    public final Object[] array;
    /**
     * Position of the element the next call returns; it starts at 0 and never passes array.length.
     */
    public int index;

    public ArrayIterator(Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        this.array = array;
    }
    public boolean hasNext() { return index < array.length; }

    /**
     * Reads, then advances. Past the end, the index is stepped back and NoSuchElementException is
     * thrown. For example, with a length of 2, the first two calls return elements 0 and 1, and
     * the third throws with index still 2.
     */
    public Object next() {
        try
            { return array[index++]; }
        catch (ArrayIndexOutOfBoundsException e) {
            index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
