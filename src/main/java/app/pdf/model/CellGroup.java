/*
 * Describes a block of grid cells anchored at an origin row/column with column and row spans, plus
 * a group type and an optional outline border with corner radius and drop-shadow settings.
 * Factory.create fills the styling with fixed defaults and leaves pageRect null until setPageRect
 * or a copy supplies one. copy and copy$default build a new group from an existing one and repeat
 * the constructor's null checks. Equality and hashing cover all twelve instance fields, including
 * the ones the setters change.
 */
package app.pdf.model;

import android.graphics.PointF;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import za.co.brivevo.librarypdf.LibraryPDFConstants;
import za.co.brivevo.librarypdf.models.LibraryPDFCoordinateRowCol;

public final class CellGroup {
    /**
     * Shared static entry point, so groups are created as CellGroup.factory.create(...).
     */
    public static final Factory factory = new Factory(null);
    public String cellGroupIdentifier;
    public int colSpan;
    public LibraryPDFConstants.EnumLibraryPDFCoordinateCellGroupType cellGroupType;
    public CellBorder borderOutline;
    public float borderOutlineCornerRadius;
    public boolean borderOutlineShadow;
    /**
     * Kept non-null: the constructor, copy and setBorderOutlineShadowOffset all reject null, and
     * hashCode calls its hashCode() without a guard.
     */
    public PointF borderOutlineShadowOffset;
    public int borderOutlineShadowColor;
    public float borderOutlineShadowBlur;
    public LibraryPDFCoordinateRowCol originRowCol;
    /**
     * Null until set; equals and hashCode both tolerate null here.
     */
    public CoordinateRect pageRect;
    public int rowSpan;

    public static final class Factory {
        /**
         * Ignores the marker and delegates to the no-argument constructor; the static factory
         * field is built through this overload with null.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public Factory() {
        }

        /**
         * Takes only identity and layout arguments and fixes the styling, with the shadow switched
         * off, a zero corner radius and a new zero PointF for each call, so groups never share an
         * offset object. A caller that later turns the shadow on gets the default colour and blur
         * unless it sets them as well.
         */
        public final CellGroup create(String cellGroupIdentifier, LibraryPDFCoordinateRowCol cellGroupOriginRowColZeroBased, int colSpan, int rowSpan, LibraryPDFConstants.EnumLibraryPDFCoordinateCellGroupType cellGroupType) {
            Intrinsics.checkNotNullParameter(cellGroupIdentifier, "cellGroupIdentifier");
            Intrinsics.checkNotNullParameter(cellGroupOriginRowColZeroBased, "cellGroupOriginRowColZeroBased");
            Intrinsics.checkNotNullParameter(cellGroupType, "cellGroupType");
            // Defaults: no page rect or outline, opaque black shadow with a blur of 8
            return new CellGroup(cellGroupIdentifier, cellGroupOriginRowColZeroBased, colSpan, rowSpan, cellGroupType, null, null, 0.0f, false, new PointF(0.0f, 0.0f), -16777216, 8.0f);
        }
    }

    /**
     * Stores every argument as given; apart from the four null checks nothing here validates
     * spans, radius or blur, so zero or negative spans are kept unchanged.
     */
    public CellGroup(String cellGroupIdentifier, LibraryPDFCoordinateRowCol cellGroupOriginRowColZeroBased, int colSpan, int rowSpan, LibraryPDFConstants.EnumLibraryPDFCoordinateCellGroupType cellGroupType, CoordinateRect pageRect, CellBorder cellBorder, float cornerRadius, boolean shadow, PointF cellGroupBorderOutlineShadowOffset, int shadowColor, float shadowBlur) {
        Intrinsics.checkNotNullParameter(cellGroupIdentifier, "cellGroupIdentifier");
        Intrinsics.checkNotNullParameter(cellGroupOriginRowColZeroBased, "cellGroupOriginRowColZeroBased");
        Intrinsics.checkNotNullParameter(cellGroupType, "cellGroupType");
        Intrinsics.checkNotNullParameter(cellGroupBorderOutlineShadowOffset, "cellGroupBorderOutlineShadowOffset");
        this.cellGroupIdentifier = cellGroupIdentifier;
        this.originRowCol = cellGroupOriginRowColZeroBased;
        this.colSpan = colSpan;
        this.rowSpan = rowSpan;
        this.cellGroupType = cellGroupType;
        this.pageRect = pageRect;
        this.borderOutline = cellBorder;
        this.borderOutlineCornerRadius = cornerRadius;
        this.borderOutlineShadow = shadow;
        this.borderOutlineShadowOffset = cellGroupBorderOutlineShadowOffset;
        this.borderOutlineShadowColor = shadowColor;
        this.borderOutlineShadowBlur = shadowBlur;
    }

