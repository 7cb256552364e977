package app.pdf.model;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Dictionary;

import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellType;
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellVerticalAlignment;
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateChartOrientation;
import za.co.brivevo.librarypdf.models.LibraryPDFCoordinateRowCol;

/**
 * One cell of a coordinate-based PDF layout. cellIdentifier, cellOriginRowColZeroBased, cellType,
 * contentVerticalAlignment and chartOrientation must never be null, because hashCode dereferences
 * them directly. Every other reference field may be null. equals and hashCode cover all thirty
 * fields, and several fields have setters. A cell stored as a hash key or set member must not be
 * changed while it is stored there, or lookups will miss it.
 */
public final class PdfCoordinateCell {
    public String cellIdentifier;
    public LibraryPDFCoordinateRowCol cellOriginRowColZeroBased;
    public int colSpan;
    public int rowSpan;
    public EnumLibraryPDFCoordinateCellType cellType;
    public String text;
    public SpannableStringBuilder textAttributed;
    public TextAttributes textAttributes;
    public CoordinateSpacing textPadding;
    public Bitmap image;
    public EnumLibraryPDFCoordinateCellVerticalAlignment contentVerticalAlignment;
    public Float numericValue;
    public Integer backgroundColor;
    public CellBorder borderTop;
    public CellBorder borderLeft;
    public CellBorder borderBottom;
    public CellBorder borderRight;
    public ArrayList calcMembership;
    public Dictionary calcAdditionalInfoDict;
    public CoordinateRect pageRect;
    public Float contentHeight;
    public CellPieData pieInfo;
    public EnumLibraryPDFCoordinateChartOrientation chartOrientation;
    public float barBlockHeight;
    public Integer barBlockFilledColor;
    public float barBlockFillPercentage;
    public CellBorder barBlockFilledBorderCap;
    public String barBlockCapAnnotationText;
    public TextAttributes barBlockCapAnnotationTextAttributes;
    public CoordinateSpacing barBlockCapAnnotationTextPadding;
    /**
     * Shared factory instance. create is an instance method, so callers reach it through this
     * object or through create$default.
     */
    public static final PdfCoordinateCellFactory factory = new PdfCoordinateCellFactory(null);

    public static final class PdfCoordinateCellFactory {
        public PdfCoordinateCellFactory() {
        }

        /**
         * The marker only selects this overload; it is ignored and nothing differs from the
         * no-argument constructor.
         */
        public PdfCoordinateCellFactory(DefaultConstructorMarker marker) {
            this();
        }

        // Uses the top vertical alignment when its bit is set in mask.
        public static PdfCoordinateCell create$default(PdfCoordinateCellFactory factory, String parCellIdentifier, LibraryPDFCoordinateRowCol parCellOriginRowColZeroBased, int colSpan, int rowSpan, EnumLibraryPDFCoordinateCellType parCellType, String text, SpannableStringBuilder textAttributed, TextAttributes textAttributes, CoordinateSpacing textPadding, Bitmap image, Float numericValue, Integer backgroundColor, CellBorder borderTop, CellBorder borderLeft, CellBorder borderBottom, CellBorder borderRight, ArrayList calcMembership, Dictionary calcAdditionalInfoDict, EnumLibraryPDFCoordinateCellVerticalAlignment parCellCalcContentVerticalAlignment, int mask, Object unused) throws Exception {
            // 262144 is 2^18, the bit of the nineteenth argument after the factory, counting
            // parCellIdentifier as 0. That argument is the alignment, the only one given a default
            // here, so any other bits set in mask have no effect.
            return factory.create(parCellIdentifier, parCellOriginRowColZeroBased, colSpan, rowSpan, parCellType, text, textAttributed, textAttributes, textPadding, image, numericValue, backgroundColor, borderTop, borderLeft, borderBottom, borderRight, calcMembership, calcAdditionalInfoDict, (mask & 262144) != 0 ? EnumLibraryPDFCoordinateCellVerticalAlignment.Top : parCellCalcContentVerticalAlignment);
        }

