/*
 * Pairs a required bar-temp type constant with an optional BarChartBar, giving a value object
 * whose equality and hash combine both.
 */
package app.pdf.model;

import kotlin.jvm.internal.Intrinsics;
import za.co.brivevo.librarypdf.LibraryPDFConstants;

public final class BarChartBarTemp {
    public final BarChartBar bar;
    public final LibraryPDFConstants.EnumLibraryPDFCoordinateBarChartBarTempType type;

    public BarChartBarTemp(LibraryPDFConstants.EnumLibraryPDFCoordinateBarChartBarTempType type, BarChartBar barChartBar) {
        // Only the type is null-checked; bar may be null, which hashCode maps to 0 and equals
        // treats as matching another null bar.
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.bar = barChartBar;
    }

    public final BarChartBar getBar() {
        return this.bar;
    }

    public final LibraryPDFConstants.EnumLibraryPDFCoordinateBarChartBarTempType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BarChartBarTemp)) {
            return false;
        }
        BarChartBarTemp barChartBarTemp = (BarChartBarTemp) other;
        return this.type == barChartBarTemp.type && Intrinsics.areEqual(this.bar, barChartBarTemp.bar);
    }

    @Override
    public int hashCode() {
        // type.hashCode() runs without a guard, relying on the constructor's null check.
        int hashCode = this.type.hashCode() * 31;
        BarChartBar barChartBar = this.bar;
        return hashCode + (barChartBar == null ? 0 : barChartBar.hashCode());
    }

    @Override
    public String toString() {
        // The bar field is printed under the label associatedBar.
        return "LibraryPDFCoordinateChartBarChartBarTemp(type=" + this.type + ", associatedBar=" + this.bar + ")";
    }
}