    // Each clear bit in mask takes the given argument, each set bit keeps this group's current value
    public static CellGroup copy$default(CellGroup cellGroup, String identifier, LibraryPDFCoordinateRowCol originRowCol, int colSpan, int rowSpan, LibraryPDFConstants.EnumLibraryPDFCoordinateCellGroupType type, CoordinateRect coordinateRect, CellBorder cellBorder, float cornerRadius, boolean shadow, PointF pointF, int shadowColor, float shadowBlur, int mask, Object unused) {
        // Example: mask 4093 has every bit set except 2, so only originRowCol is taken from the
        // arguments and the other eleven values come from cellGroup, while mask 0 replaces all
        // twelve. The trailing Object is never read. Because the result goes through copy, a null
        // identifier, origin, type or offset whose bit is clear still throws.
        return cellGroup.copy((mask & 1) != 0 ? cellGroup.cellGroupIdentifier : identifier, (mask & 2) != 0 ? cellGroup.originRowCol : originRowCol, (mask & 4) != 0 ? cellGroup.colSpan : colSpan, (mask & 8) != 0 ? cellGroup.rowSpan : rowSpan, (mask & 16) != 0 ? cellGroup.cellGroupType : type, (mask & 32) != 0 ? cellGroup.pageRect : coordinateRect, (mask & 64) != 0 ? cellGroup.borderOutline : cellBorder, (mask & 128) != 0 ? cellGroup.borderOutlineCornerRadius : cornerRadius, (mask & 256) != 0 ? cellGroup.borderOutlineShadow : shadow, (mask & 512) != 0 ? cellGroup.borderOutlineShadowOffset : pointF, (mask & 1024) != 0 ? cellGroup.borderOutlineShadowColor : shadowColor, (mask & 2048) != 0 ? cellGroup.borderOutlineShadowBlur : shadowBlur);
    }

    /**
     * Builds a new CellGroup from the given references without cloning them, so the result shares
     * originRowCol, pageRect, borderOutline and the offset PointF with the passed-in objects.
     */
    public final CellGroup copy(String cellGroupIdentifier, LibraryPDFCoordinateRowCol cellGroupOriginRowColZeroBased, int colSpan, int rowSpan, LibraryPDFConstants.EnumLibraryPDFCoordinateCellGroupType cellGroupType, CoordinateRect pageRect, CellBorder cellBorder, float cornerRadius, boolean shadow, PointF cellGroupBorderOutlineShadowOffset, int shadowColor, float shadowBlur) {
        Intrinsics.checkNotNullParameter(cellGroupIdentifier, "cellGroupIdentifier");
        Intrinsics.checkNotNullParameter(cellGroupOriginRowColZeroBased, "cellGroupOriginRowColZeroBased");
        Intrinsics.checkNotNullParameter(cellGroupType, "cellGroupType");
        Intrinsics.checkNotNullParameter(cellGroupBorderOutlineShadowOffset, "cellGroupBorderOutlineShadowOffset");
        return new CellGroup(cellGroupIdentifier, cellGroupOriginRowColZeroBased, colSpan, rowSpan, cellGroupType, pageRect, cellBorder, cornerRadius, shadow, cellGroupBorderOutlineShadowOffset, shadowColor, shadowBlur);
    }

    public final float getBorderOutlineShadowBlur() {
        return this.borderOutlineShadowBlur;
    }

    public final CellBorder getBorderOutline() {
        return this.borderOutline;
    }

    public final float getBorderOutlineCornerRadius() {
        return this.borderOutlineCornerRadius;
    }

    public final boolean isBorderOutlineShadow() {
        return this.borderOutlineShadow;
    }

    public final PointF getBorderOutlineShadowOffset() {
        return this.borderOutlineShadowOffset;
    }

