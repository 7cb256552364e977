package core.spec;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

/**
 * A KProperty that also acts as a no-argument function. get() supplies the value.
 */
public interface ValueProvider extends KProperty, Function0 {
    Object get();
}
