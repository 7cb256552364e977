/*
 * Models one block of a report table as a grid of cells and computes its geometry. Factory.build
 * checks the column width fractions and creates the item with no geometry. layout then converts
 * the fractions into widths for a given table width, measures each cell's content to size the
 * rows, and records the origin of every row/column slot. placeCells must come after layout: it
 * turns those slots into page rectangles offset by a top position, sizes spanned cell groups
 * through computeCellBounds, and returns the position just below the item. getTotalHeight reads
 * the row heights that layout stored.
 */
package app.pdf.model;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellType;
import za.co.brivevo.librarypdf.models.LibraryPDFCoordinateRowCol;
import za.co.brivevo.librarypdf.utils.LibraryPDFUtils;

/**
 * The Rows for the Report are broken into ReportItems, each holding one or more rows of cells.
 * <p>
 * The cells in each row are seperated by specifying the different column widths to use,
 * for example: [0.17, 0.23, 0.15, 0.45] (which always needs to add up to 100%)
 *
 * @param identifier             Just some identifier, used in error messages.
 * @param rowCount               Number of rows in the config. Each cell is provided a row\col
 *                               coordinate, this tells us how many rows there are.
 * @param columnCount            The number of columns in the row configuration. There need to be
 *                               at least this many column width entries.
 * @param columnWidthPercentages Column width percentages specified in a literal array.
 *                               Note that the numbers need to add up to 1.0.
 * @param cells                  Group of cell configurations
 * @param cellPositions          The origin point of each row\column coordinate. This is in
 *                               absolute values relative to the parent (the table).
 * @param columnWidths           Each column width in an absolute value (relative to the
 *                               parent).
 * @param rowHeights             Each row height in an absolute value (relative to the
 *                               parent).
 * @param spannedCells           Groups of cells that span over multiple columns\rows.
 */
public final class ReportItem2 {

    public String identifier;

    public int rowCount;

    public int columnCount;
    public ArrayList<Float> columnWidthPercentages;

    public ArrayList<PdfCoordinateCell> cells;

    /**
     * Null until layout runs; then one entry per row and column slot, in row-major order, with x
     * already offset by startX and y relative to the item's top.
     */
    public ArrayList<MatrixPoint> cellPositions;

    /**
     * Null until layout runs; then one width per entry in columnWidthPercentages, not per
     * columnCount.
     */
    public ArrayList<Float> columnWidths;

    /**
     * Null until layout runs; then whole-number heights, each at least 1.
     */
    public ArrayList<Integer> rowHeights;

    /**
     * May be null, in which case computeCellBounds does nothing.
     */
    public ArrayList<CellGroup> spannedCells;

    // -----------------------------------------------------------------------------------------
    // Factory method
    // -----------------------------------------------------------------------------------------

    public static final Factory factory = new Factory();
    /** factory.build as the report builders call it: ReportItem2.build(...). */
    public static final ReportItem2Builder build = new ReportItem2Builder();

    public static final class Factory {
        public Factory() {
        }

