/*
 * Holds one public integer constant, resourceId, in an abstract class with no other members.
 */
package app.validation;

public abstract class LibraryResources {
    public static final int resourceId = 2130903514;
}
