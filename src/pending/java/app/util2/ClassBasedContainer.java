package app.util2;

import core.spec.DeclarationContainer;

// Represents supertype for container instances that are represented by a JVM class instance.
public interface ClassBasedContainer extends DeclarationContainer {
    /**
     * Returns the JVM class that backs this container.
     */
    public abstract Class getJClass();
}