        /**
         * Throws when there are fewer width fractions than columnCount or when all fractions
         * together do not round to 1.0. Row count, cells and spans are not checked here, and the
         * returned item's positions, widths and heights stay null until layout.
         */
        public final ReportItem2 build(String parReportItemIdentifier, int rowCount, int columnCount, ArrayList parReportItemColumnWidthPercentages, ArrayList parReportItemCellSet, ArrayList parReportItemSpannedCellSet) throws Exception {
            if (parReportItemColumnWidthPercentages.size() < columnCount) {
                throw new Exception("Total column width entries do not match number of cell configurations (Report Row " + parReportItemIdentifier + ").");
            }
            // The sum covers every entry, including any beyond columnCount, and each entry must be
            // a Number or the cast fails.
            int size = parReportItemColumnWidthPercentages.size();
            float total = 0.0f;
            for (int index = 0; index < size; index++) {
                Object percentage = parReportItemColumnWidthPercentages.get(index);
                total += ((Number) percentage).floatValue();
            }
            // Compare the total rounded to four decimals
            double pow = Math.pow(10.0d, 4.0d);
            // Rounding at four decimals absorbs float error: if 0.17 + 0.23 + 0.15 + 0.45 comes to
            // 1.0000001, that gives round(10000.001) / 10000 = 1.0 and passes, while a sum of
            // 0.9999 stays 0.9999 and is rejected.
            if (StrictMath.round(total * pow) / pow != 1.0d) {
                throw new Exception("Total column width Percentages does not equal 1.0 (100%) (Report Row " + parReportItemIdentifier + ").");
            }
            return new ReportItem2(parReportItemIdentifier, rowCount, columnCount, parReportItemColumnWidthPercentages, parReportItemCellSet, null, null, null, parReportItemSpannedCellSet);
        }

        public static /* synthetic */ ReportItem2 build$default(Factory factory, String identifier, int rowCount, int columnCount, ArrayList columnWidthPercentages, ArrayList cellSet, ArrayList spannedCellSet, int mask, Object marker) throws Exception {
            // Bit 0x20 of mask marks the spanned cell set as omitted, so it becomes null; every
            // other argument is passed through unchanged.
            if ((mask & 0x20) != 0) {
                spannedCellSet = null;
            }
            return factory.build(identifier, rowCount, columnCount, columnWidthPercentages, cellSet, spannedCellSet);
        }
    }

    /**
     * Stores the list references as given; layout later replaces cellPositions, columnWidths and
     * rowHeights with fresh lists.
     */
    public ReportItem2(String identifier, int rowCount, int columnCount, ArrayList<Float> columnWidthPercentages, ArrayList<PdfCoordinateCell> cells, ArrayList<MatrixPoint> cellPositions, ArrayList<Float> columnWidths, ArrayList<Integer> rowHeights, ArrayList<CellGroup> spannedCells) {
        this.identifier = identifier;
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.columnWidthPercentages = columnWidthPercentages;
        this.cells = cells;
        this.cellPositions = cellPositions;
        this.columnWidths = columnWidths;
        this.rowHeights = rowHeights;
        this.spannedCells = spannedCells;
    }

