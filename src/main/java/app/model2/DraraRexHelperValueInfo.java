/*
 * Pairs a double value with a flag for whether it was inputted; setters can change both after
 * construction. The mask constructor substitutes zero or false for selected arguments before
 * delegating to the main constructor.
 */
package app.model2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DraraRexHelperValueInfo {
    public double valueDouble;
    public boolean valueInputted;

    /**
     * DraraRexHelperValueInfo
     *
     * @param valueDouble   double
     * @param valueInputted boolean
     */
    public DraraRexHelperValueInfo(double valueDouble, boolean valueInputted) {
        this.valueDouble = valueDouble;
        this.valueInputted = valueInputted;
    }

    public final double getValueDouble() {
        return this.valueDouble;
    }

    public final boolean getValueInputted() {
        return this.valueInputted;
    }

    /**
     * Changing either field alters equals and hashCode, so an instance already stored in a
     * hash-based set or used as a map key will not be found again after a setter call.
     */
    public final void setValueDouble(double valueDouble) {
        this.valueDouble = valueDouble;
    }

    public final void setValueInputted(boolean valueInputted) {
        this.valueInputted = valueInputted;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof DraraRexHelperValueInfo other)) return false;

        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which keeps
        // equals consistent with Double.hashCode.
        return Double.compare(this.valueDouble, other.valueDouble) == 0 && this.valueInputted == other.valueInputted;
    }

    @Override
    public int hashCode() {
        return (Double.hashCode(this.valueDouble) * 31) + Boolean.hashCode(this.valueInputted);
    }

    @Override
    public String toString() {
        return "DraraRexHelperValueInfo(valueDouble=" + this.valueDouble + ", valueInputted=" + this.valueInputted + ')';
    }

    // Default-argument constructor: bit 1 of the mask defaults valueDouble to 0.0, bit 2 defaults valueInputted to false
    public DraraRexHelperValueInfo(double valueDouble, boolean valueInputted, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: mask 3 yields (0.0, false) whatever is passed, and mask 2 keeps the given
        // valueDouble but forces valueInputted to false.
        this((defaultsMask & 1) != 0 ? 0.0 : valueDouble, (defaultsMask & 2) != 0 ? false : valueInputted);
    }
}