        /**
         * Builds a cell after per-type content checks. The checked Exception must be caught or
         * declared by every caller. Only Text and Image types are checked for content; other types
         * pass with any content. Spans are stored as given.
         */
        public final PdfCoordinateCell create(String parCellIdentifier, LibraryPDFCoordinateRowCol parCellOriginRowColZeroBased, int colSpan, int rowSpan, EnumLibraryPDFCoordinateCellType parCellType, String text, SpannableStringBuilder textAttributed, TextAttributes textAttributes, CoordinateSpacing textPadding, Bitmap image, Float numericValue, Integer backgroundColor, CellBorder borderTop, CellBorder borderLeft, CellBorder borderBottom, CellBorder borderRight, ArrayList calcMembership, Dictionary calcAdditionalInfoDict, EnumLibraryPDFCoordinateCellVerticalAlignment parCellCalcContentVerticalAlignment) throws Exception {
            // These four arguments are required. Every other argument may be null, subject to the
            // per-type checks below.
            Intrinsics.checkNotNullParameter(parCellIdentifier, "parCellIdentifier");
            Intrinsics.checkNotNullParameter(parCellOriginRowColZeroBased, "parCellOriginRowColZeroBased");
            Intrinsics.checkNotNullParameter(parCellType, "parCellType");
            Intrinsics.checkNotNullParameter(parCellCalcContentVerticalAlignment, "parCellCalcContentVerticalAlignment");
            // A Text cell needs at least one of text or textAttributed, plus both padding and
            // attributes. When both strings are supplied, both are kept on the cell.
            if (parCellType == EnumLibraryPDFCoordinateCellType.Text) {
                if (text == null && textAttributed == null) {
                    throw new Exception("Cell Text cannot be nil for cell type Text. " + parCellIdentifier + ").");
                }
                if (textPadding == null) {
                    throw new Exception("Cell Text Padding cannot be nil for cell type Text. " + parCellIdentifier + ").");
                }
                if (textAttributes == null) {
                    throw new Exception("Cell Text Attributes cannot be nil for cell type Text. " + parCellIdentifier + ").");
                }
            }
            // An Image cell needs only the bitmap. Any text fields passed alongside it are still
            // stored.
            if (parCellType == EnumLibraryPDFCoordinateCellType.Image && image == null) {
                throw new Exception("Cell Image cannot be nil for cell type Image. " + parCellIdentifier + ").");
            }
            // New cells start with a Vertical chart orientation, a bar height of 0 and a fill
            // percentage of 1.0, with page rect, content height, pie data and all bar colour, cap
            // and annotation fields null. The mask has bits 21, 24, 26, 27, 28 and 29 set. The
            // marker constructor then replaces pieInfo, barBlockFilledColor and the four cap
            // fields with null. Those arguments are already null, so the mask leaves the result
            // unchanged.
            return new PdfCoordinateCell(parCellIdentifier, parCellOriginRowColZeroBased, colSpan, rowSpan, parCellType, text, textAttributed, textAttributes, textPadding, image, parCellCalcContentVerticalAlignment, numericValue, backgroundColor, borderTop, borderLeft, borderBottom, borderRight, calcMembership, calcAdditionalInfoDict, null, null, null, EnumLibraryPDFCoordinateChartOrientation.Vertical, 0.0f, null, 1.0f, null, null, null, null, 1025507328, null);
        }
    }

    /**
     * No checks run here. Non-null rules are enforced only by create, copy and the two checked
     * setters. References are assigned as given, so the cell shares the caller's list, dictionary,
     * bitmap and spannable. A change made through either side is seen by both.
     */
    public PdfCoordinateCell(String cellIdentifier, LibraryPDFCoordinateRowCol cellOriginRowColZeroBased, int colSpan, int rowSpan, EnumLibraryPDFCoordinateCellType cellType, String text, SpannableStringBuilder textAttributed, TextAttributes textAttributes, CoordinateSpacing textPadding, Bitmap image, EnumLibraryPDFCoordinateCellVerticalAlignment contentVerticalAlignment, Float numericValue, Integer backgroundColor, CellBorder borderTop, CellBorder borderLeft, CellBorder borderBottom, CellBorder borderRight, ArrayList calcMembership, Dictionary calcAdditionalInfoDict, CoordinateRect pageRect, Float contentHeight, CellPieData pieInfo, EnumLibraryPDFCoordinateChartOrientation chartOrientation, float barBlockHeight, Integer barBlockFilledColor, float barBlockFillPercentage, CellBorder barBlockFilledBorderCap, String barBlockCapAnnotationText, TextAttributes barBlockCapAnnotationTextAttributes, CoordinateSpacing barBlockCapAnnotationTextPadding) {
        this.cellIdentifier = cellIdentifier;
        this.cellOriginRowColZeroBased = cellOriginRowColZeroBased;
        this.colSpan = colSpan;
        this.rowSpan = rowSpan;
        this.cellType = cellType;
        this.text = text;
        this.textAttributed = textAttributed;
        this.textAttributes = textAttributes;
        this.textPadding = textPadding;
        this.image = image;
        this.contentVerticalAlignment = contentVerticalAlignment;
        this.numericValue = numericValue;
        this.backgroundColor = backgroundColor;
        this.borderTop = borderTop;
        this.borderLeft = borderLeft;
        this.borderBottom = borderBottom;
        this.borderRight = borderRight;
        this.calcMembership = calcMembership;
        this.calcAdditionalInfoDict = calcAdditionalInfoDict;
        this.pageRect = pageRect;
        this.contentHeight = contentHeight;
        this.pieInfo = pieInfo;
        this.chartOrientation = chartOrientation;
        this.barBlockHeight = barBlockHeight;
        this.barBlockFilledColor = barBlockFilledColor;
        this.barBlockFillPercentage = barBlockFillPercentage;
        this.barBlockFilledBorderCap = barBlockFilledBorderCap;
        this.barBlockCapAnnotationText = barBlockCapAnnotationText;
        this.barBlockCapAnnotationTextAttributes = barBlockCapAnnotationTextAttributes;
        this.barBlockCapAnnotationTextPadding = barBlockCapAnnotationTextPadding;
    }

