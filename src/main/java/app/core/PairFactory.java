/*
 * Builds a Kotlin Pair from two values, keeping their order.
 */
package app.core;

import kotlin.Pair;

public abstract class PairFactory {
    public static final Pair pairOf(Object first, Object second) {
        return new Pair(first, second);
    }
}
