/*
 * Holds one cell edge's colour, width and line style as a value object; equality and hashing cover
 * all three fields. The mask constructor picks the Solid style before handing off to the checked
 * constructor.
 */
package app.pdf.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellLineType;

public final class CellBorder {
    public int borderColor;
    public EnumLibraryPDFCoordinateCellLineType borderType;
    public float borderWidth;

    public CellBorder(int theBorderColor, float theBorderWidth, EnumLibraryPDFCoordinateCellLineType theBorderType) {
        Intrinsics.checkNotNullParameter(theBorderType, "theBorderType");
        this.borderColor = theBorderColor;
        this.borderWidth = theBorderWidth;
        this.borderType = theBorderType;
    }

    // Uses a solid line when the border type bit is set in mask.
    public CellBorder(int theBorderColor, float theBorderWidth, EnumLibraryPDFCoordinateCellLineType theBorderType, int mask, DefaultConstructorMarker marker) {
        // Bit 4 marks the third parameter. With it set, the style argument is ignored and may be
        // null, because Solid replaces it before the main constructor checks for null. The marker
        // argument is never read.
        this(theBorderColor, theBorderWidth, (mask & 4) != 0 ? EnumLibraryPDFCoordinateCellLineType.Solid : theBorderType);
    }

    public final int getBorderColor() {
        return this.borderColor;
    }

    public final float getBorderWidth() {
        return this.borderWidth;
    }

    public final EnumLibraryPDFCoordinateCellLineType getBorderType() {
        return this.borderType;
    }

    public String toString() {
        int borderColor = this.borderColor;
        float borderWidth = this.borderWidth;
        EnumLibraryPDFCoordinateCellLineType borderType = this.borderType;
        StringBuilder sb = new StringBuilder();
        sb.append("LibraryPDFCoordinateCellBorder(theBorderColor=").append(borderColor).append(", theBorderWidth=").append(borderWidth).append(", theBorderType=").append(borderType).append(")");
        return sb.toString();
    }

    public int hashCode() {
        // Folds the fields with multiplier 31 and wraps on overflow. Colour 0 and width 1.0f give
        // (0*31 + 1065353216)*31 = -1333788672 before the style term is added. The enum term is
        // identity-based, so results differ between runs.
        return (((Integer.hashCode(this.borderColor) * 31) + Float.hashCode(this.borderWidth)) * 31) + this.borderType.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CellBorder)) {
            return false;
        }
        CellBorder cellBorder = (CellBorder) other;
        // Float.compare makes two NaN widths equal and makes 0.0f differ from -0.0f, which agrees
        // with Float.hashCode.
        return this.borderColor == cellBorder.borderColor && Float.compare(this.borderWidth, cellBorder.borderWidth) == 0 && this.borderType == cellBorder.borderType;
    }
}