    // Applies the defaults for the parameters whose bits are set in mask.
    public PdfCoordinateCell(String cellIdentifier, LibraryPDFCoordinateRowCol cellOriginRowColZeroBased, int colSpan, int rowSpan, EnumLibraryPDFCoordinateCellType cellType, String text, SpannableStringBuilder textAttributed, TextAttributes textAttributes, CoordinateSpacing textPadding, Bitmap image, EnumLibraryPDFCoordinateCellVerticalAlignment contentVerticalAlignment, Float numericValue, Integer backgroundColor, CellBorder borderTop, CellBorder borderLeft, CellBorder borderBottom, CellBorder borderRight, ArrayList calcMembership, Dictionary calcAdditionalInfoDict, CoordinateRect pageRect, Float contentHeight, CellPieData pieInfo, EnumLibraryPDFCoordinateChartOrientation chartOrientation, float barBlockHeight, Integer barBlockFilledColor, float barBlockFillPercentage, CellBorder barBlockFilledBorderCap, String barBlockCapAnnotationText, TextAttributes barBlockCapAnnotationTextAttributes, CoordinateSpacing barBlockCapAnnotationTextPadding, int mask, DefaultConstructorMarker marker) {
        // Bit n of mask stands for the parameter at index n, counting cellIdentifier as 0. For
        // example, 1024 = 2^10 is contentVerticalAlignment and 524288 = 2^19 is pageRect. Bits 22,
        // 23 and 25 (chartOrientation, barBlockHeight and barBlockFillPercentage) are not
        // consulted, so those arguments always pass through unchanged. The same holds for every
        // bit below 19 except 10.
        this(cellIdentifier, cellOriginRowColZeroBased, colSpan, rowSpan, cellType, text, textAttributed, textAttributes, textPadding, image, (mask & 1024) != 0 ? EnumLibraryPDFCoordinateCellVerticalAlignment.Top : contentVerticalAlignment, numericValue, backgroundColor, borderTop, borderLeft, borderBottom, borderRight, calcMembership, calcAdditionalInfoDict, (524288 & mask) != 0 ? null : pageRect, (1048576 & mask) != 0 ? null : contentHeight, (2097152 & mask) != 0 ? null : pieInfo, chartOrientation, barBlockHeight, (16777216 & mask) != 0 ? null : barBlockFilledColor, barBlockFillPercentage, (67108864 & mask) != 0 ? null : barBlockFilledBorderCap, (134217728 & mask) != 0 ? null : barBlockCapAnnotationText, (268435456 & mask) != 0 ? null : barBlockCapAnnotationTextAttributes, (mask & 536870912) != 0 ? null : barBlockCapAnnotationTextPadding);
    }

    public final String getCellIdentifier() {
        return this.cellIdentifier;
    }

    public final LibraryPDFCoordinateRowCol getCellOriginRowColZeroBased() {
        return this.cellOriginRowColZeroBased;
    }

    public final int getColSpan() {
        return this.colSpan;
    }

    public final int getRowSpan() {
        return this.rowSpan;
    }

