package za.co.elrebex.triplogbookandroid.utils

import android.content.Context
import android.graphics.PointF
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import java.io.File
import pdflisteners.PdfReportTable
import app.pdf.model.CellBorder
import app.pdf.model.CellGroup
import app.pdf.model.PdfCoordinateCell
import app.pdf.model.Report
import pdf.pages.PdfPageSettings
import app.model2.ReportOptions
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellType
import za.co.brivevo.librarypdf.models.LibraryPDFCoordinateRowCol
import za.co.brivevo.librarythemehelper.LibraryThemeHelper

class PDFHelper : PdfReportTable {

    /**
     * The factory is a var, so a different PdfPageSettings can be assigned before writeReport is
     * called.
     */
    var tableFactory: PdfPageSettings = PdfPageSettings()

    /**
     * None of these lateinit strings has a default. Each must be set before updateCellsForPage or
     * the fill methods read it, or an UninitializedPropertyAccessException is thrown.
     */
    lateinit var keyPrefix: String
    lateinit var cellPrefix: String
    lateinit var idPrefix: String
    lateinit var headerText: String
    lateinit var reportTitle: String
    lateinit var emptyMessage: String
    lateinit var footerCellPrefix: String

    lateinit var fuelUnitLabel: String
    lateinit var nameLabel: String
    lateinit var chartLabel: String
    lateinit var calcLabel: String
    lateinit var cellIdPrefix: String
    lateinit var sectionPrefix: String

    lateinit var fuelCellStyle: String
    lateinit var annualLabel: String
    lateinit var amountLabel: String
    lateinit var balanceLabel: String
    lateinit var totalLabel: String


    companion object


    /**
     * Only the first cell whose identifier equals footerCellPrefix is updated, for example to
     * "Page 3 of 10". With no such cell, nothing changes.
     */
    fun setPageNumberInPageCell(pageNumber: Int, totalPages: Int, cells: ArrayList<PdfCoordinateCell>, fuelType: Any?) {
        cells.find { it.cellIdentifier == footerCellPrefix }?.text = "Page $pageNumber of $totalPages"
    }


    fun setPageNumberInTaxCell(pageNumber: Int, totalPages: Int, cells: ArrayList<PdfCoordinateCell>, fuelType: Any?) {
        cells.find { it.cellIdentifier == footerCellPrefix }?.text = "Page $pageNumber of $totalPages"
    }

    @Throws(Exception::class)
    fun createTotalCell(cellTypeTotal: ProjectConstants.EnumReportExportTotalDynamicCellType, context: Context, theCellIdentifier: String, theCellText: String, theSpannable: SpannableStringBuilder, theStyleLabels: List<Any?>, theColIndex: Int, theRowIndex: Int, theRowSpan: Int, theColSpan: Int, hasLeftBorder: Boolean, hasSolidTopBorder: Boolean, hasRightBorder: Boolean, hasSolidBottomBorder: Boolean, theCellArray: ArrayList<PdfCoordinateCell>): PdfCoordinateCell {
        // Because this when is an expression over the enum, every constant needs a branch. Adding
        // a constant to EnumReportExportTotalDynamicCellType stops this compiling until it is
        // handled here.
        return when (cellTypeTotal) {
            // This branch drops the row and column spans, the style labels and the border flags.
            // It always yields a 1x1 cell with all four borders.
            ProjectConstants.EnumReportExportTotalDynamicCellType.TotalAlignRightStandardFontGreyBackground -> createStandardCell(context, theCellIdentifier, theCellText, theSpannable, theColIndex, theRowIndex, theCellArray)
            // A blank total uses only the identifier and position. Text, spans and borders are
            // ignored.
            ProjectConstants.EnumReportExportTotalDynamicCellType.TotalBlank -> createBlankCell(context, theCellIdentifier, theColIndex, theRowIndex)
            ProjectConstants.EnumReportExportTotalDynamicCellType.TotalSemiBoldAlignRightBorderDynamic -> createSemiBoldBorderCell(context, theCellIdentifier, theCellText, theSpannable, theColIndex, theRowIndex, theRowSpan, theColSpan, hasLeftBorder, hasSolidTopBorder, hasRightBorder, hasSolidBottomBorder, theCellArray)
            ProjectConstants.EnumReportExportTotalDynamicCellType.TotalSemiBoldBorderDynamic -> createBorderTotalCell(context, theCellIdentifier, theCellText, theSpannable, theColIndex, theRowIndex, theRowSpan, theColSpan, hasLeftBorder, hasSolidTopBorder, hasRightBorder, hasSolidBottomBorder, theCellArray)
            ProjectConstants.EnumReportExportTotalDynamicCellType.TotalSemiBoldLargerFontBorderDynamic -> createLargeFontTotalCell(context, theCellIdentifier, theCellText, theSpannable, theStyleLabels, theColIndex, theRowIndex, theRowSpan, theColSpan, hasLeftBorder, hasSolidTopBorder, hasRightBorder, hasSolidBottomBorder, theCellArray)
            ProjectConstants.EnumReportExportTotalDynamicCellType.TotalSemiBoldLargerFontAlignRightBorderDynamic -> createLargeRightTotalCell(context, theCellIdentifier, theCellText, theSpannable, theColIndex, theRowIndex, theRowSpan, theColSpan, hasLeftBorder, hasSolidTopBorder, hasRightBorder, hasSolidBottomBorder, theCellArray)
        }
    }

