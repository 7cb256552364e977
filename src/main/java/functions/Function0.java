/*
 * Kotlin Function subtype whose invoke takes no arguments.
 */
package functions;

import kotlin.Function;

// Function0 interface
public interface Function0 extends Function {
    Object invoke();
};
