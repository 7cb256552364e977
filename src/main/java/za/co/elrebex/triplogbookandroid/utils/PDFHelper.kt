package za.co.elrebex.triplogbookandroid.utils

import android.content.Context
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Typeface
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.device.DeviceHelper
import app.model2.CalculationReportItem
import app.model2.CalculationReportSection
import app.model2.CellCollectionViewAxisItem
import app.model2.CellGridItem
import app.model2.FuelLog
import app.model2.FuelReportChartData
import app.model2.LocalDateComponents
import app.model2.MaintenanceLog
import app.model2.OdometerGapOrOverlap
import app.model2.PieLegendData
import app.model2.PieSliceData
import app.model2.ReportOptions
import app.model2.RpduTrip
import app.pdf.model.BarChartBar
import app.pdf.model.CellBorder
import app.pdf.model.CellBorderSet
import app.pdf.model.CellGroup
import app.pdf.model.ChartAltAxisProperties
import app.pdf.model.ChartPieSlice
import app.pdf.model.ChartPieWhole
import app.pdf.model.CoordinateSpacing
import app.pdf.model.PdfCoordinateCell
import app.pdf.model.RangeKey
import app.pdf.model.Report
import app.pdf.model.ReportItem2
import app.pdf.model.ReportItemAttributeAlignment
import app.pdf.model.ReportItemAttributeFont
import app.pdf.model.ReportItemAttributeSuperScript
import app.pdf.model.ReportSection
import app.pdf.model.TextAttributes
import app.pdf.model.build
import app.pdf.model.create
import app.pdf.model.createWithDefaults
import app.report.DraraRexReportRow
import app.report.FuelReport
import app.report.GapOverlapReportRow
import app.report.PlaceReport
import app.report.RepairReport
import app.report.TravelClaimReport
import app.report.TravelExpensesReport
import java.io.File
import java.util.Locale
import kotlin.math.max
import pdf.pages.PdfPageSettings
import app.pdf.model.CoordinateSpacing as ReportMargins
import app.pdf.report.PdfReportTable
import reporttext.SubtitleBuilder
import reporttext.build
import spans.ProportionalSpan
import typeface.TypefaceSpan
import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants
import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDateStringFormatRequired
import za.co.brivevo.librarypdf.LibraryPDFConstants
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellGroupType
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellLineType
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellType
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellVerticalAlignment
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateChartOrientation
import za.co.brivevo.librarypdf.models.LibraryPDFCoordinateRowCol
import za.co.brivevo.librarypdf.utils.LibraryPDFUtils
import za.co.brivevo.librarythemehelper.LibraryThemeHelper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.transformers.TransformPlace
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants.CalculationCellReportItemType
import za.co.elrebex.triplogbookandroid.financialinformation.FinancialMetaDataSouthAfrica
import za.co.elrebex.triplogbookandroid.models.DraraRex
import za.co.elrebex.triplogbookandroid.models.FinancialYear
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumReportExportDetailDynamicCellType

class PDFHelper : PdfReportTable {
    var tableFactory: PdfPageSettings = PdfPageSettings()
    val keyFuelConsumption = "FuelConsumption"
    val keyGeneral = "General"
    val keyOdometerGaps = "OdometerGaps"
    val keyPlaceLegend = "PlaceLegend"
    val keyRepairsMaintenance = "RepairsMaintenance"
    val keyRatePerDistanceUnit = "RatePerDistanceUnit"
    val keySars = "SARS"
    val keySarsTravelEmployeeAllowance = "SARSTravelEmployeeAllowance"
    val keySarsTravelSelfEmployed = "SARSTravelSelfEmployed"
    val keyTco = "TCO"
    val keyPageXofX = "pageXofX"
    val keyPdfCalcTotalBusKmsSum = "PDFCalcTotalBusKmsSum"
    val keyPdfCalcTotalBusKmsVal = "PDFCalcTotalBusKmsVal"
    val keyPdfCalcTotalFuelSum = "PDFCalcTotalFuelSum"
    val keyPdfCalcTotalFuelVal = "PDFCalcTotalFuelVal"
    val keyPdfCalcTotalGapSum = "PDFCalcTotalGapSum"
    val keyPdfCalcTotalRepairSum = "PDFCalcTotalRepairSum"
    val keyPdfCalcTotalRepairVal = "PDFCalcTotalRepairVal"
    val keyPdfCalcTotalRepairMaintenanceSum = "PDFCalcTotalRepairMaintenanceSum"
    val keyPdfCalcRpduRateAmountSum = "pdfCalcRPDURateAmountSum"
    val keyPdfCalcRpduRateAmountVal = "pdfCalcRPDURateAmountVal"


    /**
     * getFont can return null, and the !! then throws a NullPointerException instead of falling
     * back to a default typeface. The same holds for every style builder below.
     */
    fun createLeftStyle(context: Context, colorRes: Int, typefaceRes: Int = R.font.rubik, textSize: Float = 10f): TextAttributes {
        return TextAttributes(
            textSize = textSize,
            textColor = ContextCompat.getColor(context, colorRes),
            align = Paint.Align.LEFT,
            typeface = ResourcesCompat.getFont(context, typefaceRes)!!
        )
    }

    /**
     * Same as createLeftStyle, but defaults to 15 medium rather than 10 regular. createPlainCell
     * uses it for body text.
     */
    fun createLeftStyleSized(context: Context, colorRes: Int, typefaceRes: Int = R.font.rubik_medium, textSize: Float = 15f): TextAttributes {
        return TextAttributes(
            textSize = textSize,
            textColor = ContextCompat.getColor(context, colorRes),
            align = Paint.Align.LEFT,
            typeface = ResourcesCompat.getFont(context, typefaceRes)!!
        )
    }

    fun createStyleWithAlign(context: Context, colorRes: Int, align: Paint.Align, typefaceRes: Int = R.font.rubik, textSize: Float = 12f): TextAttributes {
        return TextAttributes(
            textSize = textSize,
            textColor = ContextCompat.getColor(context, colorRes),
            align = align,
            typeface = ResourcesCompat.getFont(context, typefaceRes)!!
        )
    }

    /**
     * Size 10 and the regular font are fixed here. Use createRightStyleSized when either needs to
     * change.
     */
    fun createRightStyle(context: Context, colorRes: Int): TextAttributes {
        return TextAttributes(
            textSize = 10f,
            textColor = ContextCompat.getColor(context, colorRes),
            align = Paint.Align.RIGHT,
            typeface = ResourcesCompat.getFont(context, R.font.rubik)!!
        )
    }

    fun createRightStyleSized(context: Context, colorRes: Int, typefaceRes: Int = R.font.rubik, textSize: Float = 10f): TextAttributes {
        return TextAttributes(
            textSize = textSize,
            textColor = ContextCompat.getColor(context, colorRes),
            align = Paint.Align.RIGHT,
            typeface = ResourcesCompat.getFont(context, typefaceRes)!!
        )
    }

    fun createCenteredStyle(context: Context, colorRes: Int): TextAttributes {
        return TextAttributes(
            textSize = 10f,
            textColor = ContextCompat.getColor(context, colorRes),
            align = Paint.Align.CENTER,
            typeface = ResourcesCompat.getFont(context, R.font.rubik)!!
        )
    }

    /**
     * This is the same 10 size as createCenteredStyle. Only the weight differs, since it uses
     * medium.
     */
    fun createCenteredSmallStyle(context: Context, colorRes: Int): TextAttributes {
        return TextAttributes(
            textSize = 10f,
            textColor = ContextCompat.getColor(context, colorRes),
            align = Paint.Align.CENTER,
            typeface = ResourcesCompat.getFont(context, R.font.rubik_medium)!!
        )
    }

    /**
     * At 13 semibold, this text is larger than the 10 used by createLeftStyle.
     */
    fun createSmallLeftStyle(context: Context, colorRes: Int): TextAttributes {
        return TextAttributes(
            textSize = 13f,
            textColor = ContextCompat.getColor(context, colorRes),
            align = Paint.Align.LEFT,
            typeface = ResourcesCompat.getFont(context, R.font.rubik_semibold)!!
        )
    }

    fun createPlainCell(
        context: Context,
        cellId: String,
        content: String,
        colSpan: Int,
        rowSpan: Int = 1,
        rowIndex: Int = 0,
        colIndex: Int = 0
    ): PdfCoordinateCell {
        // The unnamed null arguments sit between named ones, so they must stay in exactly this
        // position. Moving or reordering them shifts which parameter they fill, or stops the call
        // compiling.
        return PdfCoordinateCell.create(
            identifier = cellId,
            rowCol = LibraryPDFCoordinateRowCol(rowIndex, colIndex),
            colSpan = colSpan,
            rowSpan = rowSpan,
            cellType = EnumLibraryPDFCoordinateCellType.Text,
            text = content,
            null,
            textAttributes = createLeftStyleSized(context, R.color.black),
            cellMargins = createCellMargins(),
            null,
            cellPaddingDp = null,
            backgroundColor = null,
            topBorder = null,
            leftBorder = null,
            bottomBorder = null,
            rightBorder = null,
            textList = null,
            null
        )
    }

    /**
     * Uses 18 medium centred text and the 3-unit margins, where createCenteredListCell uses 15
     * semibold and 2-unit margins. subTexts is passed through as the cell's textList.
     */
    fun createListCell(
        context: Context,
        cellId: String,
        content: String,
        cellPadding: Float?,
        colIndex: Int,
        rowIndex: Int = 0,
        colSpan: Int = 1,
        rowSpan: Int = 1,
        subTexts: ArrayList<String>,
        textColorRes: Int
    ): PdfCoordinateCell {
        return PdfCoordinateCell.create(
            identifier = cellId,
            rowCol = LibraryPDFCoordinateRowCol(rowIndex, colIndex),
            colSpan = colSpan,
            rowSpan = rowSpan,
            cellType = EnumLibraryPDFCoordinateCellType.Text,
            text = content,
            null,
            textAttributes = createTextStyle(context, textColorRes, R.font.rubik_medium, 18f, Paint.Align.CENTER),
            cellMargins = createWideCellMargins(),
            null,
            cellPaddingDp = cellPadding,
            backgroundColor = null,
            topBorder = null,
            leftBorder = null,
            bottomBorder = null,
            rightBorder = null,
            textList = subTexts,
            null
        )
    }

    fun createCenteredListCell(
        context: Context,
        cellId: String,
        content: String,
        cellPadding: Float?,
        colIndex: Int,
        rowIndex: Int = 0,
        colSpan: Int = 1,
        rowSpan: Int = 1,
        subTexts: ArrayList<String>,
        textColorRes: Int
    ): PdfCoordinateCell {
        return PdfCoordinateCell.create(
            identifier = cellId,
            rowCol = LibraryPDFCoordinateRowCol(rowIndex, colIndex),
            colSpan = colSpan,
            rowSpan = rowSpan,
            cellType = EnumLibraryPDFCoordinateCellType.Text,
            text = content,
            null,
            textAttributes = createTextStyle(context, textColorRes, R.font.rubik_semibold, 15f, Paint.Align.CENTER),
            cellMargins = createCellMargins(),
            null,
            cellPaddingDp = cellPadding,
            backgroundColor = null,
            topBorder = null,
            leftBorder = null,
            bottomBorder = null,
            rightBorder = null,
            textList = subTexts,
            null
        )
    }

    /**
     * Text colour is always black bold 15. Unlike the other list cells, no colour parameter is
     * taken.
     */
    fun createTotalCell(
        context: Context,
        cellId: String,
        content: String,
        cellPadding: Float?,
        colIndex: Int,
        rowIndex: Int = 0,
        colSpan: Int = 1,
        rowSpan: Int = 1,
        subTexts: ArrayList<String>
    ): PdfCoordinateCell {
        return PdfCoordinateCell.create(
            identifier = cellId,
            rowCol = LibraryPDFCoordinateRowCol(rowIndex, colIndex),
            colSpan = colSpan,
            rowSpan = rowSpan,
            cellType = EnumLibraryPDFCoordinateCellType.Text,
            text = content,
            null,
            textAttributes = createTextStyle(context, R.color.black, R.font.rubik_bold, 15f, Paint.Align.CENTER),
            cellMargins = createCellMargins(),
            null,
            cellPaddingDp = cellPadding,
            backgroundColor = null,
            topBorder = null,
            leftBorder = null,
            bottomBorder = null,
            rightBorder = null,
            textList = subTexts,
            null
        )
    }

    /**
     * Returns a new spacing object on every call, so each cell owns its own margins.
     */
    fun createCellMargins() = CoordinateSpacing(2f, 2f, 2f, 2f)

    fun createWideCellMargins() = CoordinateSpacing(3f, 3f, 3f, 3f)

    fun createColouredHeaderCell(
        context: Context,
        cellId: String,
        content: String,
        rowIndex: Int,
        colIndex: Int,
        rowSpan: Int,
        colSpan: Int,
        hasTopBorder: Boolean,
        hasLeftBorder: Boolean,
        hasRightBorder: Boolean,
        hasBottomBorder: Boolean
    ): PdfCoordinateCell {
        // A true flag draws that edge in the black fill colour, so it merges with the cell
        // background. A false flag draws a white 0.1 line that stands apart from the black fill.
        val borderColor = ContextCompat.getColor(context, R.color.white)
        val fillColor = ContextCompat.getColor(context, R.color.black)
        // The background resolves the same black as fillColor. A border flag set to true therefore
        // matches it exactly.
        return PdfCoordinateCell.create(
            identifier = cellId,
            rowCol = LibraryPDFCoordinateRowCol(rowIndex, colIndex),
            colSpan = colSpan,
            rowSpan = rowSpan,
            cellType = EnumLibraryPDFCoordinateCellType.Text,
            text = content,
            null,
            textAttributes = createCenteredStyle(context, R.color.white),
            cellMargins = createCellMargins(),
            null,
            cellPaddingDp = null,
            backgroundColor = ContextCompat.getColor(context, R.color.black),
            topBorder = CellBorder(if (hasTopBorder) fillColor else borderColor, 0.1f),
            leftBorder = CellBorder(if (hasLeftBorder) fillColor else borderColor, 0.1f),
            bottomBorder = CellBorder(if (hasBottomBorder) fillColor else borderColor, 0.1f),
            rightBorder = CellBorder(if (hasRightBorder) fillColor else borderColor, 0.1f),
            textList = null,
            null
        )
    }

    fun createHeaderCell(
        type: ProjectConstants.EnumReportExportHeaderDynamicCellType,
        context: Context,
        cellId: String,
        content: String,
        rowIndex: Int,
        colIndex: Int,
        rowSpan: Int,
        colSpan: Int,
        hasTopBorder: Boolean,
        hasLeftBorder: Boolean,
        hasRightBorder: Boolean,
        hasBottomBorder: Boolean
    ): PdfCoordinateCell {
        // This when is an expression over the enum with no else branch, so a new enum value will
        // not compile until it gets a branch here.
        return when (type) {
            ProjectConstants.EnumReportExportHeaderDynamicCellType.HeaderColoured -> createColouredHeaderCell(
                context, cellId, content, rowIndex, colIndex, rowSpan, colSpan,
                hasTopBorder, hasLeftBorder, hasRightBorder, hasBottomBorder
            )
            // A Blank cell receives only the context, id and the two indexes. Its content, spans
            // and border flags are not used.
            ProjectConstants.EnumReportExportHeaderDynamicCellType.Blank -> createBlankHeaderCell(
                context, cellId, colIndex, rowIndex
            )
        }
    }

    fun createTitleCell(
        context: Context,
        cellId: String,
        content: String,
        align: Paint.Align,
        colIndex: Int
    ): PdfCoordinateCell {
        // The row is fixed at 0 and both spans at 1, so a title always occupies a single cell in
        // the first row.
        return PdfCoordinateCell.create(
            identifier = cellId,
            rowCol = LibraryPDFCoordinateRowCol(0, colIndex),
            colSpan = 1,
            rowSpan = 1,
            cellType = EnumLibraryPDFCoordinateCellType.Text,
            text = content,
            null,
            textAttributes = createStyleWithAlign(context, R.color.black, align),
            cellMargins = createCellMargins(),
            null,
            cellPaddingDp = null,
            backgroundColor = null,
            topBorder = null,
            leftBorder = null,
            bottomBorder = null,
            rightBorder = null,
            textList = null,
            null
        )
    }

    fun createAlignedCell(
        context: Context,
        cellId: String,
        content: String,
        align: Paint.Align,
        colIndex: Int,
        rowIndex: Int = 0
    ): PdfCoordinateCell {
        // Text is 8 units, smaller than any other style here, and sits at the bottom of the cell.
        // The other builders leave vertical alignment to the library default.
        return PdfCoordinateCell.create(
            identifier = cellId,
            rowCol = LibraryPDFCoordinateRowCol(rowIndex, colIndex),
            colSpan = 1,
            rowSpan = 1,
            cellType = EnumLibraryPDFCoordinateCellType.Text,
            text = content,
            null,
            textAttributes = createStyleWithAlign(context, R.color.black, align, textSize = 8f),
            cellMargins = createCellMargins(),
            null,
            cellPaddingDp = null,
            backgroundColor = null,
            topBorder = null,
            leftBorder = null,
            bottomBorder = null,
            rightBorder = null,
            textList = null,
            null,
            verticalAlignment = EnumLibraryPDFCoordinateCellVerticalAlignment.Bottom
        )
    }

    /**
     * Row span is fixed at 1. Only the column span can widen this cell.
     */
    fun createSmallCell(
        context: Context,
        cellId: String,
        content: String,
        colSpan: Int,
        colIndex: Int = 0,
        rowIndex: Int = 0
    ): PdfCoordinateCell {
        return PdfCoordinateCell.create(
            identifier = cellId,
            rowCol = LibraryPDFCoordinateRowCol(rowIndex, colIndex),
            colSpan = colSpan,
            rowSpan = 1,
            cellType = EnumLibraryPDFCoordinateCellType.Text,
            text = content,
            null,
            textAttributes = createSmallLeftStyle(context, R.color.black),
            cellMargins = createCellMargins(),
            null,
            cellPaddingDp = null,
            backgroundColor = null,
            topBorder = null,
            leftBorder = null,
            bottomBorder = null,
            rightBorder = null,
            textList = null,
            null
        )
    }

    // Steps past value to the next multiple; an exact multiple still moves one full step.
    fun roundUpToMultiple(value: Float, multiple: Float): Int {
        // Adds the distance to the next multiple, e.g. 23 with multiple 10 gives 23 + (10 - 3) =
        // 30, and 20 gives 30. The Float is truncated by toInt(), so 2.5 with multiple 2 gives 4.
        // A multiple of 0 makes the remainder NaN, and NaN.toInt() is 0. Kotlin's % keeps the sign
        // of value, so -3 with multiple 10 gives -3 + 13 = 10.
        return (value + (multiple - value % multiple)).toInt()
    }

    /**
     * Only the first cell whose identifier equals keyPageXofX is updated, for example to
     * "Page 3 of 10". With no such cell, nothing changes.
     */
    fun setPageNumberInPageCell(pageNumber: Int, totalPages: Int, cells: ArrayList<PdfCoordinateCell>, fuelType: Any?) {
        cells.find { it.cellIdentifier == keyPageXofX }?.text = "Page $pageNumber of $totalPages"
    }


    fun setPageNumberInTaxCell(pageNumber: Int, totalPages: Int, cells: ArrayList<PdfCoordinateCell>, fuelType: Any?) {
        cells.find { it.cellIdentifier == keyPageXofX }?.text = "Page $pageNumber of $totalPages"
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
        cells.find { it.cellIdentifier == keyPageXofX }?.text = "Page $pageNumber of $totalPages"
    }

    /**
     * Totals are summed from the cells on this page only, so each page shows its own figures. A
     * cell without a numericValue counts as 0, and a page with no matching cells shows 0.
     */
    fun fillSummaryCells(pageNumber: Int, totalPages: Int, cells: ArrayList<PdfCoordinateCell>, options: Any?) {
        // when the options exclude the amounts, the amount totals are left blank
        val cashOrDebit = options is ReportOptions && options.isFuelAndMaintenanceAmountsExcluded
        // Cells are matched by the totals they are members of, not by cellIdentifier.
        val fuelUnitCells = cells.filter { it.calcMembership?.contains(keyPdfCalcTotalBusKmsVal) == true }
        val totalUnits = fuelUnitCells.fold(0f) { total, cell -> total + (cell.numericValue ?: 0f) }
        // Only the first cell carrying keyPdfCalcTotalBusKmsSum receives the unit total. If none exists, the sum
        // is discarded.
        cells.find { it.calcMembership?.contains(keyPdfCalcTotalBusKmsSum) == true }?.text = ProjectConstants.formatFloatValue(totalUnits)

        val fuelAmountCells = cells.filter { it.calcMembership?.contains(keyPdfCalcTotalFuelVal) == true }
        val totalFuel = fuelAmountCells.fold(0f) { total, cell -> total + (cell.numericValue ?: 0f) }
        // The fuel total is written to the first cell whose borderLeft carries keyPdfCalcTotalFuelSum, not
        // keyPdfCalcTotalFuelVal. The cells being summed are selected by keyPdfCalcTotalFuelVal.
        val totalFuelCell = cells.find { it.calcMembership?.contains(keyPdfCalcTotalFuelSum) == true }
        if (cashOrDebit) {
            totalFuelCell?.text = ""
        } else {
            // Two decimal places are used, so a sum of 12.5 is shown as "12.50".
            totalFuelCell?.text = LibraryThemeHelper.formatDecimals(totalFuel, 2)
        }

        val maintenanceCells = cells.filter { it.calcMembership?.contains(keyPdfCalcTotalRepairVal) == true }
        val totalMaintenance = maintenanceCells.fold(0f) { total, cell -> total + (cell.numericValue ?: 0f) }
        // The maintenance total goes to the cell tagged with keyPdfCalcTotalRepairSum, while the cells summed
        // carry keyPdfCalcTotalRepairVal.
        val totalMaintenanceCell = cells.find { it.calcMembership?.contains(keyPdfCalcTotalRepairSum) == true }
        if (cashOrDebit) {
            totalMaintenanceCell?.text = ""
        } else {
            totalMaintenanceCell?.text = LibraryThemeHelper.formatDecimals(totalMaintenance, 2)
        }

        cells.firstOrNull { it.cellIdentifier == keyPageXofX }?.text = "Page $pageNumber of $totalPages"
    }

    /**
     * Borders are passed to the factory as top, left, bottom, right, which is not the order of the
     * has* parameters. Keep the pairing when editing. A false flag passes null, so that side gets
     * no border.
     */
    @Throws(Exception::class)
    fun createSemiBoldBorderCell(context: Context, theCellIdentifier: String, theCellText: String, theSpannable: SpannableStringBuilder, theColIndex: Int, theRowIndex: Int, theRowSpan: Int, theColSpan: Int, hasLeftBorder: Boolean, hasSolidTopBorder: Boolean, hasRightBorder: Boolean, hasSolidBottomBorder: Boolean, theCellArray: ArrayList<PdfCoordinateCell>): PdfCoordinateCell {
        val borderColor = ContextCompat.getColor(context, R.color.colorPdfText)
        return PdfCoordinateCell.factory.createWithDefaults(
            theCellIdentifier,
            LibraryPDFCoordinateRowCol(theRowIndex, theColIndex),
            theRowSpan,
            theColSpan,
            EnumLibraryPDFCoordinateCellType.Text,
            theCellText,
            theSpannable,
            createRightStyleSized(context, R.color.colorPdfText, R.font.font_value),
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
        cells.find { it.cellIdentifier == keyPageXofX }?.text = "Page $pageNumber of $totalPages"
    }

    @Throws(Exception::class)
    fun createBorderTotalCell(context: Context, theCellIdentifier: String, theCellText: String, theSpannable: SpannableStringBuilder, theColIndex: Int, theRowIndex: Int, theRowSpan: Int, theColSpan: Int, hasLeftBorder: Boolean, hasSolidTopBorder: Boolean, hasRightBorder: Boolean, hasSolidBottomBorder: Boolean, theCellArray: ArrayList<PdfCoordinateCell>): PdfCoordinateCell {
        val borderColor = ContextCompat.getColor(context, R.color.colorPdfText)
        return PdfCoordinateCell.factory.createWithDefaults(
            theCellIdentifier,
            LibraryPDFCoordinateRowCol(theRowIndex, theColIndex),
            theRowSpan,
            theColSpan,
            EnumLibraryPDFCoordinateCellType.Text,
            theCellText,
            theSpannable,
            createSemiBoldStyle(context, R.color.colorPdfText, R.font.font_value),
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
        val fuelUnitCells = cells.filter { it.calcMembership?.contains(keyPdfCalcTotalBusKmsVal) == true }
        val totalUnits = fuelUnitCells.fold(0f) { total, cell -> total + (cell.numericValue ?: 0f) }
        cells.find { it.calcMembership?.contains(keyPdfCalcTotalBusKmsSum) == true }?.text = ProjectConstants.formatFloatValue(totalUnits)

        // As in fillSummaryCells, a missing numericValue adds 0 to the balance.
        val balanceCells = cells.filter { it.calcMembership?.contains(keyPdfCalcRpduRateAmountVal) == true }
        val currentBalance = balanceCells.fold(0f) { total, cell -> total + (cell.numericValue ?: 0f) }
        // As in fillSummaryCells, the sum of the trip amounts goes to the page-total amount cell.
        cells.find { it.calcMembership?.contains(keyPdfCalcRpduRateAmountSum) == true }?.text =
            LibraryThemeHelper.formatDecimals(currentBalance, 2)

        // set the footer page numbering
        cells.firstOrNull { it.cellIdentifier == keyPageXofX }?.text = "Page $pageNumber of $totalPages"
    }

    /**
     * Same layout as createSemiBoldBorderCell, but right-aligned at an 11f font size.
     */
    @Throws(Exception::class)
    fun createLargeRightTotalCell(context: Context, theCellIdentifier: String, theCellText: String, theSpannable: SpannableStringBuilder, theColIndex: Int, theRowIndex: Int, theRowSpan: Int, theColSpan: Int, hasLeftBorder: Boolean, hasSolidTopBorder: Boolean, hasRightBorder: Boolean, hasSolidBottomBorder: Boolean, theCellArray: ArrayList<PdfCoordinateCell>): PdfCoordinateCell {
        val borderColor = ContextCompat.getColor(context, R.color.colorPdfText)
        return PdfCoordinateCell.factory.createWithDefaults(
            theCellIdentifier,
            LibraryPDFCoordinateRowCol(theRowIndex, theColIndex),
            theRowSpan,
            theColSpan,
            EnumLibraryPDFCoordinateCellType.Text,
            theCellText,
            theSpannable,
            createRightStyleSized(context, R.color.colorPdfText, R.font.font_value, 11f),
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
        cells.find { it.cellIdentifier == keyPageXofX }?.text = "Page $pageNumber of $totalPages"
    }

    /**
     * This is the only total cell whose spannable is restyled from theStyleLabels before use. The
     * other total cells take theSpannable as given.
     */
    @Throws(Exception::class)
    fun createLargeFontTotalCell(context: Context, theCellIdentifier: String, theCellText: String, theSpannable: SpannableStringBuilder, theStyleLabels: List<Any?>, theColIndex: Int, theRowIndex: Int, theRowSpan: Int, theColSpan: Int, hasLeftBorder: Boolean, hasSolidTopBorder: Boolean, hasRightBorder: Boolean, hasSolidBottomBorder: Boolean, theCellArray: ArrayList<PdfCoordinateCell>): PdfCoordinateCell {
        val borderColor = ContextCompat.getColor(context, R.color.colorPdfText)
        // attrs is only the base style handed to applyTextSpans. The cell's own style is built
        // again with the same arguments.
        val attrs = createSemiBoldStyle(context, R.color.colorPdfText, R.font.font_value, 11f)
        return PdfCoordinateCell.factory.createWithDefaults(
            theCellIdentifier,
            LibraryPDFCoordinateRowCol(theRowIndex, theColIndex),
            theRowSpan,
            theColSpan,
            EnumLibraryPDFCoordinateCellType.Text,
            theCellText,
            applyTextSpans(context, theSpannable, theStyleLabels, attrs, 11f, R.font.font_value),
            createSemiBoldStyle(context, R.color.colorPdfText, R.font.font_value, 11f),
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
        cells.find { it.cellIdentifier == keyPageXofX }?.text = "Page $pageNumber of $totalPages"
    }

    /**
     * Header cells are always placed in row 0, have no spannable, and take a background colour and
     * all four 0.1f borders.
     */
    @Throws(Exception::class)
    fun createHeaderCell(context: Context, theCellIdentifier: String, theCellText: String, theColIndex: Int, theRowSpan: Int, theColSpan: Int, theCellArray: ArrayList<PdfCoordinateCell>): PdfCoordinateCell {
        val borderColor = ContextCompat.getColor(context, R.color.colorPdfText)
        return PdfCoordinateCell.factory.createWithDefaults(
            theCellIdentifier,
            LibraryPDFCoordinateRowCol(0, theColIndex),
            theRowSpan,
            theColSpan,
            EnumLibraryPDFCoordinateCellType.Text,
            theCellText,
            null,
            createStandardStyle(context, R.color.colorPdfText),
            createCellMargins(),
            null,
            null,
            ContextCompat.getColor(context, R.color.colorSummaryCenter),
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
        container.borderOutline = CellBorder(ContextCompat.getColor(context, R.color.colorPdfHeaderText), 1f)
        container.borderOutlineCornerRadius = 20f
        container.borderOutlineShadow = true
        container.borderOutlineShadowOffset = PointF(0f, 0f)
        container.borderOutlineShadowColor = ContextCompat.getColor(context, R.color.colorPdfText)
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
        // The first equal value wins, and an identifier matching none leaves the page untouched.
        when (reportIdentifier) {
            keyFuelConsumption -> setPageNumberInPageCell(pageNumber, totalPages, theCellsForThisPage, options)
            keyGeneral, keySars -> fillSummaryCells(pageNumber, totalPages, theCellsForThisPage, options)
            keyRepairsMaintenance -> setPageNumberInTaxCell(pageNumber, totalPages, theCellsForThisPage, options)
            keyOdometerGaps -> setPageNumberInDetailCell(pageNumber, totalPages, theCellsForThisPage, options)
            keyPlaceLegend -> setPageNumberInSecondaryCell(pageNumber, totalPages, theCellsForThisPage, options)
            keyRatePerDistanceUnit -> fillVatTotals(pageNumber, totalPages, theCellsForThisPage, options)
            keySarsTravelEmployeeAllowance, keySarsTravelSelfEmployed -> setPageNumberInAltCell(pageNumber, totalPages, theCellsForThisPage, options)
            keyTco -> setPageNumberInEndCell(pageNumber, totalPages, theCellsForThisPage, options)
        }
    }

    /**
     * Row and column spans are fixed at 1, so this cell never merges with its neighbours.
     */
    @Throws(Exception::class)
    fun createStandardCell(context: Context, theCellIdentifier: String, theCellText: String, theSpannable: SpannableStringBuilder, theColIndex: Int, theRowIndex: Int, theCellArray: ArrayList<PdfCoordinateCell>): PdfCoordinateCell {
        val borderColor = ContextCompat.getColor(context, R.color.colorPdfText)
        return PdfCoordinateCell.factory.createWithDefaults(
            theCellIdentifier,
            LibraryPDFCoordinateRowCol(theRowIndex, theColIndex),
            1,
            1,
            EnumLibraryPDFCoordinateCellType.Text,
            theCellText,
            theSpannable,
            createRightStyleSized(context, R.color.colorPdfText),
            createCellMargins(),
            null,
            null,
            ContextCompat.getColor(context, R.color.colorSummaryCenter),
            CellBorder(borderColor, 0.1f),
            CellBorder(borderColor, 0.1f),
            CellBorder(borderColor, 0.1f),
            CellBorder(borderColor, 0.1f),
            theCellArray,
            null
        )
    }

    /**
     * Builds cell layouts for grid reports. Each left-down axis item becomes one row, and each
     * top-right axis item takes one or two columns. The year header row must place its columns the
     * same way as the value rows.
     */

    /**
     * Returns one ReportItem2 per entry of leftDownItems, in the same order, and an empty
     * leftDownItems gives an empty list. Column 0 holds the row label and value columns start at
     * 1. A null border set leaves all four borders of the affected cells null.
     */
    fun createRowsForItems(context: Context,
                                identifierPrefix : String,
                                itemName             : String,
                                itemIdentifier       : String,
                                rowIndex             : Int,
                                styles               : ArrayList<Float>,
                                leftDownItems        : List<CellCollectionViewAxisItem>,
                                topRightItems        : List<CellCollectionViewAxisItem>,
                                gridItems            : List<CellGridItem>,
                                isSingleColumnStyle  : Boolean,
                                borderStandard       : CellBorderSet?,
                                borderTotal          : CellBorderSet?,
                                borderTopRightAndValueAndSplitValue         : CellBorderSet?,
                                borderTopRightAndValueAndSplitValueSubTotal : CellBorderSet?,
                                borderValueAndSplitValue         : CellBorderSet?,
                                borderValueAndSplitValueSubTotal : CellBorderSet?,
                                borderValueOnly         : CellBorderSet?,
                                borderValueOnlySubTotal : CellBorderSet?): ArrayList<ReportItem2> {

        val rows = ArrayList<ReportItem2>()

        if (leftDownItems.isNotEmpty()) {
            for (leftDownItem in leftDownItems) {

                val cells = ArrayList<PdfCoordinateCell>()
                val leftDownKey = leftDownItem.identifier

                // A total row differs from a standard one only in the light text colour and
                // borderTotal. Either way the label goes in column 0.
                if (leftDownItem.isTotal) {
                    val leftDownValue = createStyledCell(
                        context                     = context,
                        identifier                  = identifierPrefix + itemName + itemIdentifier + leftDownKey + "Cell",
                        title                       = leftDownItem.value,
                        titleAttributed             = leftDownItem.valueAttributed,
                        titleAttributedReportInput  = leftDownItem.valueAttributedReportInput,
                        textSizeSp                  = createTextStyle(context, R.dimen.dimenTextSizeSmallMedium, R.color.colorTextLight, textAlign = Paint.Align.LEFT),
                        leftMarginDp                = null,
                        rowSpan                     = 0,
                        borderLeft                  = borderTotal?.borderLeft,
                        borderTop                   = borderTotal?.borderTop,
                        borderRight                 = borderTotal?.borderRight,
                        borderBottom                = borderTotal?.borderBottom,
                        additionalStyles            = null
                    )

                    cells.add(leftDownValue)
                } else {
                    val leftDownValue = createStyledCell(
                        context                     = context,
                        identifier                  = identifierPrefix + itemName + itemIdentifier + leftDownKey + "Cell",
                        title                       = leftDownItem.value,
                        titleAttributed             = leftDownItem.valueAttributed,
                        titleAttributedReportInput  = leftDownItem.valueAttributedReportInput,
                        textSizeSp                  = createTextStyle(context, R.dimen.dimenTextSizeSmallMedium, textAlign = Paint.Align.LEFT),
                        leftMarginDp                = null,
                        rowSpan                     = 0,
                        borderLeft                  = borderStandard?.borderLeft,
                        borderTop                   = borderStandard?.borderTop,
                        borderRight                 = borderStandard?.borderRight,
                        borderBottom                = borderStandard?.borderBottom,
                        additionalStyles            = null
                    )

                    cells.add(leftDownValue)
                }

                // These are the grid items of this row only. The split test below looks at every
                // row instead.
                val topRightValue = gridItems.filter { item ->
                    item.itemAxisLeftDownIdentifier == leftDownItem.identifier
                }

                // Running column index. A column's start depends on the widths of all columns
                // before it. Example: column A is split in some row and column B never is. In a
                // row where A is single, A starts at 1 spanning 2 and B sits at 3. In a row where
                // A is split, A's value is at 1, its split at 2 and B at 3. Both rows end with
                // cellColIndex 3 and put the filler at 4.
                var cellColIndex = 0

                for (topRight in topRightItems) {

                    // This search covers all rows, so one split value anywhere makes the column
                    // two wide in every row. That keeps column starts equal from row to row.
                    val topRightSingle = gridItems.firstOrNull { item ->
                        item.itemAxisTopRightIdentifier                 == topRight.identifier &&
                                !(item.valueSplit == null && item.valueAttributedSplit == null) // Single value has no split/double value.
                    }

                    // If several grid items share this row and column, only the first is drawn.
                    val topRightItem = topRightValue.firstOrNull { item ->
                        item.itemAxisTopRightIdentifier == topRight.identifier
                    }

                    if (topRightItem != null) {

                        // Built as column identifier, dash, row identifier.
                        val cellId = topRight.identifier + "-" + topRightItem.itemAxisLeftDownIdentifier

                        if (topRightItem.valueSplit == null && topRightItem.valueAttributedSplit == null) { // Single value.

                            // The start column is captured before the span adds its second step,
                            // so the cell begins at the first of the two columns.
                            cellColIndex += 1
                            val columnIndex = cellColIndex

                            // Spans two columns when this column holds split values in some row.
                            val columnSpan = if (topRightSingle != null) {
                                cellColIndex += 1
                                2
                            } else
                                1

                            // Total cells use the light text colour and the value-only sub-total
                            // borders. Position and span are the same as for a normal single
                            // value.
                            if (topRightItem.isTotal) {
                                val topRightValueSplit = createStyledCell(
                                    context                     = context,
                                    identifier                  = identifierPrefix + itemName + itemIdentifier + cellId + "Cell",
                                    title                       = topRightItem.value,
                                    titleAttributed             = topRightItem.valueAttributed,
                                    titleAttributedReportInput  = topRightItem.valueAttributedReportInput,
                                    textSizeSp                  = createTextStyle(context, R.dimen.dimenTextSizeSmallMedium, R.color.colorTextLight, textAlign = Paint.Align.RIGHT),
                                    leftMarginDp                = null,
                                    rowSpan                     = columnIndex,
                                    rowCount                    = columnSpan,
                                    borderLeft                  = borderValueOnlySubTotal?.borderLeft,
                                    borderTop                   = borderValueOnlySubTotal?.borderTop,
                                    borderRight                 = borderValueOnlySubTotal?.borderRight,
                                    borderBottom                = borderValueOnlySubTotal?.borderBottom,
                                    additionalStyles            = null
                                )

                                cells.add(topRightValueSplit)
                            } else {
                                val topRightValueSplit = createStyledCell(
                                    context                     = context,
                                    identifier                  = identifierPrefix + itemName + itemIdentifier + cellId + "Cell",
                                    title                       = topRightItem.value,
                                    titleAttributed             = topRightItem.valueAttributed,
                                    titleAttributedReportInput  = topRightItem.valueAttributedReportInput,
                                    textSizeSp                  = createTextStyle(context, R.dimen.dimenTextSizeSmallMedium, textAlign = Paint.Align.RIGHT),
                                    leftMarginDp                = null,
                                    rowSpan                     = columnIndex,
                                    rowCount                    = columnSpan,
                                    borderLeft                  = borderValueOnly?.borderLeft,
                                    borderTop                   = borderValueOnly?.borderTop,
                                    borderRight                 = borderValueOnly?.borderRight,
                                    borderBottom                = borderValueOnly?.borderBottom,
                                    additionalStyles            = null
                                )

                                cells.add(topRightValueSplit)
                            }
                        } else {

                            // This item has a split, so topRightSingle is non-null and the column
                            // is already two wide in every row. The value goes in the first of the
                            // two columns.
                            cellColIndex += 1

                            if (topRightItem.isTotal) {
                                val topRightValue = createStyledCell(
                                    context                     = context,
                                    identifier                  = identifierPrefix + itemName + itemIdentifier + cellId + "Cell",
                                    title                       = topRightItem.value,
                                    titleAttributed             = topRightItem.valueAttributed,
                                    titleAttributedReportInput  = topRightItem.valueAttributedReportInput,
                                    textSizeSp                  = createTextStyle(context, R.dimen.dimenTextSizeSmallMedium, R.color.colorTextLight, textAlign = Paint.Align.RIGHT),
                                    leftMarginDp                = null,
                                    rowSpan                     = cellColIndex,
                                    borderLeft                  = borderTopRightAndValueAndSplitValueSubTotal?.borderLeft,
                                    borderTop                   = borderTopRightAndValueAndSplitValueSubTotal?.borderTop,
                                    borderRight                 = borderTopRightAndValueAndSplitValueSubTotal?.borderRight,
                                    borderBottom                = borderTopRightAndValueAndSplitValueSubTotal?.borderBottom,
                                    additionalStyles            = null
                                )

                                cells.add(topRightValue)
                            } else {

                                val topRightValue = createStyledCell(
                                    context                     = context,
                                    identifier                  = identifierPrefix + itemName + itemIdentifier + cellId + "Cell",
                                    title                       = topRightItem.value,
                                    titleAttributed             = topRightItem.valueAttributed,
                                    titleAttributedReportInput  = topRightItem.valueAttributedReportInput,
                                    textSizeSp                  = createTextStyle(context, R.dimen.dimenTextSizeSmallMedium, textAlign = Paint.Align.RIGHT),
                                    leftMarginDp                = null,
                                    rowSpan                     = cellColIndex,
                                    borderLeft                  = borderTopRightAndValueAndSplitValue?.borderLeft,
                                    borderTop                   = borderTopRightAndValueAndSplitValue?.borderTop,
                                    borderRight                 = borderTopRightAndValueAndSplitValue?.borderRight,
                                    borderBottom                = borderTopRightAndValueAndSplitValue?.borderBottom,
                                    additionalStyles            = null
                                )

                                cells.add(topRightValue)
                            }

                            // The second step moves to the split column, directly right of the
                            // value.
                            cellColIndex += 1

                            if (topRightItem.isTotal) {
                                val topRightValueSplit = createStyledCell(
                                    context                     = context,
                                    identifier                  = identifierPrefix + itemName + itemIdentifier + cellId + "Cell",
                                    title                       = topRightItem.valueSplit,
                                    titleAttributed             = topRightItem.valueAttributedSplit,
                                    titleAttributedReportInput  = topRightItem.valueAttributedSplitReportInput,
                                    textSizeSp                  = createTextStyle(context, R.dimen.dimenTextSizeSmallMedium, R.color.colorTextLight, textAlign = Paint.Align.RIGHT),
                                    leftMarginDp                = null,
                                    rowSpan                     = cellColIndex,
                                    borderLeft                  = borderValueAndSplitValueSubTotal?.borderLeft,
                                    borderTop                   = borderValueAndSplitValueSubTotal?.borderTop,
                                    borderRight                 = borderValueAndSplitValueSubTotal?.borderRight,
                                    borderBottom                = borderValueAndSplitValueSubTotal?.borderBottom,
                                    additionalStyles            = null
                                )

                                cells.add(topRightValueSplit)
                            } else {
                                val topRightValueSplit = createStyledCell(
                                    context                     = context,
                                    identifier                  = identifierPrefix + itemName + itemIdentifier + cellId + "Cell",
                                    title                       = topRightItem.valueSplit,
                                    titleAttributed             = topRightItem.valueAttributedSplit,
                                    titleAttributedReportInput  = topRightItem.valueAttributedSplitReportInput,
                                    textSizeSp                  = createTextStyle(context, R.dimen.dimenTextSizeSmallMedium, textAlign = Paint.Align.RIGHT),
                                    leftMarginDp                = null,
                                    rowSpan                     = cellColIndex,
                                    borderLeft                  = borderValueAndSplitValue?.borderLeft,
                                    borderTop                   = borderValueAndSplitValue?.borderTop,
                                    borderRight                 = borderValueAndSplitValue?.borderRight,
                                    borderBottom                = borderValueAndSplitValue?.borderBottom,
                                    additionalStyles            = null
                                )

                                cells.add(topRightValueSplit)
                            }
                        }
                    } else {

                        // No grid item exists for this row and column. A blank cell takes the same
                        // start and span a single value would get, so later columns do not shift
                        // left.
                        cellColIndex += 1
                        val columnIndex = cellColIndex

                        val columnSpan = if (topRightSingle != null) {
                            cellColIndex += 1
                            2
                        } else
                            1

                        val topRightValue = createStyledCell(
                            context                     = context,
                            identifier                  = identifierPrefix + itemName + itemIdentifier + leftDownKey + "Cell",
                            title                       = "",
                            titleAttributed             = null,
                            titleAttributedReportInput  = null,
                            textSizeSp                  = createTextStyle(context, R.dimen.dimenTextSizeSmallMedium, textAlign = Paint.Align.RIGHT),
                            leftMarginDp                = null,
                            rowSpan                     = columnIndex,
                            rowCount                    = columnSpan,
                            borderLeft                  = borderValueOnly?.borderLeft,
                            borderTop                   = borderValueOnly?.borderTop,
                            borderRight                 = borderValueOnly?.borderRight,
                            borderBottom                = borderValueOnly?.borderBottom,
                            additionalStyles            = null
                        )

                        cells.add(topRightValue)
                    }
                }

                // The filler starts one past the last used column. With no top-right items it sits
                // at 1, right after the label.
                if (isSingleColumnStyle) {
                    val leftDownFiller = createFillerCell(
                        context         = context,
                        identifier      = identifierPrefix + itemName + itemIdentifier + "RemainingSpaceCell",
                        rowSpan         = cellColIndex + 1,
                        columnSpan      = 0)

                    cells.add(leftDownFiller)
                }

                // All rows built by one call get tableLeftIndex 1, tableTopIndex rowIndex and the
                // same identifier.
                rows.add(
                    ReportItem2.factory.build(
                        identifier      = identifierPrefix + itemName + itemIdentifier,
                        tableLeftIndex  = 1,
                        tableTopIndex   = rowIndex,
                        styles          = styles,
                        cells           = cells
                    )
                )
            }
        }

        return rows
    }

    /**
     * Builds the cells for one report line. A null item gives one blank cell spanning description
     * and value. Heading, Space, Line and Text are handled, and any other type returns an empty
     * list.
     */
    fun createCellsForItem(context: Context,
                                item        : CalculationReportItem?,
                                globalTopIndex: Int,
                                reportId: String,
                                itemName    : String,
                                itemIdentifier: String,
                                cellName: String,
                                leftDownIndex   : Int,
                                topRightWidth   : Int): List<PdfCoordinateCell> {

        val cells = ArrayList<PdfCoordinateCell>()

        if (item != null) {
            when (item.reportItemType) {

                CalculationCellReportItemType.Heading       -> {

                    val cellValue = createHeadingCell(context, reportId + itemName + itemIdentifier + "HeadingCell", item.text, leftDownIndex, topRightWidth = topRightWidth, topRightIndex = globalTopIndex)

                    cells.add(cellValue)
                }
                // Space and Line render identically: one empty, blank-bordered cell across the
                // line.
                CalculationCellReportItemType.Space,
                CalculationCellReportItemType.Line          -> {

                    val cellValue = createDetailCell(
                        enumStyle           = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailBlankBorderDynamic,
                        context             = context,
                        cellName            = reportId + itemName + itemIdentifier + cellName + "DescriptionAndValueSpanCell",
                        cellValue           = "",
                        additionalStyles    = null,
                        topRightWidth       = topRightWidth,
                        topRightIndex       = globalTopIndex,
                        leftDownIndex       = leftDownIndex,
                        imageWidth          = null)

                    cells.add(cellValue)
                }
                CalculationCellReportItemType.Text          -> {
                    val itemValue = item.value

                    // A null value means description only. One cell spans both columns through
                    // leftDownIndex and keeps the text unchanged, including line breaks.
                    if (itemValue != null) {

                        // Only "\n" is replaced, so a "\r\n" pair leaves its "\r" in the text.
                        val itemText        = item.text.replace("\n", " ", ignoreCase = true)

                        // isSubTotal is tested before isTotal, so an item flagged as both is drawn
                        // as a sub-total.
                        when {
                            item.isSubTotal -> { // SubTotal

                                val cellDescription = createDetailCell(
                                    enumStyle           = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailSemiBoldBorderDynamic,
                                    context             = context,
                                    cellName            = reportId + itemName + itemIdentifier + cellName + "DescriptionCell",
                                    cellValue           = itemText,
                                    additionalStyles    = null,
                                    topRightWidth       = topRightWidth,
                                    topRightIndex       = globalTopIndex,
                                    imageWidth          = null)

                                // The value cell sits at globalTopIndex + 1, right of its
                                // description at globalTopIndex.
                                val cellValue = createTotalCell(
                                    enumStyle           = ProjectConstants.EnumReportExportTotalDynamicCellType.TotalSemiBoldAlignRightBorderDynamic,
                                    context             = context,
                                    cellName            = reportId + itemName + itemIdentifier + cellName + "ValueCell",
                                    cellValue           = itemValue,
                                    topRightWidth       = topRightWidth,
                                    topRightIndex       = globalTopIndex + 1,
                                    cellAlignRight      = true,
                                    imageWidth          = null)

                                cells.addAll(arrayListOf(cellDescription, cellValue))
                            }
                            !item.isTotal   -> { // Normal

                                val cellDescription = createDetailCell(
                                    enumStyle           = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailBorderDynamic,
                                    context             = context,
                                    cellName            = reportId + itemName + itemIdentifier + cellName + "DescriptionCell",
                                    cellValue           = itemText,
                                    additionalStyles    = null,
                                    topRightWidth       = topRightWidth,
                                    topRightIndex       = globalTopIndex,
                                    imageWidth          = null)

                                val cellValue = createDetailCell(
                                    enumStyle           = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailAlignRightBorderDynamic,
                                    context             = context,
                                    cellName            = reportId + itemName + itemIdentifier + cellName + "ValueCell",
                                    cellValue           = itemValue,
                                    additionalStyles    = null,
                                    topRightWidth       = topRightWidth,
                                    topRightIndex       = globalTopIndex + 1,
                                    imageWidth          = null)

                                cells.addAll(arrayListOf(cellDescription, cellValue))
                            }
                            else            -> { // Total

                                // Total descriptions are right-aligned, unlike normal and
                                // sub-total descriptions.
                                val cellDescription = createDetailCell(
                                    enumStyle           = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailSemiBoldLargerFontBorderDynamic,
                                    context             = context,
                                    cellName            = reportId + itemName + itemIdentifier + cellName + "DescriptionCell",
                                    cellValue           = itemText,
                                    additionalStyles    = null,
                                    topRightWidth       = topRightWidth,
                                    topRightIndex       = globalTopIndex,
                                    cellAlignRight      = true,
                                    imageWidth          = null)

                                val cellValue = createTotalCell(
                                    enumStyle           = ProjectConstants.EnumReportExportTotalDynamicCellType.TotalSemiBoldLargerFontAlignRightBorderDynamic,
                                    context             = context,
                                    cellName            = reportId + itemName + itemIdentifier + cellName + "ValueCell",
                                    cellValue           = itemValue,
                                    topRightWidth       = topRightWidth,
                                    topRightIndex       = globalTopIndex + 1,
                                    cellAlignRight      = true,
                                    imageWidth          = null)

                                cells.addAll(arrayListOf(cellDescription, cellValue))
                            }
                        }
                    } else {
                        val cellValue = createDetailCell(
                            enumStyle           = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailBorderDynamic,
                            context             = context,
                            cellName            = reportId + itemName + itemIdentifier + cellName + "DescriptionAndValueSpanCell",
                            cellValue           = item.text,
                            additionalStyles    = null,
                            topRightWidth       = topRightWidth,
                            topRightIndex       = globalTopIndex,
                            leftDownIndex       = leftDownIndex,
                            imageWidth          = null)

                        cells.add(cellValue)
                    }
                }
                else                            -> {
                }
            }
        } else {
            val cellValue = createDetailCell(
                enumStyle           = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailBlankBorderDynamic,
                context             = context,
                cellName            = reportId + itemName + itemIdentifier + cellName + "DescriptionAndValueSpanCell",
                cellValue           = "",
                additionalStyles    = null,
                topRightWidth       = topRightWidth,
                topRightIndex       = globalTopIndex,
                leftDownIndex       = leftDownIndex,
                imageWidth          = null)

            cells.add(cellValue)
        }

        return cells
    }

    /**
     * Builds the header row. Its column positions must match createRowsForItems. Index 0 is the
     * blank top-left cell, each top-right item takes one or two columns, and the filler goes one
     * past the last. Only whether headers is empty matters; its strings are never read.
     */
    fun createYearHeaderCells(context: Context,
                                   identifierPrefix : String,
                                   itemName : String,
                                   itemIdentifier   : String,
                                   rowIndex     : Int,
                                   headers      : List<*>,
                                   topRightItems: List<CellCollectionViewAxisItem>,
                                   gridItems    : List<CellGridItem>,
                                   isSingleColumnStyle: Boolean,
                                   mainCellBorder       : CellBorder?): ArrayList<PdfCoordinateCell> {

        val cells = ArrayList<PdfCoordinateCell>()

        // Starting at -1 puts the top-left cell at 0. With empty headers no top-left cell is
        // added, so the first year header starts at 0 rather than 1.
        var cellColIndex = -1

        if (headers.isNotEmpty()) {

            cellColIndex += 1

            val headerTopLeft = createStyledCell(
                context                     = context,
                identifier                  = identifierPrefix + itemName + itemIdentifier + "TopLeftBlankCell",
                title                       = " ",
                titleAttributed             = null,
                titleAttributedReportInput  = null,
                textSizeSp                  = createTextStyle(context, R.dimen.dimenTextSizeSmallMedium, textMarginDp = 10.0f),
                leftMarginDp                = null,
                rowSpan                     = 0,
                columnSpan                  = rowIndex,
                rowCount                    = 1,
                columnCount                 = 1,
                borderLeft                  = mainCellBorder,
                borderTop                   = mainCellBorder,
                borderRight                 = mainCellBorder,
                borderBottom                = mainCellBorder,
                additionalStyles            = null
            )

            cells.add(headerTopLeft)
        }

        for (topRightItem in topRightItems.withIndex()) {

            // This must choose the same two-wide columns as the matching search in
            // createRowsForItems. Otherwise headers and value columns drift apart from the first
            // mismatched column onward.
            val topRightSingle = gridItems.firstOrNull { item ->
                item.itemAxisTopRightIdentifier == topRightItem.value.identifier &&
                        item.valueSplit != null                                     // Single value has no split/double value.
            }

            if (topRightSingle != null) {

                // The index jumps by two and the header starts at cellColIndex - 1, so it covers
                // both the value and the split column. Example: from 0 the index becomes 2 and the
                // header starts at 1, spanning 2.
                cellColIndex += 2

                // Only the last header draws a right border. Each inner header is closed by the
                // next one's left border.
                val headerXX = createStyledCell(
                    context                     = context,
                    identifier                  = identifierPrefix + itemName + itemIdentifier + "YearHeaderCell",
                    title                       = topRightItem.value.value,
                    titleAttributed             = topRightItem.value.valueAttributed,
                    titleAttributedReportInput  = topRightItem.value.valueAttributedReportInput,
                    textSizeSp                  = createHeaderTextStyle(context, R.dimen.dimenTextSizeSmallMedium),
                    leftMarginDp                = null,
                    rowSpan                     = cellColIndex - 1,
                    columnSpan                  = rowIndex,
                    rowCount                    = 2,
                    columnCount                 = 1,
                    borderLeft                  = mainCellBorder,
                    borderTop                   = mainCellBorder,
                    borderRight                 = if (topRightItem.index == topRightItems.size - 1) mainCellBorder else null,
                    borderBottom                = mainCellBorder,
                    additionalStyles            = null
                )

                cells.add(headerXX)

            } else {

                // A column with no split anywhere takes one column, matching the single-value
                // width in the rows.
                cellColIndex += 1

                val headerXX = createStyledCell(
                    context                     = context,
                    identifier                  = identifierPrefix + itemName + itemIdentifier + "YearHeaderCell",
                    title                       = topRightItem.value.value,
                    titleAttributed             = topRightItem.value.valueAttributed,
                    titleAttributedReportInput  = topRightItem.value.valueAttributedReportInput,
                    textSizeSp                  = createHeaderTextStyle(context, R.dimen.dimenTextSizeSmallMedium),
                    leftMarginDp                = null,
                    rowSpan                     = cellColIndex,
                    columnSpan                  = rowIndex,
                    rowCount                    = 1,
                    columnCount                 = 1,
                    borderLeft                  = mainCellBorder,
                    borderTop                   = mainCellBorder,
                    borderRight                 = if (topRightItem.index == topRightItems.size - 1) mainCellBorder else null,
                    borderBottom                = mainCellBorder,
                    additionalStyles            = null
                )

                cells.add(headerXX)
            }
        }

        // The filler goes one past the last header column, the same position the value rows use
        // for their filler.
        if (isSingleColumnStyle) {
            val cellFillOut = createFillerCell(
                context         = context,
                identifier      = identifierPrefix + itemName + itemIdentifier + "RemainingSpaceCell",
                rowSpan         = cellColIndex + 1,
                columnSpan      = rowIndex)

            cells.add(cellFillOut)
        }

        return cells
    }

    /**
     * This class builds the fuel consumption Report and registers itself as that report's
     * PdfReportTable delegate.
     */

    @Throws(Exception::class)
    fun generateReportForPDFFuelConsumption(
        context: Context,
        withData: List<FuelLog>,
        forVehicle: Vehicle,
        previousLogOdoValue: Double?,
        previousLogDateLongValue: Long?,
        fuelUnit: String,
        distanceMetric: String,
        currencySymbol: String,
        fuelDateStart: LocalDateComponents?,
        fuelDateEnd: LocalDateComponents?
    ): Report {

        // This count sets the grid for every table row built below, and the remainder cells are
        // placed at columnCount - 1. It must stay in step with colWidths.
        val columnCount = 10

        // The caller gets an exception instead of a report with no rows. This also guarantees both
        // charts receive at least one bar.
        if (withData.isEmpty())
            throw Exception("No refuelling trips match your current criteria.")

        // Every section in this report shares these margins. The report as a whole gets its own
        // CoordinateSpacing when it is created at the end.
        val reportMargins = CoordinateSpacing(15F, 0F, 5F, 0F)
        val pageHeaderBlankLine = createBlankLine(context, keyFuelConsumption + "PageHeaderBlankLine")

        // There is one width per column, so this list must keep columnCount entries. The fractions
        // add to 1.0: 0.16 + 6 × 0.1 + 2 × 0.07 + 0.1.
        val colWidths: ArrayList<Float> = arrayListOf(
            0.16F
            , 0.1F
            , 0.1F
            , 0.1F
            , 0.1F
            , 0.1F
            , 0.1F
            , 0.07F
            , 0.07F
            , 0.1F
        )

        // Sections are added in order: the log table, the averages and totals block, then up to
        // two chart sections. The final report keeps that order.
        val fuelConsumptionFor = ArrayList<ReportSection>()

        val externalReportFuelConsumption = FuelReport(
            fuelUnit,
            distanceMetric,
            currencySymbol
        )

        val logDataRowPrefix = keyFuelConsumption + "LogDataSectionData"
        val logSectionDataCellPrefix = logDataRowPrefix + "Header"

        // These cells fill the three rows of the log table's header item. Row 0 holds the title,
        // row 1 the date range and row 2 the column labels, which come from getColumnLabel 0 to 8
        // in column order.
        val logDataCells = ArrayList<PdfCoordinateCell>()

        //region LogDataReportTitle
        logDataCells.add(
            createHeadingCell(
                context
                , "${logSectionDataCellPrefix}FuelConsHeadingCell"
                , externalReportFuelConsumption.buildReportTitle(forVehicle)
                , 10
                , cellRowStart = 0
            )
        )

        // This sits in row 1, directly under the title in row 0, and spans the same 10 columns.
        logDataCells.add(
            createDateSelectionHeadingCell(
                context
                , "${logSectionDataCellPrefix}FuelConsDateSelectionHeadingCell"
                , externalReportFuelConsumption.describeRange(fuelDateStart, fuelDateEnd)
                , 10
                , cellRowStart = 1
            )
        )
        //endregion

        // region Header Row
        logDataCells.add(
            createColouredHeaderCell(
                context
                , "${logSectionDataCellPrefix}DateCell"
                , externalReportFuelConsumption.getColumnLabel(0)
                , 2
                , 0
                , 1
                , 1
                , true
                , true
                , false
                , true
            )
        )

        // Every column label sits in row 2 and is one row by one column. The four flags match here
        // for columns 1 to 5; column 0 differs in the second flag and columns 6 to 8 in the third.
        logDataCells.add(
            createColouredHeaderCell(
                context
                , "${logSectionDataCellPrefix}ClosingODOCell"
                , externalReportFuelConsumption.getColumnLabel(1)
                , 2
                , 1
                , 1
                , 1
                , true
                , false
                , false
                , true
            )
        )

        logDataCells.add(
            createColouredHeaderCell(
                context
                , "${logSectionDataCellPrefix}FuelAmtCell"
                , externalReportFuelConsumption.getColumnLabel(2)
                , 2
                , 2
                , 1
                , 1
                , true
                , false
                , false
                , true
            )
        )

        logDataCells.add(
            createColouredHeaderCell(
                context
                , "${logSectionDataCellPrefix}FuelQtyCell"
                , externalReportFuelConsumption.getColumnLabel(3)
                , 2
                , 3
                , 1
                , 1
                , true
                , false
                , false
                , true
            )
        )

        logDataCells.add(
            createColouredHeaderCell(
                context
                , "${logSectionDataCellPrefix}RangeCell"
                , externalReportFuelConsumption.getColumnLabel(4)
                , 2
                , 4
                , 1
                , 1
                , true
                , false
                , false
                , true
            )
        )

        logDataCells.add(
            createColouredHeaderCell(
                context
                , "${logSectionDataCellPrefix}ConsumptionCell"
                , externalReportFuelConsumption.getColumnLabel(5)
                , 2
                , 5
                , 1
                , 1
                , true
                , false
                , false
                , true
            )
        )

        logDataCells.add(
            createColouredHeaderCell(
                context
                , "${logSectionDataCellPrefix}AmtPerFuelUnitCell"
                , externalReportFuelConsumption.getColumnLabel(6)
                , 2
                , 6
                , 1
                , 1
                , true
                , false
                , true
                , true
            )
        )

        logDataCells.add(
            createColouredHeaderCell(
                context
                , "${logSectionDataCellPrefix}RangePerOneFuelUnit"
                , externalReportFuelConsumption.getColumnLabel(7)
                , 2
                , 7
                , 1
                , 1
                , true
                , false
                , true
                , true
            )
        )

        logDataCells.add(
            createColouredHeaderCell(
                context
                , "${logSectionDataCellPrefix}AmountPerOneDistanceUnit"
                , externalReportFuelConsumption.getColumnLabel(8)
                , 2
                , 8
                , 1
                , 1
                , true
                , false
                , true
                , true
            )
        )

        // Column 9 has no data of its own; this cell fills it so that all ten columns of the
        // header row are occupied.
        logDataCells.add(
            createRemainderCell(
                context
                , "${logSectionDataCellPrefix}RemainderCell"
                , columnCount - 1
                , 2
            )
        )
        //  endregion

        val logDataReportItem = ReportItem2.factory.build(
            logSectionDataCellPrefix
            , 3
            , columnCount
            , colWidths
            , logDataCells
        )

        // The data rows follow withData's order, one per log, each spanning columnCount columns
        // with the same widths as the header.
        val rows = ArrayList<ReportItem2>()

        //region ChartData
        val avgVehicleFuelConsumptionData: ArrayList<FuelReportChartData> = arrayListOf()
        // Each entry holds fuelPerDistance, the same figure as column 8, which the second chart's
        // heading names via getColumnLabel(8).
        val avgVehicleDistancePerUnitCostData: ArrayList<FuelReportChartData> = arrayListOf()
        //endregion

        externalReportFuelConsumption.setPreviousLog(previousLogOdoValue, previousLogDateLongValue)

        // addLog must run before any property of externalReportFuelConsumption is read for this
        // row, because the row's texts and values come from the log just added. setPreviousLog is
        // called before the loop so the first log's figures are measured from that earlier
        // reading.
        withData.forEachIndexed { index, fuelLog ->
            externalReportFuelConsumption.addLog(index, fuelLog)
            // Every cell key in this row embeds this value, so the keys of a row follow its
            // odometer reading.
            val odoValue = externalReportFuelConsumption.odometerDisplay

            // Only the last 10 fuel stops feed the charts
            if (index >= withData.size - 10) {
                // The consumption chart plots consumptionPer100, the column 5 figure; its heading
                // uses getColumnLabel(5) to match.
                avgVehicleFuelConsumptionData.add(FuelReportChartData(externalReportFuelConsumption.dateShort, externalReportFuelConsumption.consumptionPer100.toFloat()))
                avgVehicleDistancePerUnitCostData.add(FuelReportChartData(externalReportFuelConsumption.dateShort, externalReportFuelConsumption.fuelPerDistance.toFloat()))
            }

            rows.add(
                ReportItem2.factory.build(
                    "$logSectionDataCellPrefix"
                    , 1
                    , columnCount
                    , colWidths
                    , arrayListOf(

                        createSectionDataCell(
                            context
                            , "${logDataRowPrefix}${odoValue}DateCell"
                            , externalReportFuelConsumption.dateLong
                            , measurementValue = null
                            , cellColStart = 0
                            , units = null
                        ),

                        createSectionDataCell(
                            context
                            , "${logDataRowPrefix}${odoValue}ClosingODOCell"
                            , externalReportFuelConsumption.odometerText
                            , measurementValue = null
                            , cellColStart = 1
                            , units = null
                        ),

                        createFuelCell(
                            context
                            , "${logDataRowPrefix}${odoValue}FuelAmountCell"
                            , externalReportFuelConsumption.fuelAmountText
                            , measurementValue = fuelLog.fuelAmount.toFloat()
                            , cellColStart = 2
                            , units = null
                        ),

                        createFuelCell(
                            context
                            , "${logDataRowPrefix}${odoValue}FuelQtyCell"
                            , externalReportFuelConsumption.costText
                            , measurementValue = externalReportFuelConsumption.latestCost.toFloat()
                            , cellColStart = 3
                            , units = arrayListOf(keyPdfCalcTotalFuelVal)
                        ),

                        createFuelCell(
                            context
                            , "${logDataRowPrefix}${odoValue}RangeCell"
                            , externalReportFuelConsumption.distanceText
                            , measurementValue = externalReportFuelConsumption.latestDistance.toFloat()
                            , cellColStart = 4
                            , units = null
                        ),

                        createFuelCell(
                            context
                            , "${logDataRowPrefix}${odoValue}ConsumptionCell"
                            , externalReportFuelConsumption.consumptionText
                            , measurementValue = externalReportFuelConsumption.consumptionPer100.toFloat()
                            , cellColStart = 5
                            , units = null
                        ),

                        createFuelCell(
                            context
                            , "${logDataRowPrefix}${odoValue}AmountPerFuelUnitCell"
                            , externalReportFuelConsumption.fuelPerUnitCostText
                            , measurementValue = externalReportFuelConsumption.fuelPerUnitCost.toFloat()
                            , cellColStart = 6
                            , units = null
                        ),

                        createFuelCell(
                            context
                            , "${logDataRowPrefix}${odoValue}RangePerOneFuelUnit"
                            , externalReportFuelConsumption.distancePerUnitCostText
                            , measurementValue = externalReportFuelConsumption.distancePerUnitCost.toFloat()
                            , cellColStart = 7
                            , units = null
                        ),

                        createFuelCell(
                            context
                            , "${logDataRowPrefix}${odoValue}AmountPerOneDistanceUnit"
                            , externalReportFuelConsumption.fuelPerDistanceText
                            , measurementValue = externalReportFuelConsumption.fuelPerDistance.toFloat()
                            , cellColStart = 8
                            , units = null
                        ),

                        createRemainderCell(
                            context
                            , "${logDataRowPrefix}${odoValue}RemainderCell"
                            , columnCount - 1
                        )
                    )
                )
            )
        }

        val logSectionDataReportSection = ReportSection.factory.create(
            "LogDataSection"
            , reportMargins
            , arrayListOf(logDataReportItem)
            , rows
            , null
        )
        fuelConsumptionFor.add(logSectionDataReportSection)

        // The average texts read below depend on this call, so it must come after every log has
        // been added in the loop.
        externalReportFuelConsumption.computeAverages()

        //region Averages

        val averagesSection = ArrayList<PdfCoordinateCell>()

        // Columns 0 and 1 of this row carry the label and a blank. Figures start at column 2 so
        // they line up under the matching data columns.
        averagesSection.add(
            createTotalLabelCell(
                context
                , "${keyFuelConsumption}TotalAvgSectionReportAverageDateCell"
                , "AVERAGE"
                , 0
                , cellValues = null
            )
        )

        averagesSection.add(
            createTotalLabelCell(
                context
                , "${keyFuelConsumption}TotalAvgSectionReportAverageClosingODOCell"
                , ""
                , 1
                , cellValues = null
            )
        )

        averagesSection.add(
            createAverageCell(
                context
                , "${keyFuelConsumption}TotalAvgSectionReportAverageFuelAmtCell"
                , externalReportFuelConsumption.averageFuelText
                , cellColStart = 2
                , cellValues = null
            )
        )

        averagesSection.add(
            createAverageCell(
                context
                , "${keyFuelConsumption}TotalAvgSectionReportAverageFuelQtyCell"
                , externalReportFuelConsumption.averageCostText
                , cellColStart = 3
                , cellValues = null
            )
        )

        averagesSection.add(
            createAverageCell(
                context
                , "${keyFuelConsumption}TotalAvgSectionReportAverageRangeCell"
                , externalReportFuelConsumption.averageDistanceText
                , cellColStart = 4
                , cellValues = null
            )
        )

        averagesSection.add(
            createAverageCell(
                context
                , "${keyFuelConsumption}TotalAvgSectionReportAverageConsumptionCell"
                , externalReportFuelConsumption.averageConsumptionText
                , cellColStart = 5
                , cellValues = null
            )
        )

        averagesSection.add(
            createAverageCell(
                context
                , "${keyFuelConsumption}TotalAvgSectionReportAverageAmtPerFuelUnitCell"
                , externalReportFuelConsumption.averageFuelPerUnitCostText
                , cellColStart = 6
                , cellValues = null
            )
        )

        averagesSection.add(
            createAverageCell(
                context
                , "${keyFuelConsumption}TotalAvgSectionReportAverageRangePerOneFuelUnit"
                , externalReportFuelConsumption.averageDistancePerUnitCostText
                , cellColStart = 7
                , cellValues = null
            )
        )

        averagesSection.add(
            createAverageCell(
                context
                , "${keyFuelConsumption}TotalAvgSectionReportAverageAmountPerOneDistanceUnit"
                , externalReportFuelConsumption.averageFuelPerDistanceText
                , cellColStart = 8
                , cellValues = null
            )
        )

        averagesSection.add(
            createRemainderCell(
                context
                , "${keyFuelConsumption}TotalAvgSectionReportAverageRemainderCell"
                , columnCount - 1
            )
        )

        val averages = ReportItem2.factory.build(
            "${keyFuelConsumption}TotalAvgSectionReportAverage"
            , 1
            , columnCount
            , colWidths
            , averagesSection
        )
        //endregion

        //region Totals

        val totalsSection = ArrayList<PdfCoordinateCell>()

        totalsSection.add(
            createTotalLabelCell(
                context
                , "${keyFuelConsumption}TotalAvgSectionReportTotalDateCell"
                , "TOTAL"
                , 0
                , cellValues = null
            )
        )

        totalsSection.add(
            createTotalLabelCell(
                context
                , "${keyFuelConsumption}TotalAvgSectionReportTotalClosingODOCell"
                , ""
                , 1
                , cellValues = null
            )
        )

        totalsSection.add(
            createAverageCell(
                context
                , "${keyFuelConsumption}TotalAvgSectionReportTotalFuelAmtCell"
                , externalReportFuelConsumption.totalFuelText
                , cellColStart = 2
                , cellValues = null
            )
        )

        totalsSection.add(
            createAverageCell(
                context
                , "${keyFuelConsumption}TotalAvgSectionReportTotalFuelQtyCell"
                , externalReportFuelConsumption.totalCostText
                , cellColStart = 3
                , cellValues = null
            )
        )

        // Only fuel amount and cost have totals; columns 4 to 8 are filled with empty text so the
        // row still covers every column.
        totalsSection.add(
            createAverageCell(
                context
                , "${keyFuelConsumption}TotalAvgSectionReportTotalRangeCell"
                , ""
                , cellColStart = 4
                , cellValues = null
            )
        )

        totalsSection.add(
            createAverageCell(
                context
                , "${keyFuelConsumption}TotalAvgSectionReportTotalConsumptionCell"
                , ""
                , cellColStart = 5
                , cellValues = null
            )
        )

        totalsSection.add(
            createAverageCell(
                context
                , "${keyFuelConsumption}TotalAvgSectionReportTotalAmtPerFuelUnitCell"
                , ""
                , cellColStart = 6
                , cellValues = null
            )
        )

        totalsSection.add(
            createAverageCell(
                context
                , "${keyFuelConsumption}TotalAvgSectionReportTotalRangePerOneFuelUnit"
                , ""
                , cellColStart = 7
                , cellValues = null
            )
        )

        totalsSection.add(
            createAverageCell(
                context
                , "${keyFuelConsumption}TotalAvgSectionReportTotalAmountPerOneDistanceUnit"
                , ""
                , cellColStart = 8
                , cellValues = null
            )
        )

        totalsSection.add(
            createRemainderCell(
                context
                , "${keyFuelConsumption}TotalAvgSectionReportTotalRemainderCell"
                , columnCount - 1
            )
        )

        val total = ReportItem2.factory.build(
            "${keyFuelConsumption}TotalAvgSectionReportTotal"
            , 1
            , columnCount
            , colWidths
            , totalsSection
        )
        //endregion

        //region Range Asterisk

        val averagesAndTotalSection = ArrayList<PdfCoordinateCell>()

        // Starting at column 0, this cell spans columnCount - 2 = 8 columns, so the summary covers
        // columns 0 to 7.
        averagesAndTotalSection.add(
            PdfCoordinateCell.factory.createWithDefaults(
                "${keyFuelConsumption}TotalAvgSectionReportRangeAsteriskAsteriskCell"
                , LibraryPDFCoordinateRowCol(0, 0)
                , columnCount - 2
                , 1
                , EnumLibraryPDFCoordinateCellType.Text
                , externalReportFuelConsumption.fuelStopSummary
                , null
                , createTextStyle(context, R.color.colorPdfText)
                , createCellMargins()
                , null, null, null, null, null, null, null, null, null
            )
        )

        val averagesAndTotal = ReportItem2.factory.build(
            "${keyFuelConsumption}TotalAvgSectionReportRangeAsterisk"
            , 1
            , columnCount
            , colWidths
            , averagesAndTotalSection
        )
        //endregion

        //region Footer
        val blankBottomLine = createBlankLine(
            context
            , logDataRowPrefix + "FooterBlankLineBottom"
        )
        //endregion

        fuelConsumptionFor.add(
            ReportSection.factory.create(
                "TotalAvgSection"
                , reportMargins
                , null
                , arrayListOf(averages, total, averagesAndTotal)
                , arrayListOf(blankBottomLine)
            )
        )

        //region Consumption

        val barFillColour = ContextCompat.getColor(context, R.color.colorTextDark)
        // These colours are resolved once and shared by both charts, so the two charts use the
        // same bar and axis colours.
        val barBorderColour = ContextCompat.getColor(context, R.color.colorChartBarBorder)
        val axisLineColour = ContextCompat.getColor(context, R.color.colorPdfText)
        val guideLineColour = ContextCompat.getColor(context, R.color.colorChartGuideLine)

        val chartAxisLabelStyle = createTextStyle(context, R.color.colorPrimary, R.font.font_title, 12F, Paint.Align.RIGHT)
        val chartTitleStyle = createTextStyle(context, R.color.colorPrimary, R.font.font_title, 12F, Paint.Align.CENTER)

        val consumptionChartData = avgVehicleFuelConsumptionData.map {

            BarChartBar(
                it.axisUnitValue,
                it.axisDescription,
                barFillColour,
                CellBorder(barBorderColour, 0.1F),
                CellBorder(barBorderColour, 0.1F),
                CellBorder(barBorderColour, 0.1F)
            )
        }

        // Both extremes are recomputed over every bar below, so these starting values only matter
        // when the list is empty. withData is non-empty and the last log is always charted, so the
        // list holds at least one bar and the 100 and 0 fallbacks are not reached here.
        var highestUnit = consumptionChartData.firstOrNull()?.barUnit ?: 100F
        var lowestUnit = consumptionChartData.lastOrNull()?.barUnit ?: 0F

        consumptionChartData.forEach {
            if (it.barUnit > highestUnit) {
                highestUnit = it.barUnit
            }

            if (it.barUnit < lowestUnit) {
                lowestUnit = it.barUnit
            }
        }

        // Worked example: a highest bar of 8.0 scales to 12.0, which becomes the ceiling before
        // rounding. The lowest bar is never above the highest, and the highest is scaled by 1.5.
        // So for non-negative bars, lowestAxisUnit is at most minus half the highest, and the zero
        // floor applies.
        val scaledHighestUnit = highestUnit * 1.5F
        val maxAxis = roundUpToMultiple(scaledHighestUnit, 10F).toFloat()
        val lowestAxisUnit = lowestUnit - scaledHighestUnit
        // The axis never starts below zero
        val minAxis = if (lowestAxisUnit > 0F) lowestAxisUnit else 0F
        // Dividing by 10 gives ten intervals from zero to maxAxis; if maxAxis is 20, each step is
        // 2.
        val axisStep = maxAxis / 10

        val barDataConsumptionRows = LibraryPDFUtils.generateBarchart(
            keyFuelConsumption,
            EnumLibraryPDFCoordinateChartOrientation.Vertical,
            consumptionChartData,
            ChartAltAxisProperties(
                0.05F,
                minAxis,
                maxAxis,
                axisStep,
                CellBorder(axisLineColour, 0.1F),
                CellBorder(axisLineColour, 0.1F),
                CellBorder(guideLineColour, 0.1F, EnumLibraryPDFCoordinateCellLineType.Dotted),
                CellBorder(axisLineColour, 0.1F),
                CellBorder(axisLineColour, 0.1F),
                CellBorder(axisLineColour, 0.1F)
            ),
            chartAxisLabelStyle,
            createCellMargins(),
            { it.toString() },
            chartTitleStyle,
            createCellMargins(),
            true,
            { it.toString() },
            createTextStyle(context, R.color.colorSurface, R.font.font_value, 10F, Paint.Align.CENTER),
            createCellMargins(),
            10F
        )

        // generateBarchart may return null; in that case the consumption chart section, heading
        // included, is left out of the report.
        barDataConsumptionRows?.also {

            val consumptionChartHeaderKey = "${keyFuelConsumption}ChartSectionConsumptionBarChartHeader"
            val consumptionHeader = ReportItem2.factory.build(
                consumptionChartHeaderKey,
                1,
                1,
                arrayListOf(1F),
                arrayListOf(
                    createHeadingCell(
                        context,
                        "${keyFuelConsumption}ChartSectionConsumptionDataHeaderBarChartHeaderCell",
                        "Consumption (${externalReportFuelConsumption.getColumnLabel(5)}) over Last 10 Fuel Stops",
                        1,
                        cellRowStart = 0
                    )
                )
            )

            val consumptionChartSection = ReportSection.factory.create(
                "ChartSectionConsumption",
                reportMargins,
                arrayListOf(consumptionHeader),
                it,
                null,
                true,
                true
            )

            fuelConsumptionFor.add(consumptionChartSection)
        }
        //endregion

        //region amountPerDistanceUnit

        val distanceChartData = avgVehicleDistancePerUnitCostData.map {

            BarChartBar(
                it.axisUnitValue,
                it.axisDescription,
                barFillColour,
                CellBorder(barBorderColour, 0.1F),
                CellBorder(barBorderColour, 0.1F),
                CellBorder(barBorderColour, 0.1F)
            )
        }

        // These reuse the consumption chart's variables; resetting both from the distance data
        // keeps the earlier extremes from leaking into this chart's axis.
        highestUnit = distanceChartData.firstOrNull()?.barUnit ?: 100F
        lowestUnit = distanceChartData.lastOrNull()?.barUnit ?: 0F

        distanceChartData.forEach {
            if (it.barUnit > highestUnit) {
                highestUnit = it.barUnit
            }

            if (it.barUnit < lowestUnit) {
                lowestUnit = it.barUnit
            }
        }

        val scaledHighestFuelUnit = highestUnit * 1.5F
        // This chart rounds to a multiple of 5 and passes maxFuelAxisMultiple / 5 as the step, so
        // its axis has five intervals rather than the ten of the consumption chart. For example, a
        // highest bar of 4.0 scales to 6.0 before rounding.
        val maxFuelAxisMultiple = roundUpToMultiple(scaledHighestFuelUnit, 5F).toFloat()
        val lowestFuelAxisUnit = lowestUnit - scaledHighestFuelUnit
        val minFuelAxisMultiple = if (lowestFuelAxisUnit > 0F) lowestFuelAxisUnit else 0F

        val barDataAmtDistUnitRows = LibraryPDFUtils.generateBarchart(
            keyFuelConsumption,
            EnumLibraryPDFCoordinateChartOrientation.Vertical,
            distanceChartData,
            ChartAltAxisProperties(
                0.05F,
                minFuelAxisMultiple,
                maxFuelAxisMultiple,
                maxFuelAxisMultiple / 5,
                CellBorder(axisLineColour, 0.1F),
                CellBorder(axisLineColour, 0.1F),
                CellBorder(guideLineColour, 0.1F, EnumLibraryPDFCoordinateCellLineType.Dotted),
                CellBorder(axisLineColour, 0.1F),
                CellBorder(axisLineColour, 0.1F),
                CellBorder(axisLineColour, 0.1F)
            ),
            chartAxisLabelStyle,
            createCellMargins(),
            { it.toString() },
            chartTitleStyle,
            createCellMargins(),
            true,
            { it.toString() },
            createTextStyle(context, R.color.colorSurface, R.font.font_value, 10F, Paint.Align.CENTER),
            createCellMargins(),
            2 * 10F
        )

        // If no rows come back, this chart and the blank line that precedes it are both left out.
        barDataAmtDistUnitRows?.also {

            val distanceChartKey = "${keyFuelConsumption}ChartSectionAmtDistUnit"

            // This blank line is the first header item of the second chart section, so it only
            // appears when that chart does.
            val distanceBlankBottomLine = createBlankLine(
                context
                , "${distanceChartKey}BlankLineBetweenCharts"
            )

            val distanceChartHeaderKey = "${distanceChartKey}BarChartHeader"

            val distanceChartHeader = ReportItem2.factory.build(
                distanceChartHeaderKey,
                1,
                1,
                arrayListOf(1F),
                arrayListOf(
                    createHeadingCell(
                        context,
                        "${distanceChartKey}DataHeaderBarChartHeaderCell",
                        "${externalReportFuelConsumption.getColumnLabel(8)} over Last 10 Fuel Stops",
                        1,
                        cellRowStart = 0
                    )
                )
            )

            val distanceChartSection = ReportSection.factory.create(
                "ChartSectionAmtDistUnit",
                reportMargins,
                arrayListOf(distanceBlankBottomLine, distanceChartHeader),
                it,
                null,
                false,
                true
            )

            fuelConsumptionFor.add(distanceChartSection)
        }
        //endregion

        val footer = arrayListOf(ReportItem2.factory.build(
            "${keyFuelConsumption}PageFooter"
            , 1
            , 1
            , arrayListOf(1F)
            , arrayListOf(
                createTitleCell(
                    context,
                    keyPageXofX,
                    "Page 100 of 100",
                    Paint.Align.RIGHT,
                    0
                )
            )
        ))

        val report = Report.factory.create(
            keyFuelConsumption,
            arrayListOf(pageHeaderBlankLine),
            null,
            fuelConsumptionFor,
            footer,
            CoordinateSpacing(10F, 0F, 10F, 0F)
        ).apply {
            // Inside apply, plain `this` is the Report, so the label is needed to pass this helper
            // as the PdfReportTable delegate.
            setDelegate(this@PDFHelper)
        }

        return report
    }

    /**
     * This builds a one-column, full-width item holding a single text cell. Its key is the given
     * key with "cell" appended, so callers must pass distinct keys to get distinct cells.
     */
    @Throws(Exception::class)
    fun createBlankLine(
        context: Context,
        key: String
    ): ReportItem2 = ReportItem2.factory.build(
        key,
        1,
        1,
        arrayListOf(1F),
        arrayListOf(
            PdfCoordinateCell.factory.createWithDefaults(
                "${key}cell",
                LibraryPDFCoordinateRowCol(0, 0),
                1,
                1,
                EnumLibraryPDFCoordinateCellType.Text,
                "BLANK LINE",
                null,
                createTextAttributes(context, R.color.colorPdfBodyText),
                createCellMargins(),
                null, null, null, null, null, null, null, null, null
            )
        )
    )

    /**
     * Builds the trip log report: a data section with one row per trip, then an optional distance
     * chart, then an optional place legend. The same instance is set as the report's delegate before
     * the report is returned.
     */

    /**
     * Builds the report for one vehicle. The date range is shown only when both fromDate and
     * toDate are given. distanceUnit is only appended to chart labels and the chart title; the
     * distance values are formatted without it. Throws when withData is empty.
     */
    @Throws(Exception::class)
    fun createReport(
        context: Context,
        withData: ArrayList<DraraRex>,
        forVehicle: Vehicle,
        placesInReport: List<Place>,
        fromDate: LocalDateComponents?,
        toDate: LocalDateComponents?,
        distanceUnit: String
    ): Report {

        // An empty trip list stops the build before any layout work, so a report with no data rows
        // is never produced. The message is written for the user.
        if (withData.isEmpty()){
            throw Exception("No trips match your current criteria.")
        }

        // Section margins
        val sectionMargins = CoordinateSpacing(5F,0F,5F,0F)


        // Page header blank line
        val pageHeaderBlankLine = createBlankLine(context,"${keyGeneral}PageHeaderBlankLine")

        ///////////////////////////////////////////////////////////////////
        // Data section ///////////////
        ///////////////////////////////////////////////////////////////////
        // Data rows
        val logDataReportSections = arrayListOf<ReportItem2>()


        // Log Data Headers init
        val logDataHeaderRowRows = arrayListOf<ReportItem2>()

        // Column widths of the data section
        val columnWidths = arrayListOf<Float>(.16F, .08F, .08F, .05F, .06F, .10F, .10F, .22F, .07F, .08F)
        // The ten widths add up to 1.00 (.16+.08+.08+.05+.06+.10+.10+.22+.07+.08). Header cells
        // use columns 0 to 9 from this list, but the trip, page-total and grand-total rows pass a
        // literal 10 as colCount. Adding or removing a column therefore means changing those rows
        // as well.
        val columnCount = columnWidths.size

        // Date range shown below the title
        val dateSelectionText = fromDate?.let { fd ->
            toDate?.let { td ->
                val dateFm = "${fd.day} ${DeviceHelper.monthName(fd.month)} ${fd.year}"
                // Both dates render as day, month name and year, joined by " to ". If either date
                // is null the text is empty, so the subtitle row is blank and the chart subtitle
                // ends at "From ".
                val dateTo = "${td.day} ${DeviceHelper.monthName(td.month)} ${td.year}"
                "$dateFm to $dateTo"
            }
        }.orEmpty()


        // Title and column header rows
        val titleRow = ReportItem2.factory.build(
            name = keyGeneral + "LogDataSectionDataHeader",
            rowHeight = 3,
            colCount = columnCount,
            colWidths = columnWidths,
            items = arrayListOf(
                createTitle(
                    context = context,
                    name = keyGeneral + "LogDataSectionDataHeaderDailyBusTravelHeadingCell",
                    text = "DAILY TRAVEL RECORDS FOR ${forVehicle.registration}",
                    colSpan = columnCount,
                    row = 0
                ),

                createSubTitle(
                    context = context,
                    name = keyGeneral + "LogDataSectionDataHeaderDailyBusTravelDateSelectionCell",
                    text = dateSelectionText,
                    colSpan = columnCount,
                    row = 1
                ),


                createColouredHeaderCell(
                    context = context,
                    name = keyGeneral + "LogDataSectionDataHeaderDateCell",
                    text = "Date",
                    row = 2,
                    column = 0,
                    colSpan = 1,
                    rowSpan = 1,
                    showDivider = true,
                    hasLeftBorder = true,
                    hasRightBorder = false,
                    hasTopBorder = true
                ),

                createColouredHeaderCell(
                    context = context,
                    name = keyGeneral + "LogDataSectionDataHeaderOpeningODOCell",
                    text = "Opening Odometer",
                    row = 2,
                    column = 1,
                    colSpan = 1,
                    rowSpan = 1,
                    showDivider = true,
                    hasLeftBorder = false,
                    hasRightBorder = false,
                    hasTopBorder = true
                ),

                createColouredHeaderCell(
                    context = context,
                    name = keyGeneral + "LogDataSectionDataHeaderClosingODOCell",
                    text = "Closing Odometer",
                    row = 2,
                    column = 2,
                    colSpan = 1,
                    rowSpan = 1,
                    showDivider = false,
                    hasLeftBorder = false,
                    hasRightBorder = false,
                    hasTopBorder = true
                ),

                createColouredHeaderCell(
                    context = context,
                    name = keyGeneral + "LogDataSectionDataHeaderTotalBusKMCell",
                    text = "Total",
                    row = 2,
                    column = 3,
                    colSpan = 1,
                    rowSpan = 1,
                    showDivider = true,
                    hasLeftBorder = false,
                    hasRightBorder = false,
                    hasTopBorder = true
                ),

                createColouredHeaderCell(
                    context = context,
                    name = keyGeneral + "LogDataSectionDataHeaderBusPrivCell",
                    text = "Type",
                    row = 2,
                    column = 4,
                    colSpan = 1,
                    rowSpan = 1,
                    showDivider = true,
                    hasLeftBorder = false,
                    hasRightBorder = false,
                    hasTopBorder = true
                ),

                createColouredHeaderCell(
                    context = context,
                    name = keyGeneral + "LogDataSectionDataHeaderFromCell",
                    text = "From",
                    row = 2,
                    column = 5,
                    colSpan = 1,
                    rowSpan = 1,
                    showDivider = true,
                    hasLeftBorder = false,
                    hasRightBorder = false,
                    hasTopBorder = true
                ),

                createColouredHeaderCell(
                    context = context,
                    name = keyGeneral + "LogDataSectionDataHeaderToCell",
                    text = "To",
                    row = 2,
                    column = 6,
                    colSpan = 1,
                    rowSpan = 1,
                    showDivider = true,
                    hasLeftBorder = false,
                    hasRightBorder = false,
                    hasTopBorder = true
                ),

                createColouredHeaderCell(
                    context = context,
                    name = keyGeneral + "LogDataSectionDataHeaderReasonCell",
                    text = "Reason",
                    row = 2,
                    column = 7,
                    colSpan = 1,
                    rowSpan = 1,
                    showDivider = true,
                    hasLeftBorder = false,
                    hasRightBorder = false,
                    hasTopBorder = true
                ),

                createColouredHeaderCell(
                    context = context,
                    name = keyGeneral + "LogDataSectionDataHeaderFuelCell",
                    text = "Actual Fuel & Oil Costs",
                    row = 2,
                    column = 8,
                    colSpan = 1,
                    rowSpan = 1,
                    showDivider = true,
                    hasLeftBorder = false,
                    hasRightBorder = false,
                    hasTopBorder = true
                ),

                createColouredHeaderCell(
                    context = context,
                    name = keyGeneral + "LogDataSectionDataHeaderRepairCell",
                    text = "Actual Repairs & Maintenance Costs",
                    row = 2,
                    column = 9,
                    colSpan = 1,
                    rowSpan = 1,
                    showDivider = true,
                    hasLeftBorder = false,
                    hasRightBorder = true,
                    hasTopBorder = true
                ),
            )
        )
        // The title row uses three grid rows: the title at row 0, the date range at row 1 and the
        // column headings at row 2, which is why its rowHeight is 3.
        logDataHeaderRowRows.add(titleRow)


        // Loop through data rows
        var totalTripsBus = 0
        // Trips are counted only when tripType is 1 or 2. A trip of any other type still adds to
        // totalDriven and gets a data row, so business plus private can come out below the grand
        // total.
        var totalTripsPriv = 0
        // The business and private sums are kept as Float for the chart, while totalDriven is a
        // Double. They can differ slightly from the grand total even when every trip is type 1 or
        // 2.
        var totalDrivBus = 0F
        var totalDrivPriv = 0F
        var totalDriven = 0.0
        var totalFuel = 0.0
        var totalRepairs = 0.0

        // Rows are emitted in the order of withData; no sorting happens here.
        for (i in 0 until withData.size) {
            val temp = withData[i]

            val tripDateText = DeviceHelper.formatDate(
                temp.tripDateTimeUtc,
                EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTime
            )

            // Tallies
            totalDriven += temp.driven
            // This text fills the opening odometer cell and also forms part of every cell name in
            // the row. Two trips with the same formatted opening reading therefore produce
            // identical cell names.
            val openingOdometerText = ProjectConstants.formatOdometer(temp.odoOpening)

            // A linked place's description is preferred over the manual text
            var fromText: String? = temp.travelFromDescriptionManual
            // The linked place's description replaces the manual text only when both the place id
            // and that description are non-null. If neither source gives text, the cell shows
            // "Unknown".
            if (temp.travelFromPlaceId != null && temp.travelFromPlaceDescription != null) {
                fromText = temp.travelFromPlaceDescription!!
            }
            var toText: String? = temp.travelToDescriptionManual
            // For the destination the linked place's address is used, not its description, under
            // the same id-and-value rule.
            if (temp.travelToPlaceId != null && temp.travelToPlaceAddress != null) {
                toText = temp.travelToPlaceAddress
            }
            var reasonText: String? = temp.reasonDescriptionRaw
            // The own reason's description replaces the raw reason only when both the own id and
            // the description are non-null.
            if (temp.reasonOwnId != null && temp.reasonOwnDescription != null) {
                reasonText = temp.reasonOwnDescription!!
            }

            // Trip type 2 is private, 1 is business
            if (temp.tripType == 2) {
                // Type 2 adds to the private distance and trip count.
                totalDrivPriv += temp.driven.toFloat()
                totalTripsPriv++
            }
            // Type 1 adds to the business distance and trip count. The two checks are independent,
            // so any other type adds to neither.
            if (temp.tripType == 1) {
                totalDrivBus += temp.driven.toFloat()
                totalTripsBus++
            }

            // A null or exactly 0.0 fuel cost leaves the cell blank and adds nothing to totalFuel.
            // Any other value is formatted to two decimals for the locale and summed. The cell's
            // totalToCalculate still receives 0f when the cost is null.
            val fuelText = if (temp.factualFuelCosts != null && temp.factualFuelCosts != 0.0) {
                val text = LibraryThemeHelper.formatDecimals(temp.factualFuelCosts!!, 2)
                totalFuel += temp.factualFuelCosts!!
                text
            } else ""

            // The repair cost follows the same rule as fuel: null or 0.0 gives a blank cell and no
            // contribution to totalRepairs.
            val repairText = if (temp.factualRepairCosts != null && temp.factualRepairCosts != 0.0) {
                val text = LibraryThemeHelper.formatDecimals(temp.factualRepairCosts!!, 2)
                totalRepairs += temp.factualRepairCosts!!
                text
            } else ""

            // Add items to set
            val currRow = ReportItem2.factory.build(
                name = "${keyGeneral}LogDataSectionDataHeader",
                rowHeight = 1,
                colCount = 10,
                colWidths = columnWidths,
                items = arrayListOf(
                    createBasicTextCell(
                        context = context,
                        name = keyGeneral + "LogDataSectionData${openingOdometerText}DateCell",
                        text = tripDateText,
                        totalToCalculate = null,
                        column = 0,
                        additionalCellDataList = null
                    ),

                    createBasicTextCell(
                        context = context,
                        name = keyGeneral + "LogDataSectionData${openingOdometerText}OpeningKMCell",
                        text = openingOdometerText,
                        totalToCalculate = null,
                        column = 1,
                        additionalCellDataList = null
                    ),

                    createBasicTextCell(
                        context = context,
                        name = keyGeneral + "LogDataSectionData${openingOdometerText}ClosingKMCell",
                        text = ProjectConstants.formatOdometer(temp.odoClosing),
                        totalToCalculate = null,
                        column = 2,
                        additionalCellDataList = null
                    ),

                    createBasicTextCell(
                        context = context,
                        name = keyGeneral + "LogDataSectionData${openingOdometerText}TotalBusKMCell",
                        text = ProjectConstants.formatDistance(temp.driven),
                        totalToCalculate = temp.driven.toFloat(),
                        column = 3,
                        additionalCellDataList = arrayListOf(keyPdfCalcTotalBusKmsVal)
                    ),

                    createBasicTextCell(
                        context = context,
                        name = keyGeneral + "LogDataSectionData${openingOdometerText}BusPrivCell",
                        text = temp.tripTypeDescription,
                        totalToCalculate = null,
                        column = 4,
                        additionalCellDataList = null
                    ),

                    createBasicTextCell(
                        context = context,
                        name = keyGeneral + "LogDataSectionData${openingOdometerText}FromCell",
                        text = fromText ?: "Unknown",
                        totalToCalculate = null,
                        column = 5,
                        additionalCellDataList = null
                    ),

                    createBasicTextCell(
                        context = context,
                        name = keyGeneral + "LogDataSectionData${openingOdometerText}ToCell",
                        text = toText ?: "Unknown",
                        totalToCalculate = null,
                        column = 6,
                        additionalCellDataList = null
                    ),

                    createBasicTextCell(
                        context = context,
                        name = keyGeneral + "LogDataSectionData${openingOdometerText}ReasonCell",
                        text = reasonText ?: "Unknown",
                        totalToCalculate = null,
                        column = 7,
                        additionalCellDataList = null
                    ),

                    createBasicTextCell(
                        context = context,
                        name = keyGeneral + "LogDataSectionData${openingOdometerText}FuelCell",
                        text = fuelText,
                        totalToCalculate = temp.factualFuelCosts?.toFloat() ?: 0f,
                        column = 8,
                        additionalCellDataList = arrayListOf(keyPdfCalcTotalFuelVal)
                    ),

                    createBasicTextCell(
                        context = context,
                        name = keyGeneral + "LogDataSectionData${openingOdometerText}RepairCell",
                        text = repairText,
                        totalToCalculate = temp.factualRepairCosts?.toFloat() ?: 0f,
                        column = 9,
                        additionalCellDataList = arrayListOf(keyPdfCalcTotalRepairVal)
                    )
                )
            )


            // Each trip adds exactly one single-height data row, in input order.
            logDataReportSections.add(currRow)
        }

        // Page totals row
        val pageTotalsRow = ReportItem2.factory.build(
            name = "${keyGeneral}LogDataSectionPageTotal",
            rowHeight = 1,
            colCount = 10,
            colWidths = columnWidths,
            items = arrayListOf(
                createTotalCell(
                    context = context,
                    name = keyGeneral + "LogDataSectionPageTotalDateCell",
                    text = "TOTAL",
                    column = 0,
                    additionalCellDataList = null
                ),

                createTotalCell(
                    context = context,
                    name = keyGeneral + "LogDataSectionPageTotalOpeningODOCell",
                    text = "",
                    column = 1,
                    additionalCellDataList = null
                ),

                createTotalCell(
                    context = context,
                    name = keyGeneral + "LogDataSectionPageTotalClosingODOCell",
                    text = "",
                    column = 2,
                    additionalCellDataList = null
                ),

                createTotalCell(
                    context = context,
                    name = keyGeneral + "LogDataSectionPageTotalTotalODOCell",
                    text = "100000.00",
                    column = 3,
                    additionalCellDataList = arrayListOf(keyPdfCalcTotalBusKmsSum)
                ),

                createTotalCell(
                    context = context,
                    name = keyGeneral + "LogDataSectionPageTotalBusPrivCell",
                    text = "",
                    column = 4,
                    additionalCellDataList = null
                ),

                createTotalCell(
                    context = context,
                    name = keyGeneral + "LogDataSectionPageTotalFromCell",
                    text = "",
                    column = 5,
                    additionalCellDataList = null
                ),

                createTotalCell(
                    context = context,
                    name = keyGeneral + "LogDataSectionPageTotalToCell",
                    text = "",
                    column = 6,
                    additionalCellDataList = null
                ),

                createTotalCell(
                    context = context,
                    name = keyGeneral + "LogDataSectionPageTotalReasonCell",
                    text = "",
                    column = 7,
                    additionalCellDataList = null
                ),

                createTotalCell(
                    context = context,
                    name = keyGeneral + "LogDataSectionPageTotalFuelCell",
                    text = "10000.00",
                    column = 8,
                    additionalCellDataList = arrayListOf(keyPdfCalcTotalFuelSum)
                ),

                createTotalCell(
                    context = context,
                    name = keyGeneral + "LogDataSectionPageTotalRepairCell",
                    text = "10000.00",
                    column = 9,
                    additionalCellDataList = arrayListOf(keyPdfCalcTotalRepairSum)
                )
            )
        )

        // Grand totals row
        val grandTotalsRow = ReportItem2.factory.build(
            name = "${keyGeneral}LogDataSectionGrandTotal",
            rowHeight = 1,
            colCount = 10,
            colWidths = columnWidths,
            items = arrayListOf(
                createTotalCell(
                    context = context,
                    name = keyGeneral + "LogDataSectionGrandTotalDateCell",
                    text = "GRAND TOTAL",
                    column = 0,
                    additionalCellDataList = null
                ),

                createTotalCell(
                    context = context,
                    name = keyGeneral + "LogDataSectionGrandTotalOpeningODOCell",
                    text = "",
                    column = 1,
                    additionalCellDataList = null
                ),

                createTotalCell(
                    context = context,
                    name = keyGeneral + "LogDataSectionGrandTotalClosingODOCell",
                    text = "",
                    column = 2,
                    additionalCellDataList = null
                ),

                createTotalCell(
                    context = context,
                    name = keyGeneral + "LogDataSectionGrandTotalTotalODOCell",
                    text = ProjectConstants.formatDistance(totalDriven),
                    column = 3,
                    additionalCellDataList = null
                ),

                createTotalCell(
                    context = context,
                    name = keyGeneral + "LogDataSectionGrandTotalBusPrivCell",
                    text = "",
                    column = 4,
                    additionalCellDataList = null
                ),

                createTotalCell(
                    context = context,
                    name = keyGeneral + "LogDataSectionGrandTotalFromCell",
                    text = "",
                    column = 5,
                    additionalCellDataList = null
                ),

                createTotalCell(
                    context = context,
                    name = keyGeneral + "LogDataSectionGrandTotalToCell",
                    text = "",
                    column = 6,
                    additionalCellDataList = null
                ),

                createTotalCell(
                    context = context,
                    name = keyGeneral + "LogDataSectionGrandTotalReasonCell",
                    text = "",
                    column = 7,
                    additionalCellDataList = null
                ),

                createTotalCell(
                    context = context,
                    name = keyGeneral + "LogDataSectionGrandTotalFuelCell",
                    text = LibraryThemeHelper.formatDecimals(totalFuel, 2),
                    column = 8,
                    additionalCellDataList = null
                ),

                createTotalCell(
                    context = context,
                    name = keyGeneral + "LogDataSectionGrandTotalRepairCell",
                    text = LibraryThemeHelper.formatDecimals(totalRepairs, 2),
                    column = 9,
                    additionalCellDataList = null
                )
            )
        )

        // Blank row before top of next section.
        val footerBlankRow = createBlankLine(context, "${keyGeneral}LogDataSectionDataFooterBlankLineBottom")

        // Log Data Footers: page totals, grand totals and the blank row
        val logDataFooterRows = arrayListOf(pageTotalsRow, grandTotalsRow, footerBlankRow)

        // Data section
        val logDataSection = ReportSection.factory.create(
            name = "LogDataSection",
            sectionMargins = sectionMargins,
            headerRows = logDataHeaderRowRows,
            dataItems = logDataReportSections,
            footerRows = logDataFooterRows
        )
        // Sections are added in a fixed order: the data section always comes first, then the chart
        // if present, then the place legend if present.
        val allReportSections = arrayListOf<ReportSection>()
        allReportSections.add(logDataSection)


        // Chart of business and private distance
        val totalTrips = totalDrivBus + totalDrivPriv

        // The chart section is only added when some distance was driven
        if (totalTrips != 0F){
            // Margins for chart cells
            val margins = CoordinateSpacing(30F,0F,30F,0F)


            // Column widths of the chart section
            val columnWidths = arrayListOf<Float>(.15F, .20F, .05F, .45F, .15F)
            // This block runs only when business plus private distance is non-zero, so a report
            // whose trips are all of other types, or all zero distance, has no chart. The five
            // widths add up to 1.00 (.15+.20+.05+.45+.15). They and columnCount shadow the data
            // section's values only inside this block.
            val columnCount = columnWidths.size

            // One set of text attributes is shared by both slice labels: black, 12, centred.
            val pieCellTextAttributes = createTextAttributes(
                context = context,
                textColorResourceId = R.color.black,
                typeface = R.font.roboto_regular,
                textSize = 12F,
                textAlignment = Paint.Align.CENTER
            )

            // Define the pie slices
            val pieSlices = arrayListOf<ChartPieSlice>()

            // The private slice is added first and the business slice second. A slice whose total
            // is zero is still added as long as the other one is not.
            pieSlices.add(
                ChartPieSlice.factory.createSlice(
                    value = totalDrivPriv.toDouble(),
                    text = "Private $distanceUnit",
                    pieSliceColor = ContextCompat.getColor(context, R.color.qsys_item_value),
                    borderColor = ContextCompat.getColor(context, R.color.white),
                    borderWidth = 2f,
                    drawWithSweep = true,
                    textAttributes = pieCellTextAttributes,
                    isExploded = false
                )
            )
            pieSlices.add(
                ChartPieSlice.factory.createSlice(
                    value = totalDrivBus.toDouble(),
                    text = "Business $distanceUnit",
                    pieSliceColor = ContextCompat.getColor(context, R.color.dodger_blue),
                    borderColor = ContextCompat.getColor(context, R.color.white),
                    borderWidth = 2f,
                    drawWithSweep = true,
                    textAttributes = pieCellTextAttributes,
                    isExploded = false
                )
            )


            // The whole pie is built from exactly the two slices above.
            val pieChartWhole = ChartPieWhole.factory.create(pieSlices = pieSlices, sweepGap = 1.05F)
            // Pie cell
            val pieCell = LibraryPDFUtils.createPieCell(
                cellPrefix = keyGeneral,
                pieChartWhole = pieChartWhole,
                drawDoughnut = true,
                centerPointColor = ContextCompat.getColor(context, R.color.colorPdfText),
                innerRadiusOffset = 0.1f,
                pieRadiusOffset = 0.8f,
                rowColCoordinate = LibraryPDFCoordinateRowCol(0, 3),
                spaceWidth = 1,
                spaceHeight = 11,
                chartBorders = null,
                innerBorders = null,
                outerBorders = null,
                groupProperties = null,
                groupSize = 10f
            )

            // All five header slots must be filled before the row below is built, because each is
            // unwrapped with !! and the row's height is taken from rows.size (5).
            val rows = arrayOfNulls<PdfCoordinateCell>(5)
            // Heading cell text
            rows[0] = createTitle(
                context = context,
                name = "${keyGeneral}ChartSectionDataHeaderPieChartHeaderCell",
                text = "${forVehicle.displayName}: Business vs Private $distanceUnit Ratio",
                colSpan = columnCount,
                row = 0
            )
            // Blank between heading and sub
            rows[1] = createBlankCell(
                context = context,
                name = "${keyGeneral}ChartSectionDataHeaderPieChartHeaderBlankBetweenHeaderAndSubHeaderCell",
                rowCoordinate = 0,
                columnCoordinate = 1,
                columnSpan = columnCount,
                rowSpan = 1
            )
            // Sub heading cell text
            rows[2] = createSubTitle(
                context = context,
                name = "${keyGeneral}ChartSectionDataHeaderPieChartSubHeaderCell",
                text = "Date Range: From $dateSelectionText",
                colSpan = columnCount,
                row = 2
            )
            // Blank below heading
            rows[3] = createBlankCell(
                context = context,
                name = "${keyGeneral}ChartSectionDataHeaderPieChartHeaderBlankFirstBelowSubHeaderCell",
                rowCoordinate = 0,
                columnCoordinate = 3,
                columnSpan = columnCount,
                rowSpan = 1
            )
            // Together with rows[1] and rows[3], this blank fills the space between the subtitle
            // and the chart body.
            rows[4] = createBlankCell(
                context = context,
                name = "${keyGeneral}ChartSectionDataHeaderPieChartHeaderBlankSecondBelowSubHeaderCell",
                rowCoordinate = 0,
                columnCoordinate = 4,
                columnSpan = columnCount,
                rowSpan = 1
            )
            // chart header
            val chartHeaderRow = ReportItem2.factory.build(
                name = "${keyGeneral}ChartSectionPieChartHeader",
                rowHeight = rows.size,
                colCount = columnCount,
                colWidths = columnWidths,
                items = arrayListOf(rows[0]!!, rows[1]!!, rows[2]!!, rows[3]!!, rows[4]!!)
            )


            // Cell groups drawn as border outlines around cells
            val cellGroupRowColCoordinate = LibraryPDFCoordinateRowCol(0, 3)
            // The pie group uses the pie cell's start coordinate (0,3) and the same pair of sizes,
            // 1 and 11. If the pie cell moves or is resized, this group has to change with it.
            val cellGroupHeight = 1
            val cellGroupWidth = 11
            // All four groups share this type and so are drawn as border outlines.
            val cbp = EnumLibraryPDFCoordinateCellGroupType.BorderOutline
            val pieCellGroup = CellGroup.factory.create(
                name = "PieChartCellGroup",
                startRowColCoordinate = cellGroupRowColCoordinate,
                height = cellGroupHeight,
                width = cellGroupWidth,
                groupType = cbp
            )
            applyTitleStyle(pieCellGroup, context)

            // Business cell group
            val businessCellGroup = CellGroup.factory.create(
                name = "BusinessCellGroup",
                startRowColCoordinate = LibraryPDFCoordinateRowCol(0, 1),
                height = cellGroupHeight,
                width = 5,
                groupType = cbp
            )
            // The business group starts at (0,1) with width 5. That matches cells 0 to 4, which
            // sit in column 1 at rows 0 to 4.
            applyTitleStyle(businessCellGroup, context)

            // Private cell group
            val privateCellGroup = CellGroup.factory.create(
                name = "PrivateCellGroup",
                startRowColCoordinate = LibraryPDFCoordinateRowCol(6, 1),
                height = cellGroupHeight,
                width = 5,
                groupType = cbp
            )
            // The private group starts at (6,1) with width 5. That matches cells 6 to 10 in column
            // 1, rows 6 to 10.
            applyTitleStyle(privateCellGroup, context)

            // Total cell group
            val totalCellGroup = CellGroup.factory.create(
                name = "TotalCellGroup",
                startRowColCoordinate = LibraryPDFCoordinateRowCol(12, 1),
                height = 3,
                width = 1,
                groupType = cbp
            )
            // The total group starts at (12,1) with height 3 and width 1. That matches the total
            // cell at row 12, column 1, with colSpan 3.
            applyTitleStyle(totalCellGroup, context)


            // Text cells beside the pie chart, then the pie chart cell and the total
            val cells = arrayOfNulls<PdfCoordinateCell>(14)
            // The 14 slots lay out as follows. Rows 0 to 4 are the business block (spacer,
            // heading, value, trips, spacer). Row 5 is a spacer. Rows 6 to 10 are the private
            // block. Slot 11 is the pie cell. Rows 11 and 12 hold a spacer and the total. Every
            // slot is unwrapped with !! later, so none may be left null.
            cells[0] = createSpacerCell(
                context = context,
                name = "${keyGeneral}ChartSectionBusinessMileageTopSpacerCell",
                text = null,
                column = 1,
                row = 0
            )

            cells[1] = createChartLabelCell(
                context = context,
                name = "${keyGeneral}ChartSectionBusinessMileageHeadingCell",
                text = "Business $distanceUnit",
                spannableText = null,
                column = 1,
                row = 1,
                additionalCellDataList = null
            )

            cells[2] = createColouredChartLabelCell(
                context = context,
                name = "${keyGeneral}ChartSectionBusinessMileageValueCell",
                text = ProjectConstants.formatMileage(totalDrivBus.toDouble()),
                spannableText = null,
                column = 1,
                row = 2,
                additionalCellDataList = null,
                textColorResId = R.color.colorPdfHeaderText
            )

            cells[3] = createChartLabelCell(
                context = context,
                name = "${keyGeneral}ChartSectionBusinessTripsValueCell",
                text = "$totalTripsBus Trips",
                spannableText = null,
                column = 1,
                row = 3,
                additionalCellDataList = null
            )

            cells[4] = createSpacerCell(
                context = context,
                name = "${keyGeneral}ChartSectionBusinessMileageBottomSpacerCell",
                text = null,
                column = 1,
                row = 4
            )

            // Spacer blank line
            cells[5] = createSpacerCell(
                context = context,
                name = "${keyGeneral}ChartSectionSpacerBetweenBusinessAndPrivateCell",
                text = null,
                column = 1,
                row = 5
            )


            cells[6] = createSpacerCell(
                context = context,
                name = "${keyGeneral}ChartSectionPrivateMileageTopSpacerCell",
                text = null,
                column = 1,
                row = 6
            )

            cells[7] = createChartLabelCell(
                context = context,
                name = "${keyGeneral}ChartSectionPrivateMileageHeadingCell",
                text = "Private $distanceUnit",
                spannableText = null,
                column = 1,
                row = 7,
                additionalCellDataList = null
            )

            // The private value uses qsys_item_value, the same colour as the private pie slice, so
            // the label and its slice match.
            cells[8] = createColouredChartLabelCell(
                context = context,
                name = "${keyGeneral}ChartSectionPrivateMileageValueCell",
                text = ProjectConstants.formatMileage(totalDrivPriv.toDouble()),
                spannableText = null,
                column = 1,
                row = 8,
                additionalCellDataList = null,
                textColorResId = R.color.qsys_item_value
            )

            cells[9] = createChartLabelCell(
                context = context,
                name = "${keyGeneral}ChartSectionPrivateTripsValueCell",
                text = "$totalTripsPriv Trips",
                spannableText = null,
                column = 1,
                row = 9,
                additionalCellDataList = null
            )

            cells[10] = createSpacerCell(
                context = context,
                name = "${keyGeneral}ChartSectionPrivateMileageBottomSpacerCell",
                text = null,
                column = 1,
                row = 10
            )

            // The pie cell's position comes from its own coordinate (0,3), not from its index in
            // this array.
            cells[11] = pieCell

            // Spacer blank line between top cell and total cell
            cells[12] = createSpacerCell(
                context = context,
                name = "${keyGeneral}ChartSectionSpacerBetweenTopAndTotalCell",
                text = null,
                column = 1,
                row = 11,
                colSpan = 3
            )

            // The total distance is business plus private only. For example, 120.5 business and 30
            // private give formatMileage(150.5). With 4 business and 3 private trips the text ends
            // in "- 7 Trips".
            cells[13] = createChartTotalCell(
                context = context,
                name = "${keyGeneral}ChartSectionTotalCell",
                text = "Total: ${ProjectConstants.formatMileage(totalTrips.toDouble())} $distanceUnit - ${totalTripsPriv + totalTripsBus} Trips",
                spannableText = null,
                column = 1,
                row = 12,
                colSpan = 3,
                additionalCellDataList = null,
                textColorResId = R.color.black
            )


            // Main content section
            val rowItem = arrayOfNulls<ReportItem2>(1)
            // rowHeight 13 covers grid rows 0 to 12, which are all the rows the cells use. The
            // four cell groups go in items2, separate from the cells.
            rowItem[0] = ReportItem2.factory.build(
                name = "${keyGeneral}ChartSectionPieChartHeader",
                rowHeight = 13,
                colCount = columnCount,
                colWidths = columnWidths,
                items = arrayListOf( cells[0]!!, cells[1]!!, cells[2]!!, cells[3]!!, cells[4]!!, cells[5]!!, cells[6]!!, cells[7]!!, cells[8]!!, cells[9]!!, cells[10]!!, cells[11]!!, cells[12]!!, cells[13]!!),
                items2 = arrayListOf(pieCellGroup, businessCellGroup, privateCellGroup, totalCellGroup )
            )

            // Add chart section to the report
            val chartSection = ReportSection.factory.create(
                name = "ChartSection",
                sectionMargins = margins,
                headerRows = arrayListOf(chartHeaderRow),
                dataItems = arrayListOf(rowItem[0]!!),
                footerRows = null,
                showKeepNextSectionTogether = true,
                showKeepInternalRowsTogether = true
            )
            // The chart section has a header row and a single data item, and no footer.
            allReportSections.add(chartSection)
        }

        // Place legend, only when places are in the report
        if (placesInReport.isNotEmpty()) {
            // The legend reuses the data section's margins and gets its subtitle from a new
            // SubtitleBuilder.
            val placeLegendSection = buildPlaceLegendTable(
                context = context,
                placeList = placesInReport,
                cellPrefix = keyGeneral,
                margins = sectionMargins,
                subtitle = SubtitleBuilder().build()
            )
            allReportSections.add(placeLegendSection)
        }


        // Page footer
        val footerItems = arrayOf(
            ReportItem2.factory.build(
                name = "${keyGeneral}PageFooter",
                rowHeight = 1,
                colCount = 1,
                colWidths = arrayListOf(1f),
                items = arrayListOf(createTitleCell(context = context,
                    cellPrefix = keyPageXofX,
                    cellText = "Page 100 of 100",
                    alignment = Paint.Align.RIGHT,
                    textSizeOffset = 0))
            )
        )


        // Return report
        val report = Report.factory.create(
            name = keyGeneral,
            pageHeaders = arrayListOf(pageHeaderBlankLine),
            pageSubHeaders = null,
            sectionList = allReportSections,
            footer = arrayListOf(*footerItems),
            margins = CoordinateSpacing(10F,0F,10F,0F)
        )

        // The delegate is set on the finished report before it is returned, so every caller
        // receives a report whose delegate is this helper.
        report.delegate = this

        return report
    }

    /**
     * Builds the maintenance and odometer gap reports as Report objects and hands itself to each one
     * as the PdfReportTable delegate.
     */


    // An empty text cell, used to fill the unused columns of a header block.
    fun buildTextCell(
        context: Context,
        key: String,
        column: Int,
        row: Int,
        columnSpan: Int,
        rowSpan: Int
    ): PdfCoordinateCell = PdfCoordinateCell.create(
        key,
        LibraryPDFCoordinateRowCol(row, column),
        columnSpan,
        rowSpan,
        EnumLibraryPDFCoordinateCellType.Text,
        "",
        null,
        createTextAttributes(context, R.color.colorPdfText),
        createCellMargins(),
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null
    )

    // The maintenance and repair report, laid out as the shared six-column grid.
    fun buildMaintenanceReport(
        context: Context,
        withData: List<MaintenanceLog>,
        forVehicle: Vehicle,
        currencySymbol: String,
        detailed: Boolean,
        showAmount: Boolean,
        startDate: LocalDateComponents?,
        endDate: LocalDateComponents?
    ): Report {
        // An empty list is rejected before the builder or any cell is created. The exception's
        // message is plain text describing the empty selection.
        if (withData.isEmpty()) {
            throw Exception("No repair and maintenance trips match your current criteria.")
        }
        // The same builder instance lays out the header, every data row and the totals, so one
        // instance must serve one report.
        val builder = RepairReport(
            currencySymbol,
            keyPdfCalcTotalRepairMaintenanceSum,
            detailed,
            showAmount,
            false
        )

        // These section margins apply to both the data section and the totals section.
        val defaultMargins = CoordinateSpacing(15.0f, 0.0f, 5.0f, 0.0f)

        // Every cell key starts with this prefix, and it is also the name passed to Report.create.
        val prefix = keyRepairsMaintenance

        // The page header is a single blank line.
        val arrPageHeaderItems = arrayListOf(
            createBlankLine(
                context,
                "${prefix}PageHeaderBlankLine"
            )
        )

        // These six fractions line up with the six columns each item declares. The date, odometer
        // and last columns are fixed at 0.16 + 0.14 + 0.12 = 0.42 of the width, and the three
        // middle columns take their widths from the builder.
        val pageWidths = arrayListOf(
            0.16f, 0.14f, builder.firstColumnWidth, builder.secondColumnWidth, builder.thirdColumnWidth, 0.12f
        )

        val sections = ArrayList<ReportSection>()

        // Three rows by six columns. Row 0 is the title and row 1 is the selected date range, each
        // spanning all six columns. Row 2 holds one heading per column, with the remainder cell in
        // column 5.
        val dataHeader = ReportItem2.factory.build(
            "${prefix}LogDataSectionDataHeader",
            3,
            6,
            pageWidths,
            arrayListOf(
                createPlainCell(
                    context,
                    "${prefix}LogDataSectionDataHeaderMaintenanceHeadingCell",
                    builder.buildReportTitle(forVehicle),
                    6,
                    row = 0
                ),
                createSmallCell(
                    context,
                    "${prefix}LogDataSectionDataHeaderMaintenanceSelectionDatesCell",
                    builder.describeRange(startDate, endDate),
                    6,
                    row = 1
                ),
                createColouredHeaderCell(
                    context,
                    "${prefix}LogDataSectionDataHeaderDateCell",
                    builder.getColumnLabel(0),
                    2,
                    0,
                    1,
                    1,
                    topBorder = true,
                    leftBorder = true,
                    bottomBorder = false,
                    rightBorder = true
                ),
                createColouredHeaderCell(
                    context,
                    "${prefix}LogDataSectionDataHeaderClosingODOCell",
                    builder.getColumnLabel(1),
                    2,
                    1,
                    1,
                    1,
                    topBorder = true,
                    leftBorder = false,
                    bottomBorder = false,
                    rightBorder = true
                ),
                createHeaderCell(
                    builder.firstHeaderCellType,
                    context,
                    "${prefix}LogDataSectionDataHeaderColumnTwoCell",
                    builder.getColumnLabel(2),
                    2,
                    2,
                    1,
                    1,
                    topBorder = true,
                    leftBorder = false,
                    bottomBorder = false,
                    rightBorder = true
                ),
                createHeaderCell(
                    builder.secondHeaderCellType,
                    context,
                    "${prefix}LogDataSectionDataHeaderColumnThreeCell",
                    builder.getColumnLabel(3),
                    2,
                    3,
                    1,
                    1,
                    topBorder = true,
                    leftBorder = false,
                    bottomBorder = false,
                    rightBorder = true
                ),
                createHeaderCell(
                    builder.thirdHeaderCellType,
                    context,
                    "${prefix}LogDataSectionDataHeaderColumnFourCell",
                    builder.getColumnLabel(4),
                    2,
                    4,
                    1,
                    1,
                    topBorder = true,
                    leftBorder = false,
                    bottomBorder = false,
                    rightBorder = true
                ),
                createRemainderCell(
                    context,
                    "${prefix}LogDataSectionDataHeaderRemainderCell",
                    5,
                    2
                )
            )
        )

        // Each log becomes one item of one row and six columns.
        val dataRows = ArrayList<ReportItem2>()
        // The builder holds one log at a time. addLog must run before any of its row fields are
        // read, because odometerText, dateText, the row texts, ratios and cell lists all describe
        // the log most recently added.
        withData.forEachIndexed { _, log ->
            builder.addLog(log)
            // The odometer text is built into every cell key of the row so that each log's cells
            // get their own keys. Two logs with the same odometer text would get identical keys.
            val odometer = builder.odometerText
            dataRows.add(
                ReportItem2.factory.build(
                    "${prefix}LogDataSectionDataHeader",
                    1,
                    6,
                    pageWidths,
                    arrayListOf(
                        buildRichTextCell(
                            context,
                            "${prefix}LogDataSectionData${odometer}DateCell",
                            builder.dateText,
                            value = null,
                            column = 0,
                            tags = null
                        ),
                        buildRichTextCell(
                            context,
                            "${prefix}LogDataSectionData${odometer}ClosingODOCell",
                            builder.odometerLabel,
                            value = null,
                            column = 1,
                            tags = null
                        ),
                        createDetailCell(
                            builder.firstDetailCellType,
                            context,
                            "${prefix}LogDataSectionData${odometer}ColumnTwoCell",
                            builder.firstRowText,
                            ratio = builder.firstRowRatio,
                            columnPosition = 2,
                            listCells = builder.plainCells
                        ),
                        createDetailCell(
                            builder.secondDetailCellType,
                            context,
                            "${prefix}LogDataSectionData${odometer}ColumnThreeCell",
                            builder.secondRowText,
                            ratio = builder.secondRowRatio,
                            columnPosition = 3,
                            listCells = builder.rightCells
                        ),
                        createDetailCell(
                            builder.thirdDetailCellType,
                            context,
                            "${prefix}LogDataSectionData${odometer}ColumnFourCell",
                            builder.thirdRowText,
                            ratio = builder.thirdRowRatio,
                            columnPosition = 4,
                            listCells = builder.wideCells
                        ),
                        createRemainderCell(
                            context,
                            "${prefix}LogDataSectionData${odometer}RemainderCell",
                            5
                        )
                    )
                )
            )
        }

        // The header list is the third argument and the data rows are the fourth. The totals
        // section below passes null for headers and adds a trailing blank line instead.
        sections.add(
            ReportSection.factory.create(
                "LogDataSection",
                defaultMargins,
                arrayListOf(dataHeader),
                dataRows,
                null
            )
        )

        // Totals row.
        builder.computeTotals()
        // This section is added after the data section and reads the totals that computeTotals has
        // just filled in. The first two columns carry the label, and the builder supplies the
        // three total cells.
        sections.add(
            ReportSection.factory.create(
                "TotalAvgSection",
                defaultMargins,
                null,
                arrayListOf(
                    ReportItem2.factory.build(
                        "${prefix}TotalAvgSectionReportTotalAverages",
                        1,
                        6,
                        pageWidths,
                        arrayListOf(
                            createTotalAverageLabelCell(
                                context,
                                "${prefix}TotalAvgSectionReportTotalAveragesDateCell",
                                "TOTAL",
                                columnPosition = 0,
                                borders = null
                            ),
                            createTotalAverageLabelCell(
                                context,
                                "${prefix}TotalAvgSectionReportTotalAveragesClosingODOCell",
                                "",
                                columnPosition = 1,
                                borders = null
                            ),
                            createTotalCell(
                                builder.firstTotalCellType,
                                context,
                                "${prefix}TotalAvgSectionReportTotalAveragesColumnTwoCell",
                                builder.totalFirstCell,
                                columnPosition = 2,
                                verticalMargins = null
                            ),
                            createTotalCell(
                                builder.secondTotalCellType,
                                context,
                                "${prefix}TotalAvgSectionReportTotalAveragesColumnThreeCell",
                                builder.totalSecondCell,
                                columnPosition = 3,
                                verticalMargins = null
                            ),
                            createTotalCell(
                                builder.thirdTotalCellType,
                                context,
                                "${prefix}TotalAvgSectionReportTotalAveragesColumnFourCell",
                                builder.totalThirdCell,
                                columnPosition = 4,
                                verticalMargins = null
                            ),
                            createRemainderCell(
                                context,
                                "${prefix}TotalAvgSectionReportTotalAveragesRemainderCell",
                                5
                            )
                        )
                    )
                ),
                arrayListOf(
                    createBlankLine(
                        context,
                        "${prefix}LogDataSectionDataFooterBlankLineBottom"
                    )
                )
            )
        )

        // The footer is a single full-width column with right-aligned text.
        val arrPageFooterItems = arrayListOf(
            ReportItem2.factory.build(
                "${prefix}PageFooter",
                1,
                1,
                arrayListOf(
                    1f
                ),
                arrayListOf(
                    createTitleCell(
                        context,
                        keyPageXofX,
                        "Page 100 of 100",
                        Paint.Align.RIGHT,
                        0
                    )
                )
            )
        )

        // These page margins are separate from the section margins used above.
        val defaultMargins0 = CoordinateSpacing(10.0f, 0.0f, 10.0f, 0.0f)

        val pdfTable = Report.create(
                prefix,
                arrPageHeaderItems,
                null,
                sections,
                arrPageFooterItems,
                defaultMargins0
            )
        // The delegate is set on the finished report, so the report calls back into this helper
        // through PdfReportTable.
        pdfTable.delegate = this

        return pdfTable
    }

    fun buildOdometerGapReport(
        context: Context,
        withData: MutableList<OdometerGapOrOverlap>,
        forVehicle: Vehicle,
        distanceMetric: String,
        startDate: LocalDateComponents?,
        endDate: LocalDateComponents?,
        isGap: Boolean,
        items: MutableList<Any?>?,
        arrReportCells: MutableList<PdfCoordinateCell>?
    ): Report {
        // An empty list is rejected before any layout work starts.
        if (withData.isEmpty()) {
            throw Exception("Based on your current criteria, there are no odometer gaps between your trips.")
        }
        // The section margins here differ from the maintenance report's.
        val defaultMargins = CoordinateSpacing(30.0f, 0.0f, 5.0f, 0.0f)

        // This prefix starts every cell key and also names the report.
        val prefix = keyOdometerGaps

        val arrPageHeaderItems = arrayListOf(
            createBlankLine(
                context,
                "${prefix}PageHeaderBlankLine"
            )
        )

        // The fractions sum to 0.16 + 0.14 + 0.16 + 0.14 + 0.10 + 0.30 = 1.00. In order they cover
        // the closing date, closing odometer, opening date, opening odometer, gap and remainder
        // columns.
        val widthsAsArrayList = arrayListOf(
            0.16f,
            0.14f,
            0.16f,
            0.14f,
            0.10f,
            0.30f,
        )

        val sections = ArrayList<ReportSection>()

        // The builder is shared by the header labels, every row and the cumulative total.
        val builder = GapOverlapReportRow(distanceMetric, isGap)

        //  ======================================================================

        val dataHeader = ReportItem2.factory.build(
            "${prefix}LogDataSectionDataHeader",
            4,
            6,
            widthsAsArrayList,
            arrayListOf(
                createPlainCell(
                    context,
                    "${prefix}LogDataSectionDataHeaderOdoHeadingCell",
                    builder.reportTitle(forVehicle),
                    6,
                    row = 0
                ),
                createSmallCell(
                    context,
                    "${prefix}LogDataSectionDataHeaderOdoDateSelectionCell",
                    builder.formatRange(startDate, endDate),
                    6,
                    row = 1
                ),
                createColouredHeaderCell(
                    context,
                    "${prefix}LogDataSectionDataHeaderClosingHeadingCell",
                    builder.typeLabel(0, 2),
                    2,
                    0,
                    1,
                    2,
                    topBorder = true,
                    leftBorder = true,
                    bottomBorder = false,
                    rightBorder = false
                ),
                createColouredHeaderCell(
                    context,
                    "${prefix}LogDataSectionDataHeaderOpeningHeadingCell",
                    builder.typeLabel(2, 2),
                    2,
                    2,
                    1,
                    2,
                    topBorder = true,
                    leftBorder = false,
                    bottomBorder = false,
                    rightBorder = false
                ),
                createColouredHeaderCell(
                    context,
                    "${prefix}LogDataSectionDataHeaderGapCell",
                    builder.typeLabel(4, 2),
                    2,
                    4,
                    2,
                    1,
                    topBorder = true,
                    leftBorder = false,
                    bottomBorder = true,
                    rightBorder = true
                ),
                createColouredHeaderCell(
                    context,
                    "${prefix}LogDataSectionDataHeaderClosingDateCell",
                    builder.typeLabel(0, 3),
                    3,
                    0,
                    1,
                    1,
                    topBorder = false,
                    leftBorder = true,
                    bottomBorder = false,
                    rightBorder = true
                ),
                createColouredHeaderCell(
                    context,
                    "${prefix}LogDataSectionDataHeaderClosingODOCell",
                    builder.typeLabel(1, 3),
                    3,
                    1,
                    1,
                    1,
                    topBorder = false,
                    leftBorder = false,
                    bottomBorder = false,
                    rightBorder = true
                ),
                createColouredHeaderCell(
                    context,
                    "${prefix}LogDataSectionDataHeaderOpeningDateCell",
                    builder.typeLabel(2, 3),
                    3,
                    2,
                    1,
                    1,
                    topBorder = false,
                    leftBorder = false,
                    bottomBorder = false,
                    rightBorder = true
                ),
                createColouredHeaderCell(
                    context,
                    "${prefix}LogDataSectionDataHeaderOpeningOdoCell",
                    builder.typeLabel(3, 3),
                    3,
                    3,
                    1,
                    1,
                    topBorder = false,
                    leftBorder = false,
                    bottomBorder = false,
                    rightBorder = true
                ),
                buildTextCell(
                    context,
                    "${prefix}LogDataSectionDataHeaderRemainderCell",
                    5,
                    2,
                    1,
                    2
                )
            )
        )

        //  ======================================================================

        val dataRows = ArrayList<ReportItem2>()
        // As in the maintenance report, loadGapOverlap must come before the row fields are read.
        // The gap cell's ratio is taken from builder.difference of the entry just loaded.
        withData.forEachIndexed { _, gapOrOverlap ->
            builder.loadGapOverlap(gapOrOverlap)
            // The row key is built into each cell key so that different entries get distinct cell
            // keys.
            val rowKey = builder.rowKeyText
            dataRows.add(
                ReportItem2.factory.build(
                    "${prefix}LogDataSectionDataHeader",
                    1,
                    6,
                    widthsAsArrayList,
                    arrayListOf(
                        buildRichTextCell(
                            context,
                            "${prefix}LogDataSectionData${rowKey}DateClosingCell",
                            builder.endDate,
                            value = null,
                            column = 0,
                            tags = null
                        ),
                        buildRichTextCell(
                            context,
                            "${prefix}LogDataSectionData${rowKey}ClosingODOCell",
                            builder.endOdometer,
                            value = null,
                            column = 1,
                            tags = null
                        ),

                        buildRichTextCell(
                            context,
                            "${prefix}LogDataSectionData${rowKey}DateOpeningCell",
                            builder.startDate,
                            value = null,
                            column = 2,
                            tags = null
                        ),
                        buildRichTextCell(
                            context,
                            "${prefix}LogDataSectionData${rowKey}OpeningODOCell",
                            builder.startOdometer,
                            value = null,
                            column = 3,
                            tags = null
                        ),

                        buildGapCell(
                            context,
                            "${prefix}LogDataSectionData${rowKey}GapCell",
                            builder.differenceText,
                            ratio = builder.difference.toFloat(),
                            columnPosition = 4,
                            listCells = arrayListOf(
                                keyPdfCalcTotalGapSum
                            )
                        ),

                        createRemainderCell(
                            context,
                            "${prefix}LogDataSectionData${rowKey}RemainderCell",
                            5
                        )
                    )
                )
            )
        }

        // Data section: the four-row header followed by one item per entry.
        sections.add(
            ReportSection.factory.create(
                "LogDataSection",
                defaultMargins,
                arrayListOf(dataHeader),
                dataRows,
                null
            )
        )

        // The cumulative text is read only after the loop has passed every entry through the
        // builder, so this section has to stay after the row loop.
        sections.add(
            ReportSection.factory.create(
                "TotalAvgSection",
                defaultMargins,
                null,
                arrayListOf(
                    ReportItem2.factory.build(
                        "${prefix}TotalAvgSectionReportTotalAverages",
                        1,
                        6,
                        widthsAsArrayList,
                        arrayListOf(
                            createTotalAverageLabelCell(
                                context,
                                "${prefix}TotalAvgSectionReportTotalAveragesDateClosingCell",
                                "TOTAL",
                                columnPosition = 0,
                                borders = null
                            ),
                            createTotalAverageLabelCell(
                                context,
                                "${prefix}TotalAvgSectionReportTotalAveragesClosingODOCell",
                                "",
                                columnPosition = 1,
                                borders = null
                            ),
                            createTotalAverageLabelCell(
                                context,
                                "${prefix}TotalAvgSectionReportTotalAveragesDateOpeningCell",
                                "",
                                columnPosition = 2,
                                borders = null
                            ),
                            createTotalAverageLabelCell(
                                context,
                                "${prefix}TotalAvgSectionReportTotalAveragesOpeningODOCell",
                                "",
                                columnPosition = 3,
                                borders = null
                            ),
                            createGapTotalCell(
                                context,
                                "${prefix}TotalAvgSectionReportTotalAveragesGapCell",
                                builder.cumulativeDifferenceText,
                                columnPosition = 4,
                                listCells = null
                            ),
                            createRemainderCell(
                                context,
                                "${prefix}TotalAvgSectionReportTotalAveragesRemainderCell",
                                5
                            )
                        )
                    )
                ),
                arrayListOf(
                    createBlankLine(
                        context,
                        "${prefix}LogDataSectionDataFooterBlankLineBottom"
                    )
                )
            )
        )

        // Same single right-aligned footer column as the maintenance report.
        val arrPageFooterItems = arrayListOf(
            ReportItem2.factory.build(
                "${prefix}PageFooter",
                1,
                1,
                arrayListOf(
                    1f
                ),
                arrayListOf(
                    createTitleCell(
                        context,
                        keyPageXofX,
                        "Page 100 of 100",
                        Paint.Align.RIGHT,
                        0
                    )
                )
            )
        )

        // Only the gap cell in column 4 carries a total; columns 0 to 3 hold the label or are
        // blank.
        val pdfTable = Report.create(
                prefix,
                arrPageHeaderItems,
                null,
                sections,
                arrPageFooterItems,
                CoordinateSpacing(10.0f, 0.0f, 10.0f, 0.0f)
            )
        // The delegate is set after the report is created, as in the maintenance report.
        pdfTable.delegate = this

        return pdfTable
    }

    /**
     * Builds a centred text cell with an optional thin border on each side. Only sides whose flag
     * is set get a 0.1 border, coloured from the default resource.
     */
    fun buildBorderedCell(
        context: Context,
        prefix: String,
        tripPropertyCounter: Int,
        key: String,
        resId: Int?,
        sizeOriginal: Int,
        columnPosition: Int,
        rowSpan: Int,
        columnSpan: Int,
        default: Int,
        topBorder: Boolean,
        leftBorder: Boolean,
        bottomBorder: Boolean,
        rightBorder: Boolean,
        borders: ArrayList<Any?>
    ): PdfCoordinateCell {
        // The border colour is resolved once and shared by all four sides.
        val borderColor = ContextCompat.getColor(context, default)
        return PdfCoordinateCell.create(
            prefix,
            LibraryPDFCoordinateRowCol(columnPosition, sizeOriginal),
            rowSpan,
            columnSpan,
            EnumLibraryPDFCoordinateCellType.Text,
            key,
            null,
            createTextAttributes(context, resId ?: tripPropertyCounter, align = Paint.Align.CENTER),
            createCellMargins(),
            null,
            null,
            ContextCompat.getColor(context, tripPropertyCounter),
            if (leftBorder) CellBorder(borderColor, 0.1f) else null,
            if (topBorder) CellBorder(borderColor, 0.1f) else null,
            if (rightBorder) CellBorder(borderColor, 0.1f) else null,
            if (bottomBorder) CellBorder(borderColor, 0.1f) else null,
            borders,
            null
        )
    }

    fun generateReportForPDFPlaceDetails(context: Context, withData: List<Place>) : Report {
        // Empty input is rejected before any layout is built, so callers must catch this
        // exception; every later step can assume at least one place.
        if (withData.isEmpty()) throw Exception("Based on your current criteria, there are no odometer gaps between your trips.")

        // Sections use a 15 horizontal margin, while the report itself uses 10 at its creation.
        val pageMargins = CoordinateSpacing(15f, 0f, 15f, 0f)

        // Every id below starts with this value, including the table section id and the report id.
        val calculationPrefix = keyPlaceLegend

        val reportCalculator: PlaceReport =
                PlaceReport()
        val reportItems = mutableListOf<ReportItem2>()
        // Add gap after page header
        reportItems.add(
            createBlankLine(
                context,
                cellIdPrefix = calculationPrefix + "PageHeaderBlankLine"
            )
        )

        val reportSections = mutableListOf<ReportSection>()

        // Table Header
        with(arrayListOf(0.2f, 0.49f, 0.1f, 0.08f, 0.08f, 0.05f)) {

            // The receiver list holds six column fractions that sum to 1.0 (0.2 + 0.49 + 0.1 +
            // 0.08 + 0.08 + 0.05). Here this.count() is 6, and each row's col values 0 to 5 must
            // stay within it.
            val tableRows = mutableListOf<ReportItem2>()

            // Header
            val headerRowData = mutableListOf<PdfCoordinateCell>()

            // The title occupies row 0 across all six columns, so the column headings below start
            // at row 1.
            headerRowData.add(createHeadingCell(
                context,
                id = calculationPrefix + "PlacesSectionDataHeaderPlaceHeadingCell",
                text = reportCalculator.reportTitle,
                colSpan = this.count(),
                row = 0
            ))

            headerRowData.add(createColouredHeaderCell(
                context,
                id = calculationPrefix + "PlacesSectionDataHeaderPlaceNameCell",
                text = reportCalculator.columnLabel(0, false),
                1, 0, 1, 1, true, true, false, true
            ))

            headerRowData.add(createColouredHeaderCell(
                context,
                id = calculationPrefix + "PlacesSectionDataHeaderPlaceAddressCell",
                text = reportCalculator.columnLabel(1, false),
                1, 1, 1, 1, true, false, false, true
            ))

            headerRowData.add(createColouredHeaderCell(
                context,
                id = calculationPrefix + "PlacesSectionDataHeaderPlaceBoundaryCell",
                text = reportCalculator.columnLabel(2, false),
                1, 2, 1, 1, true, false, false, true
            ))

            headerRowData.add(createColouredHeaderCell(
                context,
                id = calculationPrefix + "PlacesSectionDataHeaderPlaceLatitudeCell",
                text = reportCalculator.columnLabel(3, false),
                1, 3, 1, 1, true, false, false, true
            ))

            headerRowData.add(createColouredHeaderCell(
                context,
                id = calculationPrefix + "PlacesSectionDataHeaderPlaceLongitudeCell",
                text = reportCalculator.columnLabel(4, false),
                1, 4, 1, 1, true, false, false, true
            ))

            headerRowData.add(createColouredHeaderCell(
                context,
                id = calculationPrefix + "PlacesSectionDataHeaderPlaceUsedInTripsCell",
                text = reportCalculator.columnLabel(5, false),
                1, 5, 1, 1, true, false, true, true
            ))

            val headerRow: ReportItem2 = ReportItem2.factory.build(
                id = calculationPrefix + "PlacesSectionDataHeader",
                nmRows = 3,
                nmColumns = this.count(),
                columnWidths = this,
                rowData = ArrayList(headerRowData)
            )

            // Rows
            withData.forEachIndexed { _, place ->
                // Start reporting
                reportCalculator.loadPlace(place)

                // The place name is embedded in every cell id of this row, so two places with the
                // same name produce identical cell ids.
                val itemId = reportCalculator.placeName

                // Create row data
                val rowData = mutableListOf<PdfCoordinateCell>()

                // Name
                rowData.add(
                    buildRichTextCell(
                    context,
                    cellId = calculationPrefix + "PlacesSectionPlaceData" + itemId + "PlaceNameCell",
                    text = place.description,
                    value = null,
                    column = 0,
                    tags = null
                ))

                // Address
                rowData.add(
                    buildRichTextCell(
                        context,
                        cellId = calculationPrefix + "PlacesSectionPlaceData" + itemId + "PlaceAddressCell",
                        text = place.address ?: "",
                        value = null,
                        column = 1,
                        tags = null
                ))

                // Boundary
                rowData.add(
                    buildRichTextCell(
                        context,
                        cellId = calculationPrefix + "PlacesSectionPlaceData" + itemId + "PlaceBoundaryCell",
                        text = "${place.radiusInMeters}m",
                        value = null,
                        column = 2,
                        tags = null
                ))

                // Latitude
                rowData.add(
                    buildRichTextCell(
                        context,
                        cellId = calculationPrefix + "PlacesSectionPlaceData" + itemId + "PlaceLatitudeCell",
                        text = place.latitude.toString(),
                        value = null,
                        column = 3,
                        tags = null
                ))

                // Longitude
                rowData.add(
                    buildRichTextCell(
                        context,
                        cellId = calculationPrefix + "PlacesSectionPlaceData" + itemId + "PlaceLongitudeCell",
                        text = place.longitude.toString(),
                        value = null,
                        column = 4,
                        tags = null
                ))

                // Used in trips
                rowData.add(
                    buildRichTextCell(
                        context,
                        cellId = calculationPrefix + "PlacesSectionPlaceData" + itemId + "PlaceUsedInTripsCell",
                        text = place.usedInTripLogs.toString(),
                        value = null,
                        column = 5,
                        tags = null
                ))

                val tableRow = ReportItem2.factory.build(
                    id = calculationPrefix + "PlacesSectionDataHeader",
                    nmRows = 1,
                    nmColumns = this.count(),
                    columnWidths = this,
                    rowData = ArrayList(rowData)
                )

                tableRows.add(tableRow)
            }

            // Explain trip count
            val rowData = mutableListOf<PdfCoordinateCell>()

            // This is a single text cell at row 0 spanning all six columns. It is added after
            // every data row, so it sits below the table.
            rowData.add(PdfCoordinateCell.factory.createWithDefaults(
                calculationPrefix + "PlacesSectionRowExplainingTripCountExplainUsedInTripsCell",
                LibraryPDFCoordinateRowCol(row=0, col=0),
                this.count(),
                1,
                EnumLibraryPDFCoordinateCellType.Text,
                reportCalculator.usageCountNote,
                null,
                createTextStyle(context, R.color.colorPdfText),
                createCellMargins(),
                null, null, null, null, null, null, null, null, null
            ))

            val tableRow = ReportItem2.factory.build(
                id = calculationPrefix + "PlacesSectionRowExplainingTripCount",
                nmRows = 1,
                nmColumns = this.count(),
                columnWidths = this,
                rowData = ArrayList(rowData)
            )

            tableRows.add(tableRow)

            reportSections.add(
                ReportSection.factory.create(
                    sectionId = "$calculationPrefix",
                    margins = pageMargins,
                    headerRows = arrayListOf(headerRow),
                    tableRows = tableRows,
                    footerRows = null,
                    repeatHeaderRowsOnAllPages = false
                )
            )
        }

        // Add chart
        val barChartSectionId = "ChartSection"

        // The two colours are handed to each bar along with mediumBarAtPercent of 0.1 to choose
        // between them.
        val normalColor = ContextCompat.getColor(context, R.color.colorTextDark)
        val mediumColor = ContextCompat.getColor(context, R.color.colorChartBarBorder)
        // The chart shows at most the first 10 places in comparator order. With fewer places, all
        // of them are used.
        val dataSource = withData.sortedWith(PlaceComparator()).take(10)

        // Bars
        val bars = dataSource.mapIndexed { _, item ->
            return@mapIndexed TransformPlace.toBarChartBar(
                place = item,
                normalColor = normalColor,
                mediumColor = mediumColor,
                mediumBarAtPercent = 0.1f
            )
        }

        // SET YAXIS
        val barMaxValue = bars.firstOrNull()?.barUnit ?: 100f
        val barMinValue = bars.lastOrNull()?.barUnit ?: 0f
        // Large maxima get a fixed 100 of headroom and smaller ones get 50%. For example, 300
        // gives 450 and 800 gives 900.
        val chartAxisYMax1 = when(barMaxValue > 500f) {
            true -> barMaxValue + 100f
            false -> barMaxValue * 1.5f
        }

        // The top is passed through roundUpToMultiple with a step of 100. The grid line value on
        // the next line is a tenth of the result.
        val chartAxisYMax = roundUpToMultiple(chartAxisYMax1, 100f).toFloat()
        val chartAxisYMin = if (barMinValue - chartAxisYMax1 > 0f) barMinValue - chartAxisYMax1 else 0f
        val chartAxisGridLines = chartAxisYMax / 10
        val textColor = ContextCompat.getColor(context, R.color.colorPdfText)
        val lineColor = ContextCompat.getColor(context, R.color.colorChartGuideLine)

        val chartAxis = ChartAltAxisProperties(
            axisLineWidth = 0.2f,
            minYValue = when (chartAxisYMin < 10f) {
                // Minimums below 10 snap to 0, so a small positive floor never produces a
                // near-zero baseline.
                true -> 0f
                false -> chartAxisYMin
            },
            maxYValue = chartAxisYMax,
            yAxisGridLines = chartAxisGridLines,
            topAxisLine = CellBorder(
                color = textColor,
                lineWidth = 0.1f
            ),
            rightAxisLine = CellBorder(
                color = textColor,
                lineWidth = 0.1f
            ),
            bottomAxisLine = CellBorder(
                color = lineColor,
                lineWidth = 0.1f,
                lineType = EnumLibraryPDFCoordinateCellLineType.Dotted
            ),
            leftAxisLine = CellBorder(
                color = textColor,
                lineWidth = 0.1f
            ),
            xAxisTextStyle = CellBorder(
                color = textColor,
                lineWidth = 0.1f
            ),
            yAxisTextStyle = CellBorder(
                color = textColor,
                lineWidth = 0.1f
            )
        )

        // The chart is horizontal and includes the second series, which has its own text style and
        // formatter.
        val barDataRows = LibraryPDFUtils.createBarChartRows(
            calculationPrefix = calculationPrefix,
            orientation = EnumLibraryPDFCoordinateChartOrientation.Horizontal,
            bars = bars,
            axisOptions = chartAxis,
            attributesMain = createTextStyle(context, R.color.colorPrimary, R.font.font_title, 10f, Paint.Align.RIGHT),
            marginsMain = createCellMargins(),
            barDataRowsFormatter1 = { it.toString() },
            attributes1 = createTextStyle(context, R.color.colorPrimary, R.font.font_title, 12f, Paint.Align.LEFT),
            margins1 = createCellMargins(),
            includeSeries2 = true,
            barDataRowsFormatter2 = { it.toString() },
            attributes2 = createTextStyle(context, R.color.colorSurface, R.font.font_value, 10f),
            margins2 = createCellMargins(),
            fontSizeUomAxis  = 10f
        )

        // When no chart rows are returned, the chart section is left out and the report holds only
        // the table section.
        if (barDataRows != null) {
            reportSections.add(
                ReportSection.factory.create(
                    sectionId = barChartSectionId,
                    margins = pageMargins,
                    headerRows = arrayListOf(ReportItem2.factory.build(
                        id = calculationPrefix + "ChartSectionBarChartHeader",
                        nmRows = 1,
                        nmColumns = 1,
                        columnWidths = arrayListOf(1f),
                        rowData = arrayListOf(
                            this.createHeadingCell(
                                context,
                                calculationPrefix + "ChartSectionDataHeaderBarChartHeaderCell",
                                "Top 10 Places",
                                1,
                                row = 0
                            )
                        )
                    )),
                    tableRows = barDataRows,
                    footerRows = null,
                    repeatHeaderRowsOnAllPages = true,
                    repeatFooterRowsOnAllPages = true
                ))
        }

        // Create footer
        arrayListOf(
            ReportItem2.factory.build(
                id = calculationPrefix + "PageFooter",
                nmRows = 1,
                columnWidths = arrayListOf(1f),
                nmColumns = 1,
                rowData = arrayListOf(
                    createTitleCell(
                        context,
                        cellId = keyPageXofX,
                        text = "Page 100 of 100",
                        align = Paint.Align.RIGHT,
                        index = 0
                    )
                )
            )
        ).let { footerItems ->
            return Report.create(
                reportId = calculationPrefix,
                headerItems = reportItems,
                footerItems = footerItems,
                title = null,
                reportSections = reportSections,
                pageMargins = CoordinateSpacing(10f, 0f, 10f, 0f)
            ).also {
                // The report is given this helper as its delegate before it is returned.
                it.setDelegate(this)
            }
        }
    }

    /**
     * Builds the travel logbook PDF for one vehicle as a Report. The Report gets this instance as its
     * PdfReportTable delegate.
     */

    /**
     * Expects withData in trip order. The first trip's odoOpening becomes the year's opening
     * kilometres and the last trip's odoClosing becomes the closing kilometres. With omitAmounts,
     * the fuel and repair cells and their grand totals are left blank. The place legend section is
     * added only when placesInReport is non-empty.
     */
    fun buildReportPages(context: Context, withData: ArrayList<DraraRex>, forVehicle: Vehicle, placesInReport: List<*>, omitAmounts : Boolean): Report {
        // This guard keeps withData[0] and withData[size - 1] valid below. Without it an empty
        // list would fail with an index error instead of this message.
        if (withData.isEmpty())
        {
            // The message is worded for the user, so callers can show it as is.
            throw Exception("No trips match your current criteria.")
        }

        // This spacing is shared by every section. The report itself uses 10f leading and top
        // spacing instead of 5f.
        val cellSpacing : CoordinateSpacing = CoordinateSpacing(
            LeadingWidth = 5f ,
            TrailingWidth = 0f,
            TopWidth = 5f,
            BottomWidth = 0f
        )

        //region PageHeaderRow
        val registrationReportTitlePageHeaderRow = ReportItem2.factory.build(
            id = this.keySars  + "PageHeader",
            numberOfColumns = 1,
            numberOfRows = 1,
            columnWidthFactions = arrayListOf(1f),
            cells = arrayListOf(
                //RegistrationReportTitleRow
                PdfCoordinateCell.Factory.create(
                    id = this.keySars + "PageHeaderCell",
                    tableCoordinateGridRowCol = LibraryPDFCoordinateRowCol(
                        row = 0,
                        column = 0
                    ),
                    horizontalSpanningCount = 1,
                    verticalSpanningCount = 1,
                    cellType = LibraryPDFConstants.EnumLibraryPDFCoordinateCellType.Text,
                    cellText = "SARS Travel Logbook for " + forVehicle.registration,
                    cellTextAttributed = null,
                    textAttributes = this.createTextAttributes(
                        context = context,
                        textColorResId = R.color.KikBlack
                    ),
                    coordinateSpacing = this.createCellMargins(),
                    image = null,
                    numberValue = null,
                    cellBackgroundColor = ContextCompat.getColor(context, R.color.kik_SlateGray),
                    topBorder = null,
                    bottomBorder = null,
                    leadingBorder = null,
                    trailingBorder = null,
                    calculationMembership = null,
                    dataSort = null
                )
            )
        )

        // This is a spacer row between the title and the first section. Its id must differ from
        // the other blank lines, which is why each call gets its own suffix.
        val pageHeaderBlankLineBottom = createBlankLine(context,this.keySars + "PageHeaderBlankLineBottom")
        //endregion PageHeaderRow

        //region PrimaryInformationSection
        val primaryInformationSectionHeaderRows = arrayListOf<ReportItem2>(
            //region ODOHeaderRow
            ReportItem2.factory.build(
                id = this.keySars + "PrimaryInformationSectionOdosHeader",
                numberOfColumns = 2,
                numberOfRows = 2,
                columnWidthFactions = arrayListOf(0.92f, 0.08f),
                cells = arrayListOf(
                    //PrimaryInfoFurnishedRow
                    //region PrimaryInfoHeadingCell
                    this.createHeadingCell(
                        context = context,
                        id =  this.keySars + "PrimaryInformationSectionOdosHeaderPrimaryInfoHeadingCell",
                        headingText = "PRIMARY INFORMATION TO BE FURNISHED BY A TAXPAYER AS REQUIRED BY SARS",
                        horizontalSpanningCount = 2
                    ),
                    //endregion PrimaryInfoHeadingCell

                    //region FirstBlankCell
                    this.createColouredHeaderCell(
                        context = context,
                        id = this.keySars + "PrimaryInformationSectionOdosHeaderFirstBlankCell",
                        headingText = "",
                        horizontalSpanningCount = 1,
                        verticalSpanningCount = 1,
                        startingColumn = 0,
                        startingRow = 1,
                        isLeadingBorder = true,
                        isTrailingBorder = false,
                        isTopBorder = true,
                        isBottomBorder = true
                    ),
                    //endregion FirstBlankCell

                    //region TotalCell
                    this.createColouredHeaderCell(
                        context = context,
                        id = this.keySars + "PrimaryInformationSectionOdosHeaderTotalCell",
                        headingText = "TOTAL",
                        horizontalSpanningCount = 1,
                        verticalSpanningCount = 1,
                        startingColumn = 1,
                        startingRow = 1,
                        isLeadingBorder = false,
                        isTrailingBorder = true,
                        isTopBorder = true,
                        isBottomBorder = true
                    )
                    //endregion TotalCell
                ),
            ),
            //endregion ODOHeaderRow
        )


        // The rows are added opening first, then closing, and that order is the order they appear
        // in.
        val primaryInformationSectionDataRows  = ArrayList<ReportItem2>()
        var firstTrip : DraraRex = withData[0]

        // The variable name is reused. At this point it holds the formatted opening reading, and
        // it is reassigned to the closing reading further down.
        var closingOdo = ProjectConstants.formatOdometer(firstTrip.odoOpening)
        primaryInformationSectionDataRows.add(
            //region OdoOpeningRow
            ReportItem2.factory.build(
                id = this.keySars + "PrimaryInformationSectionOdoOpening",
                numberOfColumns = 2,
                numberOfRows = 1,
                columnWidthFactions = arrayListOf(0.92f, 0.08f),
                cells = arrayListOf(

                    //OpeningKMCells
                    //region OpeningKMCell
                    this.buildRichTextCell(
                        context = context,
                        cellId = this.keySars + "PrimaryInformationSectionOdoOpeningOpeningKMsText",
                        text = "Opening kilometres at the beginning of the year of assessment",
                        value = null,
                        column = 0,
                        tags = null
                    ),

                    this.buildRichTextCell(
                        context = context,
                        cellId = this.keySars + "PrimaryInformationSectionOdoOpeningOpeningKMsActual",
                        text = closingOdo,
                        value = null,
                        column = 1,
                        tags = null
                    )
                    //endregion OpeningKMCell
                ),
            )
            //endregion OdoOpeningRow
        )

        // The guard above makes this index safe. With a single trip, first and last are the same
        // trip, so both readings come from it.
        var lastTrip : DraraRex = withData[withData.size -1]
        // The opening row was already built with the earlier string, so reassigning here does not
        // change it.
        closingOdo = ProjectConstants.formatOdometer(lastTrip.odoClosing)

        primaryInformationSectionDataRows.add(
            //region OdoClosingRow
            ReportItem2.factory.build(
                id = this.keySars + "PrimaryInformationSectionOdoClosing",
                numberOfColumns = 2,
                numberOfRows = 1,
                columnWidthFactions = arrayListOf(0.92f, 0.08f),
                cells = arrayListOf(
                    //ClosingKMCells
                    //region ClosingKMCell
                    this.buildRichTextCell(
                        context = context,
                        cellId =  this.keySars + "PrimaryInformationSectionOdoClosingClosingKMsText",
                        text = "Closing kilometres at the end of the year of assessment",
                        value = null,
                        column = 0,
                        tags = null
                    ),

                    this.buildRichTextCell(
                        context = context,
                        cellId = this.keySars + "PrimaryInformationSectionOdoClosingClosingKMsActual",
                        text =  closingOdo,
                        value = null,
                        column = 1,
                        tags = null
                    )
                    //endregion ClosingKMCell
                )
            )
            //endregion OdoClosingRow
        )

        // This trailing blank line separates the primary information block from the log data
        // section.
        val primaryInformationSectionFooterRows = arrayListOf<ReportItem2>(
            //region PrimaryInformationSectionOdosFooterBlankLine
            createBlankLine(context,this.keySars +  "PrimaryInformationSectionOdosFooterBlankLineBottom"),
            )

        // The section id is a fixed string and is not prefixed with keySars, unlike the row and
        // cell ids.
        val primaryInformationSection = ReportSection.Factory.create(
            id = "PrimaryInformationSection",
            cellSpacing = cellSpacing,
            headerRows = primaryInformationSectionHeaderRows,
            dataRows = primaryInformationSectionDataRows,
            footerRows = primaryInformationSectionFooterRows
        )
        //endregion PrimaryInformationSection

        //region LogDataSection
        val logDataSectionHeaderRows = arrayListOf(
            //region ODOLogDataRow
            ReportItem2.factory.build(
                id = this.keySars +  "LogDataSectionDataHeader",
                numberOfColumns = 9,
                numberOfRows = 3,
                columnWidthFactions = arrayListOf(0.16f, 0.08f, 0.08f, 0.08f, 0.10f, 0.10f, 0.25f, 0.07f, 0.08f),
                cells = arrayListOf(
                    //region LogDataDailyBusinessHeadingCell
                    this.createHeadingCell(
                        context = context,
                        id = this.keySars +  "LogDataSectionDataHeaderDailyBusTravelHeadingCell",
                        headingText = "DAILY BUSINESS TRAVEL RECORDS",
                        horizontalSpanningCount = 9
                    ),
                    //endregion LogDataDailyBusinessHeadingCell

                    //region LogDataDateKM1Cell
                    this.createColouredHeaderCell(
                        context = context,
                        id = this.keySars +  "LogDataSectionDataHeaderDateCell",
                        headingText = "Date",
                        horizontalSpanningCount = 1,
                        verticalSpanningCount = 2,
                        startingColumn = 0,
                        startingRow = 1,
                        isLeadingBorder = true,
                        isTrailingBorder = false,
                        isTopBorder = true,
                        isBottomBorder = true
                    ),
                    //endregion LogDataDateKM1Cell

                    //region LogDataDateKM2Cell
                    this.createColouredHeaderCell(
                        context = context,
                        id = this.keySars +  "LogDataSectionDataHeaderKMRecordingCell",
                        headingText = "Kilometre Recording",
                        horizontalSpanningCount = 2,
                        verticalSpanningCount = 1,
                        startingColumn = 1,
                        startingRow = 1,
                        isLeadingBorder = false,
                        isTrailingBorder = false,
                        isTopBorder = true,
                        isBottomBorder = false
                    ),
                    //endregion LogDataDateKM2Cell

                    //region LogDataOpeningKMCell
                    this.createColouredHeaderCell(
                        context = context,
                        id = this.keySars +  "LogDataSectionDataHeaderOpeningKMCell",
                        headingText = "*Opening Kilometres",
                        horizontalSpanningCount = 1,
                        verticalSpanningCount = 1,
                        startingColumn = 1,
                        startingRow = 2,
                        isLeadingBorder = false,
                        isTrailingBorder = false,
                        isTopBorder = false,
                        isBottomBorder = true
                    ),
                    //endregion LogDataOpeningKMCell

                    //region LogDataClosingKMCell
                    this.createColouredHeaderCell(
                        context = context,
                        id = this.keySars +  "LogDataSectionDataHeaderClosingKMCell",
                        headingText = "*Closing Kilometres",
                        horizontalSpanningCount = 1,
                        verticalSpanningCount = 1,
                        startingColumn = 2,
                        startingRow = 2,
                        isLeadingBorder = false,
                        isTrailingBorder = false,
                        isTopBorder = false,
                        isBottomBorder = true
                    ),
                    //endregion LogDataClosingKMCell

                    //region LogDataTotalBusTravelCell
                    this.createColouredHeaderCell(
                        context = context,
                        id = this.keySars +  "LogDataSectionDataHeaderTotalBusKMCell",
                        headingText = "Total Business Kms",
                        horizontalSpanningCount = 1,
                        verticalSpanningCount = 2,
                        startingColumn = 3,
                        startingRow = 1,
                        isLeadingBorder = false,
                        isTrailingBorder = false,
                        isTopBorder = true,
                        isBottomBorder = true
                    ),
                    //endregion LogDataTotalBusTravelCell

                    //region BusTravelDetsCell
                    this.createColouredHeaderCell(
                        context = context,
                        id = this.keySars +  "LogDataSectionDataHeaderBusTravelDetsCell",
                        headingText = "Business Travel Details",
                        horizontalSpanningCount = 3,
                        verticalSpanningCount = 1,
                        startingColumn = 4,
                        startingRow = 1,
                        isLeadingBorder = false,
                        isTrailingBorder = false,
                        isTopBorder = true,
                        isBottomBorder = false
                    ),
                    //endregion BusTravelDetsCell

                    //region FromCell
                    this.createColouredHeaderCell(
                        context = context,
                        id = this.keySars +  "LogDataSectionDataHeaderFromCell",
                        headingText = "From",
                        horizontalSpanningCount = 1,
                        verticalSpanningCount = 1,
                        startingColumn = 4,
                        startingRow = 2,
                        isLeadingBorder = false,
                        isTrailingBorder = false,
                        isTopBorder = false,
                        isBottomBorder = true
                    ),
                    //endregion FromCell

                    //region ToCell
                    this.createColouredHeaderCell(
                        context = context,
                        id = this.keySars +  "LogDataSectionDataHeaderToCell",
                        headingText = "To",
                        horizontalSpanningCount = 1,
                        verticalSpanningCount = 1,
                        startingColumn = 5,
                        startingRow = 2,
                        isLeadingBorder = false,
                        isTrailingBorder = false,
                        isTopBorder = false,
                        isBottomBorder = true
                    ),
                    //endregion ToCell

                    //region ReasonCell
                    this.createColouredHeaderCell(
                        context = context,
                        id = this.keySars +  "LogDataSectionDataHeaderReasonCell",
                        headingText = "Reason",
                        horizontalSpanningCount = 1,
                        verticalSpanningCount = 1,
                        startingColumn = 6,
                        startingRow = 2,
                        isLeadingBorder = false,
                        isTrailingBorder = false,
                        isTopBorder = false,
                        isBottomBorder = true
                    ),
                    //endregion ReasonCell

                    //region FuelCell
                    this.createColouredHeaderCell(
                        context = context,
                        id = this.keySars +  "LogDataSectionDataHeaderFuelCell",
                        headingText = "Actual Fuel & Oil Costs (R)",
                        horizontalSpanningCount = 1,
                        verticalSpanningCount = 2,
                        startingColumn = 7,
                        startingRow = 1,
                        isLeadingBorder = false,
                        isTrailingBorder = false,
                        isTopBorder = true,
                        isBottomBorder = true
                    ),
                    //endregion FuelCell

                    //region RepairCell
                    this.createColouredHeaderCell(
                        context = context,
                        id = this.keySars +  "LogDataSectionDataHeaderRepairCell",
                        headingText = "Actual Repairs & Maintenance Costs (R)",
                        horizontalSpanningCount = 1,
                        verticalSpanningCount = 2,
                        startingColumn = 8,
                        startingRow = 1,
                        isLeadingBorder = false,
                        isTrailingBorder = true,
                        isTopBorder = true,
                        isBottomBorder = true
                    ),
                    //endregion RepairCell

                )
            )
            //endregion ODOLogDataRow
        )


        // Holds one ReportItem2 per trip, in the same order as withData.
        var logDataSectionDataRows  = ArrayList<ReportItem2>()

        // Totals are summed as Double from the raw trip values, not from the Float values stored
        // in the cells. The grand total text therefore keeps full Double precision.
        var totalBusDistance = 0.0
        var totalFuel = 0.0
        // Fuel and repair totals only grow when omitAmounts is false. With omitAmounts they stay
        // 0.0, and the grand total cells are blanked anyway.
        var totalRepair = 0.0
        // Set when at least one trip is type 2. It switches the footer text to include the "**"
        // note.
        var hasPrivateTravel = false
        for (index in withData.indices) {
            var trip : DraraRex = withData[index]

            // The trip's UTC timestamp is turned into a local date string with a long month, year
            // and time.
            val tripDate = DeviceHelper.formatLocalDate(
                trip.tripDateTimeUtc,
                LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTime
            )

            // The opening reading is part of every cell id in the row. Two trips with the same
            // opening reading give cells with identical ids.
            val fixedOdoOpening = ProjectConstants.formatOdometer(trip.odoOpening)
            val odoClosing = ProjectConstants.formatOdometer(trip.odoClosing)


            // Precedence is: the place description when both the place id and the description are
            // set, then the manual description, then "Unknown".
            var from = trip.travelFromDescriptionManual
            if (trip.travelFromPlaceId != null &&  trip.travelFromPlaceDescription != null)
            {
                from = trip.travelFromPlaceDescription!!
            }
            // After this fallback the local is smart-cast to a non-null String where it is passed
            // as cell text.
            if( from == null)
            {
                from = "Unknown"
            }


            // The fallback here is travelToPlaceAddress, not a manual description. Precedence is:
            // place description when both the id and the description are set, then the address,
            // then "Unknown".
            var to = trip.travelToPlaceAddress
            if (trip.travelToPlaceId  != null && trip.travelToPlaceDescription != null)
            {
                to = trip.travelToPlaceDescription
            }
            if (to == null) {
                to = "Unknown"
            }


            // Precedence is: the raw reason description when both reasonId and the description are
            // set, then reasonOwnDescription, then "Unknown".
            var reason = trip.reasonOwnDescription
            if (trip.reasonId != null && trip.reasonDescriptionRaw != null)
            {
                reason = trip.reasonDescriptionRaw!!
            }
            if (reason == null) {
                reason = "Unknown"
            }


            // There are two forms of the same distance: the formatted text that is shown, and the
            // numeric value given to the cell for calculations.
            var businessDistance = ProjectConstants.formatKilometres(trip.distance)

            // Example: distance 42.5 gives tripDistance 42.5f. A type 2 trip gives 0f instead.
            var tripDistance = trip.distance.toFloat()


            // Trip type 2: costs captured with a private trip, its distance is not counted as business distance
            if (trip.tripTypeId == 2)
            {
                // "0**" points to the "**Costs captured with private trip." note that is added to
                // the footer when hasPrivateTravel is true.
                businessDistance = "0**"
                hasPrivateTravel = true
                // A zero numeric value keeps the private trip's distance out of any calculation on
                // this cell, matching its exclusion from totalBusDistance.
                tripDistance = 0f
            }else {
                // Only non-private trips count. Example: trips of 30.0 km, 12.0 km (type 2) and
                // 20.0 km give 50.0.
                totalBusDistance += trip.distance
            }

            // By default the cell text is empty and its number is 0. A null or zero amount
            // therefore shows nothing but still adds 0 to calculations.
            var fuelAmount : String = ""
            var fuelAmountNumber : Float = 0f
            // A zero amount is treated the same as a missing one, so a cell shows "0.00" only if
            // formatDecimal produces it for a nonzero value.
            if (!omitAmounts && trip.fuelAmount != null && trip.fuelAmount != 0.0)
            {
                fuelAmount = LibraryThemeHelper.formatDecimals(trip.fuelAmount!!, 2)
                // The cell keeps a Float copy of the amount while totalFuel keeps the Double.
                fuelAmountNumber = trip.fuelAmount?.toFloat() ?: 0f
                // Example: fuel amounts of 350.0 and 120.5 on two trips give totalFuel 470.5.
                totalFuel += trip.fuelAmount!!
            }

            var maintenanceAmount = ""
            var maintenanceAmountNumber : Float = 0f
            // Follows the same rules as fuel: the amount is skipped when omitAmounts is set, when
            // it is null, or when it is exactly 0.0.
            if (!omitAmounts && trip.repairMaintenanceAmount != null && trip.repairMaintenanceAmount != 0.0)
            {
                maintenanceAmount = LibraryThemeHelper.formatDecimals(trip.repairMaintenanceAmount!!, 2)
                maintenanceAmountNumber = trip.repairMaintenanceAmount?.toFloat() ?: 0f
                // Example: repair amounts of 800.0 and 0.0 give totalRepair 800.0. The zero trip
                // leaves its cell blank.
                totalRepair += trip.repairMaintenanceAmount!!
            }


            // Each trip row repeats the header's 9 column widths, which sum to 1.00 (0.16 + 3×0.08
            // + 2×0.10 + 0.25 + 0.07 + 0.08). Cell columns 0–8 line up with Date, Opening,
            // Closing, Total Business Kms, From, To, Reason, Fuel and Repair. Every cell sits in
            // row 0 of its own one-row item.
            logDataSectionDataRows.add(
                //region LogDataRow
                ReportItem2.factory.build(
                    id = this.keySars +  "LogDataSectionDataHeader",
                    numberOfColumns = 9,
                    numberOfRows = 1,
                    columnWidthFactions = arrayListOf(0.16f, 0.08f, 0.08f, 0.08f, 0.10f, 0.10f, 0.25f, 0.07f, 0.08f),
                    cells = arrayListOf(
                        //region KMCells
                        //region DateCell
                        this.buildRichTextCell(
                            context = context,
                            cellId = this.keySars + "LogDataSectionData" + fixedOdoOpening + "DateCell",
                            text = tripDate,
                            value = null,
                            column = 0,
                            tags = null
                        ),
                        //endregion DateCell

                        //region OpeningKMCell
                        this.buildRichTextCell(
                            context = context,
                            cellId= this.keySars +  "LogDataSectionData" + fixedOdoOpening + "OpeningKMCell",
                            text = fixedOdoOpening,
                            value = null,
                            column = 1,
                            tags = null
                        ),
                        //endregion OpeningKMCell

                        //region ClosingKMCell
                        this.buildRichTextCell(
                            context = context,
                            cellId= this.keySars +  "LogDataSectionData" + fixedOdoOpening + "ClosingKMCell",
                            text = odoClosing,
                            value = null,
                            column = 2,
                            tags = null
                        ),
                        //endregion ClosingKMCell

                        //region TotalBusKMCell
                        this.buildRichTextCell(
                            context = context,
                            cellId= this.keySars +  "LogDataSectionData" + fixedOdoOpening + "TotalBusKMCell",
                            text = businessDistance,
                            value = tripDistance,
                            column = 3,
                            tags = arrayListOf(keyPdfCalcTotalBusKmsVal)
                        ),
                        //endregion TotalBusKMCell
                        //endregion KMCells

                        //region DetailsCells
                        //region FromCell
                        this.buildRichTextCell(
                            context = context,
                            cellId= this.keySars +  "LogDataSectionData" + fixedOdoOpening + "FromCell",
                            text = from,
                            value = null,
                            column = 4,
                            tags = null
                        ),
                        //endregion FromCell

                        //region ToCell
                        this.buildRichTextCell(
                            context = context,
                            cellId= this.keySars +  "LogDataSectionData" + fixedOdoOpening + "ToCell",
                            text = to,
                            value = null,
                            column = 5,
                            tags = null
                        ),
                        //endregion ToCell

                        //region ReasonCell
                        this.buildRichTextCell(
                            context = context,
                            cellId= this.keySars +  "LogDataSectionData" + fixedOdoOpening + "ReasonCell",
                            text = reason,
                            value = null,
                            column = 6,
                            tags = null
                        ),
                        //endregion ReasonCell
                        //endregion DetailsCells

                        //region CostsCells
                        //region FuelAndOilCell
                        this.buildRichTextCell(
                            context = context,
                            cellId= this.keySars +  "LogDataSectionData" + fixedOdoOpening + "FuelCell",
                            text = fuelAmount,
                            value = fuelAmountNumber,
                            column = 7,
                            tags = arrayListOf(keyPdfCalcTotalFuelVal)
                        ),
                        //endregion FuelAndOilCell

                        //region RepairCell
                        this.buildRichTextCell(
                            context = context,
                            cellId= this.keySars +  "LogDataSectionData" + fixedOdoOpening + "RepairCell",
                            text = maintenanceAmount,
                            value = maintenanceAmountNumber,
                            column = 8,
                            tags = arrayListOf(keyPdfCalcTotalRepairVal)
                        ),
                        //endregion RepairCell
                        //endregion CostsCells
                    )
                )
                //endregion LogDataRow
            )
        }

        //region PageTotalRow
        val lastLogDataFooterRow = ReportItem2.factory.build(
            id = this.keySars + "LogDataSectionPageTotal",
            numberOfColumns = 9,
            numberOfRows = 1,
            columnWidthFactions = arrayListOf(0.16f, 0.08f, 0.08f, 0.08f, 0.10f, 0.10f, 0.25f, 0.07f, 0.08f),
            cells = arrayListOf(
                //KMCells
                //region TotalDateCell
                this.createTotalCell(
                    context = context,
                    id = this.keySars + "LogDataSectionPageTotalDateCell",
                    text = "TOTAL",
                    column = 0,
                    calculationMembers = null
                ),
                //endregion TotalDateCell

                //region TotalOpeningKMCell
                this.createTotalCell(
                    context = context,
                    id =this.keySars + "LogDataSectionPageTotalOpeningKMCell" ,
                    text = "",
                    column = 1,
                    calculationMembers = null
                ),
                //endregion TotalOpeningKMCell

                //region TotalClosingKMCell
                this.createTotalCell(
                    context = context,
                    id = this.keySars +  "LogDataSectionPageTotalClosingKMCell",
                    text = "",
                    column = 2,
                    calculationMembers = null
                ),
                //endregion TotalClosingKMCell

                //region TotalTotalBusKMCell
                this.createTotalCell(
                    context = context,
                    id = this.keySars +  "LogDataSectionPageTotalTotalBusKMCell",
                    text = "100000.00",
                    column = 3,
                    calculationMembers = arrayListOf(keyPdfCalcTotalBusKmsSum)
                ),
                //endregion TotalTotalBusKMCell
                //endregion KMCells

                //DetailsCells
                //region TotalFromCell
                this.createTotalCell(
                    context = context,
                    id = this.keySars +  "LogDataSectionPageTotalFromCell",
                    text = "",
                    column = 4,
                    calculationMembers = null
                ),
                //endregion TotalFromCell

                //region TotalToCell
                this.createTotalCell(
                    context = context,
                    id = this.keySars +  "LogDataSectionPageTotalToCell",
                    text ="",
                    column = 5,
                    calculationMembers = null
                ),
                //endregion TotalToCell

                //region TotalReasonCell
                this.createTotalCell(
                    context = context,
                    id = this.keySars +  "LogDataSectionPageTotalReasonCell",
                    text = "",
                    column = 6,
                    calculationMembers = null
                ),
                //endregion TotalReasonCell

                //region TotalFuelCell
                this.createTotalCell(
                    context = context,
                    id = this.keySars +  "LogDataSectionPageTotalFuelCell",
                    text ="10000.00",
                    column = 7,
                    calculationMembers = arrayListOf(keyPdfCalcTotalFuelSum)
                ),
                //endregion TotalFuelCell

                //region TotalRepairCell
                this.createTotalCell(
                    context = context,
                    id = this.keySars + "LogDataSectionPageTotalRepairCell",
                    text ="10000.00",
                    column = 8,
                    calculationMembers = arrayListOf(keyPdfCalcTotalRepairSum)
                )
                //endregion TotalRepairCell
            )
        )
        //endregion PageTotalRow

        //region GrandTotalRow
        val fuelTotal = LibraryThemeHelper.formatDecimals(totalFuel, 2)
        // Both totals are formatted even when omitAmounts is set. They are only dropped from
        // display on the next lines.
        val repairTotal = LibraryThemeHelper.formatDecimals(totalRepair, 2)

        // When omitAmounts is set, the fuel and repair grand totals are left blank, while the
        // business kilometre grand total is still shown.
        val grandTotalFuel = if(omitAmounts) "" else fuelTotal
        val grandTotalRepair = if(omitAmounts) "" else repairTotal

        // Uses the same 9 column widths as the header and trip rows so the totals line up under
        // their columns.
        val logDataSectionGrandTotal = ReportItem2.factory.build(
            id = this.keySars + "LogDataSectionGrandTotal",
            numberOfColumns = 9,
            numberOfRows = 1,
            columnWidthFactions = arrayListOf(0.16f, 0.08f, 0.08f, 0.08f, 0.10f, 0.10f, 0.25f, 0.07f, 0.08f),
            cells = arrayListOf(
                //region GrandTotalDateCell
                this.createTotalCell(
                    context = context,
                    id = this.keySars +  "LogDataSectionGrandTotalDateCell",
                    text = "GRAND TOTAL",
                    column = 0,
                    calculationMembers = null
                ),
                //endregion GrandTotalDateCell

                //region GrandTotalOpeningKMCell
                this.createTotalCell(
                    context = context,
                    id = this.keySars +  "LogDataSectionGrandTotalOpeningKMCell",
                    text ="",
                    column = 1,
                    calculationMembers = null
                ),
                //endregion GrandTotalOpeningKMCell

                //region GrandTotalClosingKMCell
                this.createTotalCell(
                    context = context,
                    id = this.keySars +  "LogDataSectionGrandTotalClosingKMCell",
                    text ="",
                    column = 2,
                    calculationMembers = null
                ),
                //endregion GrandTotalClosingKMCell

                //region GrandTotalTotalBusKMCell
                this.createTotalCell(
                    context = context,
                    id = this.keySars +  "LogDataSectionGrandTotalTotalBusKMCell",
                    text = ProjectConstants.formatKilometres(totalBusDistance) ,
                    column = 3,
                    calculationMembers = null
                ),
                //endregion GrandTotalTotalBusKMCell

                //region GrandTotalFromCell
                this.createTotalCell(
                    context = context,
                    id = this.keySars +  "LogDataSectionGrandTotalFromCell",
                    text ="",
                    column = 4,
                    calculationMembers = null
                ),
                //endregion GrandTotalFromCell

                //region GrandTotalToCell
                this.createTotalCell(
                    context = context,
                    id = this.keySars +  "LogDataSectionGrandTotalToCell",
                    text ="",
                    column = 5,
                    calculationMembers = null
                ),
                //endregion GrandTotalToCell

                //region GrandTotalReasonCell
                this.createTotalCell(
                    context = context,
                    id = this.keySars +  "LogDataSectionGrandTotalReasonCell",
                    text ="",
                    column = 6,
                    calculationMembers = null
                ),
                //endregion GrandTotalReasonCell

                //region GrandTotalFuelCell
                this.createTotalCell(
                    context = context,
                    id =  this.keySars + "LogDataSectionGrandTotalFuelCell",
                    text = grandTotalFuel,
                    column = 7,
                    calculationMembers = null
                ),
                //endregion GrandTotalFuelCell

                //region GrandTotalRepairCell
                this.createTotalCell(
                    context = context,
                    id = this.keySars +  "LogDataSectionGrandTotalRepairCell",
                    text = grandTotalRepair,
                    column = 8,
                    calculationMembers = null
                )
                //endregion GrandTotalRepairCell
            )
        )
        //endregion GrandTotalRow


        val logDataSectionFooterRows = arrayListOf<ReportItem2>(
            lastLogDataFooterRow,
            logDataSectionGrandTotal,
            createBlankLine(context, this.keySars + "LogDataSectionDataFooterBlankLineBottom"),
        )

        // The header list holds exactly one item, so only element 0 is passed. The footer rows are
        // the page total, then the grand total, then a blank line.
        val logDataSection = ReportSection.Factory.create(
            id = "LogDataSection",
            cellSpacing = cellSpacing,
            headerRows = arrayListOf(logDataSectionHeaderRows[0]),
            dataRows = logDataSectionDataRows,
            footerRows = logDataSectionFooterRows
        )
        //endregion LogDataSection


        val sections = ArrayList<ReportSection>()
        // Sections are rendered in the order they are added: primary information first, then the
        // log data.
        sections.add(primaryInformationSection)
        // The log data section must stay after the primary information section. The optional place
        // legend is appended after both.
        sections.add(logDataSection)


        //region Places
        if(placesInReport.isNotEmpty())
        {
            // This is created only to supply the subtitle for the legend section.
            val placeReport = PlaceReport()
            // The legend gets the same keySars and cellSpacing as the other sections so its ids
            // and spacing are consistent with them.
            sections.add(
                buildPlaceLegendTable(
                    context = context,
                    places = placesInReport,
                    prefix = this.keySars,
                    cellSpacing = cellSpacing,
                    sectionSubTitle = placeReport.getSubtitle()
                )
            )
        }
        //endregion Places

        //region RegistrationReportFooterRow
        //PrivateTrip
        val references = if(hasPrivateTravel)  "*These fields are not compulsory" + ".   **Costs captured with private trip." else  "*These fields are not compulsory"

        // The footer is a two-column row (0.8 + 0.2 = 1.0). The left cell holds the notes on
        // fields and the right cell holds the page index.
        val logReportFooterRows = arrayListOf(
            //FooterCells
            ReportItem2.factory.build(
                id = this.keySars + "PageFooter",
                numberOfColumns = 2,
                numberOfRows = 1,
                columnWidthFactions = arrayListOf(0.8f, 0.2f),
                cells = arrayListOf(
                    //region FooterReferenceCell
                    this.createTitleCell(
                        context = context,
                        id =  this.keySars + "PageFooterFieldsNotCompulsory",
                        text = references,
                        align = Paint.Align.LEFT,
                        column = 0
                    ),
                    //endregion FooterReferenceCell

                    //region FooterPageIndexCell
                    this.createTitleCell(
                        context = context,
                        id = this.keyPageXofX,
                        text =  "Page 100 of 100",
                        align = Paint.Align.RIGHT,
                        column = 1
                    )
                    //endregion FooterPageIndexCell
                ),
            )
        )
        //endregion RegistrationReportFooterRow

        val registrationReport = Report.create(
            id = this.keySars,
            headerRows = arrayListOf(registrationReportTitlePageHeaderRow,
                pageHeaderBlankLineBottom),
            repeatingHeaderRows = null,
            sections = sections,
            footerRows = logReportFooterRows,
            cellSpacing = CoordinateSpacing(
                LeadingWidth = 10f,
                TrailingWidth = 0f,
                TopWidth = 10f,
                BottomWidth = 0f
            )
        )

        // The delegate is set after creation because it needs the finished Report. This helper is
        // kept as its PdfReportTable.
        registrationReport.setDelegate(this)

        // The returned report holds a reference to this helper through the delegate, so the
        // helper's label properties stay in use for as long as the report does.
        return registrationReport
    }


    /**
     * Builds the cost calculation report from CalculationReportSection entries matched by identifier.
     * It registers itself as the ReportDelegate of the Report it returns.
     */

    /** Builds the cost calculation report for a vehicle and financial year. */
    @Throws(Exception::class)
    fun buildReport(
        context: Context,
        withData: List<CalculationReportSection>,
        forVehicle: Vehicle,
        finYear: FinancialYear
    ): Report {

        // Only an empty list is rejected. A list missing any expected section identifier still
        // produces a report, with those sections left out.
        if (withData.isEmpty()) {
            throw Exception("No Calculation data.")
        }

        // Helper object for text and labels
        val pdfHelper = TravelClaimReport()

        // Margins for primary section
        val sectionMargins = CoordinateSpacing(
            top = 10f,
            right = 0f,
            bottom = 10f,
            left = 0f
        )

        // Add page header line
        val pageHeaderCell = PdfCoordinateCell.factory.create(
            identifier = keySarsTravelEmployeeAllowance + "PageHeaderCell",
            startCoordinates = LibraryPDFCoordinateRowCol(0, 0),
            columnSpan = 1,
            rowSpan = 1,
            cellType = EnumLibraryPDFCoordinateCellType.Text,
            value = pdfHelper.reportTitle(forVehicle, finYear),
            attachmentData = null,
            textAttributes = createTextAttributes(context, R.color.colorSurface),
            margins = createCellMargins(),
            borderAttributes = null,
            borderColour = null,
            backgroundColorResId = ContextCompat.getColor(context, R.color.colorPdfText),
            debugWithRandomBackgroundColour = null,
            condition = null,
            conditionDelegate = null,
            shade = null,
            contentSize = null,
            checkMark = null,
        )
        // The page header is a single 1×1 item holding the report title. It and the blank line
        // below go into the report's header items, not into a section.
        val pageHeader = ReportItem2.factory.build(
            identifier = keySarsTravelEmployeeAllowance + "PageHeader",
            rows = 1,
            columns = 1,
            columnSpans = arrayListOf(1f),
            items = arrayListOf(pageHeaderCell)
        )

        // Add blank line below page header
        val pageHeaderBlankLine = createBlankLine(
            context = context,
            identifier = keySarsTravelEmployeeAllowance + "PageHeaderBlankLineBottom"
        )

        // Report section data
        val reportDataSections = arrayListOf<ReportSection>()

        // SECTION 1a - Input Data - vehicle input values
        val multipleInputValuesSectionsHeaderItems = withData.find { s ->
            s.identifier == "InputValuesVehicle"
        }
        // SECTION 1b - Input Data - annual financials input values
        val annualFinancialsInputDataSectionHeaderItems = withData.find { s ->
            s.identifier == "InputValuesAnnualFinancials"
        }

        // Check if we have the required data
        if (multipleInputValuesSectionsHeaderItems != null && annualFinancialsInputDataSectionHeaderItems != null) {
            // This name serves both as the section identifier and inside the identifiers of the
            // section's cells and items.
            val inputSectionIdentifier = "InputSection"
            var inputSectionRowCounter = 0
            // The five columns are two for vehicle values, a narrow spacer in column 2, and two
            // for annual financial values. The spans below add up to 1.0 (0.33 + 0.125 + 0.02 +
            // 0.37 + 0.155).
            val inputSectionColumnSpan = 5
            var inputSectionColumnCounter = 0

            // Calculate column defaults
            val columnSpans = arrayListOf(0.33f, 0.125f, 0.02f, 0.37f, 0.155f)
            // These are the header cells only. The loop below declares its own list for each data
            // row under the same name.
            val pdfcells = arrayListOf<PdfCoordinateCell>()

            // The description section is optional. The let block ends with pdfcells.add, which
            // returns true and never null. So the run fallback runs only when no description
            // section exists, never as a second pass.
            val mainReportDescriptionSection = withData.find { s ->
                s.identifier == "MainReportDescription"
            }

            // Section Header - Main Description
            mainReportDescriptionSection
                ?.let { reportDescriptionItems ->
                    val headingCell = createDynamicDetailCell(
                        type = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailBorderDynamic,
                        context = context,
                        identifier = keySarsTravelEmployeeAllowance + inputSectionIdentifier + "InputHeaderHeaderReportNameCell",
                        value = reportDescriptionItems.description,
                        textAttributes = null,
                        column = inputSectionColumnCounter,
                        columnSpan = inputSectionColumnSpan,
                        condition = null
                    )
                    pdfcells.add(headingCell)
                    // The description row pushes the headings down one row, and the header item
                    // below uses rows = counter + 1. That gives two rows with a description and
                    // one without.
                    inputSectionRowCounter++
                    // Columns are 0 and 3 in Input Data Section
                    inputSectionColumnCounter = 0

                    // Heading Cell 1
                    val headingCell1 = createHeadingCell(
                        context = context,
                        identifier = keySarsTravelEmployeeAllowance + "InputSectionInputHeaderInputValuesHeadingCell",
                        text = pdfHelper.methodLabel(0, 0),
                        columnSpan = 2,
                        row = inputSectionRowCounter,
                        column = inputSectionColumnCounter
                    )
                    pdfcells.add(headingCell1)
                    // This skips column 2, the narrow spacer. The first heading spans columns 0
                    // and 1, and the second spans columns 3 and 4.
                    inputSectionColumnCounter += 3

                    // Heading Cell 2
                    val headingCell2 = createHeadingCell(
                        context = context,
                        identifier = keySarsTravelEmployeeAllowance + "InputSectionInputHeaderInputValuesHeadingCell",
                        text = pdfHelper.methodLabel(0, 3),
                        columnSpan = 2,
                        row = inputSectionRowCounter,
                        column = inputSectionColumnCounter
                    )
                    pdfcells.add(headingCell2)
                }
                ?: run {
                    // Heading Cell 1
                    val headingCell1 = createHeadingCell(
                        context = context,
                        identifier = keySarsTravelEmployeeAllowance + "InputSectionInputHeaderInputValuesHeadingCell",
                        text = pdfHelper.methodLabel(0, 0),
                        columnSpan = 2,
                        column = inputSectionColumnCounter
                    )
                    pdfcells.add(headingCell1)
                    inputSectionColumnCounter += 3

                    // Heading Cell 2
                    val headingCell2 = createHeadingCell(
                        context = context,
                        identifier = keySarsTravelEmployeeAllowance + "InputSectionInputHeaderInputValuesHeadingCell",
                        text = pdfHelper.methodLabel(0, 3),
                        columnSpan = 2,
                        column = inputSectionColumnCounter
                    )
                    pdfcells.add(headingCell2)
                }

            // Build the header report item
            val inputSectionHeaderItems = ReportItem2.factory.build(
                identifier = keySarsTravelEmployeeAllowance + inputSectionIdentifier + "InputHeader",
                rows = inputSectionRowCounter + 1,
                columns = columnSpans.size,
                columnSpans = columnSpans,
                items = pdfcells
            )

            // Construct the Input Data Section
            val inputDataReportItems = arrayListOf<ReportItem2>()

            // Calculate rows based on the longest data list
            val inputValuesRows = maxOf(
                multipleInputValuesSectionsHeaderItems.items.size,
                annualFinancialsInputDataSectionHeaderItems.items.size
            )

            // Data below the headers
            for (i in 0 until inputValuesRows) {
                // Rows run to the longer list, so getOrNull gives null on the shorter side past
                // its end, and that null is passed on as the item. Example: 6 vehicle values and 4
                // financial values make 6 rows, with rows 4 and 5 having null on the right.
                val inputValuesData = multipleInputValuesSectionsHeaderItems.items.getOrNull(i)
                val annualFinancialsData = annualFinancialsInputDataSectionHeaderItems.items.getOrNull(i)

                // Each row gets its own cell list, so no cells carry over from one row to the
                // next.
                val pdfcells = arrayListOf<PdfCoordinateCell>()

                // Input Values
                val cells1 = createCellsForItem(
                    context = context,
                    item = inputValuesData,
                    startColumn = 0,
                    identifier = keySarsTravelEmployeeAllowance,
                    section = inputSectionIdentifier,
                    secondIdentifier = "InputData",
                    itemIdentifier = "Line" + i + "Vehicle"
                )
                pdfcells.addAll(cells1)

                // Column 2 gets an empty bordered cell on every row, so the spacer column always
                // holds a cell between the two halves.
                val emptyLineCell = createDynamicDetailCell(
                    type = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailBlankBorderDynamic,
                    context = context,
                    identifier = keySarsTravelEmployeeAllowance + inputSectionIdentifier + "InputDataLine" + i + "MiddleEmptyColumnCell",
                    value = "",
                    textAttributes = null,
                    column = 2,
                    condition = null
                )
                pdfcells.add(emptyLineCell)

                // Annual Financials Input Data
                val cells2 = createCellsForItem(
                    context = context,
                    item = annualFinancialsData,
                    startColumn = 3,
                    identifier = keySarsTravelEmployeeAllowance,
                    section = inputSectionIdentifier,
                    secondIdentifier = "InputData",
                    itemIdentifier = "Line" + i + "AnnualFinancials"
                )
                pdfcells.addAll(cells2)

                // Build the row report item
                val inputDataRow = ReportItem2.factory.build(
                    identifier = keySarsTravelEmployeeAllowance + inputSectionIdentifier + "InputData",
                    rows = 1,
                    columns = columnSpans.size,
                    columnSpans = columnSpans,
                    items = pdfcells
                )
                // There is one ReportItem2 per data row, each using the same column spans as the
                // header so the columns line up.
                inputDataReportItems.add(inputDataRow)
            }

            val footerItems = arrayOf(
                // Blank line below section
                createBlankLine(
                    context = context,
                    identifier = "${keySarsTravelEmployeeAllowance}${inputSectionIdentifier}DataFooterBlankLineBottom"
                )
            )

            // Build the input section
            val reportDataSection = ReportSection.factory.create(
                identifier = inputSectionIdentifier,
                margins = sectionMargins,
                headerItems = arrayListOf(inputSectionHeaderItems),
                dataItems = inputDataReportItems,
                footerItems = arrayListOf(*footerItems)
            )

            // The input section is added only when both input sections exist; either one on its
            // own is not shown.
            reportDataSections.add(reportDataSection)
        }

        // SECTION 2a - Calculations - fixed costs
        val fixedCostTables = withData.find { s ->
            s.identifier == "FixedCostTable"
        }
        // SECTION 2b - Calculations - actual costs
        val actualCostTables = withData.find { s ->
            s.identifier == "ActualCosts"
        }

        // Store pie data for chart creation
        val fixedCostPieData = arrayListOf<PieSliceData>()
        val actualCostPieData = arrayListOf<PieSliceData>()
        val actualCostLegendData = arrayListOf<PieLegendData>()
        // These stay empty unless the cost tables below set them. The chart that reads them is
        // built only when both pie lists have slices, and by then the matching path has set both
        // label and amount.
        var totalFixedCosts = ""
        var totalFixedCosts2 = ""
        var totalActualCosts = ""
        var totalActualCosts2 = ""

        // Check if we have the required data
        if (fixedCostTables != null && actualCostTables != null) {
            // This has the same five-column shape as the input section, with column 2 as the
            // spacer. The spans add up to 1.0 (0.35 + 0.125 + 0.05 + 0.35 + 0.125).
            val calculationSectionIdentifier = "CalcsSection"

            // Calculate column defaults
            val columnSpans = arrayListOf(0.35f, 0.125f, 0.05f, 0.35f, 0.125f)
            var pdfcells = arrayListOf<PdfCoordinateCell>()

            // SECTION CALCULATION HEADER

            // Heading Cell 1
            val headingCell1 = createHeadingCell(
                context = context,
                identifier = keySarsTravelEmployeeAllowance + "CalcsSectionCalcHeaderFixedCostHeadingCell",
                text = pdfHelper.methodLabel(1, 0),
                columnSpan = 2
            )
            pdfcells.add(headingCell1)

            // Heading Cell 2
            val headingCell2 = createHeadingCell(
                context = context,
                identifier = keySarsTravelEmployeeAllowance + "CalcsSectionCalcHeaderActualCostsHeadingCell",
                text = pdfHelper.methodLabel(1, 3),
                columnSpan = 2,
                column = 3
            )
            pdfcells.add(headingCell2)

            // Build the header report item
            val calculationSectionHeaderItems = ReportItem2.factory.build(
                identifier = keySarsTravelEmployeeAllowance + calculationSectionIdentifier + "CalcHeader",
                rows = 1,
                columns = columnSpans.size,
                columnSpans = columnSpans,
                items = pdfcells
            )

            // Construct the Calculation Data Section
            val calculationItems = arrayListOf<ReportItem2>()

            // Calculate rows based on the longest data list
            val calculationRows = maxOf(
                fixedCostTables.items.size,
                actualCostTables.items.size
            )

            // Data below the headers
            for (i in 0 until calculationRows) {
                // As in the input section, the shorter table yields null items for the trailing
                // rows. Example: 7 fixed-cost items and 10 actual-cost items make 10 rows, with
                // nulls on the left for rows 7 to 9.
                val fixedCostsCalculations = fixedCostTables.items.getOrNull(i)
                val actualCostsCalculations = actualCostTables.items.getOrNull(i)

                val pdfcells = arrayListOf<PdfCoordinateCell>()

                // Fixed Costs
                val cells1 = createCellsForItem(
                    context = context,
                    item = fixedCostsCalculations,
                    startColumn = 0,
                    identifier = keySarsTravelEmployeeAllowance,
                    section = calculationSectionIdentifier,
                    secondIdentifier = "CalcData",
                    itemIdentifier = "Line" + i + "FixedCost"
                )
                pdfcells.addAll(cells1)

                // This spacer cell keeps column 2 filled on every calculation row.
                val emptyLineCell = createDynamicDetailCell(
                    type = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailBlankBorderDynamic,
                    context = context,
                    identifier = keySarsTravelEmployeeAllowance + calculationSectionIdentifier + "CalcDataLine" + i + "MiddleEmptyColumnCell",
                    value = "",
                    textAttributes = null,
                    column = 2,
                    condition = null
                )
                pdfcells.add(emptyLineCell)

                // Actual Costs Calculation Data
                val cells2 = createCellsForItem(
                    context = context,
                    item = actualCostsCalculations,
                    startColumn = 3,
                    identifier = keySarsTravelEmployeeAllowance,
                    section = calculationSectionIdentifier,
                    secondIdentifier = "CalcData",
                    itemIdentifier = "Line" + i + "ActualCost"
                )
                pdfcells.addAll(cells2)

                // Build the row report item
                val calculationRow = ReportItem2.factory.build(
                    identifier = keySarsTravelEmployeeAllowance + calculationSectionIdentifier + "CalcData",
                    rows = 1,
                    columns = columnSpans.size,
                    columnSpans = columnSpans,
                    items = pdfcells
                )
                calculationItems.add(calculationRow)
            }

            // If a conclusion exists, add it to the calculation section.
            val fixedCostsCalculationConclusions = withData.find { s ->
                s.identifier == "TravelClaimConclusion"
            }

            // Check and process each item
            fixedCostsCalculationConclusions?.let { calculationLocal ->
                if (calculationLocal.items.isNotEmpty()) {
                    // Blank line before the conclusion
                    val reportItem = createBlankLine(
                        context = context,
                        identifier = keySarsTravelEmployeeAllowance + calculationSectionIdentifier + "CalcConclusionBlankLineBeforeConclusion"
                    )
                    // The conclusion is looked up only when both cost tables exist, and it is
                    // added only when it has items. Its blank line and rows go at the end of the
                    // calculation data, after the paired cost rows.
                    calculationItems.add(reportItem)

                    // Each conclusion item becomes one row starting at column 0 and spanning all
                    // five columns (startColumnSpan = columnSpans.size). pdfcells is reassigned so
                    // each row gets its own list.
                    calculationLocal.items.forEachIndexed { index, item ->

                        pdfcells = arrayListOf<PdfCoordinateCell>()

                        // Full line cells
                        pdfcells.addAll(
                            (createCellsForItem(
                                context = context,
                                item = item,
                                startColumn = 0,
                                identifier = keySarsTravelEmployeeAllowance,
                                section = calculationSectionIdentifier,
                                secondIdentifier = "CalcConclusion",
                                itemIdentifier = "Line" + index + "Conclusion",
                                startColumnSpan = columnSpans.size
                            ))
                        )

                        // Add the conclusion row
                        val reportRow = ReportItem2.factory.build(
                            identifier = keySarsTravelEmployeeAllowance + calculationSectionIdentifier + "CalcConclusion",
                            rows = 1,
                            columns = columnSpans.size,
                            columnSpans = columnSpans,
                            items = pdfcells
                        )
                        calculationItems.add(reportRow)
                    }
                }
            }

            val footerItems2 = arrayOf(
                // Blank line below section
                createBlankLine(
                    context = context,
                    identifier = "${keySarsTravelEmployeeAllowance}${calculationSectionIdentifier}DataFooterBlankLineBottom"
                )
            )

            // Build the calculation section
            val calculationSection = ReportSection.factory.create(
                identifier = calculationSectionIdentifier,
                margins = sectionMargins,
                headerItems = arrayListOf(calculationSectionHeaderItems),
                dataItems = calculationItems,
                footerItems = arrayListOf(*footerItems2),
                folioList = true
            )

            // The pie data below comes from the same two tables. Without both tables this block
            // never runs, the pie lists stay empty, and the chart section is skipped.
            reportDataSections.add(calculationSection)

            // SECTION Pie Chart

            val formatLocale = LibraryThemeHelper.getDefaultLocale()

            // fixedCostTable
            val fixedCostPerKM = fixedCostTables.items.find { it.key == "fixedCostPerKM" }
            val fuelCostPerKM = fixedCostTables.items.find { it.key == "fuelCostPerKM" }
            val maintenanceCostPerKM = fixedCostTables.items.find { it.key == "maintenanceCostPerKM" }
            val businessDistanceMIKM = fixedCostTables.items.find { it.key == "businessDistanceMIKM" }
            // Fixed-cost slices are built only when all four keys are present; a present key with
            // a null value counts as 0. So fixedCostPieData holds either nothing or exactly these
            // three slices. The legend rows 16 to 18 look them up by these identifiers, so
            // renaming one means renaming it there too.
            if (businessDistanceMIKM != null && fixedCostPerKM != null && fuelCostPerKM != null && maintenanceCostPerKM != null) {
                totalFixedCosts = "Total"
                val fixedRate = fixedCostPerKM.valueDouble ?: 0.0
                val businessKM = businessDistanceMIKM.valueDouble ?: 0.0
                // Each fixed-cost amount is a per-kilometre rate times the business distance.
                // Example: a fixed rate of 3.50 over 12 000 km gives 42 000. With fuel at 1.00 and
                // maintenance at 0.50, the three slices are 42 000, 12 000 and 6 000.
                val fixedCostTotalAmount = businessKM * fixedRate
                fixedCostPieData.add(
                    PieSliceData(
                        sliceIdentifier = "fixedCostPerKM",
                        sliceDescription = "Fixed Cost",
                        sliceValueDouble = fixedCostTotalAmount,
                        sliceValueString = LibraryThemeHelper.formatNumber(
                            double = fixedCostTotalAmount,
                            decimalPlaces = 2,
                            thousandSeparator = ' ',
                            locale = formatLocale
                        ),
                        sliceColorRes = R.color.colorPieDepreciation,
                        sliceTextColorRes = R.color.colorPieDepreciationText
                    )
                )
                val fuelRate = fuelCostPerKM.valueDouble ?: 0.0
                val businessKM2 = businessDistanceMIKM.valueDouble ?: 0.0
                val fuelCostTotalAmount = fuelRate * businessKM2
                fixedCostPieData.add(
                    PieSliceData(
                        sliceIdentifier = "fuelCostPerKM",
                        sliceDescription = "Fuel Cost",
                        sliceValueDouble = fuelCostTotalAmount,
                        sliceValueString = LibraryThemeHelper.formatNumber(
                            double = fuelCostTotalAmount,
                            decimalPlaces = 2,
                            thousandSeparator = ' ',
                            locale = formatLocale
                        ),
                        sliceColorRes = R.color.colorPieFuel,
                        sliceTextColorRes = R.color.colorPieFuelText
                    )
                )
                val maintenanceRate = maintenanceCostPerKM.valueDouble ?: 0.0
                val businessKM3 = businessDistanceMIKM.valueDouble ?: 0.0
                val maintenanceCostTotalAmount = maintenanceRate * businessKM3
                fixedCostPieData.add(
                    PieSliceData(
                        sliceIdentifier = "maintenanceCostPerKM",
                        sliceDescription = "Maintenance Cost",
                        sliceValueDouble = maintenanceCostTotalAmount,
                        sliceValueString = LibraryThemeHelper.formatNumber(
                            double = maintenanceCostTotalAmount,
                            decimalPlaces = 2,
                            thousandSeparator = ' ',
                            locale = formatLocale
                        ),
                        sliceColorRes = R.color.colorPieRepairs,
                        sliceTextColorRes = R.color.colorPieRepairsText
                    )
                )

                // This is the total of the three slices, formatted to 2 decimals with a space
                // between thousands, in the locale read above. For the figures in the example it
                // is 60 000 with two decimals.
                totalFixedCosts2 = LibraryThemeHelper.formatNumber(
                    double = fixedCostTotalAmount + fuelCostTotalAmount + maintenanceCostTotalAmount,
                    decimalPlaces = 2,
                    thousandSeparator = ' ',
                    locale = formatLocale
                )
            }

            // actualCostsTable
            // All data for pie
            val leaseCost = actualCostTables.items.find { it.key == "leaseCost" }
            val wearAndTear = actualCostTables.items.find { it.key == "wearAndTear" }
            val licenseFees = actualCostTables.items.find { it.key == "licenseFees" }
            val interest = actualCostTables.items.find { it.key == "interest" }
            val financeCharges = actualCostTables.items.find { it.key == "financeCharges" }
            val fuelAndOil = actualCostTables.items.find { it.key == "fuelAndOil" }
            val repairsMaintenance = actualCostTables.items.find { it.key == "repairsMaintenance" }
            val insurance = actualCostTables.items.find { it.key == "insurance" }
            // The lookup key is "Other" with a capital O, unlike the other keys. The same spelling
            // is used for its slice and legend identifiers.
            val other = actualCostTables.items.find { it.key == "Other" }
            val totalDistanceMIKM = actualCostTables.items.find { it.key == "totalDistanceMIKM" }
            val businessDistanceMIKM2 = actualCostTables.items.find { it.key == "businessDistanceMIKM" }

            // This is the share of distance driven for business, and it scales every actual cost.
            // If either distance item or its value is missing, the share is 1.0, so costs are
            // shown in full. Example: 8 000 business out of 20 000 total gives 0.4, so an
            // insurance value of 10 000 shows as 4 000. The ratio is not clamped to 1. A total
            // distance of 0.0 makes it Infinity, or NaN when business distance is also 0.0, and
            // that value carries into every amount and total below.
            val businessDistanceFraction = if (businessDistanceMIKM2?.valueDouble != null && totalDistanceMIKM?.valueDouble != null) {
                businessDistanceMIKM2.valueDouble!! / totalDistanceMIKM.valueDouble!!
            } else 1.0

            // Wear and tear takes precedence: when that item exists, any lease item is ignored.
            // Only when wear and tear is absent does a lease item select the shorter lease
            // breakdown. With neither item, no slices or legend entries are made, and the chart
            // section below is skipped.
            if (wearAndTear != null) {
                val rawWearAndTearCost = (wearAndTear.valueDouble ?: 0.0)
                val wearAndTearCostTotalAmount = rawWearAndTearCost * businessDistanceFraction
                // A slice is added only for a non-null, non-zero value, but the legend entry below
                // is always added, at 0 when the value is missing. So the pie can have fewer
                // slices than the legend has rows. If every value is null or zero,
                // actualCostPieData stays empty and the chart section is skipped even though
                // legend data exists.
                if (wearAndTear.valueDouble != null && wearAndTear.valueDouble != 0.0) {
                    // The wear-and-tear, fuel-and-oil and repairs entries use the same colour
                    // resource ids as the fixed-cost, fuel and maintenance slices. This keeps the
                    // two pies' colours paired.
                    actualCostPieData.add(
                        PieSliceData(
                            sliceIdentifier = "wearAndTear",
                            sliceDescription = "Wear and Tear",
                            sliceValueDouble = wearAndTearCostTotalAmount,
                            sliceValueString = LibraryThemeHelper.formatNumber(
                                double = wearAndTearCostTotalAmount,
                                decimalPlaces = 2,
                                thousandSeparator = ' ',
                                locale = formatLocale
                            ),
                            sliceColorRes = R.color.colorPieDepreciation,
                            sliceTextColorRes = R.color.colorPieDepreciationText
                        )
                    )
                }
                // The wear-and-tear legend text is a fixed label. The other entries take the
                // item's own text, or an empty string when the item is missing.
                actualCostLegendData.add(
                    PieLegendData(
                        dataIdentifier = "wearAndTear",
                        dataDescription = "Wear and Tear",
                        dataValueString = LibraryThemeHelper.formatNumber(
                            double = wearAndTearCostTotalAmount,
                            decimalPlaces = 2,
                            thousandSeparator = ' ',
                            locale = formatLocale
                        ),
                        dataValueDouble = wearAndTearCostTotalAmount,
                        sliceColorRes = R.color.colorPieDepreciation,
                        sliceTextColorRes = R.color.colorPieDepreciationText
                    )
                )

                // From here on, items may be absent from the table. A missing item counts as 0,
                // gets no slice, and still gets a legend entry with an empty description.
                val rawFuelOilCost = (fuelAndOil?.valueDouble ?: 0.0)
                val fuelOilCostTotalAmount = rawFuelOilCost * businessDistanceFraction
                if (fuelAndOil?.valueDouble != null && fuelAndOil.valueDouble != 0.0) {
                    actualCostPieData.add(
                        PieSliceData(
                            sliceIdentifier = "fuelAndOil",
                            sliceDescription = fuelAndOil.text,
                            sliceValueDouble = fuelOilCostTotalAmount,
                            sliceValueString = LibraryThemeHelper.formatNumber(
                                double = fuelOilCostTotalAmount,
                                decimalPlaces = 2,
                                thousandSeparator = ' ',
                                locale = formatLocale
                            ),
                            sliceColorRes = R.color.colorPieFuel,
                            sliceTextColorRes = R.color.colorPieFuelText
                        )
                    )
                }
                actualCostLegendData.add(
                    PieLegendData(
                        dataIdentifier = "fuelAndOil",
                        dataDescription = fuelAndOil?.text ?: "",
                        dataValueString = LibraryThemeHelper.formatNumber(
                            double = fuelOilCostTotalAmount,
                            decimalPlaces = 2,
                            thousandSeparator = ' ',
                            locale = formatLocale
                        ),
                        dataValueDouble = fuelOilCostTotalAmount,
                        sliceColorRes = R.color.colorPieFuel,
                        sliceTextColorRes = R.color.colorPieFuelText
                    )
                )

                val rawRepairsMaintenanceCost = (repairsMaintenance?.valueDouble ?: 0.0)
                val repairsMaintenanceCostTotalAmount = rawRepairsMaintenanceCost * businessDistanceFraction
                if (repairsMaintenance?.valueDouble != null && repairsMaintenance.valueDouble != 0.0) {
                    actualCostPieData.add(
                        PieSliceData(
                            sliceIdentifier = "repairsMaintenance",
                            sliceDescription = repairsMaintenance.text,
                            sliceValueDouble = repairsMaintenanceCostTotalAmount,
                            sliceValueString = LibraryThemeHelper.formatNumber(
                                double = repairsMaintenanceCostTotalAmount,
                                decimalPlaces = 2,
                                thousandSeparator = ' ',
                                locale = formatLocale
                            ),
                            sliceColorRes = R.color.colorPieRepairs,
                            sliceTextColorRes = R.color.colorPieRepairsText
                        )
                    )
                }
                actualCostLegendData.add(
                    PieLegendData(
                        dataIdentifier = "repairsMaintenance",
                        dataDescription = repairsMaintenance?.text ?: "",
                        dataValueString = LibraryThemeHelper.formatNumber(
                            double = repairsMaintenanceCostTotalAmount,
                            decimalPlaces = 2,
                            thousandSeparator = ' ',
                            locale = formatLocale
                        ),
                        dataValueDouble = repairsMaintenanceCostTotalAmount,
                        sliceColorRes = R.color.colorPieRepairs,
                        sliceTextColorRes = R.color.colorPieRepairsText
                    )
                )

                val rawInsuranceCost = (insurance?.valueDouble ?: 0.0)
                val insuranceCostTotalAmount = rawInsuranceCost * businessDistanceFraction
                if (insurance?.valueDouble != null && insurance.valueDouble != 0.0) {
                    actualCostPieData.add(
                        PieSliceData(
                            sliceIdentifier = "insurance",
                            sliceDescription = insurance.text,
                            sliceValueDouble = insuranceCostTotalAmount,
                            sliceValueString = LibraryThemeHelper.formatNumber(
                                double = insuranceCostTotalAmount,
                                decimalPlaces = 2,
                                thousandSeparator = ' ',
                                locale = formatLocale
                            ),
                            sliceColorRes = R.color.colorPieInsurance,
                            sliceTextColorRes = R.color.colorPieInsuranceText
                        )
                    )
                }
                actualCostLegendData.add(
                    PieLegendData(
                        dataIdentifier = "insurance",
                        dataDescription = insurance?.text ?: "",
                        dataValueString = LibraryThemeHelper.formatNumber(
                            double = insuranceCostTotalAmount,
                            decimalPlaces = 2,
                            thousandSeparator = ' ',
                            locale = formatLocale
                        ),
                        dataValueDouble = insuranceCostTotalAmount,
                        sliceColorRes = R.color.colorPieInsurance,
                        sliceTextColorRes = R.color.colorPieInsuranceText
                    )
                )

                val rawLicenseCost = (licenseFees?.valueDouble ?: 0.0)
                val licenseCostTotalAmount = rawLicenseCost * businessDistanceFraction
                if (licenseFees?.valueDouble != null && licenseFees.valueDouble != 0.0) {
                    actualCostPieData.add(
                        PieSliceData(
                            sliceIdentifier = "licenseFees",
                            sliceDescription = licenseFees.text,
                            sliceValueDouble = licenseCostTotalAmount,
                            sliceValueString = LibraryThemeHelper.formatNumber(
                                double = licenseCostTotalAmount,
                                decimalPlaces = 2,
                                thousandSeparator = ' ',
                                locale = formatLocale
                            ),
                            sliceColorRes = R.color.colorPieLicense,
                            sliceTextColorRes = R.color.colorPieLicenseText
                        )
                    )
                }
                actualCostLegendData.add(
                    PieLegendData(
                        dataIdentifier = "licenseFees",
                        dataDescription = licenseFees?.text ?: "",
                        dataValueString = LibraryThemeHelper.formatNumber(
                            double = licenseCostTotalAmount,
                            decimalPlaces = 2,
                            thousandSeparator = ' ',
                            locale = formatLocale
                        ),
                        dataValueDouble = licenseCostTotalAmount,
                        sliceColorRes = R.color.colorPieLicense,
                        sliceTextColorRes = R.color.colorPieLicenseText
                    )
                )

                val rawInterestCost = (interest?.valueDouble ?: 0.0)
                val interestCostTotalAmount = rawInterestCost * businessDistanceFraction
                if (interest?.valueDouble != null && interest.valueDouble != 0.0) {
                    actualCostPieData.add(
                        PieSliceData(
                            sliceIdentifier = "interest",
                            sliceDescription = interest.text,
                            sliceValueDouble = interestCostTotalAmount,
                            sliceValueString = LibraryThemeHelper.formatNumber(
                                double = interestCostTotalAmount,
                                decimalPlaces = 2,
                                thousandSeparator = ' ',
                                locale = formatLocale
                            ),
                            sliceColorRes = R.color.colorPieInterest,
                            sliceTextColorRes = R.color.colorPieInterestText
                        )
                    )
                }
                actualCostLegendData.add(
                    PieLegendData(
                        dataIdentifier = "interest",
                        dataDescription = interest?.text ?: "",
                        dataValueString = LibraryThemeHelper.formatNumber(
                            double = interestCostTotalAmount,
                            decimalPlaces = 2,
                            thousandSeparator = ' ',
                            locale = formatLocale
                        ),
                        dataValueDouble = interestCostTotalAmount,
                        sliceColorRes = R.color.colorPieInterest,
                        sliceTextColorRes = R.color.colorPieInterestText
                    )
                )

                val rawFinanceCost = (financeCharges?.valueDouble ?: 0.0)
                val financeChargesCostTotalAmount = rawFinanceCost * businessDistanceFraction
                if (financeCharges?.valueDouble != null && financeCharges.valueDouble != 0.0) {
                    actualCostPieData.add(
                        PieSliceData(
                            sliceIdentifier = "financeCharges",
                            sliceDescription = financeCharges.text,
                            sliceValueDouble = financeChargesCostTotalAmount,
                            sliceValueString = LibraryThemeHelper.formatNumber(
                                double = financeChargesCostTotalAmount,
                                decimalPlaces = 2,
                                thousandSeparator = ' ',
                                locale = formatLocale
                            ),
                            sliceColorRes = R.color.colorPieFinance,
                            sliceTextColorRes = R.color.colorPieFinanceText
                        )
                    )
                }
                actualCostLegendData.add(
                    PieLegendData(
                        dataIdentifier = "financeCharges",
                        dataDescription = financeCharges?.text ?: "",
                        dataValueString = LibraryThemeHelper.formatNumber(
                            double = financeChargesCostTotalAmount,
                            decimalPlaces = 2,
                            thousandSeparator = ' ',
                            locale = formatLocale
                        ),
                        dataValueDouble = financeChargesCostTotalAmount,
                        sliceColorRes = R.color.colorPieFinance,
                        sliceTextColorRes = R.color.colorPieFinanceText
                    )
                )

                val rawOtherCost = (other?.valueDouble ?: 0.0)
                val otherCostTotalAmount = businessDistanceFraction * rawOtherCost
                if (other?.valueDouble != null && other.valueDouble != 0.0) {
                    actualCostPieData.add(
                        PieSliceData(
                            sliceIdentifier = "Other",
                            sliceDescription = other.text,
                            sliceValueDouble = otherCostTotalAmount,
                            sliceValueString = LibraryThemeHelper.formatNumber(
                                double = otherCostTotalAmount,
                                decimalPlaces = 2,
                                thousandSeparator = ' ',
                                locale = formatLocale
                            ),
                            sliceColorRes = R.color.colorPieOther,
                            sliceTextColorRes = R.color.colorPieOtherText
                        )
                    )
                }
                actualCostLegendData.add(
                    PieLegendData(
                        dataIdentifier = "Other",
                        dataDescription = other?.text ?: "",
                        dataValueString = LibraryThemeHelper.formatNumber(
                            double = otherCostTotalAmount,
                            decimalPlaces = 2,
                            thousandSeparator = ' ',
                            locale = formatLocale
                        ),
                        dataValueDouble = otherCostTotalAmount,
                        sliceColorRes = R.color.colorPieOther,
                        sliceTextColorRes = R.color.colorPieOtherText
                    )
                )

                // The total sums all eight legend amounts, including those left out of the pie for
                // being zero or missing. It therefore matches the legend's amount column, whatever
                // the number of slices.
                totalActualCosts2 = LibraryThemeHelper.formatNumber(
                    double = wearAndTearCostTotalAmount + fuelOilCostTotalAmount + repairsMaintenanceCostTotalAmount + insuranceCostTotalAmount + licenseCostTotalAmount + interestCostTotalAmount + financeChargesCostTotalAmount + otherCostTotalAmount,
                    decimalPlaces = 2,
                    thousandSeparator = ' ',
                    locale = formatLocale
                )
                totalActualCosts = "Total"

            } else if (leaseCost == null) {
                // With neither wear and tear nor lease, the label is still "Total" but the amount
                // stays empty.
                totalActualCosts = "Total"
                totalActualCosts2 = ""
            } else {
                // Lease cost takes the place of wear and tear.
                val rawLeaseCost = (leaseCost.valueDouble ?: 0.0)
                val leaseCostTotalAmount = rawLeaseCost * businessDistanceFraction
                if (leaseCost.valueDouble != null && leaseCost.valueDouble != 0.0) {
                    actualCostPieData.add(
                        PieSliceData(
                            sliceIdentifier = "leaseCost",
                            sliceDescription = leaseCost.text,
                            sliceValueDouble = leaseCostTotalAmount,
                            sliceValueString = LibraryThemeHelper.formatNumber(
                                double = leaseCostTotalAmount,
                                decimalPlaces = 2,
                                thousandSeparator = ' ',
                                locale = formatLocale
                            ),
                            sliceColorRes = R.color.colorPieDepreciation,
                            sliceTextColorRes = R.color.colorPieDepreciationText
                        )
                    )
                }
                actualCostLegendData.add(
                    PieLegendData(
                        dataIdentifier = "leaseCost",
                        dataDescription = leaseCost.text,
                        dataValueString = LibraryThemeHelper.formatNumber(
                            double = leaseCostTotalAmount,
                            decimalPlaces = 2,
                            thousandSeparator = ' ',
                            locale = formatLocale
                        ),
                        dataValueDouble = leaseCostTotalAmount,
                        sliceColorRes = R.color.colorPieDepreciation,
                        sliceTextColorRes = R.color.colorPieDepreciationText
                    )
                )

                val rawFuelOilCost = (fuelAndOil?.valueDouble ?: 0.0)
                val fuelOilCostTotalAmount = rawFuelOilCost * businessDistanceFraction
                if (fuelAndOil?.valueDouble != null && fuelAndOil.valueDouble != 0.0) {
                    actualCostPieData.add(
                        PieSliceData(
                            sliceIdentifier = "fuelAndOil",
                            sliceDescription = fuelAndOil.text,
                            sliceValueDouble = fuelOilCostTotalAmount,
                            sliceValueString = LibraryThemeHelper.formatNumber(
                                double = fuelOilCostTotalAmount,
                                decimalPlaces = 2,
                                thousandSeparator = ' ',
                                locale = formatLocale
                            ),
                            sliceColorRes = R.color.colorPieFuel,
                            sliceTextColorRes = R.color.colorPieFuelText
                        )
                    )
                }
                actualCostLegendData.add(
                    PieLegendData(
                        dataIdentifier = "fuelAndOil",
                        dataDescription = fuelAndOil?.text ?: "",
                        dataValueString = LibraryThemeHelper.formatNumber(
                            double = fuelOilCostTotalAmount,
                            decimalPlaces = 2,
                            thousandSeparator = ' ',
                            locale = formatLocale
                        ),
                        dataValueDouble = fuelOilCostTotalAmount,
                        sliceColorRes = R.color.colorPieFuel,
                        sliceTextColorRes = R.color.colorPieFuelText
                    )
                )

                val rawRepairsMaintenanceCost = (repairsMaintenance?.valueDouble ?: 0.0)
                val repairsMaintenanceCostTotalAmount = rawRepairsMaintenanceCost * businessDistanceFraction
                if (repairsMaintenance?.valueDouble != null && repairsMaintenance.valueDouble != 0.0) {
                    actualCostPieData.add(
                        PieSliceData(
                            sliceIdentifier = "repairsMaintenance",
                            sliceDescription = repairsMaintenance.text,
                            sliceValueDouble = repairsMaintenanceCostTotalAmount,
                            sliceValueString = LibraryThemeHelper.formatNumber(
                                double = repairsMaintenanceCostTotalAmount,
                                decimalPlaces = 2,
                                thousandSeparator = ' ',
                                locale = formatLocale
                            ),
                            sliceColorRes = R.color.colorPieRepairs,
                            sliceTextColorRes = R.color.colorPieRepairsText
                        )
                    )
                }
                actualCostLegendData.add(
                    PieLegendData(
                        dataIdentifier = "repairsMaintenance",
                        dataDescription = repairsMaintenance?.text ?: "",
                        dataValueString = LibraryThemeHelper.formatNumber(
                            double = repairsMaintenanceCostTotalAmount,
                            decimalPlaces = 2,
                            thousandSeparator = ' ',
                            locale = formatLocale
                        ),
                        dataValueDouble = repairsMaintenanceCostTotalAmount,
                        sliceColorRes = R.color.colorPieRepairs,
                        sliceTextColorRes = R.color.colorPieRepairsText
                    )
                )

                val rawInsuranceCost = (insurance?.valueDouble ?: 0.0)
                val insuranceCostTotalAmount = rawInsuranceCost * businessDistanceFraction
                if (insurance?.valueDouble != null && insurance.valueDouble != 0.0) {
                    actualCostPieData.add(
                        PieSliceData(
                            sliceIdentifier = "insurance",
                            sliceDescription = insurance.text,
                            sliceValueDouble = insuranceCostTotalAmount,
                            sliceValueString = LibraryThemeHelper.formatNumber(
                                double = insuranceCostTotalAmount,
                                decimalPlaces = 2,
                                thousandSeparator = ' ',
                                locale = formatLocale
                            ),
                            sliceColorRes = R.color.colorPieInsurance,
                            sliceTextColorRes = R.color.colorPieInsuranceText
                        )
                    )
                }
                actualCostLegendData.add(
                    PieLegendData(
                        dataIdentifier = "insurance",
                        dataDescription = insurance?.text ?: "",
                        dataValueString = LibraryThemeHelper.formatNumber(
                            double = insuranceCostTotalAmount,
                            decimalPlaces = 2,
                            thousandSeparator = ' ',
                            locale = formatLocale
                        ),
                        dataValueDouble = insuranceCostTotalAmount,
                        sliceColorRes = R.color.colorPieInsurance,
                        sliceTextColorRes = R.color.colorPieInsuranceText
                    )
                )

                val rawOtherCost = (other?.valueDouble ?: 0.0)
                val otherCostTotalAmount = businessDistanceFraction * rawOtherCost
                if (other?.valueDouble != null && other.valueDouble != 0.0) {
                    actualCostPieData.add(
                        PieSliceData(
                            sliceIdentifier = "Other",
                            sliceDescription = other.text,
                            sliceValueDouble = otherCostTotalAmount,
                            sliceValueString = LibraryThemeHelper.formatNumber(
                                double = otherCostTotalAmount,
                                decimalPlaces = 2,
                                thousandSeparator = ' ',
                                locale = formatLocale
                            ),
                            sliceColorRes = R.color.colorPieLicense,
                            sliceTextColorRes = R.color.colorPieLicenseText
                        )
                    )
                }
                actualCostLegendData.add(
                    PieLegendData(
                        dataIdentifier = "Other",
                        dataDescription = other?.text ?: "",
                        dataValueString = LibraryThemeHelper.formatNumber(
                            double = otherCostTotalAmount,
                            decimalPlaces = 2,
                            thousandSeparator = ' ',
                            locale = formatLocale
                        ),
                        dataValueDouble = otherCostTotalAmount,
                        sliceColorRes = R.color.colorPieLicense,
                        sliceTextColorRes = R.color.colorPieLicenseText
                    )
                )

                // The lease total sums the same five amounts shown in its legend, each already
                // scaled by businessDistanceFraction.
                totalActualCosts2 = LibraryThemeHelper.formatNumber(
                    double = leaseCostTotalAmount + fuelOilCostTotalAmount + repairsMaintenanceCostTotalAmount + insuranceCostTotalAmount + otherCostTotalAmount,
                    decimalPlaces = 2,
                    thousandSeparator = ' ',
                    locale = formatLocale
                )
                totalActualCosts = "Total"
            }

        }

        // Conditionally add chart section only if pie data is available
        if (fixedCostPieData.isNotEmpty() && actualCostPieData.isNotEmpty()) {
            // SECTION Pie Chart Items

            // Primary margins
            val sectionMargins = CoordinateSpacing(
                top = 30f,
                right = 0f,
                bottom = 30f,
                left = 0f
            )

            // This is reached only when both pie lists have slices. The fixed side needs all four
            // keys, and the actual side needs at least one non-zero cost. The same text style is
            // passed as the legend title for every slice of both pies.
            val pieHeadingAttributes = createTextStyle(context, R.color.colorPrimary, R.font.font_title, 12f, Paint.Align.CENTER)

            // Create fixed cost and actual cost pie charts
            val fixedCostPieSlices = arrayListOf<ChartPieSlice>()
            val actualCostPieSlices = arrayListOf<ChartPieSlice>()

            // Slices keep the order in which the data was added. Their values are the scaled
            // amounts, and their colours are resolved from the resource ids carried with each
            // entry.
            fixedCostPieData.forEach { pieDataItem ->
                val chartPieSlice = ChartPieSlice.factory.create(
                    sliceValue = pieDataItem.sliceValueDouble,
                    labelText = pieDataItem.sliceDescription,
                    sliceColour = ContextCompat.getColor(context, pieDataItem.sliceColorRes),
                    labelColour = ContextCompat.getColor(context, R.color.colorSurface),
                    labelHeightPercentage = 0.6666667f,
                    hasLegend = true,
                    legendTitle = pieHeadingAttributes,
                    lines = false
                )
                fixedCostPieSlices.add(chartPieSlice)
            }
            val fixedCostPie = ChartPieWhole.factory.create(sliceData = fixedCostPieSlices, maxCircleSize = 1.05f)

            // Zero or missing costs have no slice here, but they still appear in the legend rows
            // built below.
            actualCostPieData.forEach { pieDataItem ->
                val chartPieSlice = ChartPieSlice.factory.create(
                    sliceValue = pieDataItem.sliceValueDouble,
                    labelText = pieDataItem.sliceDescription,
                    sliceColour = ContextCompat.getColor(context, pieDataItem.sliceColorRes),
                    labelColour = ContextCompat.getColor(context, R.color.colorSurface),
                    labelHeightPercentage = 0.6666667f,
                    hasLegend = true,
                    legendTitle = pieHeadingAttributes,
                    lines = false
                )
                actualCostPieSlices.add(chartPieSlice)
            }
            val actualCostPie = ChartPieWhole.factory.create(sliceData = actualCostPieSlices, maxCircleSize = 1.05f)

            // Rows for the pie charts, the legend headings and the longer legend
            val chartRows = 15 + maxOf(5, actualCostLegendData.size + 2)

            // Add fixed cost pie chart
            val chartPieCell1 = LibraryPDFUtils.createPieChartCell(
                keySarsTravelEmployeeAllowance,
                fixedCostPie,
                true,
                ContextCompat.getColor(context, R.color.colorPdfText),
                0.1f,
                0.8f,
                LibraryPDFCoordinateRowCol(0, 0),
                3,
                13,
                null,
                null,
                null,
                null,
                13 * 15f
            )

            // Add actual cost pie chart
            val chartPieCell2 = LibraryPDFUtils.createPieChartCell(
                keySarsTravelEmployeeAllowance,
                actualCostPie,
                true,
                ContextCompat.getColor(context, R.color.colorPdfText),
                0.1f,
                0.8f,
                LibraryPDFCoordinateRowCol(0, 4),
                3,
                13,
                null,
                null,
                null,
                null,
                13 * 15f
            )

            // Header
            val chartSectionPieChartHeaderWidths = arrayListOf(0.05f, 0.275f, 0.15f, 0.05f, 0.05f, 0.275f, 0.15f)

            // The header item has two rows. Row 0 holds the two titles, each spanning 3 of the 7
            // columns. Row 1 is blank across all 7. Column 3 (0.05) stays empty between the
            // halves, and the widths add up to 1.0.
            val chartPieHeaderCells = arrayListOf<PdfCoordinateCell>()

            val pieHeaderCell1 = createSmallCell(
                context = context,
                identifier = keySarsTravelEmployeeAllowance + "ChartSectionPieChartHeaderPieChartSubHeaderCell",
                text = "Fixed Cost Composition",
                columnSpan = 3,
                row = 0
            )
            chartPieHeaderCells.add(pieHeaderCell1)

            // The second title starts at column 4, so it lines up with the actual-cost legend in
            // columns 4 to 6.
            val pieHeaderCell2 = createSmallCell(
                context = context,
                identifier = keySarsTravelEmployeeAllowance + "ChartSectionPieChartHeaderPieChartSubHeaderCell",
                text = "Actual Cost Composition",
                columnSpan = 3,
                column = 4,
                row = 0
            )
            chartPieHeaderCells.add(pieHeaderCell2)

            val pieHeaderCell3 = buildTextCell(
                context = context,
                identifier = keySarsTravelEmployeeAllowance + "ChartSectionPieChartHeaderPieChartHeaderBlankBetweenHeaderAndSubHeaderCell",
                column = 0,
                row = 1,
                columnSpan = chartSectionPieChartHeaderWidths.size,
                rowSpan = 1,
            )
            chartPieHeaderCells.add(pieHeaderCell3)

            val chartPieHeader = ReportItem2.factory.build(
                identifier = keySarsTravelEmployeeAllowance + "ChartSectionPieChartHeader",
                rows = 2,
                columns = chartSectionPieChartHeaderWidths.size,
                columnSpans = chartSectionPieChartHeaderWidths,
                items = chartPieHeaderCells
            )

            val chartPieLegendCells = arrayListOf<PdfCoordinateCell>()

            // The pie cells go first. Both start at row 0, the first at column 0 and the second at
            // column 4.
            chartPieLegendCells.add(chartPieCell1)
            chartPieLegendCells.add(chartPieCell2)

            // Blank line between the pie charts and the legends
            val pieLegendBlankCell = buildTextCell(
                context = context,
                identifier = keySarsTravelEmployeeAllowance + "ChartSectionPieChartHeaderPieChartHeaderBlankBetweenHeaderAndSubHeaderCell",
                column = 0,
                row = 14,
                columnSpan = chartSectionPieChartHeaderWidths.size,
                rowSpan = 1,
            )
            // Row 14 is left blank to separate the charts from the legend headings on row 15.
            chartPieLegendCells.add(pieLegendBlankCell)

            // Fixed cost legend heading cells
            val fixedCostsLegendHeader1 = createColouredHeaderCell(
                context = context,
                identifier = keySarsTravelEmployeeAllowance + "ChartSectionFixedCostsValuesHeadingDescriptionCell",
                row = 15,
                column = 0,
                columnSpan = 1,
                rowSpan = 1,
                topPadding = true,
                bottomPadding = true,
                widerLeftPadding = false,
                widerRightPadding = false,
                text = "Legend",
            )
            // Legend headings for both sides sit on row 15: columns 0 to 2 for fixed costs and 4
            // to 6 for actual costs.
            chartPieLegendCells.add(fixedCostsLegendHeader1)

            val fixedCostsLegendHeader2 = createColouredHeaderCell(
                context = context,
                identifier = keySarsTravelEmployeeAllowance + "ChartSectionFixedCostsValuesHeadingDescriptionCell",
                row = 15,
                column = 1,
                columnSpan = 1,
                rowSpan = 1,
                topPadding = true,
                bottomPadding = false,
                widerLeftPadding = false,
                widerRightPadding = false,
                text = "Cost Item",
            )
            chartPieLegendCells.add(fixedCostsLegendHeader2)

            val fixedCostsLegendHeader3 = createColouredHeaderCell(
                context = context,
                identifier = keySarsTravelEmployeeAllowance + "ChartSectionFixedCostsValuesHeadingAmountCell",
                row = 15,
                column = 2,
                columnSpan = 1,
                rowSpan = 1,
                topPadding = true,
                bottomPadding = false,
                widerLeftPadding = true,
                widerRightPadding = false,
                text = "Amount",
            )
            chartPieLegendCells.add(fixedCostsLegendHeader3)

            // Row 1 - Fixed Cost per KM

            // Legend colour cell
            val fixedCostsLegendCell1 = createLegendColourCell(
                context = context,
                identifier = keySarsTravelEmployeeAllowance + "ChartSectionFixedCostsValuesFixedCostColorCell",
                colorId = getItemFillColor("fixedCostPerKM", fixedCostPieData),
                textMessage = formatItemShareOfTotal("fixedCostPerKM", fixedCostPieData),
                textColor = getItemTextColor("fixedCostPerKM", fixedCostPieData),
                column = 0,
                row = 16,
                textColor2 = R.color.colorPdfText,
                borderLeft = true,
                useThickBorderLeft = true,
                borderRight = true,
                condition = null
            )
            // The three fixed-cost legend rows are fixed at 16, 17 and 18. Each one looks up its
            // entry by the slice identifier set when fixedCostPieData was filled.
            chartPieLegendCells.add(fixedCostsLegendCell1)

            // Description cell
            val fixedCostsLegendCell2 = createDynamicDetailCell(
                type = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailBorderDynamic,
                context = context,
                identifier = keySarsTravelEmployeeAllowance + "ChartSectionFixedCostsValuesFixedCostDescriptionCell",
                value = getItemLabel("fixedCostPerKM", fixedCostPieData),
                textAttributes = null,
                column = 1,
                row = 16,
                borderLeft = true,
                borderRight = true,
                condition = null
            )
            chartPieLegendCells.add(fixedCostsLegendCell2)

            // Value cell
            val fixedCostsLegendCell3 = createDynamicDetailCell(
                type = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailAlignRightBorderDynamic,
                context = context,
                identifier = keySarsTravelEmployeeAllowance + "ChartSectionFixedCostsValuesFixedCostValueCell",
                value = getItemNote("fixedCostPerKM", fixedCostPieData),
                textAttributes = null,
                column = 2,
                row = 16,
                borderLeft = true,
                borderRight = true,
                condition = null
            )
            chartPieLegendCells.add(fixedCostsLegendCell3)

            // Row 2 - Fuel Cost per KM

            // Legend colour cell
            val fuelCostsLegendCell1 = createLegendColourCell(
                context = context,
                identifier = keySarsTravelEmployeeAllowance + "ChartSectionFixedCostsValuesFuelColorCell",
                colorId = getItemFillColor("fuelCostPerKM", fixedCostPieData),
                textMessage = formatItemShareOfTotal("fuelCostPerKM", fixedCostPieData),
                textColor = getItemTextColor("fuelCostPerKM", fixedCostPieData),
                column = 0,
                row = 17,
                textColor2 = R.color.colorPdfText,
                borderLeft = true,
                useThickBorderLeft = true,
                borderRight = true,
                condition = null
            )
            chartPieLegendCells.add(fuelCostsLegendCell1)

            // Description cell
            val fuelCostsLegendCell2 = createDynamicDetailCell(
                type = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailBorderDynamic,
                context = context,
                identifier = keySarsTravelEmployeeAllowance + "ChartSectionFixedCostsValuesFuelDescriptionCell",
                value = getItemLabel("fuelCostPerKM", fixedCostPieData),
                textAttributes = null,
                column = 1,
                row = 17,
                borderLeft = true,
                borderRight = true,
                condition = null
            )
            chartPieLegendCells.add(fuelCostsLegendCell2)

            // Value cell
            val fuelCostsLegendCell3 = createDynamicDetailCell(
                type = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailAlignRightBorderDynamic,
                context = context,
                identifier = keySarsTravelEmployeeAllowance + "ChartSectionFixedCostsValuesFuelValueCell",
                value = getItemNote("fuelCostPerKM", fixedCostPieData),
                textAttributes = null,
                column = 2,
                row = 17,
                borderLeft = true,
                borderRight = true,
                condition = null
            )
            chartPieLegendCells.add(fuelCostsLegendCell3)

            // Row 3 - Maintenance Cost per KM

            // Legend colour cell
            val maintenanceCostsLegendCell1 = createLegendColourCell(
                context = context,
                identifier = keySarsTravelEmployeeAllowance + "ChartSectionFixedCostsValuesMaintenanceColorCell",
                colorId = getItemFillColor("maintenanceCostPerKM", fixedCostPieData),
                textMessage = formatItemShareOfTotal("maintenanceCostPerKM", fixedCostPieData),
                textColor = getItemTextColor("maintenanceCostPerKM", fixedCostPieData),
                column = 0,
                row = 18,
                textColor2 = R.color.colorPdfText,
                borderLeft = true,
                useThickBorderLeft = true,
                borderRight = true,
                condition = null
            )
            chartPieLegendCells.add(maintenanceCostsLegendCell1)

            // Description cell
            val maintenanceCostsLegendCell2 = createDynamicDetailCell(
                type = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailBorderDynamic,
                context = context,
                identifier = keySarsTravelEmployeeAllowance + "ChartSectionFixedCostsValuesMaintenanceDescriptionCell",
                value = getItemLabel("maintenanceCostPerKM", fixedCostPieData),
                textAttributes = null,
                column = 1,
                row = 18,
                borderLeft = true,
                borderRight = true,
                condition = null
            )
            chartPieLegendCells.add(maintenanceCostsLegendCell2)

            // Value cell
            val maintenanceCostsLegendCell3 = createDynamicDetailCell(
                type = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailAlignRightBorderDynamic,
                context = context,
                identifier = keySarsTravelEmployeeAllowance + "ChartSectionFixedCostsValuesMaintenanceValueCell",
                value = getItemNote("maintenanceCostPerKM", fixedCostPieData),
                textAttributes = null,
                column = 2,
                row = 18,
                borderLeft = true,
                borderRight = true,
                condition = null
            )
            chartPieLegendCells.add(maintenanceCostsLegendCell3)

            // TOTAL
            val fixedCostsLegendTotalRow1 = createDynamicDetailCell(
                type = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailSemiBoldLargerFontBorderDynamic,
                context = context,
                identifier = keySarsTravelEmployeeAllowance + "ChartSectionFixedCostsValuesFixedCostTotalClaimHeaderCell",
                value = totalFixedCosts,
                textAttributes = null,
                column = 0,
                row = 19,
                columnSpan = 2,
                borderTop = true,
                borderLeft = true,
                borderRight = true,
                borderBottom = true,
                condition = null
            )
            // The fixed-cost total on row 19 is the fifth row counted from row 15, which matches
            // the minimum of 5 used in chartRows. Its label spans columns 0 and 1, and the amount
            // sits in column 2.
            chartPieLegendCells.add(fixedCostsLegendTotalRow1)

            // TOTAL
            val fixedCostsLegendTotalRow2 = createDynamicTotalCell(
                type = ProjectConstants.EnumReportExportTotalDynamicCellType.TotalSemiBoldLargerFontAlignRightBorderDynamic,
                context = context,
                identifier = keySarsTravelEmployeeAllowance + "ChartSectionFixedCostsValuesFixedCostTotalClaimValueCell",
                value = totalFixedCosts2,
                column = 2,
                row = 19,
                borderLeft = true,
                borderRight = true,
                borderBottom = true,
                condition = null
            )
            chartPieLegendCells.add(fixedCostsLegendTotalRow2)

            // Actual cost legend heading cells
            val actualCostsLegendHeader1 = createColouredHeaderCell(
                context = context,
                identifier = keySarsTravelEmployeeAllowance + "ChartSectionActualCostsValuesHeadingDescriptionCell",
                row = 15,
                column = 4,
                columnSpan = 1,
                rowSpan = 1,
                topPadding = true,
                bottomPadding = true,
                widerLeftPadding = false,
                widerRightPadding = false,
                text = "Legend",
            )
            chartPieLegendCells.add(actualCostsLegendHeader1)

            val actualCostsLegendHeader2 = createColouredHeaderCell(
                context = context,
                identifier = keySarsTravelEmployeeAllowance + "ChartSectionActualCostsValuesHeadingDescriptionCell",
                row = 15,
                column = 5,
                columnSpan = 1,
                rowSpan = 1,
                topPadding = true,
                bottomPadding = false,
                widerLeftPadding = false,
                widerRightPadding = false,
                text = "Cost Item",
            )
            chartPieLegendCells.add(actualCostsLegendHeader2)

            val actualCostsLegendHeader3 = createColouredHeaderCell(
                context = context,
                identifier = keySarsTravelEmployeeAllowance + "ChartSectionActualCostsValuesHeadingAmountCell",
                row = 15,
                column = 6,
                columnSpan = 1,
                rowSpan = 1,
                topPadding = true,
                bottomPadding = false,
                widerLeftPadding = true,
                widerRightPadding = false,
                text = "Amount",
            )
            chartPieLegendCells.add(actualCostsLegendHeader3)

            // Pie charts and legends
            val chartPieItem2 = ReportItem2.factory.build(
                identifier = keySarsTravelEmployeeAllowance + "ChartSectionPieChartHeader",
                rows = chartRows,
                columns = chartSectionPieChartHeaderWidths.size,
                columnSpans = chartSectionPieChartHeaderWidths,
                items = chartPieLegendCells,
                condition = null
            )

            // Actual cost legend rows using the actualCostLegendData
            val actualCostLegendCells = arrayListOf<PdfCoordinateCell>()
            // Actual-cost legend rows start at 16, level with the first fixed-cost legend row.
            // After the loop the counter equals 16 plus the legend size, which is where the total
            // row goes. Example: 8 entries fill rows 16 to 23 and put the total on row 24, the
            // last row allowed for by chartRows.
            var actualCostsRowNumber = 16
            actualCostLegendData.forEach { legendItem ->
                // Legend colour cell
                val actualCostLegendCell1 = createLegendColourCell(
                    context = context,
                    identifier = keySarsTravelEmployeeAllowance + "ChartSectionActualCostsValues${legendItem.dataIdentifier}ColorCell",
                    colorId = legendItem.sliceColorRes,
                    textMessage = formatShareOfTotal(legendItem, actualCostLegendData),
                    textColor = legendItem.sliceTextColorRes,
                    column = 4,
                    row = actualCostsRowNumber,
                    textColor2 = R.color.colorPdfText,
                    borderLeft = true,
                    useThickBorderLeft = true,
                    borderRight = true,
                    condition = null
                )

                // Description cell
                val actualCostLegendCell2 = createDynamicDetailCell(
                    type = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailBorderDynamic,
                    context = context,
                    identifier = keySarsTravelEmployeeAllowance + "ChartSectionActualCostsValues${legendItem.dataIdentifier}DescriptionCell",
                    value = legendItem.dataDescription,
                    textAttributes = null,
                    column = 5,
                    row = actualCostsRowNumber,
                    borderLeft = true,
                    borderRight = true,
                    condition = null
                )

                // Value cell
                val actualCostLegendCell3 = createDynamicDetailCell(
                    type = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailAlignRightBorderDynamic,
                    context = context,
                    identifier = keySarsTravelEmployeeAllowance + "ChartSectionActualCostsValues${legendItem.dataIdentifier}ValueCell",
                    value = legendItem.dataValueString,
                    textAttributes = null,
                    column = 6,
                    row = actualCostsRowNumber,
                    borderLeft = true,
                    borderRight = true,
                    condition = null
                )
                // Each legend entry is one row of three cells. The cell identifiers embed
                // dataIdentifier, so each row's cells are told apart.
                actualCostLegendCells.addAll(arrayListOf(actualCostLegendCell1, actualCostLegendCell2, actualCostLegendCell3))

                actualCostsRowNumber++
            }

            // TOTAL
            val actualCostsLegendTotalRow1 = createDynamicDetailCell(
                type = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailSemiBoldLargerFontBorderDynamic,
                context = context,
                identifier = keySarsTravelEmployeeAllowance + "ChartSectionActualCostsValuesActualCostTotalClaimHeaderCell",
                value = totalActualCosts,
                textAttributes = null,
                column = 4,
                row = actualCostsRowNumber,
                columnSpan = 2,
                borderTop = true,
                borderLeft = true,
                borderRight = true,
                borderBottom = true,
                condition = null
            )

            // TOTAL
            val actualCostsLegendTotalRow2 = createDynamicTotalCell(
                type = ProjectConstants.EnumReportExportTotalDynamicCellType.TotalSemiBoldLargerFontAlignRightBorderDynamic,
                context = context,
                identifier = keySarsTravelEmployeeAllowance + "ChartSectionActualCostsValuesActualCostTotalClaimValueCell",
                value = totalActualCosts2,
                column = 6,
                row = actualCostsRowNumber,
                borderLeft = true,
                borderRight = true,
                borderBottom = true,
                condition = null
            )

            // The actual-cost total takes the row after the last legend entry. Its label spans
            // columns 4 and 5, and the amount sits in column 6.
            val arrayTotalListLoc = arrayListOf(actualCostsLegendTotalRow1, actualCostsLegendTotalRow2)
            actualCostLegendCells.addAll(arrayTotalListLoc)
            // The actual-cost cells are added to chartPieItem2 after it is built. chartRows was
            // derived from actualCostLegendData.size, so it already allows for every row appended
            // here.
            chartPieItem2.items.addAll(actualCostLegendCells)

            // Add pie items to the report
            val chartSection = ReportSection.factory.create(
                identifier = "ChartSection",
                margins = sectionMargins,
                headerItems = arrayListOf(chartPieHeader),
                dataItems = arrayListOf(chartPieItem2),
                footerItems = null,
                folioList = true,
                newPage = true
            )
            // The chart section starts on a new page, with top and bottom margins of 30 rather
            // than the 10 used elsewhere.
            reportDataSections.add(chartSection)
        }

        // Footer text

        // Generate disclaimer
        val disclaimerHelper = FinancialMetaDataSouthAfrica
        // The disclaimer comes from FinancialMetaDataSouthAfrica and is converted to a String for
        // the footer's left cell.
        val disclaimerText = disclaimerHelper.buildDisclaimer(context, "report").toString()

        val footerCells = arrayListOf(
            createFooterCell(
                context = context,
                identifier = keySarsTravelEmployeeAllowance + "PageFooterDisclaimer",
                value = disclaimerText,
                textAlignment = Paint.Align.LEFT,
                column = 0
            ),
            // Page number cell
            createFooterCell(
                context = context,
                identifier = keyPageXofX,
                value = "Page 100 of 100",
                textAlignment = Paint.Align.RIGHT,
                column = 1
            )
        )

        // The footer has two columns, 0.80 and 0.20: the disclaimer is left-aligned and the page
        // text right-aligned. The report built from these parts is returned with this helper set
        // as its delegate.
        val pageFooter = ReportItem2.factory.build(
            identifier = keySarsTravelEmployeeAllowance + "PageFooter",
            rows = 1,
            columns = 2,
            columnSpans = arrayListOf(0.80f, 0.20f),
            items = footerCells
        )

        // Build the entire report structure
        return Report.factory.create(identifier = keySarsTravelEmployeeAllowance,
            headerItems = arrayListOf(pageHeader, pageHeaderBlankLine),
            logos = null,
            sections = reportDataSections,
            footerItems = arrayListOf(pageFooter),
            margins = CoordinateSpacing(
                top = 10f,
                right = 0f,
                bottom = 10f,
                left = 0f
            )
        ).also { it.setDelegate(this) }
    }

    // Prefix of every cell and row id, also used as the report id

    // Id of the page number cell in the page footer


    // Public function to create the report
    fun createReport(context: Context, withData: List<CalculationReportSection>, forVehicle: Vehicle, finYear: FinancialYear): Report {

        // Empty input is rejected up front. A missing individual section only drops the part of
        // the report built from it.
        if (withData.isEmpty()) {
            throw Exception("No Calculation data.")
        }

        val travelExpensesReport = TravelExpensesReport()
        val sectionMargins = CoordinateSpacing(10f, 0f, 10f, 0f)

        // create a cell for the page header
        val headerCell0 = PdfCoordinateCell.factory.create(
            id = "${keySarsTravelSelfEmployed}PageHeaderCell",
            position = LibraryPDFCoordinateRowCol(0, 0),
            rowSpan = 1,
            colSpan = 1,
            containedObjectType = EnumLibraryPDFCoordinateCellType.Text,
            containedObjectObjString = travelExpensesReport.reportTitle(vehicle = forVehicle, finYear = finYear),
            containedObjectAttrString = null,
            containedObjectTextAttr = createHeaderTextStyle(context = context, textColorRes = R.color.colorOnBackground),
            factor = createCellMargins(),
            manualHeight = null,
            manualWidth = null,
            backgroundColorRes = ContextCompat.getColor(context, R.color.color3d3d3d),
            borderBottom = null,
            borderLeft = null,
            borderRight = null,
            borderTop = null,
            subItems = null,
            parentItem = null
        )

        //create the row the page header
        val headerItem0 = ReportItem2.factory.build(
            id = "${keySarsTravelSelfEmployed}PageHeader",
            numRows = 1,
            numColumns = 1,
            columnsWidthWeight = arrayListOf(1.0f),
            cells = arrayListOf(headerCell0)
        )

        // A blank line separates the page header from the first section on page 0.
        val headerBlankBottom = createBlankLine(context, "${keySarsTravelSelfEmployed}PageHeaderBlankLineBottom")

        val sections = ArrayList<ReportSection>()

        // The input section is built only when both input sections are present. If either is
        // missing, the report has no input table at all.
        var inputVehicle = withData.find {it.identifier == "InputValuesVehicle"}
        var inputAnnualFinancials = withData.find {it.identifier == "InputValuesAnnualFinancials"}

        /*
            INPUT VALUES DATA
         */

        if (inputVehicle != null && inputAnnualFinancials != null) {
            // The five weights sum to 1.0. Columns 0 and 1 hold vehicle values, column 2 is a
            // narrow blank spacer, and columns 3 and 4 hold annual financial values. The headings'
            // colspan 2 at columns 0 and 3 depends on this layout.
            val sectionHeaderWidthWeight = arrayListOf(0.33f, 0.125f, 0.02f, 0.37f, 0.155f)

            //section header row 1
            val sectionCells: ArrayList<PdfCoordinateCell> = ArrayList()
            val reportDescription = withData.firstOrNull { it.identifier == "MainReportDescription" }
            val headerRows = if (reportDescription != null) {
                sectionCells.add(
                    createDetailCell(
                        type = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailBorderDynamic,
                        context = context,
                        id = "${keySarsTravelSelfEmployed}InputSectionInputHeaderHeaderReportNameCell",
                        switchStringObjString = reportDescription.sectionTitle,
                        rotation = null,
                        column = 0,
                        colspan = 5,
                        textString = null
                    )
                )
                sectionCells.add(createHeadingCell(context, id = "${keySarsTravelSelfEmployed}InputSectionInputHeaderInputValuesHeadingCell", titleStringObjString = travelExpensesReport.sectionHeading(0, 0), colspan = 2, row = 1, column = 0))
                sectionCells.add(createHeadingCell(context, id = "${keySarsTravelSelfEmployed}InputSectionInputHeaderInputValuesHeadingCell", titleStringObjString = travelExpensesReport.sectionHeading(0, 3), colspan = 2, row = 1, column = 3))
                // The if-expression returns the header row count. With a report description, its
                // title fills row 0 across all 5 columns and the two headings move to row 1, so
                // the header needs 2 rows; otherwise it needs 1.
                2
            } else {
                sectionCells.add(createHeadingCell(context, id = "${keySarsTravelSelfEmployed}InputSectionInputHeaderInputValuesHeadingCell", titleStringObjString = travelExpensesReport.sectionHeading(0, 0), colspan = 2, column = 0))
                sectionCells.add(createHeadingCell(context, id = "${keySarsTravelSelfEmployed}InputSectionInputHeaderInputValuesHeadingCell", titleStringObjString = travelExpensesReport.sectionHeading(0, 3), colspan = 2, column = 3))
                1
            }

            //create section header row
            val sectionHeaderItem = ReportItem2.factory.build(
                id = "${keySarsTravelSelfEmployed}InputSectionInputHeader",
                numRows = headerRows,
                numColumns = sectionHeaderWidthWeight.size,
                columnsWidthWeight = sectionHeaderWidthWeight,
                cells = sectionCells
            )

            val dataItems = ArrayList<ReportItem2>()
            // The input table has as many rows as the longer of the two input lists. The shorter
            // side gets null items for its missing lines. For example, 7 vehicle items and 4
            // annual items give 7 rows, and rows 4 to 6 pass null for the annual columns.
            val rows = max(inputVehicle.items.size, inputAnnualFinancials.items.size)
            val columnCount = sectionHeaderWidthWeight.size //5

            // index equals the range value here; it numbers the line ids and picks the item from
            // each input list.
            for ((index, _) in (0 until rows).withIndex()) {

                // size >= index + 1 is the bounds check. It keeps get() from throwing on the
                // shorter list.
                val colVehicleVals: CalculationReportItem? = if (inputVehicle.items.size >= index + 1) {
                    inputVehicle.items[index]
                } else {
                    null
                }
                val colAnnualVals: CalculationReportItem? = if (inputAnnualFinancials.items.size >= index + 1) {
                    inputAnnualFinancials.items[index]
                } else {
                    null
                }

                // Vehicle columns
                val sectionDataRowCells0: ArrayList<PdfCoordinateCell> = ArrayList()
                // The vehicle cells start at column 0 and the annual cells at column 3. The line
                // index in each id keeps cell ids distinct between rows.
                sectionDataRowCells0.addAll(createCalculationCells(
                    context = context,
                    reportItem = colVehicleVals,
                    colNum = 0,
                    idPrefix = keySarsTravelSelfEmployed,
                    sectionIdentifier = "InputSection",
                    sectionDataIdentifier = "InputData",
                    lineIdentifier = "Line${index}Vehicle"
                ))

                val dataRowMiddle = createDetailCell(
                    type = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailBlankBorderDynamic,
                    context = context,
                    id = "${keySarsTravelSelfEmployed}InputSectionInputDataLine${index}MiddleEmptyColumnCell",
                    switchStringObjString = "",
                    rotation = null,
                    column = 2,
                    textString = null
                )
                sectionDataRowCells0.add(dataRowMiddle)

                // Annual financials columns
                sectionDataRowCells0.addAll(createCalculationCells(
                    context = context,
                    reportItem = colAnnualVals,
                    colNum = 3,
                    idPrefix = keySarsTravelSelfEmployed,
                    sectionIdentifier = "InputSection",
                    sectionDataIdentifier = "InputData",
                    lineIdentifier = "Line${index}AnnualFinancials"
                ))

                //create the data row
                val sectionDataRow0 = ReportItem2.factory.build(
                    id = "${keySarsTravelSelfEmployed}InputSectionInputData",
                    numRows = 1,
                    numColumns = columnCount,
                    columnsWidthWeight = sectionHeaderWidthWeight,
                    cells = sectionDataRowCells0
                )

                dataItems.add(sectionDataRow0)

            }

            // section footer
            val sectionFooter0 = createBlankLine(context, "${keySarsTravelSelfEmployed}InputSectionDataFooterBlankLineBottom")

            // section 1
            val section0 = ReportSection.factory.create(
                id = "InputSection",
                columnMargins = sectionMargins,
                items = arrayListOf(sectionHeaderItem),
                itemData = dataItems,
                footerItems = arrayListOf(sectionFooter0)
            )
            sections.add(section0)
        }

        /*
            CALCULATIONS DATA
        */

        val calcDataRowCells0: ArrayList<PdfCoordinateCell> = ArrayList()
        // The six weights sum to 1.0. The expense lines start at column 0, and the chart and
        // legend occupy columns 3 to 5. The section header below uses colspan 3 from column 3 to
        // match.
        val calcTableHeaderWidthWeight = arrayListOf(0.35f, 0.125f, 0.03f, 0.05f, 0.295f, 0.15f)
        val columnCount = calcTableHeaderWidthWeight.size //6
        val chartSlices = ArrayList<PieSliceData>()
        val chartData = ArrayList<PieLegendData>()
        var numRows0 = 0
        var totalTitle0 = ""
        var totalValue0 = ""

        // Without a TravelExpenses section there are no expense rows and no chart data. The
        // calculations section is then built only if other cells were added.
        val travelExpensesSection = withData.find {it.identifier == "TravelExpenses"}
        if (travelExpensesSection != null) {

            var numRows = 0
            var lastRow = 0
            var rowIndex = 0

            for (section0Item in travelExpensesSection.items) {
                calcDataRowCells0.addAll(createCalculationCells(
                    context = context,
                    reportItem = section0Item,
                    colNum = 0,
                    idPrefix = keySarsTravelSelfEmployed,
                    sectionIdentifier = "CalcsSection",
                    sectionDataIdentifier = "CalcData",
                    lineIdentifier = "Line${rowIndex}ExpensesCost",
                    row = lastRow
                ))
                // numRows and lastRow advance together here. lastRow is the next free row and is
                // used to place the blank line above the conclusion.
                numRows += 1
                lastRow += 1
                rowIndex += 1
            }

            //conclusion
            val conclusionSection = withData.firstOrNull { it.identifier == "TravelClaimConclusion" }
            if (conclusionSection != null && conclusionSection.items.isNotEmpty()) {
                // Add a blank line above the conclusion section.
                calcDataRowCells0.add(
                    createBlankCell(
                        context = context,
                        id = "${keySarsTravelSelfEmployed}CalcsSectionCalcConclusionBlankLineBeforeConclusion",
                        column = 0,
                        row = lastRow,
                        colspan = 2
                    )
                )
                // numRows counts the blank line and every conclusion line, so numRows0 covers all
                // rows used by the expense side.
                numRows += 1

                conclusionSection.items.forEachIndexed { currentIndex, conclusionItem ->
                    val lineIdentifier = "Line${currentIndex}Conclusion"
                    calcDataRowCells0.addAll(
                        createCalculationCells(
                            context = context,
                            reportItem = conclusionItem,
                            colNum = 0,
                            idPrefix = keySarsTravelSelfEmployed,
                            sectionIdentifier = "CalcsSection",
                            sectionDataIdentifier = "CalcConclusion",
                            lineIdentifier = lineIdentifier,
                            startingColumn = columnCount
                        )
                    )
                    numRows += 1
                }
            }

            // Total expenses and claim summary
            val locale: Locale = LibraryThemeHelper.getDefaultLocale()
            // Each lookup takes the first item with that calculationIdentifier. A missing item is
            // treated as 0.0 for its value and "" for its legend description.
            val leaseCost = travelExpensesSection.items.firstOrNull {it.calculationIdentifier == "leaseCost"}
            val depreciation = travelExpensesSection.items.firstOrNull {it.calculationIdentifier == "depreciation"}
            val licenseFees = travelExpensesSection.items.firstOrNull {it.calculationIdentifier == "licenseFees"}
            val interest = travelExpensesSection.items.firstOrNull {it.calculationIdentifier == "interest"}
            val financeCharges = travelExpensesSection.items.firstOrNull {it.calculationIdentifier == "financeCharges"}
            val fuelAndOil = travelExpensesSection.items.firstOrNull {it.calculationIdentifier == "fuelAndOil"}
            val repairsAndMaintenance = travelExpensesSection.items.firstOrNull {it.calculationIdentifier == "repairsMaintenance"}
            val insurance = travelExpensesSection.items.firstOrNull {it.calculationIdentifier == "insurance"}
            val other = travelExpensesSection.items.firstOrNull {it.calculationIdentifier == "Other"}
            val mikmTotal = travelExpensesSection.items.firstOrNull {it.calculationIdentifier == "totalDistanceMIKM"}
            val mikmBusiness = travelExpensesSection.items.firstOrNull {it.calculationIdentifier == "businessDistanceMIKM"}
            // Share of the distance travelled for business; every expense below is scaled by it
            val businessPercentage = if (mikmBusiness?.valueDouble != null && mikmTotal?.valueDouble != null) {
                (mikmBusiness.valueDouble / mikmTotal.valueDouble)
            } else {
                1.0
            }

            // A chart slice is only added for non-zero expenses, the legend lists every expense
            when {
                // Depreciation takes precedence. When a depreciation item exists, any leaseCost
                // item is ignored. When neither exists, no slices or legend entries are added, so
                // the chart block is skipped and totalValue0 stays empty.
                depreciation != null -> {
                    var depValue = depreciation.valueDouble ?: 0.0
                    depValue *= businessPercentage
                    // A slice is added only when the raw value is present and non-zero, so the pie
                    // never gets an empty slice. The legend entry is still added with a 0.0 amount
                    // when the item is missing or zero.
                    if (depreciation.valueDouble != null && depreciation.valueDouble != 0.0) {
                        chartSlices.add(PieSliceData("wearAndTear", "Depreciation", depValue, LibraryThemeHelper.formatNumber(depValue, 2, ' ', locale), R.color.colorPieDepreciation, R.color.colorPieDepreciationText))
                    }
                    // The depreciation legend and slice use the fixed text "Depreciation" instead
                    // of the item's description. They are keyed "wearAndTear", not by
                    // calculationIdentifier.
                    chartData.add(PieLegendData("wearAndTear", "Depreciation", LibraryThemeHelper.formatNumber(depValue, 2, ' ', locale), depValue, R.color.colorPieDepreciation, R.color.colorPieDepreciationText))

                    val fuelValue = (fuelAndOil?.valueDouble ?: 0.0) * businessPercentage
                    if (fuelAndOil?.valueDouble != null && fuelAndOil.valueDouble != 0.0) {
                        chartSlices.add(PieSliceData("fuelAndOil", fuelAndOil.description, fuelValue, LibraryThemeHelper.formatNumber(fuelValue, 2, ' ', locale), R.color.colorPieFuel, R.color.colorPieFuelText))
                    }
                    chartData.add(PieLegendData("fuelAndOil", fuelAndOil?.description ?: "", LibraryThemeHelper.formatNumber(fuelValue, 2, ' ', locale), fuelValue, R.color.colorPieFuel, R.color.colorPieFuelText))

                    val repairsValue = (repairsAndMaintenance?.valueDouble ?: 0.0) * businessPercentage
                    if (repairsAndMaintenance?.valueDouble != null && repairsAndMaintenance.valueDouble != 0.0) {
                        chartSlices.add(PieSliceData("repairsMaintenance", repairsAndMaintenance.description, repairsValue, LibraryThemeHelper.formatNumber(repairsValue, 2, ' ', locale), R.color.colorPieRepairs, R.color.colorPieRepairsText))
                    }
                    chartData.add(PieLegendData("repairsMaintenance", repairsAndMaintenance?.description ?: "", LibraryThemeHelper.formatNumber(repairsValue, 2, ' ', locale), repairsValue, R.color.colorPieRepairs, R.color.colorPieRepairsText))

                    val insuranceValue = (insurance?.valueDouble ?: 0.0) * businessPercentage
                    if (insurance?.valueDouble != null && insurance.valueDouble != 0.0) {
                        chartSlices.add(PieSliceData("insurance", insurance.description, insuranceValue, LibraryThemeHelper.formatNumber(insuranceValue, 2, ' ', locale), R.color.colorPieInsurance, R.color.colorPieInsuranceText))
                    }
                    chartData.add(PieLegendData("insurance", insurance?.description ?: "", LibraryThemeHelper.formatNumber(insuranceValue, 2, ' ', locale), insuranceValue, R.color.colorPieInsurance, R.color.colorPieInsuranceText))

                    val licenseValue = (licenseFees?.valueDouble ?: 0.0) * businessPercentage
                    if (licenseFees?.valueDouble != null && licenseFees.valueDouble != 0.0) {
                        chartSlices.add(PieSliceData("licenseFees", licenseFees.description, licenseValue, LibraryThemeHelper.formatNumber(licenseValue, 2, ' ', locale), R.color.colorPieLicense, R.color.colorPieLicenseText))
                    }
                    chartData.add(PieLegendData("licenseFees", licenseFees?.description ?: "", LibraryThemeHelper.formatNumber(licenseValue, 2, ' ', locale), licenseValue, R.color.colorPieLicense, R.color.colorPieLicenseText))

                    val interestValue = (interest?.valueDouble ?: 0.0) * businessPercentage
                    if (interest?.valueDouble != null && interest.valueDouble != 0.0) {
                        chartSlices.add(PieSliceData("interest", interest.description, interestValue, LibraryThemeHelper.formatNumber(interestValue, 2, ' ', locale), R.color.colorPieInterest, R.color.colorPieInterestText))
                    }
                    chartData.add(PieLegendData("interest", interest?.description ?: "", LibraryThemeHelper.formatNumber(interestValue, 2, ' ', locale), interestValue, R.color.colorPieInterest, R.color.colorPieInterestText))

                    val financeValue = (financeCharges?.valueDouble ?: 0.0) * businessPercentage
                    if (financeCharges?.valueDouble != null && financeCharges.valueDouble != 0.0) {
                        chartSlices.add(PieSliceData("financeCharges", financeCharges.description, financeValue, LibraryThemeHelper.formatNumber(financeValue, 2, ' ', locale), R.color.colorPieFinance, R.color.colorPieFinanceText))
                    }
                    chartData.add(PieLegendData("financeCharges", financeCharges?.description ?: "", LibraryThemeHelper.formatNumber(financeValue, 2, ' ', locale), financeValue, R.color.colorPieFinance, R.color.colorPieFinanceText))

                    val otherValue = businessPercentage * (other?.valueDouble ?: 0.0)
                    if (other?.valueDouble != null && other.valueDouble != 0.0) {
                        chartSlices.add(PieSliceData("Other", other.description, otherValue, LibraryThemeHelper.formatNumber(otherValue, 2, ' ', locale), R.color.colorPieOther, R.color.colorPieOtherText))
                    }
                    chartData.add(PieLegendData("Other", other?.description ?: "", LibraryThemeHelper.formatNumber(otherValue, 2, ' ', locale), otherValue, R.color.colorPieOther, R.color.colorPieOtherText))

                    // The total is the sum of the already scaled values, so it matches the sum of
                    // the legend amounts rather than the raw inputs. It uses the same formatNumber
                    // arguments as each legend amount.
                    totalValue0 = LibraryThemeHelper.formatNumber(depValue + fuelValue + repairsValue + insuranceValue + licenseValue + interestValue + financeValue + otherValue, 2, ' ', locale)
                }
                // This branch is reached only when there is no depreciation item. It has no
                // licence fee, interest or finance charge entries. Its Other entry uses the colour
                // pair that the depreciation branch gives to licence fees.
                leaseCost != null -> {
                    var depValue = leaseCost.valueDouble ?: 0.0
                    depValue *= businessPercentage
                    if (leaseCost.valueDouble != null && leaseCost.valueDouble != 0.0) {
                        chartSlices.add(PieSliceData("leaseCost", leaseCost.description, depValue, LibraryThemeHelper.formatNumber(depValue, 2, ' ', locale), R.color.colorPieDepreciation, R.color.colorPieDepreciationText))
                    }
                    chartData.add(PieLegendData("leaseCost", leaseCost.description, LibraryThemeHelper.formatNumber(depValue, 2, ' ', locale), depValue, R.color.colorPieDepreciation, R.color.colorPieDepreciationText))

                    val fuelValue = (fuelAndOil?.valueDouble ?: 0.0) * businessPercentage
                    if (fuelAndOil?.valueDouble != null && fuelAndOil.valueDouble != 0.0) {
                        chartSlices.add(PieSliceData("fuelAndOil", fuelAndOil.description, fuelValue, LibraryThemeHelper.formatNumber(fuelValue, 2, ' ', locale), R.color.colorPieFuel, R.color.colorPieFuelText))
                    }
                    chartData.add(PieLegendData("fuelAndOil", fuelAndOil?.description ?: "", LibraryThemeHelper.formatNumber(fuelValue, 2, ' ', locale), fuelValue, R.color.colorPieFuel, R.color.colorPieFuelText))

                    val repairsValue = (repairsAndMaintenance?.valueDouble ?: 0.0) * businessPercentage
                    if (repairsAndMaintenance?.valueDouble != null && repairsAndMaintenance.valueDouble != 0.0) {
                        chartSlices.add(PieSliceData("repairsMaintenance", repairsAndMaintenance.description, repairsValue, LibraryThemeHelper.formatNumber(repairsValue, 2, ' ', locale), R.color.colorPieRepairs, R.color.colorPieRepairsText))
                    }
                    chartData.add(PieLegendData("repairsMaintenance", repairsAndMaintenance?.description ?: "", LibraryThemeHelper.formatNumber(repairsValue, 2, ' ', locale), repairsValue, R.color.colorPieRepairs, R.color.colorPieRepairsText))

                    val insuranceValue = (insurance?.valueDouble ?: 0.0) * businessPercentage
                    if (insurance?.valueDouble != null && insurance.valueDouble != 0.0) {
                        chartSlices.add(PieSliceData("insurance", insurance.description, insuranceValue, LibraryThemeHelper.formatNumber(insuranceValue, 2, ' ', locale), R.color.colorPieInsurance, R.color.colorPieInsuranceText))
                    }
                    chartData.add(PieLegendData("insurance", insurance?.description ?: "", LibraryThemeHelper.formatNumber(insuranceValue, 2, ' ', locale), insuranceValue, R.color.colorPieInsurance, R.color.colorPieInsuranceText))

                    val otherValue = (other?.valueDouble ?: 0.0) * businessPercentage
                    if (other?.valueDouble != null && other.valueDouble != 0.0) {
                        chartSlices.add(PieSliceData("Other", other.description, otherValue, LibraryThemeHelper.formatNumber(otherValue, 2, ' ', locale), R.color.colorPieLicense, R.color.colorPieLicenseText))
                    }
                    chartData.add(PieLegendData("Other", other?.description ?: "", LibraryThemeHelper.formatNumber(otherValue, 2, ' ', locale), otherValue, R.color.colorPieLicense, R.color.colorPieLicenseText))

                    totalValue0 = LibraryThemeHelper.formatNumber(depValue + fuelValue + repairsValue + insuranceValue + otherValue, 2, ' ', locale)
                }
            }

            // "Total" is set whenever the travel expenses section exists, even when neither branch
            // above ran.
            totalTitle0 = "Total"
            numRows0 = numRows
        }

        /*
            CALCULATIONS DATA REPORT CHART
        */
        var chartRows = 0
        // The chart and legend are drawn only when at least one expense is non-zero. Legend
        // entries alone never produce a chart block.
        if (chartSlices.isNotEmpty()) {
            val sliceTextStyle = createTextStyle(context, R.color.colorPrimary, R.font.font_title, 12.0f, Paint.Align.CENTER)
            val pieSlices = ArrayList<ChartPieSlice>()
            for (slice in chartSlices) {
                pieSlices.add(ChartPieSlice.create(slice.dataValue, slice.dataDescription, ContextCompat.getColor(context, slice.dataColorRes), ContextCompat.getColor(context, R.color.colorSurface), 0.6666667f, true, sliceTextStyle, false))
            }

            val chartWhole = ChartPieWhole.create(pieSlices, 1.05f)
            // The calc item needs chartData.size + 17 rows for the chart block. The pie covers
            // rows 0 to 12, row 14 holds the blank text cell, row 15 the legend header, rows 16
            // onward one row per legend entry, and the total takes the row after the last entry.
            // The depreciation branch always adds 8 legend entries, so it needs 25 rows. The lease
            // branch adds 5, so it needs 22.
            val chartRowCount = chartData.size + 17
            val chartBorderColor = ContextCompat.getColor(context, R.color.colorPdfText)

            // pie chart and the legend table header
            val chartTableHeaderRow0 = arrayListOf(
                LibraryPDFUtils.createPieChartCell(keySarsTravelSelfEmployed, chartWhole, true, chartBorderColor, 0.1f, 0.8f, LibraryPDFCoordinateRowCol(0, 3), 3, 13, null, null, null, null, 13 * 15.0f),
                buildTextCell(context, "${keySarsTravelSelfEmployed}ChartSectionChartDataBlankLineAboveWriting", 3, 14, 3, 1),
                createColouredHeaderCell(context, "${keySarsTravelSelfEmployed}ChartSectionExpensesValuesHeadingColorCell", "Legend", 15, 3, 1, 1, true, true, false, false),
                createColouredHeaderCell(context, "${keySarsTravelSelfEmployed}ChartSectionExpensesValuesHeadingDescriptionCell", "Cost Item", 15, 4, 1, 1, true, false, false, false),
                createColouredHeaderCell(context, "${keySarsTravelSelfEmployed}ChartSectionExpensesValuesHeadingAmountCell", "Amount", 15, 5, 1, 1, true, false, true, false)
            )
            calcDataRowCells0.addAll(chartTableHeaderRow0)

            val chartTableDataRows = ArrayList<PdfCoordinateCell>()
            // colCount holds a row index, not a column count. Legend data rows start at 16, just
            // below the header at row 15. The total row lands at 16 + chartData.size, which is the
            // last row counted by chartRowCount.
            var colCount = 16

            for (item in chartData) {
                val chartCellCol0 = createColorCell(
                    context = context,
                    id = "${keySarsTravelSelfEmployed}ChartSectionExpensesValues${item.dataIdentifier}ColorCell",
                    backgroundColorRes = item.dataColorRes,
                    switchStringObjString = formatShareOfTotal(item, chartData),
                    textRes = item.sliceTextColorRes,
                    column = 3,
                    row = colCount,
                    borderColorRes = R.color.colorPdfText,
                    borderTop = true,
                    borderRight = true,
                    borderBottom = true,
                    textString = null
                )
                val chartCellCol1 = createDetailCell(
                    type = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailBorderDynamic,
                    context = context,
                    id = "${keySarsTravelSelfEmployed}ChartSectionExpensesValues${item.dataIdentifier}DescriptionCell",
                    switchStringObjString = item.dataDescription,
                    rotation = null,
                    column = 4,
                    row = colCount,
                    borderRight = true,
                    borderBottom = true,
                    textString = null
                )
                val chartCellCol2 = createDetailCell(
                    type = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailAlignRightBorderDynamic,
                    context = context,
                    id = "${keySarsTravelSelfEmployed}ChartSectionExpensesValues${item.dataIdentifier}ValueCell",
                    switchStringObjString = item.dataValueString,
                    rotation = null,
                    column = 5,
                    row = colCount,
                    borderRight = true,
                    borderBottom = true,
                    textString = null
                )

                chartTableDataRows.addAll(arrayListOf(chartCellCol0, chartCellCol1, chartCellCol2))
                colCount += 1
            }

            val totalSubItems = arrayListOf(
                createDetailCell(
                    type = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailSemiBoldLargerFontBorderDynamic,
                    context = context,
                    id = "${keySarsTravelSelfEmployed}ChartSectionExpensesValuesExpensesTotalClaimHeaderCell",
                    switchStringObjString = totalTitle0,
                    rotation = null,
                    column = 3,
                    row = colCount,
                    colspan = 2,
                    borderTop = true,
                    borderRight = true,
                    borderBottom = true,
                    borderLeft = true,
                    textString = null
                ),
                createTotalCell(
                    type = ProjectConstants.EnumReportExportTotalDynamicCellType.TotalSemiBoldLargerFontAlignRightBorderDynamic,
                    context = context,
                    id = "${keySarsTravelSelfEmployed}ChartSectionExpensesValuesExpensesTotalClaimValueCell",
                    switchString = totalValue0,
                    column = 5,
                    row = colCount,
                    borderRight = true,
                    borderBottom = true,
                    borderLeft = true,
                    textString = null
                )
            )
            chartTableDataRows.addAll(totalSubItems)

            calcDataRowCells0.addAll(chartTableDataRows)
            // The calc item's height is max(chartRows, numRows0), so it fits whichever is longer:
            // the expense column or the chart column. With 10 expense rows and 8 legend entries
            // that is max(25, 10) = 25. When there are no slices this stays 0 and the expense rows
            // alone decide the height.
            chartRows = chartRowCount
        }

        // The calculations section is added only if expense, conclusion or chart cells exist. Its
        // header item always takes 2 rows: the heading row and a blank row under the chart
        // heading.
        if (calcDataRowCells0.isNotEmpty()) {

            //create the section header row
            val layoutSectionHeader = ReportItem2.factory.build(
                id = "${keySarsTravelSelfEmployed}CalcsSectionCalcHeader",
                numRows = 2,
                numColumns = columnCount,
                columnsWidthWeight = calcTableHeaderWidthWeight,
                cells = arrayListOf(
                    createHeadingCell(context, id = "${keySarsTravelSelfEmployed}CalcsSectionCalcHeaderExpensesHeadingCell", titleStringObjString = travelExpensesReport.sectionHeading(1, 0), colspan = 2),
                    createHeadingCell(context, id = "${keySarsTravelSelfEmployed}CalcsSectionCalcHeaderPieChartHeadingCell", titleStringObjString = "Travel Expenses Composition", colspan = 3, row = 0, column = 3),
                    buildTextCell(context, "${keySarsTravelSelfEmployed}CalcsSectionCalcHeaderPieChartHeaderBlankBetweenHeaderAndSubHeaderCell", 3, 1, 3, 1)
                )
            )

            //create the section footer row
            val layoutSectionDataFooterItem = createBlankLine(context, "${keySarsTravelSelfEmployed}CalcsSectionDataFooterBlankLineBottom")

            //create the report item
            val layoutSectionItem = ReportItem2.factory.build(
                id = "${keySarsTravelSelfEmployed}CalcsSectionMixOfCalcDataAndCalcChart",
                numRows = max(chartRows, numRows0),
                numColumns = calcTableHeaderWidthWeight.size,
                columnsWidthWeight = calcTableHeaderWidthWeight,
                cells = calcDataRowCells0,
                rowHeights = null
            )

            //create the section item
            val layoutSection = ReportSection.factory.create(
                id = "CalcsSection",
                columnMargins = sectionMargins,
                items = arrayListOf(layoutSectionHeader),
                itemData = arrayListOf(layoutSectionItem),
                footerItems = arrayListOf(layoutSectionDataFooterItem),
                printHeaderFooter = true,
                printLastItemsInFooter = true
            )
            sections.add(layoutSection)
        }

        /*
            PAGE FOOTER
        */
        //create the page footer row -> will hold the footer items

        val eBuilder0 = FinancialMetaDataSouthAfrica.disclaimerText(context, "report")
        val footerRowID = "${keySarsTravelSelfEmployed}PageFooter"
        // toString() keeps the disclaimer text only. Any spans in the builder are not carried into
        // the footer cell.
        val footerPrimary = eBuilder0.toString()
        // The footer splits 80/20 between the disclaimer and the page number cell. The page number
        // cell uses the keyPageXofX id so it can be found by that id.
        val footerRow = ReportItem2.factory.build(
            id = footerRowID,
            numRows = 1,
            numColumns = 2,
            columnsWidthWeight = arrayListOf(0.8f, 0.2f),
            cells = arrayListOf(createFooterCell(context, "${keySarsTravelSelfEmployed}PageFooterDisclaimer", footerPrimary, Paint.Align.LEFT, 0), createFooterCell(context, keyPageXofX, "Page 100 of 100", Paint.Align.RIGHT, 1))
        )

        /*
            REPORT
        */

        val report00 = Report.companion.create(
            id = keySarsTravelSelfEmployed,
            page0Items = arrayListOf(headerItem0, headerBlankBottom),
            pageNItems = null,
            pageSections = sections,
            pageFooterItems = arrayListOf(footerRow),
            cellMarginsStyling = CoordinateSpacing(10f, 0f, 10f, 0f)
        )

        val report: Report = report00

        // The report keeps this helper as its delegate, so it calls back into this PdfReportTable
        // implementation while laying out.
        report.setDelegate(this)

        return report
    }

    /**
     * Parameters arrive column first, but the cell position is built row first. The cell gets a
     * 0.1 border on all four sides in a single colour and no background. rowSpan, colSpan and
     * subCells are passed through unchanged.
     */
    fun createTextCell(context: Context, id: String, cellText: String, cellTextObj: SpannableStringBuilder?, manualWidth: Float?, col: Int, row: Int, rowSpan: Int, colSpan: Int, subCells: ArrayList<PdfCoordinateCell>): PdfCoordinateCell {
        val cellColor0 = ContextCompat.getColor(context, R.color.colorPdfText)
        return PdfCoordinateCell.factory.create(
            id = id,
            position = LibraryPDFCoordinateRowCol(row, col),
            rowSpan = rowSpan,
            colSpan = colSpan,
            containedObjectType = EnumLibraryPDFCoordinateCellType.Text,
            containedObjectObjString = cellText,
            containedObjectAttrString = cellTextObj,
            containedObjectTextAttr = createCenteredStyle2(context, textColorRes = R.color.colorPdfText),
            factor = createCellMargins(),
            manualHeight = null,
            manualWidth = manualWidth,
            backgroundColorRes = null,
            borderBottom = CellBorder(cellColor0, 0.1f),
            borderLeft = CellBorder(cellColor0, 0.1f),
            borderRight =  CellBorder(cellColor0, 0.1f),
            borderTop =  CellBorder(cellColor0, 0.1f),
            subItems = subCells,
            parentItem = null
        )
    }

    /**
     * Builds a Report of cost tables for one vehicle from calculation sections that are looked up by
     * identifier, and acts as the report's table delegate.
     */

    /**
     * Builds the vehicle cost report. Sections are appended in a fixed order: input vehicle, input
     * financials, TCO grid, TCO legend, depreciation. Each is included only when its data section
     * is found by identifier, so any of them can be missing without an error.
     */
    fun buildReport2(
        context: Context,
        withData: List<CalculationReportSection>,
        forVehicle: Vehicle,
        finYear: FinancialYear
    ): Report {
        // These margins are shared by every section. The page footer uses its own margins, set on
        // the report.
        val margins = ReportMargins(15F, 0F, 5F, 0F)

        // An empty list is rejected before anything is built. The message is user-facing text, so
        // callers are expected to catch and show it.
        if (withData.isEmpty()) {
            throw Exception("No trips match your current criteria.")
        }

        // keyTco prefixes every item and cell identifier in the report.
        val className = this.keyTco
        val reportSections = ArrayList<ReportSection>()

        val inputValuesSectionVehicle = withData.firstOrNull {
            it.identifier == "InputValuesVehicle"
        }
        val calculationVehicleOwnershipType = (inputValuesSectionVehicle?.items?.firstOrNull {
            it.calculationIdentifier == "vehicleOwnership"
        })?.value
        // Only the exact value "Own" counts as owned. A missing vehicle section, a missing item or
        // any other value selects the "cost of use" wording for both the title and the TCO
        // heading.
        val isVehicleOwned = (calculationVehicleOwnershipType == "Own")

        var tableTitleHeading = " TOTAL COST OF OWNERSHIP - "
        tableTitleHeading += forVehicle.displayName.uppercase() + " (" +
            forVehicle.registration.uppercase() + ")"

        // The owned title is built first and replaced as a whole when the vehicle is not owned.
        // Both variants keep the same leading space and the "NAME (REGISTRATION)" suffix.
        if (!isVehicleOwned) {
            tableTitleHeading = " TOTAL COST OF USE - "
            tableTitleHeading += forVehicle.displayName.uppercase() + " (" +
                forVehicle.registration.uppercase() + ")"
        }

        // The page title is one cell at row 0, column 0, spanning one row and one column, with a
        // background colour from resources.
        val cellsPageHeaderReportItem2 = arrayOf(
            PdfCoordinateCell.factory.create(
                className + "PageHeaderCell",
                LibraryPDFCoordinateRowCol(0, 0),
                1,
                1,
                EnumLibraryPDFCoordinateCellType.Text,
                tableTitleHeading,
                null,
                createTextAttributes(context, R.color.colorSurface),
                createCellMargins(),
                null,
                null,
                ContextCompat.getColor(context, R.color.colorPdfText),
                null,
                null,
                null,
                null,
                null,
                null
            )
        )

        val pageHeaderReportItem2 = ReportItem2.factory.build(
            identifier = className + "PageHeader",
            rows = 1,
            columns = 1,
            ratios = arrayListOf(1f),
            cellsInstance = arrayListOf(*cellsPageHeaderReportItem2)
        )


        val pageHeaderBlankLineReportItem2 =
            createBlankLine(context, className + "PageHeaderBlankLineBottom")

        // This is the same lookup as inputValuesSectionVehicle. Both input parts render only when
        // the vehicle and financials sections are both present.
        val inputValuesSection = withData.firstOrNull {
            it.identifier == "InputValuesVehicle"
        }
        val inputValuesSectionFinancials = withData.firstOrNull {
            it.identifier == "InputValuesAnnualFinancials"
        }

        // ================================== BEGIN - INPUT SECTION ================================
        if (inputValuesSection != null && inputValuesSectionFinancials != null) {

            // ================== INPUT VEHICLE SECTION
            val ratiosInputVehicles = arrayListOf(
                0.33f, 0.125f, 0.02f,
                0.37f, 0.155f
            )

            // Five ratios (0.33, 0.125, 0.02, 0.37, 0.155) sum to 1.0. They give two label/value
            // column pairs separated by a narrow empty column.
            val cellsInputHeaderReportItem2 = arrayOf<PdfCoordinateCell>(
                createHeadingCell(
                    context,
                    className + "InputSectionInputHeaderInputValuesHeadingCell",
                    "Calculation Input Vehicle",
                    3,
                    drawableLeftResource = 0
                )
            )

            val inputValuesVehicleHeaderRowReportItem2 = ReportItem2.factory.build(
                identifier = className + "InputSectionInputHeader",
                rows = 1,
                columns = ratiosInputVehicles.count(),
                ratios = ratiosInputVehicles,
                cellsInstance = arrayListOf(*cellsInputHeaderReportItem2)
            )


            val inputValuesVehicleItems = inputValuesSection.items

            // index is 1-based. The left item is read at index - 1 and the right item at index.
            // Each pass consumes two items, or one on the last pass when the count is odd. For
            // example, five items give rows (1,2), (3,4) and (5).
            var index = 1
            val rowsInputDataReportItem2 = ArrayList<ReportItem2>()

            // ================== BEGIN - INPUT VEHICLE VALUES
            // Two input values per row: one on the left, one on the right
            while (index <= inputValuesVehicleItems.count()) {
                val cellsInputDataReportItem2 = ArrayList<PdfCoordinateCell>()

                val leftInputValueItem = inputValuesVehicleItems[index - 1]
                cellsInputDataReportItem2.addAll(
                    createCellsForItem(
                        context = context,
                        item = leftInputValueItem,
                        drawablePadding = 0,
                        className = className,
                        subClassName = "InputSection",
                        titleName = "InputDataVehicles",
                        identifier = "Line${index}VehicleLeft"
                    )
                )

                // The right item, and the empty column before it, are added only when one remains.
                // A trailing odd item therefore produces a row with only its left cells, and
                // index++ ends the loop.
                val rightInputValueItemIndex = index + 1
                if (rightInputValueItemIndex <= inputValuesVehicleItems.count()) {

                    val rightInputValueItem = inputValuesVehicleItems[index]
                    // This empty cell fills column 2, the narrow 0.02 gap between the left and
                    // right item pairs.
                    cellsInputDataReportItem2.add(
                        createDynamicCell(
                            ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailBlankBorderDynamic,
                            context,
                            className + "InputSection" + "InputDataVehicles" + "Line${rightInputValueItemIndex}MiddleEmptyColumnCell",
                            "",
                            textAttributes = null,
                            column = 2,
                            border = null
                        )
                    )

                    cellsInputDataReportItem2.addAll(
                        createCellsForItem(
                            context = context,
                            item = rightInputValueItem,
                            drawablePadding = 3,
                            className = className,
                            subClassName = "InputSection",
                            titleName = "InputDataVehicles",
                            identifier = "Line${rightInputValueItemIndex}VehicleRight"
                        )
                    )
                    index += 2
                } else {
                    index++
                }

                // Every vehicle data row is built with the same identifier.
                val reportItem2 = ReportItem2.factory.build(
                    identifier = className + "InputSection" + "InputDataVehicles",
                    rows = 1,
                    columns = ratiosInputVehicles.count(),
                    ratios = ratiosInputVehicles,
                    cellsInstance = cellsInputDataReportItem2
                )

                rowsInputDataReportItem2.add(reportItem2)
            }
            // ================== END - INPUT VEHICLE VALUES
            val inputVehicleFooterItems = arrayOf(
                createBlankLine(context, className + "InputSection" + "DataFooterBlankLineBottom")
            )

            val inputValuesReportSection2 = ReportSection.factory.create(
                identifier = "InputSection",
                margins = margins,
                headerItems = arrayListOf(
                    inputValuesVehicleHeaderRowReportItem2

                ),
                dataItems = rowsInputDataReportItem2,
                footerItems = arrayListOf(*inputVehicleFooterItems)
            )
            reportSections.add(inputValuesReportSection2)

            // ==================  INPUT FINANCIAL SECTION
            val calculationItem = inputValuesSectionFinancials.items
                .firstOrNull { it.reportItemType == CalculationConstants.CalculationCellReportItemType.CollectionViewGrid }
            // Only the first item of type CollectionViewGrid is used. Without one, the financials
            // table is skipped but the vehicle inputs stay.
            val calculationCellGrid = calculationItem?.collectionViewGrid

            if (calculationCellGrid != null) {
                val leftDownDescriptionsFinancials = calculationCellGrid.leftDownDescriptions
                val topRightDescriptionsFinancials = calculationCellGrid.topRightDescriptions
                val gridAsArrayFinancials = calculationCellGrid.gridItems

                // Column widths are fractions of the table width. The row-label column gets 0.25,
                // but only when there are row descriptions. Each top-axis item gets one 0.12
                // column, or two when any of its grid cells has a valueSplit. For example, labels
                // plus three axis items with one split gives 0.25 + 0.12 × 4 = 0.73 and five
                // columns before the filler.
                var containsMultiValueAxisGrid = false
                val ratiosInputFinancials = ArrayList<Float>()
                var runningTotal = 0f
                if (leftDownDescriptionsFinancials.isNotEmpty()) {
                    runningTotal += 0.25f
                    ratiosInputFinancials.add(0.25f)
                }
                topRightDescriptionsFinancials.forEach { axisItem ->
                    val gridCells = gridAsArrayFinancials.filter { (it.itemAxisTopRightIdentifier == axisItem.identifier) && (it.valueSplit != null) }
                    val hasSplitValues = gridCells.any { it.valueSplit != null }
                    if (hasSplitValues) {
                        ratiosInputFinancials.add(0.12f)
                        ratiosInputFinancials.add(0.12f)
                        runningTotal += 0.12f * 2
                    } else {
                        ratiosInputFinancials.add(0.12f)
                        runningTotal += 0.12f
                    }
                }
                // A filler column takes what the other columns leave of the full width
                if (runningTotal < 1.0) {
                    ratiosInputFinancials.add(1.0F - runningTotal)
                    containsMultiValueAxisGrid = true
                }

                // This count includes the filler column, if any, so the heading below spans the
                // full table width.
                val inputFinancialColumnTotalCount: Int = ratiosInputFinancials.count()

                val inputValuesFinancialHeaderRowReportItem2 = ReportItem2.factory.build(
                            identifier = className + "TCOInputFinancialsSection)TCOInputFinancialsHeader",
                            rows = 2,
                            columns = inputFinancialColumnTotalCount,
                            ratios = ratiosInputFinancials,
                            cellsInstance = createYearHeaderCells(
                                context,
                                className,
                                "TCOInputFinancialsSection",
                                "TCOInputFinancialsHeader",
                                1,
                                leftDownDescriptionsFinancials,
                                topRightDescriptionsFinancials,
                                gridAsArrayFinancials,
                                containsMultiValueAxisGrid,
                                thinBorder(context)
                            ).also {
                                // The heading cell is inserted at position 0, ahead of the year
                                // header cells in the list.
                                it.add(
                                    0, createHeadingCell(
                                        context,
                                        className + "InputSection" + "TCOInputFinancialsHeaderInputValuesHeadingCell",
                                        "Calculation Input Financials",
                                        inputFinancialColumnTotalCount,
                                        drawableLeftResource = 0
                                    )
                                )
                            }
                        )


                val borderHeadTL = thinBorder(context)
                val borderHeadTR = thinBorder(context)
                val borderHeadRR = thinBorder(context)
                val borderHeadBR = thinBorder(context)

                val borderHeadRight = CellBorderSet(borderHeadTL, borderHeadTR, borderHeadRR, borderHeadBR)

                // Only the head-right slot gets a border set here; the other per-row and
                // per-column slots are null.
                val rowsInputFinancialDataReportItem2 = createRowsForItems(
                    context,
                    className,
                    "TCOInputFinancialsSection",
                    "TCOInputFinancialsGrid",
                    inputFinancialColumnTotalCount,
                    ratiosInputFinancials,
                    leftDownDescriptionsFinancials,
                    topRightDescriptionsFinancials,
                    gridAsArrayFinancials,
                    containsMultiValueAxisGrid,
                    CellBorderSet(
                        thinBorder(context),
                        thinBorder(context),
                        thinBorder(context),
                        thinBorder(context)
                    ),
                    null,
                    null,
                    null,
                    null,
                    null,
                    borderHeadRight,
                    null
                )

                val inputFinancialsReportSection2 = ReportSection.factory.create(
                    identifier = "TCOInputFinancialsSection",
                    margins = margins,
                    headerItems = arrayListOf(inputValuesFinancialHeaderRowReportItem2),
                    dataItems = rowsInputFinancialDataReportItem2,
                    footerItems = null
                )
                reportSections.add(inputFinancialsReportSection2)
            }
        }
        // ================================== END - INPUT SECTION ==================================
        //
        // ================================== BEGIN - TCO SECTION =================================
        val tcoInputValuesSection = withData.firstOrNull {
            it.identifier == "TCOTotalCostOfTable"
        }
        // The legend is built whenever the TCO section exists, even when its grid is missing and
        // no TCO table was added.
        if (tcoInputValuesSection != null) {
            val calculationItem = tcoInputValuesSection.items
                .firstOrNull { it.calculationIdentifier == "tcoGrid"  }
            val calculationCellGrid = calculationItem?.collectionViewGrid

            if (calculationCellGrid != null) {
                val leftDownDescriptionsFinancials = calculationCellGrid.leftDownDescriptions
                val topRightDescriptionsFinancials = calculationCellGrid.topRightDescriptions
                val gridAsArrayFinancials = calculationCellGrid.gridItems

                var containsMultiValueAxisGrid = false
                // The TCO grid uses narrower columns: 0.1 for row labels and 0.09 per value
                // column. For example, labels plus six unsplit axis items gives 0.1 + 0.54 = 0.64,
                // and a 0.36 filler follows.
                var runningTotal = 0f
                val ratiosInputFinancials = ArrayList<Float>()
                 if (leftDownDescriptionsFinancials.isNotEmpty()) {
                    runningTotal += 0.1f
                    ratiosInputFinancials.add(0.1f)
                }

                topRightDescriptionsFinancials.forEach { axisItem ->
                    val gridCells = gridAsArrayFinancials.filter { (it.itemAxisTopRightIdentifier == axisItem.identifier) && (it.valueSplit != null) }
                    val hasSplitValues = gridCells.any { it.valueSplit != null }
                    if (hasSplitValues) {
                        ratiosInputFinancials.add(0.09f)
                        ratiosInputFinancials.add(0.09f)
                        runningTotal += 0.09f * 2
                    } else {
                        ratiosInputFinancials.add(0.09f)
                        runningTotal += 0.09f
                    }
                }
                if (runningTotal < 1.0f) {
                    containsMultiValueAxisGrid = true
                    ratiosInputFinancials.add(1f - runningTotal)
                }

                val tcoReportItem = ReportItem2.factory.build(
                    identifier = className + "TCOSection" + "TCOGridHeader",
                    rows = 2,
                    columns = ratiosInputFinancials.count(),
                    ratios = ratiosInputFinancials,
                    cellsInstance = createYearHeaderCells(
                        context,
                        className,
                        "TCOSection",
                        "TCOGridHeader",
                        1,
                        leftDownDescriptionsFinancials,
                        topRightDescriptionsFinancials,
                        gridAsArrayFinancials,
                        containsMultiValueAxisGrid,
                        headerBorder(context)
                    ).also {
                        // The heading wording follows the same ownership check as the page title.
                        it.add(
                            0, createHeadingCell(
                                context,
                                className + "TCOSection" + "TCOGridHeaderHeadingCell",
                                if (!isVehicleOwned)  "Total Cost of Use" else "Total Cost of Ownership",
                                ratiosInputFinancials.count()
                            )
                        )
                    }
                )

                // Each border set lists four borders in the order TL, TR, RR, BR, matching the
                // CellBorderSet argument order. Mixing headerBorder and thinBorder per side is
                // what sets the heavier outline on some cell edges.
                val borderHeadTL = headerBorder(context)
                val borderHeadTR = thinBorder(context)
                val borderHeadRR = thinBorder(context)
                val borderHeadBR = thinBorder(context)

                val borderHeadRight = CellBorderSet(borderHeadTL,borderHeadTR,borderHeadRR, borderHeadBR)

                val borderEvenRowTL = headerBorder(context)
                val borderEvenRowTR = headerBorder(context)
                val borderEvenRowRR = headerBorder(context)
                val borderEvenRowBR = headerBorder(context)

                val borderEvenRow = CellBorderSet(borderEvenRowTL,borderEvenRowTR,borderEvenRowRR,borderEvenRowBR)

                val borderOddRowTL = headerBorder(context)
                val borderOddRowTR =  thinBorder(context)
                val borderOddRowRR = thinBorder(context)
                val borderOddRowBR =  thinBorder(context)

                val borderOddRow = CellBorderSet(borderOddRowTL,borderOddRowTR,borderOddRowRR,borderOddRowBR)

                var borderLastColumnTL = thinBorder(context)
                var borderLastColumnTR =  headerBorder(context)
                var borderLastColumnRR = headerBorder(context)
                var borderLastColumnBR =  headerBorder(context)

                val borderLastColumn = CellBorderSet(borderLastColumnTL,borderLastColumnTR,borderLastColumnRR,borderLastColumnBR)

                var borderFirstColumnTL = headerBorder(context)
                var borderFirstColumnTR =  headerBorder(context)
                var borderFirstColumnRR = thinBorder(context)
                var borderFirstColumnBR =  headerBorder(context)

                val borderFirstColumn = CellBorderSet(borderFirstColumnTL,borderFirstColumnTR,borderFirstColumnRR,borderFirstColumnBR)

                var borderEvenLastColumnTL = headerBorder(context)
                var borderEvenLastColumnTR =  thinBorder(context)
                var borderEvenLastColumnRR = headerBorder(context)
                var borderEvenLastColumnBR =  thinBorder(context)

                val borderEvenLastColumn = CellBorderSet(borderEvenLastColumnTL,borderEvenLastColumnTR,borderEvenLastColumnRR,borderEvenLastColumnBR)

                var borderOddLastColumnTL = thinBorder(context)
                var borderOddLastColumnTR =  thinBorder(context)
                var borderOddLastColumnRR = headerBorder(context)
                var borderOddLastColumnBR = thinBorder(context)

                val borderOddLastColumn = CellBorderSet(borderOddLastColumnTL,borderOddLastColumnTR,borderOddLastColumnRR,borderOddLastColumnBR)

                var borderTotalRowTL = headerBorder(context)
                var borderTotalRowTR =  headerBorder(context)
                var borderTotalRowRR = headerBorder(context)
                var borderTotalRowBR =  headerBorder(context)

                val borderTotalRow = CellBorderSet(borderTotalRowTL,borderTotalRowTR,borderTotalRowRR,borderTotalRowBR)

                // The eight border sets are passed by position, so this order must match the
                // parameter order of createRowsForItems. Swapping two of them silently moves
                // borders to the wrong rows or columns.
                val tcoTotalReportSection2 = ReportSection.factory.create(
                    identifier = "TCOSection",
                    margins = margins,
                    headerItems = arrayListOf(tcoReportItem),
                    dataItems = createRowsForItems(
                        context,
                        className,
                        "TCOSection",
                        "TCOGridData",
                        ratiosInputFinancials.count(),
                        ratiosInputFinancials,
                        leftDownDescriptionsFinancials,
                        topRightDescriptionsFinancials,
                        gridAsArrayFinancials,
                        containsMultiValueAxisGrid,
                        borderHeadRight,
                        borderEvenRow,
                        borderOddRow,
                        borderFirstColumn,
                        borderOddLastColumn,
                        borderLastColumn,
                        borderEvenLastColumn,
                        borderTotalRow
                    ),
                    footerItems = null,
                    horizontallyCenteredItems = true
                )

                reportSections.add(tcoTotalReportSection2)
            }

            // ==================== TCO LEGEND DESCRIPTIONS

            val calculationReportTCOItems = tcoInputValuesSection.items.filter {
                it.calculationIdentifier == "tcoLegend"
            }

            if (calculationReportTCOItems.isNotEmpty()) {
                // The four legend ratios sum to 1.0.
                val ratiosLegend: ArrayList<Float> = arrayListOf(
                    0.08f,
                    0.56f, 0.16f, 0.2f
                )

                val legendColumnTotalCount: Int = ratiosLegend.count()

                // The legend header is a single blank cell spanning all four legend columns. It
                // acts as a spacer above the legend rows.
                val blankLineLegend = arrayOf(
                    createBlankSpacerCell(
                        context,
                        className + "LegendSection" + "LegendHeader" + "blankLine",
                        0,
                        columnSpan = legendColumnTotalCount
                    )
                )

                val dataHeaderRowLegendReportItem2 = ReportItem2.factory.build(
                    identifier = className + "LegendSection" + "LegendHeader",
                    rows = 1,
                    columns = ratiosLegend.count(),
                    ratios = ratiosLegend,
                    cellsInstance = arrayListOf(*blankLineLegend)
                )

                val rowsLegend = ArrayList<ReportItem2>()

                calculationReportTCOItems.forEach { tcoLegendItem ->
                    val cellsData = ArrayList<PdfCoordinateCell>()

                    // Every legend item shares the "tcoLegend" calculation identifier, so the text
                    // is what tells the identifiers apart. Items with the same text get the same
                    // identifier, and both cells of a value row share it too.
                    val identifier = (tcoLegendItem.calculationIdentifier ?: "")
                        .toString() + "-" + (tcoLegendItem.text)
                        .toString()

                    // An item with a value gets two one-column cells, text then value. An item
                    // without a value gets a single cell spanning every legend column. isTotal
                    // adds a second text attribute resource and, for value rows, a thin border.
                    if (tcoLegendItem.value != null) {
                        if (tcoLegendItem.isTotal) {
                            cellsData.add(
                                createLegendCell(
                                    context,
                                    className + "LegendSection" + "LegendData" + identifier + "Cell",
                                    DeviceHelper.replaceLineBreaks(tcoLegendItem.text, " "),
                                    tcoLegendItem.textAttributed, tcoLegendItem.textInputs,
                                    createAlignedTextAttributes(
                                        context,
                                        R.color.colorPdfText, R.font.font_table_text,
                                        align = Paint.Align.LEFT
                                    ),
                                    null, 1,
                                    columnSpan = 1,
                                    margins = null,
                                    border = thinBorder(context),
                                    padding = null,
                                    backgroundColor = null,
                                    textColour = null
                                )
                            )

                            cellsData.add(
                                createLegendCell(
                                    context,
                                    className + "LegendSection" + "LegendData" + identifier + "Cell",
                                    tcoLegendItem.value,
                                    null, null,
                                    createAlignedTextAttributes(
                                        context,
                                        R.color.colorPdfText, R.font.font_table_text,
                                        align = Paint.Align.RIGHT
                                    ),
                                    null, 2,
                                    columnSpan = 1,
                                    margins = null,
                                    border = thinBorder(context),
                                    padding = null,
                                    backgroundColor = null,
                                    textColour = null
                                )
                            )
                        } else {
                            cellsData.add(
                                createLegendCell(
                                    context,
                                    className + "LegendSection" + "LegendData" + identifier + "Cell",
                                    DeviceHelper.replaceLineBreaks(tcoLegendItem.text, " "),
                                    tcoLegendItem.textAttributed, tcoLegendItem.textInputs,
                                    createAlignedTextAttributes(
                                        context,
                                        R.color.colorPdfText,
                                        align = Paint.Align.LEFT
                                    ),
                                    null, 1,
                                    columnSpan = 1,
                                    margins = null,
                                    border = null,
                                    padding = null,
                                    backgroundColor = null,
                                    textColour = null
                                )
                            )

                            cellsData.add(
                                createLegendCell(
                                    context,
                                    className + "LegendSection" + "LegendData" + identifier + "Cell",
                                    tcoLegendItem.value,
                                    null, null,
                                    createAlignedTextAttributes(
                                        context,
                                        R.color.colorPdfText,
                                        align = Paint.Align.RIGHT
                                    ),
                                    null, 2,
                                    columnSpan = 1,
                                    margins = null,
                                    border = null,
                                    padding = null,
                                    backgroundColor = null,
                                    textColour = null
                                )
                            )
                        }
                    } else {
                        // Rebuilding from toString() drops any spans. As a result, no styling from
                        // textAttributed reaches these cells, whether or not the card wording was
                        // found. A null textAttributed is passed through unchanged.
                        var textAttributed = tcoLegendItem.textAttributed
                        if (tcoLegendItem.textAttributed != null) {
                            val copyText = tcoLegendItem.textAttributed.toString()
                            // The wording is changed from "card" to "page" because in the PDF the
                            // details follow on the next page.
                            val copyTextEdit: String = copyText.replace(
                                "See the next card for details.",
                                "See the next page for details."
                            )
                            textAttributed = SpannableStringBuilder(copyTextEdit)
                        }
                        if (tcoLegendItem.isTotal) {
                            cellsData.add(
                                createLegendCell(
                                    context,
                                    className + "LegendSection" + "LegendData" + identifier + "Cell",
                                    tcoLegendItem.text,
                                    textAttributed, tcoLegendItem.textInputs,
                                    createAlignedTextAttributes(
                                        context,
                                        R.color.colorPdfText, R.font.font_table_text,
                                        align = Paint.Align.LEFT
                                    ),
                                    null, 0,
                                    columnSpan = legendColumnTotalCount,
                                    margins = null,
                                    border = null,
                                    padding = null,
                                    backgroundColor = null,
                                    textColour = null
                                )
                            )
                        } else {
                            cellsData.add(
                                createLegendCell(
                                    context,
                                    className + "LegendSection" + "LegendData" + identifier + "Cell",
                                    tcoLegendItem.text,
                                    textAttributed, tcoLegendItem.textInputs,
                                    createAlignedTextAttributes(
                                        context,
                                        R.color.colorPdfText,
                                        align = Paint.Align.LEFT
                                    ),
                                    null, 0,
                                    columnSpan = legendColumnTotalCount,
                                    margins = null,
                                    border = null,
                                    padding = null,
                                    backgroundColor = null,
                                    textColour = null
                                )
                            )
                        }
                    }

                    val reportItem2Item = ReportItem2.factory.build(
                        identifier = className + "LegendSection" + "LegendData",
                        rows = 1,
                        columns = legendColumnTotalCount,
                        ratios = ratiosLegend,
                        cellsInstance = cellsData
                    )
                    rowsLegend.add(reportItem2Item)
                }

                reportSections.add(
                    ReportSection.factory.create(
                        identifier = "LegendSection",
                        margins = margins,
                        headerItems = arrayListOf(
                            dataHeaderRowLegendReportItem2
                        ),
                        dataItems = rowsLegend,
                        footerItems = null
                    )
                )
            }
        }
        // ================================== END - TCO SECTION ===================================

        // ===================================== BEGIN: TCO Depreciation ============================

        val tcoDepreciationReportSection = withData.firstOrNull {
            it.identifier == "TCODepreciation"
        }
        // If there is no depreciation section or no depreciation grid, the report silently ends
        // without this table.
        if (tcoDepreciationReportSection != null) {
            val calculationItemDepreciationGrid = tcoDepreciationReportSection.items
                .firstOrNull { it.calculationIdentifier == "tcoDepreciationGrid"  }
            val calculationReportDepreciationGrid = calculationItemDepreciationGrid?.collectionViewGrid

            if (calculationReportDepreciationGrid != null) {
                val leftCellItemsDownValuesDepreciation =
                    calculationReportDepreciationGrid.leftDownDescriptions
                val topRightCellItemsDownValuesDepreciation =
                    calculationReportDepreciationGrid.topRightDescriptions
                val gridAsArrayDepreciation = calculationReportDepreciationGrid.gridItems

                var containsMultiValueAxisDepreciationGrid = false
                // The depreciation grid uses 0.16 for row labels and 0.12 per value column. For
                // example, labels plus five unsplit axis items gives 0.16 + 0.6 = 0.76, and a 0.24
                // filler follows.
                var runningTotal = 0f
                val ratiosDepreciationFinancials = ArrayList<Float>()
                if (leftCellItemsDownValuesDepreciation.isNotEmpty()) {
                    runningTotal += 0.16f
                    ratiosDepreciationFinancials.add(0.16f)
                }

                topRightCellItemsDownValuesDepreciation.forEach { axisItem ->
                    val gridCells = gridAsArrayDepreciation.filter { (it.itemAxisTopRightIdentifier == axisItem.identifier) && (it.valueSplit != null) }
                    val hasSplitValues = gridCells.any { it.valueSplit != null }
                    if (hasSplitValues) {
                        ratiosDepreciationFinancials.add(0.12f)
                        ratiosDepreciationFinancials.add(0.12f)
                        runningTotal += 0.12f * 2
                    } else {
                        ratiosDepreciationFinancials.add(0.12f)
                        runningTotal += 0.12f
                    }
                }

                if (runningTotal < 1.0f) {
                    ratiosDepreciationFinancials.add(1f - runningTotal)
                    containsMultiValueAxisDepreciationGrid = true
                }
                val depreciationHeaderReportItem = ReportItem2.factory.build(
                    identifier = className + "DEPSection" + "DEPGridHeader",
                    rows = 2,
                    columns = ratiosDepreciationFinancials.count(),
                    ratios = ratiosDepreciationFinancials,
                    cellsInstance = createYearHeaderCells(
                        context,
                        className,
                        "DEPSection",
                        "DEPGridHeader",
                        1,
                        leftCellItemsDownValuesDepreciation,
                        topRightCellItemsDownValuesDepreciation,
                        gridAsArrayDepreciation,
                        containsMultiValueAxisDepreciationGrid,
                        thinBorder(context)
                    ).also {
                        it.add(
                            0, createHeadingCell(
                                context,
                                className + "DEPSection" + "DEPGridHeaderHeadingCell",
                                "Depreciation",
                                ratiosDepreciationFinancials.count()
                            )
                        )
                    }
                )

                val borderHeadTL = thinBorder(context)
                val borderHeadTR = thinBorder(context)
                val borderHeadRR = thinBorder(context)
                val borderHeadBR = thinBorder(context)

                val borderHeadRight = CellBorderSet(borderHeadTL,borderHeadTR,borderHeadRR, borderHeadBR)

                val borderEvenRowTL = headerBorder(context)
                val borderEvenRowTR = headerBorder(context)
                val borderEvenRowRR = headerBorder(context)
                val borderEvenRowBR = headerBorder(context)

                val borderEvenRow = CellBorderSet(borderEvenRowTL,borderEvenRowTR,borderEvenRowRR,borderEvenRowBR)

                val borderOddLastColumnTL = thinBorder(context)
                val borderOddLastColumnTR =  thinBorder(context)
                val borderOddLastColumnRR = thinBorder(context)
                val borderOddLastColumnBR =  thinBorder(context)

                val borderHeadOddLastColumn = CellBorderSet(borderOddLastColumnTL,borderOddLastColumnTR,borderOddLastColumnRR,borderOddLastColumnBR)

                val borderTotalRowTL = headerBorder(context)
                val borderTotalRowTR = headerBorder(context)
                val borderTotalRowRR = headerBorder(context)
                val borderTotalRowBR = headerBorder(context)

                val borderTotalRow = CellBorderSet(borderTotalRowTL,borderTotalRowTR,borderTotalRowRR,borderTotalRowBR)

                val depreciationReportSection2 = ReportSection.factory.create(
                    identifier = "DEPSection",
                    margins = margins,
                    headerItems = arrayListOf(
                        depreciationHeaderReportItem
                    ),
                    dataItems = createRowsForItems(
                        context,
                        className,
                        "DEPSection",
                        "DepreciationGridData",
                        ratiosDepreciationFinancials.count(),
                        ratiosDepreciationFinancials,
                        leftCellItemsDownValuesDepreciation,
                        topRightCellItemsDownValuesDepreciation,
                        gridAsArrayDepreciation,
                        containsMultiValueAxisDepreciationGrid,
                        borderHeadRight,
                        borderEvenRow,
                        null,
                        null,
                        null,
                        null,
                        borderHeadOddLastColumn,
                        borderTotalRow
                    ),
                    footerItems = null,
                    horizontallyCenteredItems = true
                )

                reportSections.add(depreciationReportSection2)
            }
        }

        // ==================================== PAGE FOOTER ==================================

        val ratiosFooterReportItem2 = arrayListOf(0.8f, 0.2f)

        // The rules text is flattened with toString(), so the disclaimer cell receives plain text.
        val goldenRulesString = FinancialMetaDataSouthAfrica
        .getGoldenRules(context, "report")


        val cellsFooterReportItem = arrayOf(
            createPageFooterCell(
                context,
                className + "PageFooterDisclaimer",
                goldenRulesString.toString(),
                Paint.Align.LEFT, 0
            ),
            createPageFooterCell(
                context,
                this.keyPageXofX,
                "Page 100 of 100",
                Paint.Align.RIGHT, 1
            )
        )

        val ratiosFooterReportItem =
            arrayOf(
                ReportItem2.factory.build(
                    identifier = className,
                    rows = 1,
                    columns = ratiosFooterReportItem2.count(),
                    ratios = ratiosFooterReportItem2,
                    cellsInstance = arrayListOf(*cellsFooterReportItem)
                )
            )

        // The report header holds the title row followed by a blank line. The footer margins (10,
        // 0, 10, 0) differ from the section margins.
        val report: Report = Report.factory.create(
            identifier = className,
            headerItems = arrayListOf(
                pageHeaderReportItem2,
                pageHeaderBlankLineReportItem2
            ),
            headerSubItems = null,
            reportSections = reportSections,
            footerItems = arrayListOf(*ratiosFooterReportItem),
            footerReportMargins = ReportMargins(10f, 0f, 10f, 0f)

        )

        // The report's delegate is this helper, which implements PdfReportTable.
        report.delegate = this
        return report
    }

    /**
     * Builds the PDF Report for a vehicle's calculation sections and trip log, and acts as the
     * PdfReportDelegate of the report it returns. The tag fields are the strings attached to cells so
     * they can be found by tag later.
     */


    /**
     * Text cell with the same colour resource for all four 0.1-wide borders and for the text
     * style. createRightStyle is called twice with that resource: once as the base that
     * applyTextSpans builds on (at 10.0 font size) and once as the cell's own attributes. With no
     * spannable or spans, the plain text is what the cell gets.
     */
    @Throws(Exception::class)
    fun buildRichTextCell(
        context: Context,
        cellId: String,
        text: String,
        spannable: SpannableStringBuilder? = null,
        spans: List<*>? = null,
        value: Float?,
        column: Int,
        row: Int = 0,
        columnSpan: Int = 1,
        rowSpan: Int = 1,
        tags: ArrayList<String>?
    ): PdfCoordinateCell {
        val borderColour = ContextCompat.getColor(context, R.color.colorPdfText)
        val textAttributes = createRightStyle(context, R.color.colorPdfText)
        return PdfCoordinateCell.create(
            cellId, LibraryPDFCoordinateRowCol(row, column), columnSpan, rowSpan,
            EnumLibraryPDFCoordinateCellType.Text, text,
            applyTextSpans(context, spannable, spans, textAttributes, 10.0F, R.font.font_bold),
            createRightStyle(context, R.color.colorPdfText), createCellMargins(), null, value, null,
            CellBorder(borderColour, 0.1F), CellBorder(borderColour, 0.1F),
            CellBorder(borderColour, 0.1F), CellBorder(borderColour, 0.1F),
            tags, null
        )
    }

    /**
     * Throws when withData is empty. Otherwise each section appears only when its data is present:
     * the calculation table needs an "RPDU" section, and the employee and trip sections need a
     * non-null trips list.
     */
    @Throws(Exception::class)
    fun buildReport(
        context: Context,
        withData: List<CalculationReportSection>,
        forVehicle: Vehicle,
        trips: List<RpduTrip>?,
        startDate: Long?,
        endDate: Long?,
        distanceUnit: String,
        currencySymbol: String
    ): Report {
        if (withData.isEmpty()) {
            throw Exception("No Calculation data.")
        }

        val reportDraraRexRows = DraraRexReportRow()
        val reports: ArrayList<ReportSection> = ArrayList()
        val margins = CoordinateSpacing(10.0F, 0.0F, 10.0F, 0.0F)

        // Header tables
        val pageHeader = ReportItem2.build(
            "PageHeader", 1, 1, arrayListOf(1.0F), arrayListOf(
                PdfCoordinateCell.create(keyRatePerDistanceUnit + "PageHeaderCell", LibraryPDFCoordinateRowCol(0, 0), 1, 1, EnumLibraryPDFCoordinateCellType.Text, reportDraraRexRows.reportTitle(forVehicle, distanceUnit, startDate, endDate), null, createTextAttributes(context, R.color.colorSurface, fontSize = 13.0F), createCellMargins(), null, null, ContextCompat.getColor(context, R.color.colorPdfText), null, null, null, null, null, null)
            ))

        // CALCULATION SECTION
        val calculationSecTemp = withData.find { it.identifier == "RPDU" }
        // Without an "RPDU" section no calculation table is built, even if tax, note or
        // description sections are present.
        if (calculationSecTemp != null) {
            // Label and value pairs for the left (columns 0-1) and right (columns 3-4) halves,
            // with a narrow gap in column 2. The widths sum to 1.0.
            val widthsCalculations = arrayListOf(0.35F, 0.125F, 0.05F, 0.35F, 0.125F)
            val columns = widthsCalculations.size
            val rowsCalculation: ArrayList<ReportItem2> = ArrayList()
            val calculationsTaxSection = withData.find { report -> report.identifier == "RPDUTax" }
            // The tax table counts for spacing only when it has items. The description section
            // counts just by being present.
            val calculationsTaxTable = if (calculationsTaxSection?.items?.isNotEmpty() == true) true else false
            val calculationsOtherSection = withData.find { report -> report.identifier == "MainReportDescription" }
            val calculationsOtherTable = if (calculationsOtherSection != null) true else false
            val columnSecondLeft: ArrayList<CalculationReportItem> = ArrayList()
            val columnSecondRight: ArrayList<CalculationReportItem> = ArrayList()

            // Maximum rows per column. Each extra block takes 2 off, so with both present each
            // column holds 22 rows. The 2 taken for the description section match the report-name
            // row and the blank row added above the columns at 188.
            var pageSplit = 26
            if (calculationsOtherTable) {
                pageSplit -= 2
            }
            if (calculationsTaxTable) {
                pageSplit -= 2
            }

            // Left main report section
            val calculationsLeftRows: ArrayList<CalculationReportItem> = ArrayList()
            // The left list always starts with a heading row built from the RPDU description, so
            // it is never empty at this point.
            calculationSecTemp.let { calculationsLeftRows.add(CalculationReportItem(CalculationConstants.CalculationCellReportItemType.Heading, null, it.description, null, null, null, false, false, null, null, null)) }
            calculationSecTemp.items.let { calculationsLeftRows.addAll(it) }

            // Calculate Left and right columns
            // Tax item maybe small enough to be on first column. If its more than page then we push it to second page
            // -- Tax TABLE
            val calculationsTax = withData.find { it.identifier == "RPDUTaxNote" }
            // The tax note goes on the left under a spacer row, before any decision about where
            // the tax table goes.
            if (calculationsTax != null) {
                calculationsLeftRows.add(CalculationReportItem(CalculationConstants.CalculationCellReportItemType.Space, null, "", null, null, null, false, false, null, null, null))
                calculationsTax.items.let { calculationsLeftRows.addAll(it) }
            }

            // Split columns onto different sections
            var splitIntoColumns = true
            // If both lists fit within pageSplit, the tax table gets the whole right column and no
            // splitting happens. The +1 is for the tax heading row. If either list is too long,
            // the tax table is appended to the left list after a spacer and heading, and the
            // combined list is split below.
            if (calculationsTaxSection != null) {
                if (calculationsLeftRows.count() <= pageSplit && calculationsTaxSection.items.count() + 1 <= pageSplit) {
                    columnSecondLeft.addAll(calculationsLeftRows)
                    columnSecondRight.add(CalculationReportItem(CalculationConstants.CalculationCellReportItemType.Heading, null, calculationsTaxSection.description, null, null, null, false, false, null, null, null))
                    calculationsTaxSection.items.let { columnSecondRight.addAll(it) }
                    splitIntoColumns = false
                }
                else {
                    calculationsLeftRows.add(CalculationReportItem(CalculationConstants.CalculationCellReportItemType.Space, null, "", null, null, null, false, false, null, null, null))
                    calculationsLeftRows.add(CalculationReportItem(CalculationConstants.CalculationCellReportItemType.Heading, null, calculationsTaxSection.description, null, null, null, false, false, null, null, null))
                    calculationsTaxSection.items.let { calculationsLeftRows.addAll(it) }
                }
            }

            // Fills columns alternately in chunks of pageSplit rows: left, right, left, and so on.
            // For example, 50 rows with pageSplit 22 put rows 0-21 on the left, 22-43 on the
            // right, then 44-49 on the left again, so the left ends up with 28 and the right with
            // 22.
            if (splitIntoColumns) {
                var curValue = 0
                var endValue: Int
                var remainingItemsLeft = calculationsLeftRows.count()
                while (remainingItemsLeft > 0) {
                    // grab the right size to add
                    endValue = curValue + pageSplit - 1
                    // Clamp the inclusive end index to the last row so the final chunk can be
                    // shorter than pageSplit.
                    if (endValue > calculationsLeftRows.count() - 1) {
                        endValue = calculationsLeftRows.count() - 1
                    }
                    val subListLeft = calculationsLeftRows.slice(IntRange(curValue, endValue))

                    remainingItemsLeft -= subListLeft.count()

                    // ADD THE PAGE SPLIT LEFT/ RIGHT
                    columnSecondLeft.addAll(subListLeft)

                    // Stop once every row is placed. If the last chunk went left, the right column
                    // stays shorter.
                    if (remainingItemsLeft <= 0) {
                        break
                    }

                    curValue = endValue + 1

                    endValue = curValue + pageSplit - 1
                    if (endValue > calculationsLeftRows.count() - 1) {
                        endValue = calculationsLeftRows.count() - 1
                    }

                    val subListRight = calculationsLeftRows.slice(IntRange(curValue, endValue))

                    remainingItemsLeft -= subListRight.count()

                    // ADD THE PAGE SPLIT LEFT/ RIGHT
                    columnSecondRight.addAll(subListRight)

                    if (remainingItemsLeft <= 0) {
                        break
                    }

                    curValue = endValue + 1
                }
            }


            // Do we add the second heading at the top?
            val aRPDUDinancialSectionNote = withData.find { it.identifier == "MainReportDescription" }
            // Adds a full-width report-name row and a blank row above the two columns. Both reuse
            // the same cell id.
            if (aRPDUDinancialSectionNote != null) {
                // Setup the section
                var calculationSection = aRPDUDinancialSectionNote.let {
                    createDetailCell(ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailBorderDynamic, context, keyRatePerDistanceUnit + "CalcsSectionCalcData" + "HeaderReportNameCell", it.description, value = null, column = 0, columnSpan = columns, tags = null)
                }

                var tempRow = ReportItem2.build(keyRatePerDistanceUnit + "CalcsSectionCalcData", 1, columns, widthsCalculations, arrayListOf(calculationSection))
                rowsCalculation.add(tempRow)

                // Blank row below the report name
                calculationSection = createDetailCell(ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailBorderDynamic, context, keyRatePerDistanceUnit + "CalcsSectionCalcData" + "HeaderReportNameCell", "", value = null, column = 0, columnSpan = columns, tags = null)
                tempRow = ReportItem2.build(keyRatePerDistanceUnit + "CalcsSectionCalcData", 1, columns, widthsCalculations, arrayListOf(calculationSection))
                rowsCalculation.add(tempRow)
            }

            // Left items start in column 0, right items in column 3
            val rows = Integer.max(columnSecondLeft.count(), columnSecondRight.count())
            for (row in 0..rows - 1) {
                var calculationItemLeft: CalculationReportItem? = null
                if (columnSecondLeft.count() >= row + 1) {
                    calculationItemLeft = columnSecondLeft[row]
                }

                var calculationItemRight: CalculationReportItem? = null
                if (columnSecondRight.count() >= row + 1) {
                    calculationItemRight = columnSecondRight[row]
                }
                val calculationSection = ArrayList<PdfCoordinateCell>()

                calculationSection.addAll(createCellsForItem(context, calculationItemLeft, 0, keyRatePerDistanceUnit, "CalcsSection", "CalcData", "Line" + row + "CalcLeft"))
                // Middle blank column
                calculationSection.add(createDetailCell(ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailBlankBorderDynamic, context, keyRatePerDistanceUnit + "CalcsSectionCalcData" + "Line" + row + "MiddleEmptyColumnCell", "", value = null, column = 2, tags = null))
                calculationSection.addAll(createCellsForItem(context, calculationItemRight, 3, keyRatePerDistanceUnit, "CalcsSection", "CalcData", "Line" + row + "CalcRight"))
                val tempRow = ReportItem2.build(keyRatePerDistanceUnit + "CalcsSectionCalcData", 1, columns, widthsCalculations, calculationSection)
                rowsCalculation.add(tempRow)
            }

            // Set the report section with calc's inserted
            reports.add(ReportSection.create("CalcsSection", margins, null, rowsCalculation, arrayListOf(createBlankLine(context, keyRatePerDistanceUnit + "CalcsSectionDataFooterBlankLineBottom")), true))
        }

        // A null list skips the employee and trip sections entirely. An empty list still gives the
        // employee section, but no trip table, totals or signature lines.
        if (trips != null) {
            // EMPLOYEE SECTION
            val widthsEmployee = arrayListOf(0.08F, 0.4F, 0.04F, 0.08F, 0.4F)
            val columns = widthsEmployee.size
            // The heading spans two of the five columns. These widths also sum to 1.0.
            val employeeHeader = ReportItem2.build(keyRatePerDistanceUnit + "EmployeeDetailsHeader", 1, columns, widthsEmployee, arrayListOf(
                createHeadingCell(context, keyRatePerDistanceUnit + "EmployeeDetailsSectionCalcHeadingCell", reportDraraRexRows.headerText(2, 0), 2)))
            val blankBelowHeader = createBlankLine(context, keyRatePerDistanceUnit + "EmployeeDetailsSectionEmployeeDetailsDataBlankLineBetweenHeaderAndName")
            val employeeType = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailBorderDynamic
            // Label, an underlined blank for writing in, a gap, and a second label with its own
            // underlined blank. Only the bottom border is drawn, on the blank cells.
            val nameRow = ReportItem2.build(keyRatePerDistanceUnit + "EmployeeDetailsSectionEmployeeDetailsData", 1, columns, widthsEmployee, arrayListOf(
                createDetailCell(employeeType, context, keyRatePerDistanceUnit + "EmployeeDetailsSectionEmployeeDetailsDataNameCell", "Name:", value = null, column = 0, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = false, borderRight = false, borderBottom = false, tags = null),
                createDetailCell(employeeType, context, keyRatePerDistanceUnit + "EmployeeDetailsSectionEmployeeDetailsDataNameLineCell", "", value = null, column = 1, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = false, borderRight = false, borderBottom = true, tags = null),
                createDetailCell(employeeType, context, keyRatePerDistanceUnit + "EmployeeDetailsSectionEmployeeDetailsDataMiddleColumnBlankCell", "", value = null, column = 2, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = false, borderRight = false, borderBottom = false, tags = null),
                createDetailCell(employeeType, context, keyRatePerDistanceUnit + "EmployeeDetailsSectionEmployeeDetailsDataOtherCell", "Other:", value = null, column = 3, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = false, borderRight = false, borderBottom = false, tags = null),
                createDetailCell(employeeType, context, keyRatePerDistanceUnit + "EmployeeDetailsSectionEmployeeDetailsDataOtherLineCell", "", value = null, column = 4, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = false, borderRight = false, borderBottom = true, tags = null)))
            val blankBelowName = createBlankLine(context, keyRatePerDistanceUnit + "EmployeeDetailsSectionEmployeeDetailsDataBlankLineBetweenNameAndEmployeeNumber")
            // Reuses the name row's cell ids. The second label is empty here, but its underline is
            // still drawn.
            val employeeNumberRow = ReportItem2.build(keyRatePerDistanceUnit + "EmployeeDetailsSectionEmployeeDetailsData", 1, columns, widthsEmployee, arrayListOf(
                createDetailCell(employeeType, context, keyRatePerDistanceUnit + "EmployeeDetailsSectionEmployeeDetailsDataNameCell", "Employee #:", value = null, column = 0, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = false, borderRight = false, borderBottom = false, tags = null),
                createDetailCell(employeeType, context, keyRatePerDistanceUnit + "EmployeeDetailsSectionEmployeeDetailsDataNameLineCell", "", value = null, column = 1, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = false, borderRight = false, borderBottom = true, tags = null),
                createDetailCell(employeeType, context, keyRatePerDistanceUnit + "EmployeeDetailsSectionEmployeeDetailsDataMiddleColumnBlankCell", "", value = null, column = 2, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = false, borderRight = false, borderBottom = false, tags = null),
                createDetailCell(employeeType, context, keyRatePerDistanceUnit + "EmployeeDetailsSectionEmployeeDetailsDataOtherCell", "", value = null, column = 3, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = false, borderRight = false, borderBottom = false, tags = null),
                createDetailCell(employeeType, context, keyRatePerDistanceUnit + "EmployeeDetailsSectionEmployeeDetailsDataOtherLineCell", "", value = null, column = 4, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = false, borderRight = false, borderBottom = true, tags = null)))
            val blankBelowEmployee = createBlankLine(context, keyRatePerDistanceUnit + "EmployeeDetailsSectionEmployeeDetailsDataBlankLineBelowEmployeeSection")
            val employeeMargins = CoordinateSpacing(15.0F, 0.0F, 20.0F, 0.0F)
            reports.add(ReportSection.create("EmployeeDetailsSection", employeeMargins, arrayListOf(employeeHeader), arrayListOf(blankBelowHeader, nameRow, blankBelowName, employeeNumberRow), arrayListOf(blankBelowEmployee), true))

            // Insert list items into Trip data section
            if (trips.isNotEmpty()) {
                // Seven columns summing to 1.0, with the travel details column taking 0.44.
                val widthsTrips = arrayListOf(0.16F, 0.08F, 0.08F, 0.08F, 0.08F, 0.44F, 0.08F)
                val tripColumns = widthsTrips.size
                // A three-row header. The title spans all seven columns. The odometer headings are
                // two stacked cells each, while the other headings span both lower header rows.
                val tripsHeader = ReportItem2.build(keyRatePerDistanceUnit + "TripsSectionTripsDataHeader", 3, tripColumns, widthsTrips, arrayListOf(
                    createHeadingCell(context, keyRatePerDistanceUnit + "TripsSectionTripsDataHeaderDailyBusTravelHeadingCell", "DAILY TRAVEL LOGBOOK", tripColumns),
                    createColouredHeaderCell(context, keyRatePerDistanceUnit + "TripsSectionTripsDataHeaderDateCell", reportDraraRexRows.headerText(3, 0, 1), 1, 0, 2, 1, true, true, false, true),
                    createColouredHeaderCell(context, keyRatePerDistanceUnit + "TripsSectionTripsDataHeaderOpeningOdometerWordForOpenCell", reportDraraRexRows.headerText(3, 1, 1), 1, 1, 1, 1, true, false, false, false),
                    createColouredHeaderCell(context, keyRatePerDistanceUnit + "TripsSectionTripsDataHeaderOpeningOdometerHeadingCell", reportDraraRexRows.headerText(3, 1, 2), 2, 1, 1, 1, false, false, false, true),
                    createColouredHeaderCell(context, keyRatePerDistanceUnit + "TripsSectionTripsDataHeaderClosingOdometerWordForCloseCell", reportDraraRexRows.headerText(3, 2, 1), 1, 2, 1, 1, true, false, false, false),
                    createColouredHeaderCell(context, keyRatePerDistanceUnit + "TripsSectionTripsDataHeaderClosingOdometerHeadingCell", reportDraraRexRows.headerText(3, 2, 2), 2, 2, 1, 1, false, false, false, true),
                    createColouredHeaderCell(context, keyRatePerDistanceUnit + "TripsSectionTripsDataHeaderTypeCell", reportDraraRexRows.headerText(3, 3), 1, 3, 2, 1, true, false, false, true),
                    createColouredHeaderCell(context, keyRatePerDistanceUnit + "TripsSectionTripsDataHeaderTotalCell", reportDraraRexRows.headerText(3, 4), 1, 4, 2, 1, true, false, false, true),
                    createColouredHeaderCell(context, keyRatePerDistanceUnit + "TripsSectionTripsDataHeaderBusTravelDetsCell", reportDraraRexRows.headerText(3, 5), 1, 5, 2, 1, true, false, false, false),
                    createColouredHeaderCell(context, keyRatePerDistanceUnit + "TripsSectionTripsDataHeaderRateAmountCell", reportDraraRexRows.headerText(3, 6, currencySymbol = currencySymbol), 1, 6, 2, 1, true, false, false, true)))

                // Trip report rows
                val rowsTrip: ArrayList<ReportItem2> = ArrayList()
                val detailType = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailAlignRight
                // loadTrip replaces the helper's current trip, so rowId and every text and value
                // read below belong to trips[index]. Reading them before loadTrip would pick up
                // the previous trip.
                for (index in 0 until trips.size) {
                    reportDraraRexRows.loadTrip(trips[index])
                    val rowId = reportDraraRexRows.rowId
                    val reportCells = arrayListOf(
                        buildRichTextCell(context, keyRatePerDistanceUnit + "TripsSectionTripsDataDetail" + rowId + "DateCell", reportDraraRexRows.dateText, value = null, column = 0, tags = null),
                        createDetailCell(detailType, context, keyRatePerDistanceUnit + "TripsSectionTripsDataDetail" + rowId + "OpeningOdoCell", reportDraraRexRows.openingOdometerText, value = null, column = 1, tags = null),
                        createDetailCell(detailType, context, keyRatePerDistanceUnit + "TripsSectionTripsDataDetail" + rowId + "ClosingOdoCell", reportDraraRexRows.closingOdometerText, value = null, column = 2, tags = null),
                        buildRichTextCell(context, keyRatePerDistanceUnit + "TripsSectionTripsDataDetail" + rowId + "TypeCell", reportDraraRexRows.typeText, value = null, column = 3, tags = null),
                        createDetailCell(detailType, context, keyRatePerDistanceUnit + "TripsSectionTripsDataDetail" + rowId + "TotalBusKMCell", reportDraraRexRows.totalDistanceText, value = reportDraraRexRows.totalDistance.toFloat(), column = 4, tags = arrayListOf(keyPdfCalcTotalBusKmsVal)),
                        buildRichTextCell(context, keyRatePerDistanceUnit + "TripsSectionTripsDataDetail" + rowId + "TravelDetailsCell", reportDraraRexRows.travelDetailsText, value = null, column = 5, tags = null),
                        createDetailCell(detailType, context, keyRatePerDistanceUnit + "TripsSectionTripsDataDetail" + rowId + "RateAmountCell", reportDraraRexRows.rateAmountText, value = reportDraraRexRows.rateAmount.toFloat(), column = 6, tags = arrayListOf(keyPdfCalcRpduRateAmountVal)))
                    rowsTrip.add(ReportItem2.build(keyRatePerDistanceUnit + "TripsSectionTripsDataDetail", 1, tripColumns, widthsTrips, reportCells))
                }

                // The page total row is passed as the trips section footer. Its distance and
                // amount cells start with the text "0.00" and are linked to the trip cells only
                // through keyPdfCalcTotalBusKmsSum and keyPdfCalcRpduRateAmountSum.
                val totalType = ProjectConstants.EnumReportExportTotalDynamicCellType.TotalAlignRightStandardFontGreyBackground
                val pageTotalRow = ReportItem2.build(keyRatePerDistanceUnit + "TripsSectionTripsPageTotal", 1, tripColumns, widthsTrips, arrayListOf(
                    createTotalTextCell(context, keyRatePerDistanceUnit + "TripsSectionTripsPageTotalDateCell", "PAGE TOTAL", 0, tags = null),
                    createTotalCell(totalType, context, keyRatePerDistanceUnit + "TripsSectionTripsPageTotalOpeningKMCell", "", column = 1, tags = null),
                    createTotalCell(totalType, context, keyRatePerDistanceUnit + "TripsSectionTripsPageTotalClosingKMCell", "", column = 2, tags = null),
                    createTotalTextCell(context, keyRatePerDistanceUnit + "TripsSectionTripsPageTotalTypeCell", "", 3, tags = null),
                    createTotalCell(totalType, context, keyRatePerDistanceUnit + "TripsSectionTripsPageTotalTotalBusKMCell", "0.00", column = 4, tags = arrayListOf(keyPdfCalcTotalBusKmsSum)),
                    createTotalTextCell(context, keyRatePerDistanceUnit + "TripsSectionTripsPageTotalTravelDetailsCell", "", 5, tags = null),
                    createTotalCell(totalType, context, keyRatePerDistanceUnit + "TripsSectionTripsPageTotalRateAmountCell", "0.00", column = 6, tags = arrayListOf(keyPdfCalcRpduRateAmountSum))))
                reports.add(ReportSection.create("TripsSection", margins, arrayListOf(tripsHeader), rowsTrip, arrayListOf(pageTotalRow)))

                // Must run after every trip has been loaded and before the grand total texts are
                // read in the row below.
                reportDraraRexRows.updateGrandTotals()
                // Unlike the page totals, the grand total cells carry fixed text and no tags.
                val grandTotalRow = ReportItem2.build(keyRatePerDistanceUnit + "TripsGrandTotalSectionTripsGrandTotal", 1, tripColumns, widthsTrips, arrayListOf(
                    createTotalTextCell(context, keyRatePerDistanceUnit + "TripsGrandTotalSectionTripsGrandTotalDateCell", "GRAND TOTAL", 0, tags = null),
                    createTotalCell(totalType, context, keyRatePerDistanceUnit + "TripsGrandTotalSectionTripsGrandTotalOpeningKMCell", "", column = 1, tags = null),
                    createTotalCell(totalType, context, keyRatePerDistanceUnit + "TripsGrandTotalSectionTripsGrandTotalClosingKMCell", "", column = 2, tags = null),
                    createTotalTextCell(context, keyRatePerDistanceUnit + "TripsGrandTotalSectionTripsGrandTotalTypeCell", "", 3, tags = null),
                    createTotalCell(totalType, context, keyRatePerDistanceUnit + "TripsGrandTotalSectionTripsGrandTotalTotalBusKMCell", reportDraraRexRows.grandTotalDistanceText, column = 4, tags = null),
                    createTotalTextCell(context, keyRatePerDistanceUnit + "TripsGrandTotalSectionTripsGrandTotalTravelDetailsCell", "", 5, tags = null),
                    createTotalCell(totalType, context, keyRatePerDistanceUnit + "TripsGrandTotalSectionTripsGrandTotalRateAmount", reportDraraRexRows.grandTotalAmountText, column = 6, tags = null)))
                val blankBelowGrandTotal = createBlankLine(context, keyRatePerDistanceUnit + "TripsGrandTotalSectionTripsGrandTotalBlankLineBelowGrandTotal")
                val blankBelowGrandTotal2 = createBlankLine(context, keyRatePerDistanceUnit + "TripsGrandTotalSectionTripsGrandTotalBlankLineBelowGrandTotal2")

                // Signature lines
                val signatureType = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailBorderDynamic
                // Signature lines use their own four-column layout, with widths summing to 1.0.
                // Only top borders are drawn, so each label sits under a line to sign on. The
                // manager row reuses the employee row's cell ids.
                val employeeSignatureRow = ReportItem2.build(keyRatePerDistanceUnit + "TripsGrandTotalSectionTripsGrandTotal", 1, 4, arrayListOf(0.32F, 0.08F, 0.16F, 0.44F), arrayListOf(
                    createDetailCell(signatureType, context, keyRatePerDistanceUnit + "TripsGrandTotalSectionTripsGrandTotalEmployeeSignatureCell", "Employee's Signature", value = null, column = 0, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = true, borderRight = false, borderBottom = false, tags = null),
                    createDetailCell(signatureType, context, keyRatePerDistanceUnit + "TripsGrandTotalSectionTripsGrandTotalBlankBetweenSignatureAndDateCell", "", value = null, column = 1, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = false, borderRight = false, borderBottom = false, tags = null),
                    createDetailCell(signatureType, context, keyRatePerDistanceUnit + "TripsGrandTotalSectionTripsGrandTotalDateEmployeeCompleteCell", "Date", value = null, column = 2, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = true, borderRight = false, borderBottom = false, tags = null),
                    createDetailCell(signatureType, context, keyRatePerDistanceUnit + "TripsGrandTotalSectionTripsGrandTotalBlankAfterDateCell", "", value = null, column = 3, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = false, borderRight = false, borderBottom = false, tags = null)))
                val blankBelowUserSignature = createBlankLine(context, keyRatePerDistanceUnit + "TripsGrandTotalSectionTripsGrandTotalBlankLineBelowUserSignature")
                val managerSignatureRow = ReportItem2.build(keyRatePerDistanceUnit + "TripsGrandTotalSectionTripsGrandTotal", 1, 4, arrayListOf(0.32F, 0.08F, 0.16F, 0.44F), arrayListOf(
                    createDetailCell(signatureType, context, keyRatePerDistanceUnit + "TripsGrandTotalSectionTripsGrandTotalManagerNameAndSignatureCell", "Manager's Name and Signature", value = null, column = 0, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = true, borderRight = false, borderBottom = false, tags = null),
                    createDetailCell(signatureType, context, keyRatePerDistanceUnit + "TripsGrandTotalSectionTripsGrandTotalBlankBetweenSignatureAndDateCell", "", value = null, column = 1, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = false, borderRight = false, borderBottom = false, tags = null),
                    createDetailCell(signatureType, context, keyRatePerDistanceUnit + "TripsGrandTotalSectionTripsGrandTotalDateEmployeeCompleteCell", "Date", value = null, column = 2, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = true, borderRight = false, borderBottom = false, tags = null),
                    createDetailCell(signatureType, context, keyRatePerDistanceUnit + "TripsGrandTotalSectionTripsGrandTotalBlankAfterDateCell", "", value = null, column = 3, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = false, borderRight = false, borderBottom = false, tags = null)))
                reports.add(ReportSection.create("TripsGrandTotalSection", margins, null, arrayListOf(grandTotalRow, blankBelowGrandTotal, blankBelowGrandTotal2, employeeSignatureRow, blankBelowUserSignature, managerSignatureRow), null))
            }
        }

        // Disclaimer in the page footer, taken from the calculation data when present
        var disclaimer = CalculationConstants.getDisclaimer(context, "report").toString()
        val disclaimerSection = withData.find { it.identifier == "RPDUDisclaimer" }
        if (disclaimerSection != null) {
            val disclaimerItem = disclaimerSection.items.firstOrNull()
            if (disclaimerItem != null) {
                disclaimer = disclaimerItem.text
                // The indexOf checks are case-sensitive, so each replace runs only when the exact
                // phrase is present, even though replace itself ignores case.
                if (disclaimer.indexOf("in this calculation") != -1) {
                    disclaimer = disclaimer.replace("in this calculation", "in this report", true)
                }
                if (disclaimer.indexOf("&nbsp &nbsp &nbsp &nbsp &nbsp") != -1) {
                    disclaimer = disclaimer.replace("&nbsp &nbsp &nbsp &nbsp &nbsp", "", true)
                }
            }
        }

        // Two columns split 0.8/0.2. A blank line spans both columns above the left-aligned
        // disclaimer and the right-aligned page number.
        val pageFooter = ReportItem2.build(keyRatePerDistanceUnit + "PageFooter", 2, 2, arrayListOf(0.8F, 0.2F), arrayListOf(
            buildTextCell(context, keyRatePerDistanceUnit + "PageFooterBlankLineCell", 0, 0, 2, 1),
            createAlignedCell(context, keyRatePerDistanceUnit + "PageFooterDisclaimer", disclaimer, Paint.Align.LEFT, 0, 1),
            createAlignedCell(context, keyPageXofX, "Page 100 of 100", Paint.Align.RIGHT, 1, 1)))

        val report = Report.build(keyRatePerDistanceUnit, arrayListOf(pageHeader), null, reports, arrayListOf(pageFooter), CoordinateSpacing(10.0F, 0.0F, 10.0F, 0.0F))
        // This helper becomes the report's delegate, so the returned report keeps a reference to
        // it.
        report.setDelegate(this)
        return report
    }

    /**
     * The 2f width sets header edges apart from the 0.1f lines used for ordinary cells.
     */
    fun headerBorder(context: Context): CellBorder {
        return CellBorder(ContextCompat.getColor(context, R.color.colorPdfText), 2f)
    }

    fun thinBorder(context: Context): CellBorder {
        return CellBorder(ContextCompat.getColor(context, R.color.colorPdfText), 0.1f)
    }

    fun createTextStyle(
        context: Context,
        color: Int,
        font: Int,
        titleSize: Float,
        alignment: Paint.Align
    ): TextAttributes {
        val r = ContextCompat.getColor(context, color)
        // The !! below throws NullPointerException when the font resource can't be loaded. No
        // fallback typeface is used.
        val typeface = ResourcesCompat.getFont(context, font)
        return TextAttributes(
            titleSize,
            r,
            alignment,
            typeface!!
        )
    }

    fun createCenteredStyle2(context: Context, color: Int): TextAttributes {
        val r = ContextCompat.getColor(context, color)
        val alignment = Paint.Align.CENTER
        // Fixed at size 10 and centre alignment. Only the color varies, and a failed font load
        // throws like createTextStyle.
        val typeface = ResourcesCompat.getFont(context, R.font.font_bold)
        return TextAttributes(
            10f,
            r,
            alignment,
            typeface!!
        )
    }

    @Throws(Exception::class)
    fun createLabelCell(
        context: Context,
        key: String,
        value: String,
        col: Int,
        row: Int,
        spans: ArrayList<RangeKey>
    ): PdfCoordinateCell {
        val borderR = ContextCompat.getColor(context, R.color.colorPdfText)

        // The coordinate takes row first, although this method's parameters list col first.
        return PdfCoordinateCell.create(
            key,
            LibraryPDFCoordinateRowCol(row, col),
            1,
            1,
            EnumLibraryPDFCoordinateCellType.Text,
            value,
            null,
            createDefaultTextStyle(context, R.color.colorPdfText),
            createCellMargins(),
            null,
            null,
            ContextCompat.getColor(context, R.color.colorSummaryCenter),

            // borders: top, left, bottom, right
            CellBorder(borderR, 0.1f),
            CellBorder(borderR, 0.1f),
            CellBorder(borderR, 0.1f),
            CellBorder(borderR, 0.1f),

            spans,
            null
        )
    }

    @Throws(Exception::class)
    fun createStyledTextCell(
        context: Context,
        key: String,
        value: String,
        span: SpannableStringBuilder?,
        rangeKeys: List<RangeKey>?,
        textAttributes: TextAttributes,
        width: Float?,
        col: Int,
        row: Int,
        colSpan: Int,
        rowSpan: Int,
        borderLeft: CellBorder?,
        borderTop: CellBorder?,
        borderRight: CellBorder?,
        borderBottom: CellBorder?,
        spans: ArrayList<RangeKey>
    ): PdfCoordinateCell {
        // This method takes borders as left, top, right, bottom, but create takes top, left,
        // bottom, right, so they are reordered here.
        return PdfCoordinateCell.create(
            key,
            LibraryPDFCoordinateRowCol(row, col),
            colSpan,
            rowSpan,
            EnumLibraryPDFCoordinateCellType.Text,
            value,
            applyTextSpans(context, span, rangeKeys, textAttributes, 10f, R.font.font_bold),
            textAttributes,
            createCellMargins(),
            null,
            width,
            null,

            // borders: top, left, bottom, right
            borderTop,
            borderLeft,
            borderBottom,
            borderRight,
            spans,
            null
        )
    }

    @Throws(Exception::class)
    fun createBorderedRightCell(
        context: Context,
        key: String,
        value: String,
        span: SpannableStringBuilder?,
        width: Float?,
        col: Int,
        row: Int,
        colSpan: Int,
        rowSpan: Int, showLeft: Boolean, showTop: Boolean, showRight: Boolean, showBottom: Boolean, spans: ArrayList<RangeKey>,
    ): PdfCoordinateCell {
        val borderR = ContextCompat.getColor(context, R.color.colorPdfText)

        return PdfCoordinateCell.create(
            key,
            LibraryPDFCoordinateRowCol(row, col),
            colSpan,
            rowSpan,
            EnumLibraryPDFCoordinateCellType.Text,
            value,
            span,
            createRightStyle(context, R.color.colorPdfText),
            createCellMargins(),
            null,
            width,
            null,

            // borders: top, left, bottom, right
            if (showTop) CellBorder(borderR, 0.1f) else null,
            if (showLeft) CellBorder(borderR, 0.1f) else null,
            if (showBottom) CellBorder(borderR, 0.1f) else null,
            if (showRight) CellBorder(borderR, 0.1f) else null,
            spans, null)
    }

    @Throws(Exception::class)
    fun createTextCellBordered(
        context: Context,
        key: String,
        value: String,
        span: SpannableStringBuilder?,
        width: Float?,
        col: Int,
        row: Int,
        colSpan: Int,
        rowSpan: Int, showLeft: Boolean, showTop: Boolean, showRight: Boolean, showBottom: Boolean, spans: ArrayList<RangeKey>,
    ): PdfCoordinateCell {
        val borderR = ContextCompat.getColor(context, R.color.colorPdfText)

        return PdfCoordinateCell.create(
            key,
            LibraryPDFCoordinateRowCol(row, col),
            colSpan,
            rowSpan,
            EnumLibraryPDFCoordinateCellType.Text,
            value,
            span,
            createAlignedTextStyle(context, R.color.colorPdfText),
            createCellMargins(),
            null,
            width,
            null,

            // borders: top, left, bottom, right
            if (showTop) CellBorder(borderR, 0.1f) else null,
            if (showLeft) CellBorder(borderR, 0.1f) else null,
            if (showBottom) CellBorder(borderR, 0.1f) else null,
            if (showRight) CellBorder(borderR, 0.1f) else null,
            spans, null)
    }

    @Throws(Exception::class)
    fun createSemiBoldBorderedCell(
        context: Context,
        key: String,
        value: String,
        span: SpannableStringBuilder?,
        width: Float?,
        col: Int,
        row: Int,
        colSpan: Int,
        rowSpan: Int, showLeft: Boolean, showTop: Boolean, showRight: Boolean, showBottom: Boolean, spans: ArrayList<RangeKey>,
    ): PdfCoordinateCell {
        val borderR = ContextCompat.getColor(context, R.color.colorPdfText)

        return PdfCoordinateCell.create(
            key,
            LibraryPDFCoordinateRowCol(row, col),
            colSpan,
            rowSpan,
            EnumLibraryPDFCoordinateCellType.Text,
            value,
            span,
            createAlignedTextStyle(context, R.color.colorPdfText, R.font.font_value),
            createCellMargins(),
            null,
            width,
            null,

            // borders: top, left, bottom, right
            if (showTop) CellBorder(borderR, 0.1f) else null,
            if (showLeft) CellBorder(borderR, 0.1f) else null,
            if (showBottom) CellBorder(borderR, 0.1f) else null,
            if (showRight) CellBorder(borderR, 0.1f) else null,
            spans, null)
    }

    @Throws(Exception::class)
    fun createLargerSemiBoldCell(
        context: Context,
        key: String,
        value: String,
        span: SpannableStringBuilder?,
        rangeKeys: List<RangeKey>?,
        width: Float?,
        col: Int,
        row: Int,
        colSpan: Int,
        rowSpan: Int,
        showLeft: Boolean,
        showTop: Boolean,
        showRight: Boolean,
        showBottom: Boolean,
        spans: ArrayList<RangeKey>,
    ): PdfCoordinateCell {
        val borderR = ContextCompat.getColor(context, R.color.colorPdfText)
        val fontSize = 11f
        val attributes = createAlignedTextStyle(
            context,
            R.color.colorPdfText,
            R.font.font_value,
            fontSize
        )

        // The same attributes object styles the cell and seeds applyTextSpans. fontSize is passed
        // as the base, so superscripts scale from 11.
        return PdfCoordinateCell.create(
            key,
            LibraryPDFCoordinateRowCol(row, col),
            colSpan,
            rowSpan,
            EnumLibraryPDFCoordinateCellType.Text,
            value,
            applyTextSpans(context, span, rangeKeys, attributes, fontSize, R.font.font_value),
            attributes,
            createCellMargins(),
            null,
            width,
            null,

            // borders: top, left, bottom, right
            if (showTop) CellBorder(borderR, 0.1f) else null,
            if (showLeft) CellBorder(borderR, 0.1f) else null,
            if (showBottom) CellBorder(borderR, 0.1f) else null,
            if (showRight) CellBorder(borderR, 0.1f) else null,
            spans, null)
    }

    @Throws(Exception::class)
    fun createLargerSemiBoldBorderedCell(
        context: Context,
        key: String,
        value: String,
        span: SpannableStringBuilder?,
        width: Float?,
        col: Int,
        row: Int,
        colSpan: Int,
        rowSpan: Int,
        showLeft: Boolean,
        showTop: Boolean,
        showRight: Boolean,
        showBottom: Boolean,
        spans: ArrayList<RangeKey>,
    ): PdfCoordinateCell {
        val borderR = ContextCompat.getColor(context, R.color.colorPdfText)
        val fontSize = 11f

        // Unlike createLargerSemiBoldCell, the span is passed through unchanged and no range
        // attributes are applied.
        return PdfCoordinateCell.create(
            key,
            LibraryPDFCoordinateRowCol(row, col),
            colSpan,
            rowSpan,
            EnumLibraryPDFCoordinateCellType.Text,
            value,
            span,
            createAlignedTextStyle(
                context,
                R.color.colorPdfText,
                R.font.font_value,
                fontSize
            ),
            createCellMargins(),
            null,
            width,
            null,

            // borders: top, left, bottom, right
            if (showTop) CellBorder(borderR, 0.1f) else null,
            if (showLeft) CellBorder(borderR, 0.1f) else null,
            if (showBottom) CellBorder(borderR, 0.1f) else null,
            if (showRight) CellBorder(borderR, 0.1f) else null,
            spans, null)
    }

    @Throws(Exception::class)
    fun createBlankBorderedCell(
        context: Context,
        key: String,
        width: Float?,
        col: Int,
        row: Int,
        colSpan: Int,
        rowSpan: Int,
        showLeft: Boolean,
        showTop: Boolean,
        showRight: Boolean,
        showBottom: Boolean, spans: ArrayList<RangeKey>,
    ): PdfCoordinateCell {
        val borderR = ContextCompat.getColor(context, R.color.colorPdfText)

        // The cell always carries the literal text "B". It is styled with a different color
        // resource from the border color.
        return PdfCoordinateCell.create(
            key,
            LibraryPDFCoordinateRowCol(row, col),
            colSpan,
            rowSpan,
            EnumLibraryPDFCoordinateCellType.Text,
            "B",
            null,
            createAlignedTextStyle(context, R.color.colorPdfBodyText),
            createCellMargins(),
            null,
            width,
            null,

            // borders: top, left, bottom, right
            if (showTop) CellBorder(borderR, 0.1f) else null,
            if (showLeft) CellBorder(borderR, 0.1f) else null,
            if (showBottom) CellBorder(borderR, 0.1f) else null,
            if (showRight) CellBorder(borderR, 0.1f) else null,
            spans, null)
    }

    fun getItemLabel(code: String, items: ArrayList<PieSliceData>): String {
        val item = findItemByCode(code, items)
        return item?.sliceDescription ?: ""
    }

    fun getItemNote(code: String, items: ArrayList<PieSliceData>): String {
        val item = findItemByCode(code, items)
        return item?.sliceValueString ?: ""
    }

    fun formatEnergyShare(code: String, items: ArrayList<PieSliceData>): String {

        // The total covers every item, including the one being measured. A NaN anywhere makes
        // total NaN, and the guard below then returns "0%".
        val total = items.fold(0.0) { sum, item -> sum + item.sliceValueDouble }
        val share = findItemByCode(code, items)?.sliceValueDouble ?: 0.0
        // The negated form also catches NaN, zero and negative values, so all of them give "0%".
        // For example, share 25 of total 200 passes 0.125 with one decimal place.
        if (!(share > 0.0 && total > 0.0)) return "0%"
        return LibraryThemeHelper.formatPercentage(
            share / total,
            1
        ).toString()
    }

    /**
     * legendItem need not be one of items. Its value is divided by the sum of items as given.
     */
    fun formatShareOfTotal(legendItem: PieLegendData, items: ArrayList<PieLegendData>): String {
        val total = items.sumOf { it.dataValueDouble }
        val share = legendItem.dataValueDouble
        if (!(share > 0.0 && total > 0.0)) return "0%"

        return LibraryThemeHelper.formatPercentage(
            share / total,
            1
        ).toString()
    }

    /**
     * A missing code falls back to the same color resource used for cell borders.
     */
    fun getItemFillColor(code: String, items: ArrayList<PieSliceData>): Int {
        val item = findItemByCode(code, items)
        return item?.sliceColorRes ?: R.color.colorPdfText
    }

    fun getItemTextColor(code: String, items: ArrayList<PieSliceData>): Int {
        val item = findItemByCode(code, items)
        return item?.sliceTextColorRes ?: R.color.colorPdfText
    }

    /**
     * Only the first match counts, so later items with a duplicate identifier are never seen by
     * the lookups above.
     */
    fun findItemByCode(code: String, items: ArrayList<PieSliceData>): PieSliceData? {
        return items.firstOrNull { it.sliceIdentifier == code }
    }

    /**
     * Applies the base text attributes and the given range attributes to a copy of the text.
     * Without range attributes the original builder is returned.
     */
    fun applyTextSpans(
        context: Context,
        spannableBuilder: SpannableStringBuilder?,
        spans: List<*>?,
        textAttributes: TextAttributes?,
        baseTextSize: Float,
        baseFontRes: Int,
    ): SpannableStringBuilder? {


        if (spannableBuilder == null || textAttributes == null) return spannableBuilder

        val text = spannableBuilder.toString()

        // Building from the plain string drops every span already on the incoming builder. Only
        // the spans set below end up on the result.
        val styledBuilder = SpannableStringBuilder(text)

        // The copy holds exactly text, so this is always 0 and the base spans cover the whole
        // string. For empty text they become zero-length spans at 0.
        val startIndex = styledBuilder.indexOf(text)

        val endIndex = if (startIndex != -1) startIndex + text.length else startIndex

        val color = textAttributes.textColor

        // The base spans are set before the range attributes, so each range span below is applied
        // on top of them within its range.
        styledBuilder.setSpan(
            ForegroundColorSpan(color),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The second argument makes the size dp rather than pixels. toInt() truncates, so 10.5
        // becomes 10.
        styledBuilder.setSpan(
            AbsoluteSizeSpan(textAttributes.textSize.toInt(), true),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        val font = textAttributes.typeface

        if (font != null) {

            styledBuilder.setSpan(
                TypefaceSpan(font),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        }

        // Paint.Align has only LEFT, RIGHT and CENTER, so every value sets one alignment span.
        // RIGHT maps to ALIGN_OPPOSITE, which is the right edge only for left-to-right text.
        when (textAttributes.textAlignment) {

            Paint.Align.LEFT -> styledBuilder.setSpan(
                AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            Paint.Align.RIGHT -> styledBuilder.setSpan(
                AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            Paint.Align.CENTER -> styledBuilder.setSpan(
                AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        if (spans != null) {

            for (span in spans) {

                if (span is ReportItemAttributeSuperScript) {

                    // indexOf finds only the first occurrence, so a range text that appears twice
                    // is styled once. A range text that isn't present is skipped silently.
                    val spanStart = styledBuilder.indexOf(span.rangeText)

                    if (spanStart != -1) {

                        val spanEnd = spanStart + span.rangeText.length
                        // size is converted to float first so the ratio isn't cut by integer
                        // division. For example, base 11, size 1 and offset 2 give 5.5, which the
                        // span truncates to 5. An offset of 0 gives an infinite float, and toInt()
                        // clamps that to Int.MAX_VALUE.
                        val superScriptSize =
                            baseTextSize * (span.size.toFloat() / span.offset)
                        styledBuilder.setSpan(
                            AbsoluteSizeSpan(superScriptSize.toInt(), true),
                            spanStart,
                            spanEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // Style 0 is Typeface.NORMAL. If loadTypeface returns null,
                        // Typeface.create falls back to the default family.
                        styledBuilder.setSpan(
                            TypefaceSpan(
                                Typeface.create(ResourcesCompat.getFont(context, baseFontRes), 0)
                            ),
                            spanStart,
                            spanEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // This is the untruncated size / offset, for example 0.5, even though the
                        // size span above used the truncated int.
                        val ratio = superScriptSize / baseTextSize
                        styledBuilder.setSpan(
                            ProportionalSpan(ratio),
                            spanStart,
                            spanEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }

                // Checks use separate ifs, not else-if, so a RangeKey that matches more than one
                // attribute type gets every matching treatment.
                if (span is ReportItemAttributeAlignment) {

                    val spanStart = styledBuilder.indexOf(span.rangeText)

                    if (spanStart != -1) {

                        val spanEnd = spanStart + span.rangeText.length

                        when (span.alignment) {

                            Paint.Align.LEFT -> styledBuilder.setSpan(
                                AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL),
                                spanStart,
                                spanEnd,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            Paint.Align.RIGHT -> styledBuilder.setSpan(
                                AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE),
                                spanStart,
                                spanEnd,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            Paint.Align.CENTER -> styledBuilder.setSpan(
                                AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                                spanStart,
                                spanEnd,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }

                if (span is ReportItemAttributeFont) {

                    val spanStart = styledBuilder.indexOf(span.rangeText)

                    if (spanStart != -1) {

                        val spanEnd = spanStart + span.rangeText.length

                        // This replaces the base typeface and size within the range. fontSize is
                        // truncated to whole dp like the base size.
                        styledBuilder.setSpan(
                            TypefaceSpan(span.typeface),
                            spanStart,
                            spanEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        styledBuilder.setSpan(
                            AbsoluteSizeSpan(span.fontSize.toInt(), true),
                            spanStart,
                            spanEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }

            }

            return styledBuilder
        }

        return spannableBuilder

    }

    @Throws(Exception::class)
    fun createDetailCell(
        cellType: ProjectConstants.EnumReportExportDetailDynamicCellType,
        context: Context,
        key: String,
        value: String,
        span: SpannableStringBuilder?,
        rangeKeys: List<RangeKey>?,
        width: Float?,
        col: Int,
        row: Int,
        colSpan: Int,
        rowSpan: Int,
        showLeft: Boolean,
        showTop: Boolean,
        showRight: Boolean,
        showBottom: Boolean,
        spans: ArrayList<RangeKey>
    ): PdfCoordinateCell {
        // The when is an expression over the enum, so adding a constant without a branch fails to
        // compile. Only TextDetail, TextDetailSemiBoldLargerFont and TextDetailAlignRight receive
        // rangeKeys. The others drop them.
        return when (cellType) {
            EnumReportExportDetailDynamicCellType.TextDetail -> buildRichTextCell(
                context,
                key,
                value,
                span,
                rangeKeys,
                width,
                col,
                row,
                colSpan,
                rowSpan,
                spans
            )

            EnumReportExportDetailDynamicCellType.TextDetailBorderDynamic -> createTextCellBordered(
                context = context,
                key = key,
                value = value,
                span = span,
                width = width,
                col = col,
                row = row,
                colSpan = colSpan,
                rowSpan = rowSpan,
                showLeft = showLeft,
                showTop = showTop,
                showRight = showRight,
                showBottom = showBottom,
                spans = spans
            )

            EnumReportExportDetailDynamicCellType.TextDetailSemiBoldBorderDynamic -> createSemiBoldBorderedCell(
                context = context,
                key = key,
                value = value,
                span = span,
                width = width,
                col = col,
                row = row,
                colSpan = colSpan,
                rowSpan = rowSpan,
                showLeft = showLeft,
                showTop = showTop,
                showRight = showRight,
                showBottom = showBottom,
                spans = spans
            )

            EnumReportExportDetailDynamicCellType.TextDetailSemiBoldLargerFont -> createLargerSemiBoldCell(
                context = context,
                key = key,
                value = value,
                span = span,
                rangeKeys = rangeKeys,
                width = width,
                col = col,
                row = row,
                colSpan = colSpan,
                rowSpan = rowSpan,
                showLeft = showLeft,
                showTop = showTop,
                showRight = showRight,
                showBottom = showBottom,
                spans = spans
            )

            EnumReportExportDetailDynamicCellType.TextDetailSemiBoldLargerFontBorderDynamic -> createLargerSemiBoldBorderedCell(
                context = context,
                key = key,
                value = value,
                span = span,
                width = width,
                col = col,
                row = row,
                colSpan = colSpan,
                rowSpan = rowSpan,
                showLeft = showLeft,
                showTop = showTop,
                showRight = showRight,
                showBottom = showBottom,
                spans = spans
            )

            EnumReportExportDetailDynamicCellType.TextDetailAlignCenter -> createTextCell(
                context,
                key,
                value,
                span,
                width,
                col,
                row,
                colSpan,
                rowSpan,
                spans
            )

            EnumReportExportDetailDynamicCellType.TextDetailAlignRight -> createCenteredListCell(
                context,
                key,
                value,
                span,
                rangeKeys,
                width,
                col,
                row,
                colSpan,
                rowSpan,
                spans
            )

            EnumReportExportDetailDynamicCellType.TextDetailAlignRightBorderDynamic -> createBorderedRightCell(
                context = context,
                key = key,
                value = value,
                span = span,
                width = width,
                col = col,
                row = row,
                colSpan = colSpan,
                rowSpan = rowSpan,
                showLeft = showLeft,
                showTop = showTop,
                showRight = showRight,
                showBottom = showBottom,
                spans = spans
            )

            // This branch uses only position. Width, spans, span counts and border flags are
            // ignored.
            EnumReportExportDetailDynamicCellType.TextDetailBlank -> createBlankTextCell(
                context,
                key,
                col,
                row
            )

            EnumReportExportDetailDynamicCellType.TextDetailBlankBorderDynamic -> createBlankBorderedCell(
                context = context,
                key = key,
                col = col,
                row = row,
                width = width,
                colSpan = colSpan,
                rowSpan = rowSpan,
                showLeft = showLeft,
                showTop = showTop,
                showRight = showRight,
                showBottom = showBottom,
                spans = spans
            )
        }
    }

    @Throws(Exception::class)
    fun buildPlaceLegendTable(
        context: Context,
        places: List<Place>,
        keyPrefix: String,
        columnSpacing: CoordinateSpacing,
        sectionTitle: String
    ): ReportSection {
        // The widths are fractions of the table width and sum to 1. columnCount is derived from
        // them so the two cannot disagree.
        val widths = arrayListOf(0.3f, 0.7f)
        val columnCount = widths.size
        val placeDataReport = PlaceReport()

        // Row 0 holds the section title spanning both columns. Row 1 holds the column labels taken
        // from PlaceReport.
        val headerRow = ReportItem2.build(
            key = "${keyPrefix}PlaceLegendSectionDataHeader",
            rowCount = 3,
            columnCount = columnCount,
            columnPercentageWidths = widths,
            cells = arrayListOf(
                createPlaceLegendHeadingCell(
                    context = context,
                    key = "${keyPrefix}PlaceLegendSectionDataHeaderPlaceHeadingCell",
                    sectionTitle = sectionTitle,
                    colSpan = columnCount,
                    row = 0
                ),
                createColouredHeaderCell(
                    context = context,
                    key = "${keyPrefix}PlaceLegendSectionDataHeaderPlaceNameCell",
                    value = placeDataReport.columnLabel(0),
                    row = 1,
                    col = 0,
                    colSpan = 1,
                    rowSpan = 1,
                    showLeft = true,
                    showTop = true,
                    showRight = false,
                    showBottom = true
                ),
                createColouredHeaderCell(
                    context = context,
                    key = "${keyPrefix}PlaceLegendSectionDataHeaderPlaceAddressCell",
                    value = placeDataReport.columnLabel(1),
                    row = 1,
                    col = 1,
                    colSpan = 1,
                    rowSpan = 1,
                    showLeft = true,
                    showTop = false,
                    showRight = true,
                    showBottom = true
                )
            )
        )

        val itemRows = ArrayList<ReportItem2>()
        // placeDataReport is reused and overwritten by each loadPlace, so placeName must be read
        // immediately after loading. Two places with the same name give identical cell keys. An
        // empty list yields a section with only the header row.
        places.forEachIndexed { _, place ->
            placeDataReport.loadPlace(place = place)
            val placeKey = placeDataReport.placeName
            itemRows.add(
                ReportItem2.build(
                    key = "${keyPrefix}PlaceLegendSectionDataHeader",
                    rowCount = 1,
                    columnCount = columnCount,
                    columnPercentageWidths = widths,
                    cells = arrayListOf(
                        buildRichTextCell(
                            context = context,
                            cellId = "${keyPrefix}PlaceLegendSectionData${placeKey}PlaceNameCell",
                            text = place.description,
                            value = null,
                            column = 0,
                            tags = null
                        ),
                        buildRichTextCell(
                            context = context,
                            cellId = "${keyPrefix}PlaceLegendSectionData${placeKey}PlaceAddressCell",
                            text = place.address ?: "",
                            value = null,
                            column = 1,
                            tags = null
                        )
                    )
                )
            )
        }

        return ReportSection.create(
            key = keyPrefix,
            columnSpacing = columnSpacing,
            headerItems = arrayListOf(headerRow),
            items = itemRows,
            spans = null,
            isBorderEnabled = true
        )
    }

    companion object
}
