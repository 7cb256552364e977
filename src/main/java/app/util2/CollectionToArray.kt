/*
 * Copies a collection's elements into an array by walking its iterator, so it copes with an
 * element count that differs from size. A supplied array that is large enough is reused, and a
 * null is written after the last element when it has room. Otherwise a new array of the same
 * component type is allocated, grown as needed and trimmed to the exact count.
 */
package app.util2

import java.util.Arrays

/**
 * Zero-length, so the no-argument overload always gets a newly allocated Object-typed array sized
 * to the elements.
 */
val EmptyArray: Array<Any?> = arrayOfNulls<Any>(0)

fun Collection<*>.toArray(): Array<Any?> {
    return toArray(EmptyArray);
}

fun <T> Collection<*>.toArray(array: Array<T>): Array<T> {
    var a = array
    val size = this.size;
    if (size == 0) {
        if (a.isNotEmpty())
            a[0] = null as T;
    } else {
        val iterator: Iterator<*> = iterator();
        if (!iterator.hasNext()) {
            if (a.isNotEmpty())
                a[0] = null as T;
        } else {
            // The component type is read from the supplied array's class, so the result keeps the
            // caller's element type.
            var result: Array<T> = if (size <= a.size) a else java.lang.reflect.Array.newInstance(a!!::class.java.componentType, size) as Array<T>;
            var i = 0;
            while (true) {
                result[i] = iterator.next() as T;
                if (++i >= result.size) {
                    if (!iterator.hasNext()) {
                        a = result;
                        return a;
                    }
                    // estimate the required capacity
                    var dyn = (3 * i + 1).ushr(1);
                    if (dyn <= i){
                        if (i >= Int.MAX_VALUE - 2)
                            throw OutOfMemoryError();
                        dyn = Int.MAX_VALUE - 2;
                    }
                    result = Arrays.copyOf<T>(result, dyn);
                } else if (!iterator.hasNext()) {
                    // When the iterator ends inside the caller's own array, a null marks the end;
                    // a grown array is instead trimmed to exactly i elements.
                    if (result === a) {
                        a[i] = null as T;
                        return a;
                    }
                    a = Arrays.copyOf<T>(result, i);
                    return a;
                }
            }
        }
    }
    return a;
}
