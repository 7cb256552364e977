/*
 * Exposes whether an implementing object is currently enabled.
 */
package callbacks2;

public interface Checkable {
    boolean isEnabled();
}
