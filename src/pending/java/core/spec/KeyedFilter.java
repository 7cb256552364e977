package core.spec;

/**
 * Combines a key, a tag and an acceptance test with DeclarationContainer.
 */
public interface KeyedFilter extends DeclarationContainer {
    String getKey();

    String getTag();

    boolean accepts(Object obj);
}