    fun setPageNumberInDetailCell(pageNumber: Int, totalPages: Int, cells: ArrayList<PdfCoordinateCell>, fuelType: Any?) {
        cells.find { it.cellIdentifier == footerCellPrefix }?.text = "Page $pageNumber of $totalPages"
    }

    /**
     * Totals are summed from the cells on this page only, so each page shows its own figures. A
     * cell without a numericValue counts as 0, and a page with no matching cells shows 0.
     */
    fun fillSummaryCells(pageNumber: Int, totalPages: Int, cells: ArrayList<PdfCoordinateCell>, options: Any?) {
        // when the options exclude the amounts, the amount totals are left blank
        val cashOrDebit = options is ReportOptions && options.isFuelAndMaintenanceAmountsExcluded
        // Cells are matched by what their borderLeft contains, not by cellIdentifier.
        val fuelUnitCells = cells.filter { it.borderLeft?.contains(fuelUnitLabel) == true }
        val totalUnits = fuelUnitCells.fold(0f) { total, cell -> total + (cell.numericValue ?: 0f) }
        // Only the first cell carrying headerText receives the unit total. If none exists, the sum
        // is discarded.
        cells.find { it.borderLeft?.contains(headerText) == true }?.text = ProjectConstants.formatFloatValue(totalUnits)

        val fuelAmountCells = cells.filter { it.borderLeft?.contains(fuelCellStyle) == true }
        val totalFuel = fuelAmountCells.fold(0f) { total, cell -> total + (cell.numericValue ?: 0f) }
        // The fuel total is written to the first cell whose borderLeft carries totalLabel, not
        // fuelCellStyle. The cells being summed are selected by fuelCellStyle.
        val totalFuelCell = cells.find { it.borderLeft?.contains(totalLabel) == true }
        if (cashOrDebit) {
            totalFuelCell?.text = ""
        } else {
            // Two decimal places are used, so a sum of 12.5 is shown as "12.50".
            totalFuelCell?.text = LibraryThemeHelper.formatDecimal(totalFuel, 2)
        }

        val maintenanceCells = cells.filter { it.borderLeft?.contains(amountLabel) == true }
        val totalMaintenance = maintenanceCells.fold(0f) { total, cell -> total + (cell.numericValue ?: 0f) }
        // The maintenance total goes to the cell tagged with nameLabel, while the cells summed
        // carry amountLabel.
        val totalMaintenanceCell = cells.find { it.borderLeft?.contains(nameLabel) == true }
        if (cashOrDebit) {
            totalMaintenanceCell?.text = ""
        } else {
            totalMaintenanceCell?.text = LibraryThemeHelper.formatDecimal(totalMaintenance, 2)
        }

        cells.firstOrNull { it.cellIdentifier == footerCellPrefix }?.text = "Page $pageNumber of $totalPages"
    }

