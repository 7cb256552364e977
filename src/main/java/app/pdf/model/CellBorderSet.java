/*
 * Groups four optional CellBorder values for the left, top, right and bottom sides of a cell into
 * a mutable value object. Any side may be null, and equality and hashing go side by side in the
 * order left, top, right, bottom.
 */
package app.pdf.model;

import kotlin.jvm.internal.Intrinsics;

public final class CellBorderSet {
    /**
     * Fields are public and non-final, so they can be reassigned after construction even though
     * only getters are provided.
     */
    public CellBorder borderBottom;
    public CellBorder borderLeft;
    public CellBorder borderRight;
    public CellBorder borderTop;

    public CellBorderSet(CellBorder borderLeft, CellBorder borderTop, CellBorder borderRight, CellBorder borderBottom) {
        this.borderLeft = borderLeft;
        this.borderTop = borderTop;
        this.borderRight = borderRight;
        this.borderBottom = borderBottom;
    }

    public final CellBorder getBorderBottom() {
        return this.borderBottom;
    }

    public final CellBorder getBorderLeft() {
        return this.borderLeft;
    }

    public final CellBorder getBorderRight() {
        return this.borderRight;
    }

    public final CellBorder getBorderTop() {
        return this.borderTop;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CellBorderSet)) {
            return false;
        }
        CellBorderSet cellBorderSet = (CellBorderSet) other;
        // Sides are matched by position, so a set with only a left border never equals one with
        // only a right border.
        return Intrinsics.areEqual(this.borderLeft, cellBorderSet.borderLeft) && Intrinsics.areEqual(this.borderTop, cellBorderSet.borderTop) && Intrinsics.areEqual(this.borderRight, cellBorderSet.borderRight) && Intrinsics.areEqual(this.borderBottom, cellBorderSet.borderBottom);
    }

    @Override
    public int hashCode() {
        // The hash starts from the left border with no seed, so a set with all four sides null
        // hashes to 0. Reassigning a field after the set is stored in a hash-based collection
        // changes this value.
        CellBorder borderLeft = this.borderLeft;
        int hashCode = (borderLeft == null ? 0 : borderLeft.hashCode()) * 31;
        CellBorder borderTop = this.borderTop;
        int hashCode2 = (hashCode + (borderTop == null ? 0 : borderTop.hashCode())) * 31;
        CellBorder borderRight = this.borderRight;
        int hashCode3 = (hashCode2 + (borderRight == null ? 0 : borderRight.hashCode())) * 31;
        CellBorder borderBottom = this.borderBottom;
        return hashCode3 + (borderBottom != null ? borderBottom.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "LibraryPDFCoordinateCellBorderSet(borderLeft=" + this.borderLeft + ", borderTop=" + this.borderTop + ", borderRight=" + this.borderRight + ", borderBottom=" + this.borderBottom + ")";
    }
}