    /**
     * Must run before placeCells, getTotalHeight or computeCellBounds give real results. startX
     * only shifts the x of the recorded slot origins, while widths come from tableWidth alone.
     */
    public final void layout(float startX, float tableWidth) {
        // base collects one width per fraction, truncated to whole units.
        ArrayList base = new ArrayList();
        float widest = 0.0f;
        Iterator<Float> it = this.columnWidthPercentages.iterator();
        int widestIndex = 0;
        int index = 0;
        float assigned = 0.0f;
        while (it.hasNext()) {
            int nextIndex = index + 1;
            // Example: fractions [0.25, 0.25, 0.5] with tableWidth 101 give 25, 25 and 50, summing
            // to 100; the leftover 1 then goes to the third column, making 51.
            int width = (int) (((Number) it.next()).floatValue() * tableWidth);
            // The strict comparison means that among equally wide columns the first one receives
            // the leftover.
            if (width > widest) {
                widest = width;
                widestIndex = index;
            }
            assigned += width;
            base.add(Float.valueOf(width));
            index = nextIndex;
        }
        // The widest column takes up what truncating the widths left over
        base.set(widestIndex, Float.valueOf(((Number) base.get(widestIndex)).floatValue() + (tableWidth - assigned)));
        // Every row starts at height 1, so a row that no cell touches, or whose content measures
        // smaller, still keeps height 1; rowCount 0 or less leaves the list empty.
        ArrayList heights = new ArrayList();
        int rows = this.rowCount;
        if (1 <= rows) {
            int count = 1;
            while (true) {
                heights.add(1);
                if (count == rows) {
                    break;
                }
                count++;
            }
        }
        // Each cell is measured against the combined width of the columns it spans, and the result
        // raises the height of the rows it spans.
        for (PdfCoordinateCell pdfCoordinateCell : this.cells) {
            int column = pdfCoordinateCell.getCellOriginRowColZeroBased().getTheColumn();
            // A column span below 1 leaves the loop below unentered, so the measured width is 0; a
            // span past the last column throws IndexOutOfBoundsException from base.get.
            int lastColumn = (column + pdfCoordinateCell.getColSpan()) - 1;
            float baseColumnWidth = 0.0f;
            if (column <= lastColumn) {
                int col = column;
                while (true) {
                    Object columnWidth = base.get(col);
                    baseColumnWidth += ((Number) columnWidth).floatValue();
                    if (col == lastColumn) {
                        break;
                    } else {
                        col++;
                    }
                }
            }
            EnumLibraryPDFCoordinateCellType cellType = pdfCoordinateCell.getCellType();
            // Cell types not handled below, and text cells without both content and text
            // attributes, keep this height of 1.
            float h = 1.0f;
            switch (cellType) {
                // A pie cell without pie data measures 0, which still leaves its rows at the floor
                // of 1.
                case Pie:
                    CellPieData pieInfo = pdfCoordinateCell.getPieInfo();
                    if (pieInfo != null) {
                        h = pieInfo.getBlockHeight();
                    } else {
                        h = 0.0f;
                    }
                    break;
                // An image is measured by its bitmap height in pixels; a missing bitmap keeps 1.
                case Image:
                    if (pdfCoordinateCell.getImage() != null) {
                        Bitmap image = pdfCoordinateCell.getImage();
                        h = image.getHeight();
                    }
                    break;
                case BarBlockEmpty:
                case BarBlockFilled:
                    h = pdfCoordinateCell.getBarBlockHeight();
                    break;
                case Text:
                    // Plain text wins when both plain and attributed text are set; either kind
                    // needs text attributes to build the paint.
                    if (pdfCoordinateCell.getText() != null && pdfCoordinateCell.getTextAttributes() != null) {
                        CoordinateSpacing leftPadding = pdfCoordinateCell.getTextPadding();
                        // A missing padding counts as 0 on every side.
                        float left = (leftPadding != null ? (Number) Float.valueOf(leftPadding.getHowMuchLeft()) : Double.valueOf(0.0d)).floatValue();
                        CoordinateSpacing rightPadding = pdfCoordinateCell.getTextPadding();
                        float horizontalPadding = left + (rightPadding != null ? (Number) Float.valueOf(rightPadding.getHowMuchRight()) : Double.valueOf(0.0d)).floatValue();
                        CoordinateSpacing topPadding = pdfCoordinateCell.getTextPadding();
                        float top = (topPadding != null ? (Number) Float.valueOf(topPadding.getHowMuchTop()) : Double.valueOf(0.0d)).floatValue();
                        CoordinateSpacing bottomPadding = pdfCoordinateCell.getTextPadding();
                        float verticalPadding = top + (bottomPadding != null ? (Number) Float.valueOf(bottomPadding.getHowMuchBottom()) : Double.valueOf(0.0d)).floatValue();
                        LibraryPDFUtils utils = LibraryPDFUtils.INSTANCE;
                        TextAttributes textAttributes = pdfCoordinateCell.getTextAttributes();
                        TextPaint textPaint = utils.getTextPaint(textAttributes);
                        String text = pdfCoordinateCell.getText();
                        // Only the horizontal padding narrows the wrapping width; the vertical
                        // padding and half the combined border widths are passed to the
                        // measurement separately.
                        float availableWidth = baseColumnWidth - horizontalPadding;
                        CellBorder borderLeft = pdfCoordinateCell.getBorderLeft();
                        float strokeWidth = borderLeft != null ? borderLeft.getBorderWidth() : 0.0f;
                        CellBorder borderRight = pdfCoordinateCell.getBorderRight();
                        // Example: a left border of 2 and a right border of 4 pass (2 + 4) / 2 =
                        // 3; a missing border counts as 0.
                        h = utils.measureTextHeight(textPaint, text, availableWidth, verticalPadding, (strokeWidth + (borderRight != null ? borderRight.getBorderWidth() : 0.0f)) / 2);
                        break;
                    }
                    // Same padding, paint and border handling as for plain text, applied to the
                    // attributed text.
                    if (pdfCoordinateCell.getTextAttributed() != null && pdfCoordinateCell.getTextAttributes() != null) {
                        CoordinateSpacing leftPadding = pdfCoordinateCell.getTextPadding();
                        float left = (leftPadding != null ? (Number) Float.valueOf(leftPadding.getHowMuchLeft()) : Double.valueOf(0.0d)).floatValue();
                        CoordinateSpacing rightPadding = pdfCoordinateCell.getTextPadding();
                        float horizontalPadding = left + (rightPadding != null ? (Number) Float.valueOf(rightPadding.getHowMuchRight()) : Double.valueOf(0.0d)).floatValue();
                        CoordinateSpacing topPadding = pdfCoordinateCell.getTextPadding();
                        float top = (topPadding != null ? (Number) Float.valueOf(topPadding.getHowMuchTop()) : Double.valueOf(0.0d)).floatValue();
                        CoordinateSpacing bottomPadding = pdfCoordinateCell.getTextPadding();
                        float verticalPadding = top + (bottomPadding != null ? (Number) Float.valueOf(bottomPadding.getHowMuchBottom()) : Double.valueOf(0.0d)).floatValue();
                        LibraryPDFUtils utils = LibraryPDFUtils.INSTANCE;
                        TextAttributes textAttributes = pdfCoordinateCell.getTextAttributes();
                        TextPaint textPaint = utils.getTextPaint(textAttributes);
                        SpannableStringBuilder textAttributed = pdfCoordinateCell.getTextAttributed();
                        float availableWidth = baseColumnWidth - horizontalPadding;
                        CellBorder borderLeft = pdfCoordinateCell.getBorderLeft();
                        float strokeWidth = borderLeft != null ? borderLeft.getBorderWidth() : 0.0f;
                        CellBorder borderRight = pdfCoordinateCell.getBorderRight();
                        h = utils.measureAttributedTextHeight(textPaint, textAttributed, availableWidth, verticalPadding, (strokeWidth + (borderRight != null ? borderRight.getBorderWidth() : 0.0f)) / 2);
                        break;
                    }
                    break;
                default:
                    h = 1.0f;
                    break;
            }
            // The cell keeps the unrounded measured height, while the rows get whole-number
            // shares.
            pdfCoordinateCell.setContentHeight(h);
            // Spread the content height evenly over the rows the cell spans
            int heightPerRow = (int) ((float) Math.ceil((float) Math.ceil(h) / pdfCoordinateCell.getRowSpan()));
            int row = pdfCoordinateCell.getCellOriginRowColZeroBased().getTheRow();
            int lastRow = (row + pdfCoordinateCell.getRowSpan()) - 1;
            if (row <= lastRow) {
                int r = row;
                while (true) {
                    Object rowHeight = heights.get(r);
                    // Rows only ever grow, so each row ends at the largest share any cell spanning
                    // it asks for.
                    if (((Number) rowHeight).intValue() < heightPerRow) {
                        heights.set(r, Integer.valueOf(heightPerRow));
                    }
                    if (r == lastRow) {
                        break;
                    } else {
                        r++;
                    }
                }
            }
        }
        // Fresh lists replace the stored ones on each call, so an earlier layout at another table
        // width leaves nothing behind.
        ArrayList<Integer> newRowHeights = new ArrayList<>();
        this.rowHeights = newRowHeights;
        newRowHeights.addAll(heights);
        ArrayList<Float> newColumnWidths = new ArrayList<>();
        this.columnWidths = newColumnWidths;
        newColumnWidths.addAll(base);
        ArrayList positions = new ArrayList();
        Iterator rowIterator = heights.iterator();
        // y starts at 0 because slot origins are relative to the item's top; placeCells adds the
        // real top later.
        int y = 0;
        int rowIndex = 0;
        while (rowIterator.hasNext()) {
            int nextRow = rowIndex + 1;
            int rowHeight = ((Number) rowIterator.next()).intValue();
            Iterator columnIterator = base.iterator();
            // x restarts at startX for each row and advances by the final column widths, leftover
            // included.
            float x = startX;
            int columnIndex = 0;
            while (columnIterator.hasNext()) {
                float columnWidth = ((Number) columnIterator.next()).floatValue();
                positions.add(new MatrixPoint(new LibraryPDFCoordinateRowCol(rowIndex, columnIndex), new CoordinatePoint(x, y)));
                x += columnWidth;
                columnIndex++;
            }
            y += rowHeight;
            rowIndex = nextRow;
        }
        // Example: row heights [12, 20] and widths [51, 50] give slots (0,0) at (startX, 0), (0,1)
        // at (startX + 51, 0), (1,0) at (startX, 12) and (1,1) at (startX + 51, 12).
        this.cellPositions = positions;
    }

