/*
 * Kotlin Function subtype whose invoke takes nine untyped arguments.
 */
package functions;

import kotlin.Function;

public interface Function9 extends Function {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9);
}
