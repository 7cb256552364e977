/*
 * Kotlin Function subtype whose invoke takes two untyped arguments.
 */
package functions;

import kotlin.Function;

public interface Function2 extends Function{
    Object invoke(Object p1, Object p2);
};