    public final ArrayList<CellGroup> getSpannedCells() {
        return this.spannedCells;
    }

    public final ArrayList<PdfCoordinateCell> getCells() {
        return this.cells;
    }

    public final String getIdentifier() {
        return this.identifier;
    }

    public final int getRowCount() {
        return this.rowCount;
    }

    /**
     * Returns 1 before layout has run; afterwards the sum of the stored row heights, so [12, 20]
     * gives 32.
     */
    public final float getTotalHeight() {
        ArrayList<Integer> heights = this.rowHeights;
        if (heights == null) {
            return 1.0f;
        }
        int total = 0;
        for (int index = heights.size() - 1; -1 < index; index--) {
            Integer height = heights.get(index);
            total += height.intValue();
        }
        return total;
    }

    /**
     * Gives each spanned group a page rectangle that starts where its origin cell was placed and
     * covers the full width and height of the group's columns and rows. Depends on placeCells
     * having set the origin cells' page rectangles first; otherwise x and y fall back to 0.
     */
    public final void computeCellBounds() {
        ArrayList<Float> widths;
        ArrayList<CellGroup> groups = this.spannedCells;
        // Skips everything when there are no groups or layout has not produced widths and heights.
        if (groups == null || (widths = this.columnWidths) == null || this.rowHeights == null) {
            return;
        }
        for (CellGroup cellGroup : groups) {
            PdfCoordinateCell pdfCoordinateCell;
            // The origin cell is the first cell whose zero-based origin equals the group's origin;
            // a group with no such cell keeps whatever page rectangle it had.
            Iterator<PdfCoordinateCell> it = this.cells.iterator();
            while (true) {
                if (!it.hasNext()) {
                    pdfCoordinateCell = null;
                    break;
                }
                pdfCoordinateCell = it.next();
                if (Objects.equals(pdfCoordinateCell.getCellOriginRowColZeroBased(), cellGroup.getOriginRowCol())) {
                    break;
                }
            }
            if (pdfCoordinateCell != null) {
                CoordinateRect pageRect = pdfCoordinateCell.getPageRect();
                float x = pageRect != null ? pageRect.getX() : 0.0f;
                CoordinateRect pageRect2 = pdfCoordinateCell.getPageRect();
                float y = pageRect2 != null ? pageRect2.getY() : 0.0f;
                // The group's own spans are used, not the origin cell's, so a group can cover more
                // than its origin cell; a span below 1 yields size 0 on that axis.
                int column = cellGroup.getOriginRowCol().getTheColumn();
                int lastColumn = (column + cellGroup.getColSpan()) - 1;
                float totalWidth = 0.0f;
                if (column <= lastColumn) {
                    int col = column;
                    while (true) {
                        Float width = widths.get(col);
                        totalWidth += width.floatValue();
                        if (col == lastColumn) {
                            break;
                        } else {
                            col++;
                        }
                    }
                }
                int row = cellGroup.getOriginRowCol().getTheRow();
                int lastRow = (row + cellGroup.getRowSpan()) - 1;
                int totalHeight = 0;
                if (row <= lastRow) {
                    int r = row;
                    while (true) {
                        Integer height = this.rowHeights.get(r);
                        totalHeight += height.intValue();
                        if (r == lastRow) {
                            break;
                        } else {
                            r++;
                        }
                    }
                }
                cellGroup.setPageRect(new CoordinateRect(x, y, totalWidth, totalHeight));
            }
        }
    }