    /**
     * Borders are passed to the factory as top, left, bottom, right, which is not the order of the
     * has* parameters. Keep the pairing when editing. A false flag passes null, so that side gets
     * no border.
     */
    @Throws(Exception::class)
    fun createSemiBoldBorderCell(context: Context, theCellIdentifier: String, theCellText: String, theSpannable: SpannableStringBuilder, theColIndex: Int, theRowIndex: Int, theRowSpan: Int, theColSpan: Int, hasLeftBorder: Boolean, hasSolidTopBorder: Boolean, hasRightBorder: Boolean, hasSolidBottomBorder: Boolean, theCellArray: ArrayList<PdfCoordinateCell>): PdfCoordinateCell {
        val borderColor = ContextCompat.getColor(context, 2131034173)
        return PdfCoordinateCell.factory.createWithDefaults(
            theCellIdentifier,
            LibraryPDFCoordinateRowCol(theRowIndex, theColIndex),
            theRowSpan,
            theColSpan,
            EnumLibraryPDFCoordinateCellType.Text,
            theCellText,
            theSpannable,
            createRightStyleSized(context, 2131034173, 2131230731),
            createCellMargins(),
            null,
            null,
            null,
            if (hasSolidTopBorder) CellBorder(borderColor, 0.1f) else null,
            if (hasLeftBorder) CellBorder(borderColor, 0.1f) else null,
            if (hasSolidBottomBorder) CellBorder(borderColor, 0.1f) else null,
            if (hasRightBorder) CellBorder(borderColor, 0.1f) else null,
            theCellArray,
            null
        )
    }

    fun setPageNumberInSecondaryCell(pageNumber: Int, totalPages: Int, cells: ArrayList<PdfCoordinateCell>, fuelType: Any?) {
        cells.find { it.cellIdentifier == footerCellPrefix }?.text = "Page $pageNumber of $totalPages"
    }

    @Throws(Exception::class)
    fun createBorderTotalCell(context: Context, theCellIdentifier: String, theCellText: String, theSpannable: SpannableStringBuilder, theColIndex: Int, theRowIndex: Int, theRowSpan: Int, theColSpan: Int, hasLeftBorder: Boolean, hasSolidTopBorder: Boolean, hasRightBorder: Boolean, hasSolidBottomBorder: Boolean, theCellArray: ArrayList<PdfCoordinateCell>): PdfCoordinateCell {
        val borderColor = ContextCompat.getColor(context, 2131034173)
        return PdfCoordinateCell.factory.createWithDefaults(
            theCellIdentifier,
            LibraryPDFCoordinateRowCol(theRowIndex, theColIndex),
            theRowSpan,
            theColSpan,
            EnumLibraryPDFCoordinateCellType.Text,
            theCellText,
            theSpannable,
            createSemiBoldStyle(context, 2131034173, 2131230731),
            createCellMargins(),
            null,
            null,
            null,
            if (hasSolidTopBorder) CellBorder(borderColor, 0.1f) else null,
            if (hasLeftBorder) CellBorder(borderColor, 0.1f) else null,
            if (hasSolidBottomBorder) CellBorder(borderColor, 0.1f) else null,
            if (hasRightBorder) CellBorder(borderColor, 0.1f) else null,
            theCellArray,
            null
        )
    }

    fun fillVatTotals(pageNumber: Int, totalPages: Int, cells: ArrayList<PdfCoordinateCell>, fuelType: Any?) {
        val fuelUnitCells = cells.filter { it.borderLeft?.contains(fuelUnitLabel) == true }
        val totalUnits = fuelUnitCells.fold(0f) { total, cell -> total + (cell.numericValue ?: 0f) }
        cells.find { it.borderLeft?.contains(headerText) == true }?.text = ProjectConstants.formatFloatValue(totalUnits)

        // As in fillSummaryCells, a missing numericValue adds 0 to the balance.
        val balanceCells = cells.filter { it.borderLeft?.contains(balanceLabel) == true }
        val currentBalance = balanceCells.fold(0f) { total, cell -> total + (cell.numericValue ?: 0f) }
        // The sum is written into the first cell that carries balanceLabel, which is also one of
        // the cells summed above.
        cells.find { it.borderLeft?.contains(balanceLabel) == true }?.text =
            LibraryThemeHelper.formatDecimal(currentBalance, 2)

        // set the footer page numbering
        cells.firstOrNull { it.cellIdentifier == footerCellPrefix }?.text = "Page $pageNumber of $totalPages"
    }

