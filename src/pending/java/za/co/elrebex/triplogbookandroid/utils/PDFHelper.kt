package za.co.elrebex.triplogbookandroid.utils

import android.content.Context
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.pdf.model.CellBorder
import app.pdf.model.CoordinateSpacing
import app.pdf.model.PdfCoordinateCell
import app.pdf.model.TextAttributes
import pdf.pages.PdfPageSettings
import pdfreports.PdfReportTable
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellType
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellVerticalAlignment
import za.co.brivevo.librarypdf.models.LibraryPDFCoordinateRowCol
import za.co.elrebex.triplogbookandroid.R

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

    companion object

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

}
