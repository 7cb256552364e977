package core.spec;

import functions.TwoArgFunction;

/**
 * A ValueSpec that acts as a two-argument function. getSpec exposes its descriptor.
 */
public interface Combiner extends ValueSpec, TwoArgFunction {

    interface CombinerSpec extends CombinedDescriptor, TwoArgFunction {
    }

    Object combine(Object first, Object second);

    CombinerSpec getSpec();
}