    public final EnumLibraryPDFCoordinateCellType getCellType() {
        return this.cellType;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final SpannableStringBuilder getTextAttributed() {
        return this.textAttributed;
    }

    public final TextAttributes getTextAttributes() {
        return this.textAttributes;
    }

    public final CoordinateSpacing getTextPadding() {
        return this.textPadding;
    }

    public final Bitmap getImage() {
        return this.image;
    }

    public final EnumLibraryPDFCoordinateCellVerticalAlignment getContentVerticalAlignment() {
        return this.contentVerticalAlignment;
    }

    /**
     * Null is rejected because hashCode and equals rely on this field being set.
     */
    public final void setContentVerticalAlignment(EnumLibraryPDFCoordinateCellVerticalAlignment contentVerticalAlignment) {
        Intrinsics.checkNotNullParameter(contentVerticalAlignment, "<set-?>");
        this.contentVerticalAlignment = contentVerticalAlignment;
    }

    public final Float getNumericValue() {
        return this.numericValue;
    }

    public final Integer getBackgroundColor() {
        return this.backgroundColor;
    }

    public final CellBorder getBorderTop() {
        return this.borderTop;
    }

    /**
     * Borders may be cleared to null. A null border counts as 0 in hashCode and matches only
     * another null in equals.
     */
    public final void setBorderTop(CellBorder borderTop) {
        this.borderTop = borderTop;
    }

    public final CellBorder getBorderLeft() {
        return this.borderLeft;
    }

    public final void setBorderLeft(CellBorder borderLeft) {
        this.borderLeft = borderLeft;
    }

    public final CellBorder getBorderBottom() {
        return this.borderBottom;
    }

    public final void setBorderBottom(CellBorder borderBottom) {
        this.borderBottom = borderBottom;
    }

    public final CellBorder getBorderRight() {
        return this.borderRight;
    }

    public final void setBorderRight(CellBorder borderRight) {
        this.borderRight = borderRight;
    }

    public final ArrayList getCalcMembership() {
        return this.calcMembership;
    }

    public final CoordinateRect getPageRect() {
        return this.pageRect;
    }

    public final void setPageRect(CoordinateRect pageRect) {
        this.pageRect = pageRect;
    }

    public final Float getContentHeight() {
        return this.contentHeight;
    }

    public final void setContentHeight(Float contentHeight) {
        this.contentHeight = contentHeight;
    }

    public final CellPieData getPieInfo() {
        return this.pieInfo;
    }

    public final void setPieInfo(CellPieData pieInfo) {
        this.pieInfo = pieInfo;
    }

    public final EnumLibraryPDFCoordinateChartOrientation getChartOrientation() {
        return this.chartOrientation;
    }

    /**
     * Null is rejected here for the same reason as contentVerticalAlignment: hashCode dereferences
     * it.
     */
    public final void setChartOrientation(EnumLibraryPDFCoordinateChartOrientation chartOrientation) {
        Intrinsics.checkNotNullParameter(chartOrientation, "<set-?>");
        this.chartOrientation = chartOrientation;
    }

    public final float getBarBlockHeight() {
        return this.barBlockHeight;
    }

    public final void setBarBlockHeight(float barBlockHeight) {
        this.barBlockHeight = barBlockHeight;
    }

    public final Integer getBarBlockFilledColor() {
        return this.barBlockFilledColor;
    }

    public final void setBarBlockFilledColor(Integer barBlockFilledColor) {
        this.barBlockFilledColor = barBlockFilledColor;
    }

    public final float getBarBlockFillPercentage() {
        return this.barBlockFillPercentage;
    }

    /**
     * The value is stored without a range check. create starts it at 1.0.
     */
    public final void setBarBlockFillPercentage(float barBlockFillPercentage) {
        this.barBlockFillPercentage = barBlockFillPercentage;
    }

    public final CellBorder getBarBlockFilledBorderCap() {
        return this.barBlockFilledBorderCap;
    }

    public final void setBarBlockFilledBorderCap(CellBorder barBlockFilledBorderCap) {
        this.barBlockFilledBorderCap = barBlockFilledBorderCap;
    }

    public final String getBarBlockCapAnnotationText() {
        return this.barBlockCapAnnotationText;
    }

    public final void setBarBlockCapAnnotationText(String barBlockCapAnnotationText) {
        this.barBlockCapAnnotationText = barBlockCapAnnotationText;
    }

    public final TextAttributes getBarBlockCapAnnotationTextAttributes() {
        return this.barBlockCapAnnotationTextAttributes;
    }

    public final void setBarBlockCapAnnotationTextAttributes(TextAttributes barBlockCapAnnotationTextAttributes) {
        this.barBlockCapAnnotationTextAttributes = barBlockCapAnnotationTextAttributes;
    }

    public final CoordinateSpacing getBarBlockCapAnnotationTextPadding() {
        return this.barBlockCapAnnotationTextPadding;
    }

    public final void setBarBlockCapAnnotationTextPadding(CoordinateSpacing barBlockCapAnnotationTextPadding) {
        this.barBlockCapAnnotationTextPadding = barBlockCapAnnotationTextPadding;
    }

    /**
     * This method null-checks only the five fields that hashCode dereferences. It does not run the
     * per-type checks in create, so it can produce a Text cell with no text or padding. Its
     * parameter order must stay identical to the primary constructor, because copy$default maps
     * mask bits by position.
     */
    public final PdfCoordinateCell copy(String cellIdentifier, LibraryPDFCoordinateRowCol cellOriginRowColZeroBased, int colSpan, int rowSpan, EnumLibraryPDFCoordinateCellType cellType, String text, SpannableStringBuilder textAttributed, TextAttributes textAttributes, CoordinateSpacing textPadding, Bitmap image, EnumLibraryPDFCoordinateCellVerticalAlignment cellContentVerticalAlignment, Float numericValue, Integer backgroundColor, CellBorder borderTop, CellBorder borderLeft, CellBorder borderBottom, CellBorder borderRight, ArrayList calcMembership, Dictionary calcAdditionalInfoDict, CoordinateRect pageRect, Float contentHeight, CellPieData pieInfo, EnumLibraryPDFCoordinateChartOrientation cellChartOrientation, float barBlockHeight, Integer barBlockFilledColor, float barBlockFillPercentage, CellBorder barBlockFilledBorderCap, String barBlockCapAnnotationText, TextAttributes barBlockCapAnnotationTextAttributes, CoordinateSpacing barBlockCapAnnotationTextPadding) {
        Intrinsics.checkNotNullParameter(cellIdentifier, "cellIdentifier");
        Intrinsics.checkNotNullParameter(cellOriginRowColZeroBased, "cellOriginRowColZeroBased");
        Intrinsics.checkNotNullParameter(cellType, "cellType");
        Intrinsics.checkNotNullParameter(cellContentVerticalAlignment, "cellContentVerticalAlignment");
        Intrinsics.checkNotNullParameter(cellChartOrientation, "cellChartOrientation");
        return new PdfCoordinateCell(cellIdentifier, cellOriginRowColZeroBased, colSpan, rowSpan, cellType, text, textAttributed, textAttributes, textPadding, image, cellContentVerticalAlignment, numericValue, backgroundColor, borderTop, borderLeft, borderBottom, borderRight, calcMembership, calcAdditionalInfoDict, pageRect, contentHeight, pieInfo, cellChartOrientation, barBlockHeight, barBlockFilledColor, barBlockFillPercentage, barBlockFilledBorderCap, barBlockCapAnnotationText, barBlockCapAnnotationTextAttributes, barBlockCapAnnotationTextPadding);
    }

    // Copies the cell, taking the current value for every parameter whose bit is set in mask.
    public static PdfCoordinateCell copy$default(PdfCoordinateCell pdfCoordinateCell, String cellIdentifier, LibraryPDFCoordinateRowCol cellOriginRowColZeroBased, int colSpan, int rowSpan, EnumLibraryPDFCoordinateCellType cellType, String text, SpannableStringBuilder textAttributed, TextAttributes textAttributes, CoordinateSpacing textPadding, Bitmap image, EnumLibraryPDFCoordinateCellVerticalAlignment contentVerticalAlignment, Float numericValue, Integer backgroundColor, CellBorder borderTop, CellBorder borderLeft, CellBorder borderBottom, CellBorder borderRight, ArrayList calcMembership, Dictionary calcAdditionalInfoDict, CoordinateRect pageRect, Float contentHeight, CellPieData pieInfo, EnumLibraryPDFCoordinateChartOrientation chartOrientation, float barBlockHeight, Integer barBlockFilledColor, float barBlockFillPercentage, CellBorder barBlockFilledBorderCap, String barBlockCapAnnotationText, TextAttributes barBlockCapAnnotationTextAttributes, CoordinateSpacing barBlockCapAnnotationTextPadding, int mask, Object unused) {
        // Bit n keeps the source cell's value for the parameter at index n after the source,
        // counting cellIdentifier as 0. To change only text (index 5, bit 32), pass 2^30 - 1 - 32
        // = 1073741791 so the other 29 fields carry over. With mask 0, every field is taken from
        // the arguments, nulls included.
        return pdfCoordinateCell.copy((mask & 1) != 0 ? pdfCoordinateCell.cellIdentifier : cellIdentifier, (mask & 2) != 0 ? pdfCoordinateCell.cellOriginRowColZeroBased : cellOriginRowColZeroBased, (mask & 4) != 0 ? pdfCoordinateCell.colSpan : colSpan, (mask & 8) != 0 ? pdfCoordinateCell.rowSpan : rowSpan, (mask & 16) != 0 ? pdfCoordinateCell.cellType : cellType, (mask & 32) != 0 ? pdfCoordinateCell.text : text, (mask & 64) != 0 ? pdfCoordinateCell.textAttributed : textAttributed, (mask & 128) != 0 ? pdfCoordinateCell.textAttributes : textAttributes, (mask & 256) != 0 ? pdfCoordinateCell.textPadding : textPadding, (mask & 512) != 0 ? pdfCoordinateCell.image : image, (mask & 1024) != 0 ? pdfCoordinateCell.contentVerticalAlignment : contentVerticalAlignment, (mask & 2048) != 0 ? pdfCoordinateCell.numericValue : numericValue, (mask & 4096) != 0 ? pdfCoordinateCell.backgroundColor : backgroundColor, (mask & 8192) != 0 ? pdfCoordinateCell.borderTop : borderTop, (mask & 16384) != 0 ? pdfCoordinateCell.borderLeft : borderLeft, (mask & 32768) != 0 ? pdfCoordinateCell.borderBottom : borderBottom, (mask & 65536) != 0 ? pdfCoordinateCell.borderRight : borderRight, (mask & 131072) != 0 ? pdfCoordinateCell.calcMembership : calcMembership, (mask & 262144) != 0 ? pdfCoordinateCell.calcAdditionalInfoDict : calcAdditionalInfoDict, (mask & 524288) != 0 ? pdfCoordinateCell.pageRect : pageRect, (mask & 1048576) != 0 ? pdfCoordinateCell.contentHeight : contentHeight, (mask & 2097152) != 0 ? pdfCoordinateCell.pieInfo : pieInfo, (mask & 4194304) != 0 ? pdfCoordinateCell.chartOrientation : chartOrientation, (mask & 8388608) != 0 ? pdfCoordinateCell.barBlockHeight : barBlockHeight, (mask & 16777216) != 0 ? pdfCoordinateCell.barBlockFilledColor : barBlockFilledColor, (mask & 33554432) != 0 ? pdfCoordinateCell.barBlockFillPercentage : barBlockFillPercentage, (mask & 67108864) != 0 ? pdfCoordinateCell.barBlockFilledBorderCap : barBlockFilledBorderCap, (mask & 134217728) != 0 ? pdfCoordinateCell.barBlockCapAnnotationText : barBlockCapAnnotationText, (mask & 268435456) != 0 ? pdfCoordinateCell.barBlockCapAnnotationTextAttributes : barBlockCapAnnotationTextAttributes, (mask & 536870912) != 0 ? pdfCoordinateCell.barBlockCapAnnotationTextPadding : barBlockCapAnnotationTextPadding);
    }

    /**
     * The labels differ from the field names. colSpan prints as cellColSpan, the class prints as
     * LibraryPDFCoordinateCell, and most fields gain a cell prefix. A log search by field name
     * will therefore not match.
     */
    public String toString() {
        String cellIdentifier = this.cellIdentifier;
        LibraryPDFCoordinateRowCol cellOriginRowColZeroBased = this.cellOriginRowColZeroBased;
        int colSpan = this.colSpan;
        int rowSpan = this.rowSpan;
        EnumLibraryPDFCoordinateCellType cellType = this.cellType;
        String text = this.text;
        SpannableStringBuilder textAttributed = this.textAttributed;
        TextAttributes textAttributes = this.textAttributes;
        CoordinateSpacing textPadding = this.textPadding;
        Bitmap image = this.image;
        EnumLibraryPDFCoordinateCellVerticalAlignment contentVerticalAlignment = this.contentVerticalAlignment;
        Float numericValue = this.numericValue;
        Integer backgroundColor = this.backgroundColor;
        CellBorder borderTop = this.borderTop;
        CellBorder borderLeft = this.borderLeft;
        CellBorder borderBottom = this.borderBottom;
        CellBorder borderRight = this.borderRight;
        ArrayList calcMembership = this.calcMembership;
        Dictionary calcAdditionalInfoDict = this.calcAdditionalInfoDict;
        CoordinateRect pageRect = this.pageRect;
        Float contentHeight = this.contentHeight;
        CellPieData pieInfo = this.pieInfo;
        EnumLibraryPDFCoordinateChartOrientation chartOrientation = this.chartOrientation;
        float barBlockHeight = this.barBlockHeight;
        Integer barBlockFilledColor = this.barBlockFilledColor;
        float barBlockFillPercentage = this.barBlockFillPercentage;
        CellBorder barBlockFilledBorderCap = this.barBlockFilledBorderCap;
        String barBlockCapAnnotationText = this.barBlockCapAnnotationText;
        TextAttributes barBlockCapAnnotationTextAttributes = this.barBlockCapAnnotationTextAttributes;
        CoordinateSpacing barBlockCapAnnotationTextPadding = this.barBlockCapAnnotationTextPadding;
        StringBuilder sb = new StringBuilder();
        sb.append("LibraryPDFCoordinateCell(cellIdentifier=").append(cellIdentifier).append(", cellOriginRowColZeroBased=").append(cellOriginRowColZeroBased).append(", ").append("cellColSpan=").append(colSpan).append(", cellRowSpan=").append(rowSpan).append(", cellType=").append(cellType).append(", ");
        sb.append("cellText=").append(text).append(", cellTextAttributed=").append(textAttributed).append(", cellTextAttributes=").append(textAttributes).append(", cellTextPadding=").append(textPadding).append(", ").append("cellImage=").append(image).append(", cellContentVerticalAlignment=").append(contentVerticalAlignment).append(", cellNumericValue=").append(numericValue).append(", ");
        sb.append("cellBackgroundColor=").append(backgroundColor).append(", cellBorderTop=").append(borderTop).append(", cellBorderLeft=").append(borderLeft).append(", ").append("cellBorderBottom=").append(borderBottom).append(", cellBorderRight=").append(borderRight).append(", cellCalcMembership=").append(calcMembership).append(", ");
        sb.append("cellCalcAdditionalInfoDict=").append(calcAdditionalInfoDict).append(", cellPageRect=").append(pageRect).append(", cellContentHeight=").append(contentHeight).append(", cellPieInfo=").append(pieInfo).append(", ").append("cellChartOrientation=").append(chartOrientation).append(", cellBarBlockHeight=").append(barBlockHeight).append(", cellBarBlockFilledColor=").append(barBlockFilledColor).append(", ");
        sb.append("cellBarBlockFillPercentage=").append(barBlockFillPercentage).append(", cellBarBlockFilledBorderCap=").append(barBlockFilledBorderCap).append(", cellBarBlockCapAnnotationText=").append(barBlockCapAnnotationText).append(", ").append("cellBarBlockCapAnnotationTextAttributes=").append(barBlockCapAnnotationTextAttributes).append(", cellBarBlockCapAnnotationTextPadding=").append(barBlockCapAnnotationTextPadding).append(")");
        return sb.toString();
    }

    public int hashCode() {
        // This is the usual polynomial hash: result = result * 31 + fieldHash, applied to all
        // thirty fields in declaration order. Null fields add 0, and int overflow simply wraps.
        // Any field added to or removed from equals must be changed here too, in the same
        // position.
        int result = ((((((((((this.cellIdentifier.hashCode() * 31) + this.cellOriginRowColZeroBased.hashCode()) * 31) + Integer.hashCode(this.colSpan)) * 31) + Integer.hashCode(this.rowSpan)) * 31) + this.cellType.hashCode()) * 31) + (this.text == null ? 0 : this.text.hashCode())) * 31;
        SpannableStringBuilder textAttributed = this.textAttributed;
        result = (result + (textAttributed == null ? 0 : textAttributed.hashCode())) * 31;
        TextAttributes textAttributes = this.textAttributes;
        result = (result + (textAttributes == null ? 0 : textAttributes.hashCode())) * 31;
        CoordinateSpacing textPadding = this.textPadding;
        result = (result + (textPadding == null ? 0 : textPadding.hashCode())) * 31;
        Bitmap image = this.image;
        result = (((result + (image == null ? 0 : image.hashCode())) * 31) + this.contentVerticalAlignment.hashCode()) * 31;
        Float numericValue = this.numericValue;
        result = (result + (numericValue == null ? 0 : numericValue.hashCode())) * 31;
        Integer backgroundColor = this.backgroundColor;
        result = (result + (backgroundColor == null ? 0 : backgroundColor.hashCode())) * 31;
        CellBorder borderTop = this.borderTop;
        result = (result + (borderTop == null ? 0 : borderTop.hashCode())) * 31;
        CellBorder borderLeft = this.borderLeft;
        result = (result + (borderLeft == null ? 0 : borderLeft.hashCode())) * 31;
        CellBorder borderBottom = this.borderBottom;
        result = (result + (borderBottom == null ? 0 : borderBottom.hashCode())) * 31;
        CellBorder borderRight = this.borderRight;
        result = (result + (borderRight == null ? 0 : borderRight.hashCode())) * 31;
        ArrayList calcMembership = this.calcMembership;
        result = (result + (calcMembership == null ? 0 : calcMembership.hashCode())) * 31;
        Dictionary calcAdditionalInfoDict = this.calcAdditionalInfoDict;
        result = (result + (calcAdditionalInfoDict == null ? 0 : calcAdditionalInfoDict.hashCode())) * 31;
        CoordinateRect pageRect = this.pageRect;
        result = (result + (pageRect == null ? 0 : pageRect.hashCode())) * 31;
        Float contentHeight = this.contentHeight;
        result = (result + (contentHeight == null ? 0 : contentHeight.hashCode())) * 31;
        CellPieData pieInfo = this.pieInfo;
        // chartOrientation is dereferenced without a null check. Primitive floats are hashed
        // through Float.hashCode, which agrees with the Float.compare used in equals.
        result = ((((result + (pieInfo == null ? 0 : pieInfo.hashCode())) * 31) + this.chartOrientation.hashCode()) * 31 + Float.hashCode(this.barBlockHeight)) * 31;
        Integer barBlockFilledColor = this.barBlockFilledColor;
        result = (((result + (barBlockFilledColor == null ? 0 : barBlockFilledColor.hashCode())) * 31) + Float.hashCode(this.barBlockFillPercentage)) * 31;
        CellBorder barBlockFilledBorderCap = this.barBlockFilledBorderCap;
        result = (result + (barBlockFilledBorderCap == null ? 0 : barBlockFilledBorderCap.hashCode())) * 31;
        String barBlockCapAnnotationText = this.barBlockCapAnnotationText;
        result = (result + (barBlockCapAnnotationText == null ? 0 : barBlockCapAnnotationText.hashCode())) * 31;
        TextAttributes barBlockCapAnnotationTextAttributes = this.barBlockCapAnnotationTextAttributes;
        result = (result + (barBlockCapAnnotationTextAttributes == null ? 0 : barBlockCapAnnotationTextAttributes.hashCode())) * 31;
        CoordinateSpacing barBlockCapAnnotationTextPadding = this.barBlockCapAnnotationTextPadding;
        return result + (barBlockCapAnnotationTextPadding != null ? barBlockCapAnnotationTextPadding.hashCode() : 0);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PdfCoordinateCell)) {
            return false;
        }
        PdfCoordinateCell pdfCoordinateCell = (PdfCoordinateCell) other;
        // Enums are compared with ==, and the two primitive floats with Float.compare. That treats
        // NaN as equal to NaN and 0.0f as unequal to -0.0f, consistent with Float.hashCode, so
        // equal cells always hash alike.
        return Intrinsics.areEqual(this.cellIdentifier, pdfCoordinateCell.cellIdentifier) && Intrinsics.areEqual(this.cellOriginRowColZeroBased, pdfCoordinateCell.cellOriginRowColZeroBased) && this.colSpan == pdfCoordinateCell.colSpan && this.rowSpan == pdfCoordinateCell.rowSpan && this.cellType == pdfCoordinateCell.cellType && Intrinsics.areEqual(this.text, pdfCoordinateCell.text) && Intrinsics.areEqual(this.textAttributed, pdfCoordinateCell.textAttributed) && Intrinsics.areEqual(this.textAttributes, pdfCoordinateCell.textAttributes) && Intrinsics.areEqual(this.textPadding, pdfCoordinateCell.textPadding) && Intrinsics.areEqual(this.image, pdfCoordinateCell.image) && this.contentVerticalAlignment == pdfCoordinateCell.contentVerticalAlignment && Intrinsics.areEqual(this.numericValue, pdfCoordinateCell.numericValue) && Intrinsics.areEqual(this.backgroundColor, pdfCoordinateCell.backgroundColor) && Intrinsics.areEqual(this.borderTop, pdfCoordinateCell.borderTop) && Intrinsics.areEqual(this.borderLeft, pdfCoordinateCell.borderLeft) && Intrinsics.areEqual(this.borderBottom, pdfCoordinateCell.borderBottom) && Intrinsics.areEqual(this.borderRight, pdfCoordinateCell.borderRight) && Intrinsics.areEqual(this.calcMembership, pdfCoordinateCell.calcMembership) && Intrinsics.areEqual(this.calcAdditionalInfoDict, pdfCoordinateCell.calcAdditionalInfoDict) && Intrinsics.areEqual(this.pageRect, pdfCoordinateCell.pageRect) && Intrinsics.areEqual(this.contentHeight, pdfCoordinateCell.contentHeight) && Intrinsics.areEqual(this.pieInfo, pdfCoordinateCell.pieInfo) && this.chartOrientation == pdfCoordinateCell.chartOrientation && Float.compare(this.barBlockHeight, pdfCoordinateCell.barBlockHeight) == 0 && Intrinsics.areEqual(this.barBlockFilledColor, pdfCoordinateCell.barBlockFilledColor) && Float.compare(this.barBlockFillPercentage, pdfCoordinateCell.barBlockFillPercentage) == 0 && Intrinsics.areEqual(this.barBlockFilledBorderCap, pdfCoordinateCell.barBlockFilledBorderCap) && Intrinsics.areEqual(this.barBlockCapAnnotationText, pdfCoordinateCell.barBlockCapAnnotationText) && Intrinsics.areEqual(this.barBlockCapAnnotationTextAttributes, pdfCoordinateCell.barBlockCapAnnotationTextAttributes) && Intrinsics.areEqual(this.barBlockCapAnnotationTextPadding, pdfCoordinateCell.barBlockCapAnnotationTextPadding);
    }
}
