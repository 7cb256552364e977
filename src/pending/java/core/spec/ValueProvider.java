package core.spec;

import functions.NoArgFunction;

/**
 * A ValueSpec that also acts as a no-argument function. get() supplies the value.
 */
public interface ValueProvider extends ValueSpec, NoArgFunction {
    Object get();
}
