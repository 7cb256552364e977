/*
 * Kotlin Function subtype whose invoke takes one untyped argument.
 */
package functions;

import kotlin.Function;

public interface Function1 extends Function {
    Object invoke(Object p1);
};
