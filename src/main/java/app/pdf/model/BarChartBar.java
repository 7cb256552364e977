/*
 * Holds one bar of a bar chart as an immutable value: a float unit value, a required annotation
 * string, an int colour and three optional borders for its left/top side, right/bottom side and
 * cap. Construction rejects a null annotation, while any of the borders may be null. Equality and
 * hashing cover all six fields, so two bars built from the same inputs compare equal and land in
 * the same hash bucket.
 */
package app.pdf.model;

import kotlin.jvm.internal.Intrinsics;

public final class BarChartBar {
    public final String barAnnotation;
    public final CellBorder barBorderCap;
    public final CellBorder barBorderLeftTop;
    public final CellBorder barBorderRightBottom;
    public final int barColor;
    public final float barUnit;

    public BarChartBar(float barUnit, String barAnnotation, int barColor, CellBorder barBorderLeftTop, CellBorder barBorderRightBottom, CellBorder barBorderCap) {
        // Throws on a null annotation through the Kotlin runtime check, which is what lets
        // hashCode call barAnnotation.hashCode() without a null guard.
        Intrinsics.checkNotNullParameter(barAnnotation, "barAnnotation");
        this.barUnit = barUnit;
        this.barAnnotation = barAnnotation;
        this.barColor = barColor;
        this.barBorderLeftTop = barBorderLeftTop;
        this.barBorderRightBottom = barBorderRightBottom;
        this.barBorderCap = barBorderCap;
    }

    public final String getBarAnnotation() {
        return this.barAnnotation;
    }

    public final CellBorder getBarBorderCap() {
        return this.barBorderCap;
    }

    public final CellBorder getBarBorderLeftTop() {
        return this.barBorderLeftTop;
    }

    public final CellBorder getBarBorderRightBottom() {
        return this.barBorderRightBottom;
    }

    public final int getBarColor() {
        return this.barColor;
    }

    public final float getBarUnit() {
        return this.barUnit;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BarChartBar)) {
            return false;
        }
        BarChartBar barChartBar = (BarChartBar) other;
        // Float.compare rather than == makes two NaN units equal and keeps 0.0f distinct from
        // -0.0f; Intrinsics.areEqual treats two null borders as equal.
        return Float.compare(this.barUnit, barChartBar.barUnit) == 0 && Intrinsics.areEqual(this.barAnnotation, barChartBar.barAnnotation) && this.barColor == barChartBar.barColor && Intrinsics.areEqual(this.barBorderLeftTop, barChartBar.barBorderLeftTop) && Intrinsics.areEqual(this.barBorderRightBottom, barChartBar.barBorderRightBottom) && Intrinsics.areEqual(this.barBorderCap, barChartBar.barBorderCap);
    }

    @Override
    public int hashCode() {
        // Folds the fields with the 31 multiplier in constructor order; each null border adds 0
        // before the next multiply, and int overflow simply wraps.
        int hashCode = ((((Float.hashCode(this.barUnit) * 31) + this.barAnnotation.hashCode()) * 31) + Integer.hashCode(this.barColor)) * 31;
        CellBorder barBorderLeftTop = this.barBorderLeftTop;
        int hashCode2 = (hashCode + (barBorderLeftTop == null ? 0 : barBorderLeftTop.hashCode())) * 31;
        CellBorder barBorderRightBottom = this.barBorderRightBottom;
        int hashCode3 = (hashCode2 + (barBorderRightBottom == null ? 0 : barBorderRightBottom.hashCode())) * 31;
        CellBorder barBorderCap = this.barBorderCap;
        return hashCode3 + (barBorderCap != null ? barBorderCap.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The printed label is LibraryPDFCoordinateChartBarChartBar rather than the class name, so
        // log searches need that prefix.
        return "LibraryPDFCoordinateChartBarChartBar(barUnit=" + this.barUnit + ", barAnnotation=" + this.barAnnotation + ", barColor=" + this.barColor + ", barBorderLeftTop=" + this.barBorderLeftTop + ", barBorderRightBottom=" + this.barBorderRightBottom + ", barBorderCap=" + this.barBorderCap + ")";
    }
}
