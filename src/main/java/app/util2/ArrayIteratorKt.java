/*
 * Static factory that rejects a null array and wraps it in a new ArrayIterator.
 */
package app.util2;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public abstract class ArrayIteratorKt {
    public static final Iterator arrayIterator(Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return new ArrayIterator(array);
    }
}
