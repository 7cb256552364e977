/*
 * Ranks two objects by a list of selector functions, each of which maps an object to a Comparable
 * key. Keys are compared in selector order, and the first non-zero result decides. comparator and
 * compare reject an empty selector list with IllegalArgumentException. compareWithSelectors and
 * compareSelectors do not check the list, so an empty array makes them return 0.
 */
package comparison;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.Comparator;

public abstract class ComparisonKt {
    @NotNull
    public static Comparator<Object> comparator(@NotNull final Function1<Object, Comparable> ...selectors) {
        Intrinsics.checkNotNullParameter(selectors, "selectors");
        if (!(selectors.length > 0)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        // The returned comparator keeps the selectors array and reads it again on every compare
        // call.
        return (Comparator<Object>) (first, second) -> compareWithSelectors(selectors, first, second);
    }

    public static final int compareWithSelectors(Function1[] selectors, Object first, Object second) {
        Intrinsics.checkNotNullParameter(selectors, "$selectors");
        return compareSelectors(first, second, selectors);
    }


    // Null sorts before any non-null value.
    public static int compareNullable(Comparable value, Comparable other) {
        // Equal references, including two nulls, count as equal before either null check runs.
        if (value == other) return 0;
        if (value == null) return -1;
        if (other == null) return 1;
        return value.compareTo(other);
    }

    public static int compare(Object a, Object b, final Function1... selectors) {
        Intrinsics.checkNotNullParameter(selectors, "selectors");
        if (!(selectors.length > 0)) throw new IllegalArgumentException("Failed requirement." .toString());
        return compareSelectors(a, b, selectors);
    }

    public static final int compareSelectors(Object a, Object b, Function1[] selectors) {
        for (Function1 s : selectors) {
            // Example: with selectors for age and then name, (30, Bo) against (30, Al) ties on
            // age, and then name gives a positive result, so the first object sorts after the
            // second. A key that is not Comparable throws ClassCastException here.
            int r = compareNullable((Comparable)s.invoke(a), (Comparable)s.invoke(b));
            if (r != 0) return r;
        }
        return 0;
    }

}
