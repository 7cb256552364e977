package core.spec;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

/**
 * A KProperty that acts as a two-argument function. getSpec exposes its descriptor.
 */
public interface Combiner extends KProperty, Function2 {

    interface CombinerSpec extends CombinedDescriptor, Function2 {
    }

    Object combine(Object first, Object second);

    CombinerSpec getSpec();
}