    /**
     * Places every cell on the page below the given top and returns the top for whatever follows,
     * that is top plus the item's total row height. Before layout has run nothing is placed and
     * top comes back unchanged.
     */
    public final float placeCells(float top) {
        Object matchingPosition;
        ArrayList<MatrixPoint> positions = this.cellPositions;
        if (positions != null && this.columnWidths != null && this.rowHeights != null) {
            for (PdfCoordinateCell pdfCoordinateCell : this.cells) {
                // The slot is found by matching the cell's zero-based origin against the positions
                // from layout; without a match the cell is placed at x 0 and y top.
                Iterator<MatrixPoint> it = positions.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        matchingPosition = null;
                        break;
                    }
                    matchingPosition = it.next();
                    if (Objects.equals(((MatrixPoint) matchingPosition).getRowColumnOrigin(), pdfCoordinateCell.getCellOriginRowColZeroBased())) {
                        break;
                    }
                }
                MatrixPoint matrixPoint = (MatrixPoint) matchingPosition;
                CoordinatePoint point;
                CoordinatePoint point2;
                float y = 0.0f;
                float x = (matrixPoint == null || (point = matrixPoint.getPoint()) == null) ? 0.0f : point.getX();
                if (matrixPoint != null && (point2 = matrixPoint.getPoint()) != null) {
                    y = point2.getY();
                }
                // Slot y values are relative to the item, so adding top moves them onto the page,
                // while x already includes startX.
                float cellY = y + top;
                // Size covers every spanned column and row; for example a cell at column 0 with
                // colSpan 2 and widths [51, 50] is 101 wide.
                int column = pdfCoordinateCell.getCellOriginRowColZeroBased().getTheColumn();
                int lastColumn = (column + pdfCoordinateCell.getColSpan()) - 1;
                float totalWidth = 0.0f;
                if (column <= lastColumn) {
                    int col = column;
                    while (true) {
                        Float width = this.columnWidths.get(col);
                        totalWidth += width.floatValue();
                        if (col == lastColumn) {
                            break;
                        } else {
                            col++;
                        }
                    }
                }
                int row = pdfCoordinateCell.getCellOriginRowColZeroBased().getTheRow();
                int lastRow = (row + pdfCoordinateCell.getRowSpan()) - 1;
                int totalHeight = 0;
                if (row <= lastRow) {
                    int r = row;
                    while (true) {
                        Integer height = this.rowHeights.get(r);
                        totalHeight += height.intValue();
                        if (r == lastRow) {
                            break;
                        } else {
                            r++;
                        }
                    }
                }
                pdfCoordinateCell.setPageRect(new CoordinateRect(x, cellY, totalWidth, totalHeight));
            }
            // Runs only after every cell has its page rectangle, since spanned groups take their
            // corner from their origin cell.
            computeCellBounds();
            for (Integer height : this.rowHeights) {
                top += (float) height.intValue();
            }
        }
        // Example: top 100 with row heights [12, 20] returns 132.
        return top;
    }
}
