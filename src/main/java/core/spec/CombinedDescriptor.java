package core.spec;

import kotlin.Function;
import kotlin.reflect.KCallable;

/**
 * Joins KCallable and Function and declares no members of its own.
 */
public interface CombinedDescriptor extends KCallable, Function {
}