    public final int getBorderOutlineShadowColor() {
        return this.borderOutlineShadowColor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CellGroup)) {
            return false;
        }
        CellGroup cellGroup = (CellGroup) other;
        // Floats go through Float.compare, so NaN radii or blurs still match and 0.0f differs from
        // -0.0f; nullable references use Intrinsics.areEqual, and the offset uses PointF's own
        // equals.
        return Intrinsics.areEqual(this.cellGroupIdentifier, cellGroup.cellGroupIdentifier) && Intrinsics.areEqual(this.originRowCol, cellGroup.originRowCol) && this.colSpan == cellGroup.colSpan && this.rowSpan == cellGroup.rowSpan && this.cellGroupType == cellGroup.cellGroupType && Intrinsics.areEqual(this.pageRect, cellGroup.pageRect) && Intrinsics.areEqual(this.borderOutline, cellGroup.borderOutline) && Float.compare(this.borderOutlineCornerRadius, cellGroup.borderOutlineCornerRadius) == 0 && this.borderOutlineShadow == cellGroup.borderOutlineShadow && Intrinsics.areEqual(this.borderOutlineShadowOffset, cellGroup.borderOutlineShadowOffset) && this.borderOutlineShadowColor == cellGroup.borderOutlineShadowColor && Float.compare(this.borderOutlineShadowBlur, cellGroup.borderOutlineShadowBlur) == 0;
    }

    @Override
    public int hashCode() {
        // Folds the fields with the 31 multiplier in constructor order, with a null pageRect or
        // borderOutline counting as 0. The setters change several hashed fields, so mutating a
        // group stored as a hash key leaves it filed under its old hash.
        int hashCode = ((((((((this.cellGroupIdentifier.hashCode() * 31) + this.originRowCol.hashCode()) * 31) + Integer.hashCode(this.colSpan)) * 31) + Integer.hashCode(this.rowSpan)) * 31) + this.cellGroupType.hashCode()) * 31;
        CoordinateRect pageRect = this.pageRect;
        int hashCode2 = (hashCode + (pageRect == null ? 0 : pageRect.hashCode())) * 31;
        CellBorder borderOutline = this.borderOutline;
        return ((((((((((hashCode2 + (borderOutline != null ? borderOutline.hashCode() : 0)) * 31) + Float.hashCode(this.borderOutlineCornerRadius)) * 31) + Boolean.hashCode(this.borderOutlineShadow)) * 31) + this.borderOutlineShadowOffset.hashCode()) * 31) + Integer.hashCode(this.borderOutlineShadowColor)) * 31) + Float.hashCode(this.borderOutlineShadowBlur);
    }

    @Override
    public String toString() {
        // Labels use the long constructor parameter names under the prefix
        // LibraryPDFCoordinateCellGroup.
        return "LibraryPDFCoordinateCellGroup(cellGroupIdentifier=" + this.cellGroupIdentifier + ", cellGroupOriginRowColZeroBased=" + this.originRowCol + ", cellGroupColSpan=" + this.colSpan + ", cellGroupRowSpan=" + this.rowSpan + ", cellGroupType=" + this.cellGroupType + ", cellGroupPageRect=" + this.pageRect + ", cellGroupBorderOutline=" + this.borderOutline + ", cellGroupBorderOutlineCornerRadius=" + this.borderOutlineCornerRadius + ", cellGroupBorderOutlineShadow=" + this.borderOutlineShadow + ", cellGroupBorderOutlineShadowOffset=" + this.borderOutlineShadowOffset + ", cellGroupBorderOutlineShadowColor=" + this.borderOutlineShadowColor + ", cellGroupBorderOutlineShadowBlur=" + this.borderOutlineShadowBlur + ")";
    }

    public final int getColSpan() {
        return this.colSpan;
    }

    public final LibraryPDFCoordinateRowCol getOriginRowCol() {
        return this.originRowCol;
    }

    public final CoordinateRect getPageRect() {
        return this.pageRect;
    }

    public final int getRowSpan() {
        return this.rowSpan;
    }

    /**
     * Returns the cellGroupType field under a shorter accessor name.
     */
    public final LibraryPDFConstants.EnumLibraryPDFCoordinateCellGroupType getType() {
        return this.cellGroupType;
    }

    /**
     * Accepts null, which equals and hashCode already handle.
     */
    public final void setBorderOutline(CellBorder cellBorder) {
        this.borderOutline = cellBorder;
    }

    public final void setBorderOutlineCornerRadius(float cornerRadius) {
        this.borderOutlineCornerRadius = cornerRadius;
    }

    public final void setBorderOutlineShadow(boolean shadow) {
        this.borderOutlineShadow = shadow;
    }

    public final void setBorderOutlineShadowBlur(float shadowBlur) {
        this.borderOutlineShadowBlur = shadowBlur;
    }

    public final void setBorderOutlineShadowColor(int shadowColor) {
        this.borderOutlineShadowColor = shadowColor;
    }

    public final void setBorderOutlineShadowOffset(PointF pointF) {
        // Unlike the other setters, this one rejects null, which keeps the non-null rule that
        // hashCode depends on.
        Intrinsics.checkNotNullParameter(pointF, "<set-?>");
        this.borderOutlineShadowOffset = pointF;
    }

    /**
     * Accepts null and is the only setter for pageRect; identifier, spans, origin and type have no
     * setters but stay writable as public fields.
     */
    public final void setPageRect(CoordinateRect coordinateRect) {
        this.pageRect = coordinateRect;
    }
}