    /**
     * Same layout as createSemiBoldBorderCell, but right-aligned at an 11f font size.
     */
    @Throws(Exception::class)
    fun createLargeRightTotalCell(context: Context, theCellIdentifier: String, theCellText: String, theSpannable: SpannableStringBuilder, theColIndex: Int, theRowIndex: Int, theRowSpan: Int, theColSpan: Int, hasLeftBorder: Boolean, hasSolidTopBorder: Boolean, hasRightBorder: Boolean, hasSolidBottomBorder: Boolean, theCellArray: ArrayList<PdfCoordinateCell>): PdfCoordinateCell {
        val borderColor = ContextCompat.getColor(context, 2131034173)
        return PdfCoordinateCell.factory.createWithDefaults(
            theCellIdentifier,
            LibraryPDFCoordinateRowCol(theRowIndex, theColIndex),
            theRowSpan,
            theColSpan,
            EnumLibraryPDFCoordinateCellType.Text,
            theCellText,
            theSpannable,
            createRightStyleSized(context, 2131034173, 2131230731, 11f),
            createCellMargins(),
            null,
            null,
            null,
            if (hasSolidTopBorder) CellBorder(
                borderColor, 0.1f
            ) else null,
            if (hasLeftBorder) CellBorder(borderColor, 0.1f) else null,
            if (hasSolidBottomBorder) CellBorder(
                borderColor, 0.1f
            ) else null,
            if (hasRightBorder) CellBorder(
                borderColor, 0.1f
            ) else null,
            theCellArray,
            null
        )
    }

    fun setPageNumberInAltCell(pageNumber: Int, totalPages: Int, cells: ArrayList<PdfCoordinateCell>, fuelType: Any?) {
        cells.find { it.cellIdentifier == footerCellPrefix }?.text = "Page $pageNumber of $totalPages"
    }

    /**
     * This is the only total cell whose spannable is restyled from theStyleLabels before use. The
     * other total cells take theSpannable as given.
     */
    @Throws(Exception::class)
    fun createLargeFontTotalCell(context: Context, theCellIdentifier: String, theCellText: String, theSpannable: SpannableStringBuilder, theStyleLabels: List<Any?>, theColIndex: Int, theRowIndex: Int, theRowSpan: Int, theColSpan: Int, hasLeftBorder: Boolean, hasSolidTopBorder: Boolean, hasRightBorder: Boolean, hasSolidBottomBorder: Boolean, theCellArray: ArrayList<PdfCoordinateCell>): PdfCoordinateCell {
        val borderColor = ContextCompat.getColor(context, 2131034173)
        // attrs is only the base style handed to applyTextSpans. The cell's own style is built
        // again with the same arguments.
        val attrs = createSemiBoldStyle(context, 2131034173, 2131230731, 11f)
        return PdfCoordinateCell.factory.createWithDefaults(
            theCellIdentifier,
            LibraryPDFCoordinateRowCol(theRowIndex, theColIndex),
            theRowSpan,
            theColSpan,
            EnumLibraryPDFCoordinateCellType.Text,
            theCellText,
            applyTextSpans(context, theSpannable, theStyleLabels, attrs, 11f, 2131230731),
            createSemiBoldStyle(context, 2131034173, 2131230731, 11f),
            createCellMargins(),
            null,
            null,
            null,
            if (hasSolidTopBorder) CellBorder(
                borderColor, 0.1f
            ) else null,
            if (hasLeftBorder) CellBorder(
                borderColor, 0.1f
            ) else null,
            if (hasSolidBottomBorder) CellBorder(
                borderColor, 0.1f
            ) else null,
            if (hasRightBorder) CellBorder(
                borderColor, 0.1f
            ) else null,
            theCellArray,
            null
        )
    }

    fun setPageNumberInEndCell(pageNumber: Int, totalPages: Int, cells: ArrayList<PdfCoordinateCell>, fuelType: Any?) {
        cells.find { it.cellIdentifier == footerCellPrefix }?.text = "Page $pageNumber of $totalPages"
    }

