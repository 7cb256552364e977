/*
 * Immutable holder for a single label string, which may be null.
 */
package app.navigation;

public final class LabelTarget {
    public final String label;

    public LabelTarget(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
