package app.util2;

import kotlin.reflect.KDeclarationContainer;

// Represents supertype for container instances that are represented by a JVM class instance.
public interface ClassBasedContainer extends KDeclarationContainer {
    /**
     * Returns the JVM class that backs this container.
     */
    public abstract Class getJClass();
}