    /**
     * Header cells are always placed in row 0, have no spannable, and take a background colour and
     * all four 0.1f borders.
     */
    @Throws(Exception::class)
    fun createHeaderCell(context: Context, theCellIdentifier: String, theCellText: String, theColIndex: Int, theRowSpan: Int, theColSpan: Int, theCellArray: ArrayList<PdfCoordinateCell>): PdfCoordinateCell {
        val borderColor = ContextCompat.getColor(context, 2131034173)
        return PdfCoordinateCell.factory.createWithDefaults(
            theCellIdentifier,
            LibraryPDFCoordinateRowCol(0, theColIndex),
            theRowSpan,
            theColSpan,
            EnumLibraryPDFCoordinateCellType.Text,
            theCellText,
            null,
            createStandardStyle(context, 2131034173),
            createCellMargins(),
            null,
            null,
            ContextCompat.getColor(context, 2131034239),
            CellBorder(borderColor, 0.1f),
            CellBorder(borderColor, 0.1f),
            CellBorder(borderColor, 0.1f),
            CellBorder(borderColor, 0.1f),
            theCellArray,
            null
        )
    }

    /**
     * A zero shadow offset centres the blur, so the shadow shows evenly on every side of the
     * rounded outline.
     */
    fun applyTitleStyle(container: CellGroup, context: Context) {
        container.borderOutline = CellBorder(ContextCompat.getColor(context, 2131034245), 1f)
        container.borderOutlineCornerRadius = 20f
        container.borderOutlineShadow = true
        container.borderOutlineShadowOffset = PointF(0f, 0f)
        container.borderOutlineShadowColor = ContextCompat.getColor(context, 2131034173)
        container.borderOutlineShadowBlur = 2f
    }

    /**
     * Any failure from writePdf propagates to the caller, and no partial-file handling happens
     * here.
     */
    @Throws(Exception::class)
    fun writeReport(intoFile: File, withReport: Report, optionsObject: ReportOptions?) {
        tableFactory.writePdf(intoFile, withReport, optionsObject)
    }

    /**
     * Fills the totals and the page numbering of a page's cells, depending on the report.
     */
    override fun updateCellsForPage(reportIdentifier: String, pageNumber: Int, totalPages: Int, theCellsForThisPage: ArrayList<PdfCoordinateCell>, options: Any?) {
        // Each branch compares against a lateinit property in order, so every property tested up
        // to the matching one must already be assigned, or the access throws. The first equal
        // value wins, and an identifier matching none leaves the page untouched.
        when (reportIdentifier) {
            keyPrefix -> setPageNumberInPageCell(pageNumber, totalPages, theCellsForThisPage, options)
            cellPrefix, idPrefix -> fillSummaryCells(pageNumber, totalPages, theCellsForThisPage, options)
            annualLabel -> setPageNumberInTaxCell(pageNumber, totalPages, theCellsForThisPage, options)
            reportTitle -> setPageNumberInDetailCell(pageNumber, totalPages, theCellsForThisPage, options)
            emptyMessage -> setPageNumberInSecondaryCell(pageNumber, totalPages, theCellsForThisPage, options)
            sectionPrefix -> fillVatTotals(pageNumber, totalPages, theCellsForThisPage, options)
            calcLabel, cellIdPrefix -> setPageNumberInAltCell(pageNumber, totalPages, theCellsForThisPage, options)
            chartLabel -> setPageNumberInEndCell(pageNumber, totalPages, theCellsForThisPage, options)
        }
    }

    /**
     * Row and column spans are fixed at 1, so this cell never merges with its neighbours.
     */
    @Throws(Exception::class)
    fun createStandardCell(context: Context, theCellIdentifier: String, theCellText: String, theSpannable: SpannableStringBuilder, theColIndex: Int, theRowIndex: Int, theCellArray: ArrayList<PdfCoordinateCell>): PdfCoordinateCell {
        val borderColor = ContextCompat.getColor(context, 2131034173)
        return PdfCoordinateCell.factory.createWithDefaults(
            theCellIdentifier,
            LibraryPDFCoordinateRowCol(theRowIndex, theColIndex),
            1,
            1,
            EnumLibraryPDFCoordinateCellType.Text,
            theCellText,
            theSpannable,
            createRightStyleSized(context, 2131034173),
            createCellMargins(),
            null,
            null,
            ContextCompat.getColor(context, 2131034239),
            CellBorder(borderColor, 0.1f),
            CellBorder(borderColor, 0.1f),
            CellBorder(borderColor, 0.1f),
            CellBorder(borderColor, 0.1f),
            theCellArray,
            null
        )
    }
}
