/*
 * Kotlin Function subtype whose invoke takes five untyped arguments.
 */
package functions;

import kotlin.Function;

public interface Function5 extends Function{
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5);
};
