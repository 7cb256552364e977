/*
 * Carries the settings for drawing a pie inside a cell: an optional ChartPieWhole, a block height,
 * a flag and border for the nil case, and a size percentage relative to a rectangle. It is a
 * mutable value object whose equality and hash cover all five fields.
 */
package app.pdf.model;

import kotlin.jvm.internal.Intrinsics;

public final class CellPieData {
    /**
     * Fields are public and writable; only getters are provided, so any change happens by direct
     * assignment.
     */
    public float blockHeight;
    public boolean outlineWhenNil;
    public CellBorder outlineWhenNilBorder;
    public float percentageOfRectSize;
    public ChartPieWhole thePie;

    public CellPieData(ChartPieWhole chartPieWhole, float blockHeight, boolean outlineWhenNil, CellBorder cellPieOutlineWhenNilBorder, float percentageOfRectSize) {
        // Only the nil-outline border is required and thePie may be null. hashCode relies on this
        // check because it calls outlineWhenNilBorder.hashCode() unguarded, so assigning null to
        // that public field later would make hashCode throw.
        Intrinsics.checkNotNullParameter(cellPieOutlineWhenNilBorder, "cellPieOutlineWhenNilBorder");
        this.thePie = chartPieWhole;
        this.blockHeight = blockHeight;
        this.outlineWhenNil = outlineWhenNil;
        this.outlineWhenNilBorder = cellPieOutlineWhenNilBorder;
        this.percentageOfRectSize = percentageOfRectSize;
    }

    public final float getBlockHeight() {
        return this.blockHeight;
    }

    public final boolean isOutlineWhenNil() {
        return this.outlineWhenNil;
    }

    public final CellBorder getOutlineWhenNilBorder() {
        return this.outlineWhenNilBorder;
    }

    public final float getPercentageOfRectSize() {
        return this.percentageOfRectSize;
    }

    public final ChartPieWhole getThePie() {
        return this.thePie;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CellPieData)) {
            return false;
        }
        CellPieData cellPieData = (CellPieData) other;
        // Float fields use Float.compare, so block heights of 0.0f and -0.0f count as different.
        return Intrinsics.areEqual(this.thePie, cellPieData.thePie) && Float.compare(this.blockHeight, cellPieData.blockHeight) == 0 && this.outlineWhenNil == cellPieData.outlineWhenNil && Intrinsics.areEqual(this.outlineWhenNilBorder, cellPieData.outlineWhenNilBorder) && Float.compare(this.percentageOfRectSize, cellPieData.percentageOfRectSize) == 0;
    }

    @Override
    public int hashCode() {
        ChartPieWhole chartPieWhole = this.thePie;
        // A null pie contributes 0 as the starting value of the fold.
        return ((((((((chartPieWhole == null ? 0 : chartPieWhole.hashCode()) * 31) + Float.hashCode(this.blockHeight)) * 31) + Boolean.hashCode(this.outlineWhenNil)) * 31) + this.outlineWhenNilBorder.hashCode()) * 31) + Float.hashCode(this.percentageOfRectSize);
    }

    @Override
    public String toString() {
        return "LibraryPDFCoordinateCellPieData(thePie=" + this.thePie + ", cellPieBlockHeight=" + this.blockHeight + ", cellPieOutlineWhenNil=" + this.outlineWhenNil + ", cellPieOutlineWhenNilBorder=" + this.outlineWhenNilBorder + ", cellPiePercentageOfRectSize=" + this.percentageOfRectSize + ")";
    }
}
