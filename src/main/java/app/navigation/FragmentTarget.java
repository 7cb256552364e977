/*
 * Immutable pair of a fragment name and a back-stack flag; only the name has a getter, and the
 * flag is read from the public field.
 */
package app.navigation;

public final class FragmentTarget {
    public final boolean addToBackStack;
    public final String fragmentName;

    public FragmentTarget(String fragmentName, boolean addToBackStack) {
        this.fragmentName = fragmentName;
        this.addToBackStack = addToBackStack;
    }

    public final String getFragmentName() {
        return this.fragmentName;
    }
}
