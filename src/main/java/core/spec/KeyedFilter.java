package core.spec;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;

/**
 * Combines a key, a tag and an acceptance test with ClassBasedDeclarationContainer.
 */
public interface KeyedFilter extends ClassBasedDeclarationContainer {
    String getKey();

    String getTag();

    boolean accepts(Object obj);
}
