package za.co.elrebex.triplogbookandroid.utils

import android.content.Context
import android.graphics.Paint
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.model2.CalculationReportItem
import app.model2.PieLegendData
import app.model2.PieSliceData
import app.pdf.model.CellBorder
import app.pdf.model.CoordinateSpacing
import app.pdf.model.PdfCoordinateCell
import app.pdf.model.RangeKey
import app.pdf.model.ReportItem2
import app.pdf.model.ReportSection
import za.co.elrebex.triplogbookandroid.models.Place
import app.pdf.model.TextAttributes
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellLineType
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellType
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellVerticalAlignment
import za.co.brivevo.librarypdf.models.LibraryPDFCoordinateRowCol
import za.co.brivevo.librarythemehelper.LibraryThemeHelper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumReportExportDetailDynamicCellType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumReportExportTotalDynamicCellType

/*
 * The cells and text styles PDFHelper's report builders draw with. The builders were written
 * against several argument names for one helper; each helper here takes the arguments in one
 * order first (so positional calls work) and then every other name a builder passes the same
 * argument by. Where PDFHelper declares a helper itself, the extension below only takes the named
 * forms that its declaration doesn't: Kotlin uses the member whenever it fits.
 */

//region models by name

/** LibraryPDFCoordinateRowCol(row = , col/column = ). */
fun LibraryPDFCoordinateRowCol(row: Int, col: Int? = null, column: Int? = null): LibraryPDFCoordinateRowCol =
    LibraryPDFCoordinateRowCol(row, col ?: column ?: 0)

/** TextAttributes(textSize, textColor, align, typeface) by name. */
fun TextAttributes(textSize: Float, textColor: Int, align: Paint.Align, typeface: android.graphics.Typeface): TextAttributes =
    app.pdf.model.TextAttributes(textSize, textColor, align, typeface)

/** CoordinateSpacing(left, top, right, bottom) by the names the builders give its sides. */
fun CoordinateSpacing(
    LeadingWidth: Float? = null, TrailingWidth: Float? = null, TopWidth: Float? = null, BottomWidth: Float? = null,
    top: Float? = null, right: Float? = null, bottom: Float? = null, left: Float? = null
): CoordinateSpacing = app.pdf.model.CoordinateSpacing(
    LeadingWidth ?: left ?: 0f, TopWidth ?: top ?: 0f, TrailingWidth ?: right ?: 0f, BottomWidth ?: bottom ?: 0f
)

/** A solid border, or one of the given line type, by colour and width. */
fun CellBorder(color: Int, lineWidth: Float, lineType: EnumLibraryPDFCoordinateCellLineType = EnumLibraryPDFCoordinateCellLineType.Solid): CellBorder =
    app.pdf.model.CellBorder(color, lineWidth, lineType)

/** A bar chart's value axis by the names the places builder gives its arguments, in the axis's own order. */
fun ChartAltAxisProperties(
    axisLineWidth: Float, minYValue: Float, maxYValue: Float, yAxisGridLines: Float, topAxisLine: CellBorder?,
    rightAxisLine: CellBorder?, bottomAxisLine: CellBorder?, leftAxisLine: CellBorder?, xAxisTextStyle: CellBorder?,
    yAxisTextStyle: CellBorder?
): app.pdf.model.ChartAltAxisProperties = app.pdf.model.ChartAltAxisProperties(
    axisLineWidth, minYValue, maxYValue, yAxisGridLines, topAxisLine, rightAxisLine, bottomAxisLine, leftAxisLine,
    xAxisTextStyle, yAxisTextStyle
)

/** A pie slice's data by name. */
fun PieSliceData(
    sliceIdentifier: String, sliceDescription: String, sliceValueDouble: Double, sliceValueString: String,
    sliceColorRes: Int, sliceTextColorRes: Int
): PieSliceData = app.model2.PieSliceData(sliceIdentifier, sliceDescription, sliceValueDouble, sliceValueString, sliceColorRes, sliceTextColorRes)

/** A pie legend line's data by name. */
fun PieLegendData(
    dataIdentifier: String, dataDescription: String, dataValueString: String, dataValueDouble: Double,
    sliceColorRes: Int, sliceTextColorRes: Int
): PieLegendData = app.model2.PieLegendData(dataIdentifier, dataDescription, dataValueString, dataValueDouble, sliceColorRes, sliceTextColorRes)

//endregion

//region text styles

private fun PDFHelper.attributes(context: Context, colorRes: Int, fontRes: Int, size: Float, align: Paint.Align): TextAttributes =
    app.pdf.model.TextAttributes(size, ContextCompat.getColor(context, colorRes), align, ResourcesCompat.getFont(context, fontRes)!!)

/** True when the resource id names a dimension (a text size) rather than a colour. */
private fun isDimen(context: Context, resId: Int): Boolean =
    try { context.resources.getResourceTypeName(resId) == "dimen" } catch (_: Exception) { false }

/** A text size in points from a dimension resource given in sp. */
private fun sizeOf(context: Context, dimenRes: Int): Float =
    context.resources.getDimension(dimenRes) / context.resources.displayMetrics.scaledDensity

/**
 * createTextStyle's other forms: (colour) or (size dimension [, colour]) with an alignment, and
 * (colour, font, size). The margin is the text's inset, which the cell margins already give.
 */
fun PDFHelper.createTextStyle(
    context: Context,
    resId: Int,
    secondRes: Int? = null,
    size: Float? = null,
    textAlign: Paint.Align? = null,
    @Suppress("UNUSED_PARAMETER") textMarginDp: Float? = null
): TextAttributes {
    val sizeFromDimen = isDimen(context, resId)
    val colorRes = if (sizeFromDimen) secondRes ?: R.color.colorPdfText else resId
    val fontRes = if (sizeFromDimen) R.font.rubik else secondRes ?: R.font.rubik
    val textSize = size ?: if (sizeFromDimen) sizeOf(context, resId) else 10f
    return attributes(context, colorRes, fontRes, textSize, textAlign ?: Paint.Align.LEFT)
}

/** Body text: regular, 10 points, left aligned unless told otherwise. */
fun PDFHelper.createTextAttributes(
    context: Context,
    textColorResId: Int,
    align: Paint.Align = Paint.Align.LEFT,
    fontSize: Float = 10f,
    typeface: Int = R.font.rubik
): TextAttributes = attributes(context, textColorResId, typeface, fontSize, align)

/** createTextAttributes by the names the bar chart builder uses. */
fun PDFHelper.createTextAttributes(
    context: Context,
    textColorResourceId: Int,
    typeface: Int,
    textSize: Float,
    textAlignment: Paint.Align
): TextAttributes = attributes(context, textColorResourceId, typeface, textSize, textAlignment)

fun PDFHelper.createAlignedTextAttributes(context: Context, colorRes: Int, fontRes: Int = R.font.rubik, align: Paint.Align): TextAttributes =
    attributes(context, colorRes, fontRes, 10f, align)

/** Right aligned text, as the value columns use. */
fun PDFHelper.createAlignedTextStyle(context: Context, colorRes: Int, fontRes: Int = R.font.rubik, fontSize: Float = 10f): TextAttributes =
    attributes(context, colorRes, fontRes, fontSize, Paint.Align.RIGHT)

fun PDFHelper.createSemiBoldStyle(context: Context, colorRes: Int, fontRes: Int = R.font.rubik_semibold, fontSize: Float = 10f): TextAttributes =
    attributes(context, colorRes, fontRes, fontSize, Paint.Align.LEFT)

/** A column or page header: semibold, centred. */
fun PDFHelper.createHeaderTextStyle(context: Context, sizeRes: Int? = null, textColorRes: Int? = null): TextAttributes =
    attributes(context, textColorRes ?: R.color.colorPdfText, R.font.rubik_semibold, sizeRes?.let { sizeOf(context, it) } ?: 13f, Paint.Align.CENTER)

fun PDFHelper.createStandardStyle(context: Context, colorRes: Int): TextAttributes =
    attributes(context, colorRes, R.font.rubik, 10f, Paint.Align.LEFT)

fun PDFHelper.createDefaultTextStyle(context: Context, colorRes: Int): TextAttributes =
    attributes(context, colorRes, R.font.rubik, 10f, Paint.Align.LEFT)

/** createCenteredStyle2 by name. */
fun PDFHelper.createCenteredStyle2(context: Context, textColorRes: Int): TextAttributes =
    createCenteredStyle2(context, textColorRes)

//endregion

//region the cell every helper builds

private fun PDFHelper.border(context: Context, show: Boolean?): CellBorder? =
    if (show == true) app.pdf.model.CellBorder(ContextCompat.getColor(context, R.color.colorPdfText), 0.1f, EnumLibraryPDFCoordinateCellLineType.Solid) else null

/** Calculation keys a cell's value counts towards, whatever list type a builder passes. */
@Suppress("UNCHECKED_CAST")
private fun members(list: List<*>?): ArrayList<Any?>? = list?.let { ArrayList<Any?>(it) }

private fun PDFHelper.textCell(
    context: Context,
    id: String,
    text: String?,
    attributes: TextAttributes,
    col: Int = 0,
    row: Int = 0,
    colSpan: Int = 1,
    rowSpan: Int = 1,
    attributed: SpannableStringBuilder? = null,
    value: Float? = null,
    background: Int? = null,
    top: Boolean? = null,
    left: Boolean? = null,
    bottom: Boolean? = null,
    right: Boolean? = null,
    calcKeys: List<*>? = null,
    vertical: EnumLibraryPDFCoordinateCellVerticalAlignment = EnumLibraryPDFCoordinateCellVerticalAlignment.Top
): PdfCoordinateCell = PdfCoordinateCell.factory.create(
    id, LibraryPDFCoordinateRowCol(row, col), maxOf(colSpan, 1), maxOf(rowSpan, 1),
    EnumLibraryPDFCoordinateCellType.Text, text ?: "", attributed, attributes, createCellMargins(), null, value,
    background, border(context, top), border(context, left), border(context, bottom), border(context, right),
    members(calcKeys), null, vertical
)

private fun PDFHelper.detailAttributes(context: Context, type: EnumReportExportDetailDynamicCellType): TextAttributes = when (type) {
    EnumReportExportDetailDynamicCellType.TextDetailAlignRight,
    EnumReportExportDetailDynamicCellType.TextDetailAlignRightBorderDynamic -> createRightStyleSized(context, R.color.colorPdfText)
    EnumReportExportDetailDynamicCellType.TextDetailAlignCenter -> createCenteredStyle(context, R.color.colorPdfText)
    EnumReportExportDetailDynamicCellType.TextDetailSemiBoldLargerFont,
    EnumReportExportDetailDynamicCellType.TextDetailSemiBoldLargerFontBorderDynamic -> createSemiBoldStyle(context, R.color.colorPdfText, fontSize = 11f)
    EnumReportExportDetailDynamicCellType.TextDetailSemiBoldBorderDynamic -> createSemiBoldStyle(context, R.color.colorPdfText)
    else -> createLeftStyle(context, R.color.colorPdfText)
}

private fun bordered(type: EnumReportExportDetailDynamicCellType): Boolean = type.name.endsWith("BorderDynamic")

private fun blank(type: EnumReportExportDetailDynamicCellType): Boolean =
    type == EnumReportExportDetailDynamicCellType.TextDetailBlank || type == EnumReportExportDetailDynamicCellType.TextDetailBlankBorderDynamic

/** A detail (body) cell of the given dynamic type; bordered types draw the sides asked for, all four by default. */
private fun PDFHelper.detail(
    context: Context, type: EnumReportExportDetailDynamicCellType, id: String, text: String?, col: Int, row: Int,
    colSpan: Int, rowSpan: Int, attributed: SpannableStringBuilder?, value: Float?, calcKeys: List<*>?,
    top: Boolean?, left: Boolean?, bottom: Boolean?, right: Boolean?, attributes: TextAttributes? = null
): PdfCoordinateCell {
    val sides = bordered(type)
    return textCell(
        context, id, if (blank(type)) "" else text, attributes ?: detailAttributes(context, type), col, row, colSpan, rowSpan,
        if (blank(type)) null else attributed, value, null,
        if (sides) top ?: true else null, if (sides) left ?: true else null,
        if (sides) bottom ?: true else null, if (sides) right ?: true else null, calcKeys
    )
}

/** A total cell of the given dynamic type: semibold (larger for the larger types), grey for the standard one. */
private fun PDFHelper.total(
    context: Context, type: EnumReportExportTotalDynamicCellType, id: String, text: String?, col: Int, row: Int,
    colSpan: Int, rowSpan: Int, value: Float?, calcKeys: List<*>?, top: Boolean?, left: Boolean?, bottom: Boolean?, right: Boolean?
): PdfCoordinateCell {
    val right_ = type.name.contains("AlignRight")
    val size = if (type.name.contains("LargerFont")) 11f else 10f
    val attributes = when (type) {
        EnumReportExportTotalDynamicCellType.TotalAlignRightStandardFontGreyBackground -> createRightStyleSized(context, R.color.colorPdfText)
        else -> createStyleWithAlign(context, R.color.colorPdfText, if (right_) Paint.Align.RIGHT else Paint.Align.LEFT, R.font.rubik_semibold, size)
    }
    val sides = type != EnumReportExportTotalDynamicCellType.TotalBlank
    return textCell(
        context, id, if (sides) text else "", attributes, col, row, colSpan, rowSpan, null, value,
        if (type == EnumReportExportTotalDynamicCellType.TotalAlignRightStandardFontGreyBackground) ContextCompat.getColor(context, R.color.colorSummaryCenter) else null,
        if (sides) top ?: true else null, if (sides) left ?: true else null, if (sides) bottom ?: true else null,
        if (sides) right ?: true else null, calcKeys
    )
}

//endregion

//region cells of PDFHelper's own declarations, by the builders' other names

/** createDetailCell by every set of names the builders use. */
fun PDFHelper.createDetailCell(
    type: EnumReportExportDetailDynamicCellType? = null,
    context: Context? = null,
    key: String? = null,
    text: String? = null,
    value: Float? = null,
    column: Int? = null,
    row: Int? = null,
    columnSpan: Int? = null,
    rowSpan: Int? = null,
    borderLeft: Boolean? = null,
    borderTop: Boolean? = null,
    borderRight: Boolean? = null,
    borderBottom: Boolean? = null,
    tags: List<*>? = null,
    ratio: Float? = null,
    columnPosition: Int? = null,
    listCells: List<*>? = null,
    enumStyle: EnumReportExportDetailDynamicCellType? = null,
    cellName: String? = null,
    cellValue: String? = null,
    additionalStyles: SpannableStringBuilder? = null,
    topRightWidth: Int? = null,
    topRightIndex: Int? = null,
    leftDownIndex: Int? = null,
    cellAlignRight: Boolean? = null,
    imageWidth: Float? = null,
    id: String? = null,
    switchStringObjString: String? = null,
    rotation: SpannableStringBuilder? = null,
    colspan: Int? = null,
    textString: List<*>? = null
): PdfCoordinateCell {
    val style = type ?: enumStyle!!
    val alignRight = cellAlignRight == true && !blank(style)
    return detail(
        context!!, style, key ?: cellName ?: id!!, text ?: cellValue ?: switchStringObjString,
        column ?: columnPosition ?: topRightIndex ?: 0, row ?: topRightWidth ?: 0,
        columnSpan ?: colspan ?: leftDownIndex ?: 1, rowSpan ?: 1, additionalStyles ?: rotation, value ?: ratio ?: imageWidth,
        tags ?: listCells ?: textString, borderTop, borderLeft, borderBottom, borderRight,
        if (alignRight) createRightStyleSized(context, R.color.colorPdfText) else null
    )
}

/** createDetailCell's own cells, reached with a detail cell's arguments. */
fun PDFHelper.buildRichTextCell(
    context: Context, key: String, value: String, span: SpannableStringBuilder?, rangeKeys: List<RangeKey>?, width: Float?,
    col: Int, row: Int, colSpan: Int, rowSpan: Int, spans: ArrayList<RangeKey>
): PdfCoordinateCell = detail(context, EnumReportExportDetailDynamicCellType.TextDetail, key, value, col, row, colSpan, rowSpan, span, width, spans, null, null, null, null)

fun PDFHelper.createTextCell(
    context: Context, key: String, value: String, span: SpannableStringBuilder?, width: Float?,
    col: Int, row: Int, colSpan: Int, rowSpan: Int, spans: ArrayList<RangeKey>
): PdfCoordinateCell = detail(context, EnumReportExportDetailDynamicCellType.TextDetailAlignCenter, key, value, col, row, colSpan, rowSpan, span, width, spans, null, null, null, null)

fun PDFHelper.createCenteredListCell(
    context: Context, key: String, value: String, span: SpannableStringBuilder?, rangeKeys: List<RangeKey>?, width: Float?,
    col: Int, row: Int, colSpan: Int, rowSpan: Int, spans: ArrayList<RangeKey>
): PdfCoordinateCell = detail(context, EnumReportExportDetailDynamicCellType.TextDetailAlignCenter, key, value, col, row, colSpan, rowSpan, span, width, spans, null, null, null, null)

fun PDFHelper.createBlankTextCell(context: Context, key: String, col: Int, row: Int): PdfCoordinateCell =
    detail(context, EnumReportExportDetailDynamicCellType.TextDetailBlank, key, "", col, row, 1, 1, null, null, null, null, null, null, null)

fun PDFHelper.createBlankHeaderCell(context: Context, key: String, col: Int, row: Int): PdfCoordinateCell =
    createBlankTextCell(context, key, col, row)

/** A cell of a dynamic detail type given with text attributes of its own. */
fun PDFHelper.createDynamicDetailCell(
    type: EnumReportExportDetailDynamicCellType,
    context: Context,
    identifier: String,
    value: String,
    textAttributes: TextAttributes?,
    column: Int = 0,
    row: Int = 0,
    columnSpan: Int = 1,
    borderTop: Boolean? = null,
    borderLeft: Boolean? = null,
    borderRight: Boolean? = null,
    borderBottom: Boolean? = null,
    condition: List<*>? = null
): PdfCoordinateCell = detail(context, type, identifier, value, column, row, columnSpan, 1, null, null, condition, borderTop, borderLeft, borderBottom, borderRight, textAttributes)

/** createDynamicDetailCell in positional form, with one border flag for all sides. */
fun PDFHelper.createDynamicCell(
    type: EnumReportExportDetailDynamicCellType, context: Context, identifier: String, value: String,
    textAttributes: TextAttributes?, column: Int = 0, border: Boolean? = null
): PdfCoordinateCell = detail(context, type, identifier, value, column, 0, 1, 1, null, null, null, border, border, border, border, textAttributes)

/** createTotalCell by every set of names the builders use. */
fun PDFHelper.createTotalCell(
    type: EnumReportExportTotalDynamicCellType? = null,
    context: Context? = null,
    key: String? = null,
    text: String? = null,
    column: Int? = null,
    row: Int? = null,
    tags: List<*>? = null,
    columnPosition: Int? = null,
    verticalMargins: List<*>? = null,
    name: String? = null,
    additionalCellDataList: List<*>? = null,
    enumStyle: EnumReportExportTotalDynamicCellType? = null,
    cellName: String? = null,
    cellValue: String? = null,
    topRightWidth: Int? = null,
    topRightIndex: Int? = null,
    cellAlignRight: Boolean? = null,
    imageWidth: Float? = null,
    id: String? = null,
    switchString: String? = null,
    borderRight: Boolean? = null,
    borderBottom: Boolean? = null,
    borderLeft: Boolean? = null,
    textString: List<*>? = null,
    calculationMembers: List<*>? = null
): PdfCoordinateCell = total(
    context!!, type ?: enumStyle ?: EnumReportExportTotalDynamicCellType.TotalSemiBoldBorderDynamic,
    key ?: name ?: cellName ?: id!!, text ?: cellValue ?: switchString, column ?: columnPosition ?: topRightIndex ?: 0,
    row ?: topRightWidth ?: 0, 1, 1, imageWidth, tags ?: verticalMargins ?: additionalCellDataList ?: textString ?: calculationMembers,
    null, borderLeft, borderBottom, borderRight
)

fun PDFHelper.createDynamicTotalCell(
    type: EnumReportExportTotalDynamicCellType, context: Context, identifier: String, value: String,
    column: Int, row: Int, borderLeft: Boolean? = null, borderRight: Boolean? = null, borderBottom: Boolean? = null,
    condition: List<*>? = null
): PdfCoordinateCell = total(context, type, identifier, value, column, row, 1, 1, null, condition, true, borderLeft, borderBottom, borderRight)

/** createColouredHeaderCell by every set of names the builders use. */
fun PDFHelper.createColouredHeaderCell(
    context: Context,
    id: String? = null,
    text: String? = null,
    row: Int? = null,
    column: Int? = null,
    rowSpan: Int? = null,
    colSpan: Int? = null,
    hasTopBorder: Boolean? = null,
    hasLeftBorder: Boolean? = null,
    hasRightBorder: Boolean? = null,
    hasBottomBorder: Boolean? = null,
    name: String? = null,
    showDivider: Boolean? = null,
    topBorder: Boolean? = null,
    leftBorder: Boolean? = null,
    bottomBorder: Boolean? = null,
    rightBorder: Boolean? = null,
    identifier: String? = null,
    columnSpan: Int? = null,
    topPadding: Boolean? = null,
    bottomPadding: Boolean? = null,
    widerLeftPadding: Boolean? = null,
    widerRightPadding: Boolean? = null,
    key: String? = null,
    value: String? = null,
    col: Int? = null,
    showLeft: Boolean? = null,
    showTop: Boolean? = null,
    showRight: Boolean? = null,
    showBottom: Boolean? = null,
    headingText: String? = null,
    horizontalSpanningCount: Int? = null,
    verticalSpanningCount: Int? = null,
    startingColumn: Int? = null,
    startingRow: Int? = null,
    isLeadingBorder: Boolean? = null,
    isTrailingBorder: Boolean? = null,
    isTopBorder: Boolean? = null,
    isBottomBorder: Boolean? = null
): PdfCoordinateCell = createColouredHeaderCell(
    context, id ?: name ?: identifier ?: key!!, text ?: value ?: headingText ?: "", row ?: startingRow ?: 0,
    column ?: col ?: startingColumn ?: 0, rowSpan ?: verticalSpanningCount ?: 1, colSpan ?: columnSpan ?: horizontalSpanningCount ?: 1,
    hasTopBorder ?: topBorder ?: topPadding ?: showTop ?: isTopBorder ?: false,
    hasLeftBorder ?: leftBorder ?: widerLeftPadding ?: showLeft ?: isLeadingBorder ?: false,
    hasRightBorder ?: rightBorder ?: widerRightPadding ?: showRight ?: isTrailingBorder ?: false,
    hasBottomBorder ?: showDivider ?: bottomBorder ?: bottomPadding ?: showBottom ?: isBottomBorder ?: false
)

/**
 * The cells of one calculation line (createCellsForItem) by the names the builders use: the
 * identifier parts, the column the line starts in, the span of a description without a value
 * and the row.
 */
fun PDFHelper.createCellsForItem(
    context: Context,
    item: CalculationReportItem? = null,
    startColumn: Int? = null,
    identifier: String? = null,
    section: String? = null,
    secondIdentifier: String? = null,
    itemIdentifier: String? = null,
    startColumnSpan: Int? = null,
    row: Int? = null,
    drawablePadding: Int? = null,
    className: String? = null,
    subClassName: String? = null,
    titleName: String? = null
): List<PdfCoordinateCell> = createCellsForItem(
    context, item, startColumn ?: drawablePadding ?: 0, identifier ?: className ?: "", section ?: subClassName ?: "",
    secondIdentifier ?: titleName ?: "", itemIdentifier ?: "", startColumnSpan ?: 2, row ?: 0
)

/** createCellsForItem for the travel expenses report. */
fun PDFHelper.createCalculationCells(
    context: Context,
    reportItem: CalculationReportItem?,
    colNum: Int,
    idPrefix: String,
    sectionIdentifier: String,
    sectionDataIdentifier: String,
    lineIdentifier: String,
    row: Int = 0,
    startingColumn: Int = 2
): List<PdfCoordinateCell> = createCellsForItem(context, reportItem, colNum, idPrefix, sectionIdentifier, sectionDataIdentifier, lineIdentifier, startingColumn, row)

fun PDFHelper.createSmallCell(context: Context, identifier: String, text: String, columnSpan: Int, column: Int = 0, row: Int = 0): PdfCoordinateCell =
    createSmallCell(context, identifier, text, columnSpan, column, row)

/** createTitleCell: the page number cell and other one-line titles. */
fun PDFHelper.createTitleCell(
    context: Context,
    cellId: String? = null,
    text: String? = null,
    align: Paint.Align? = null,
    index: Int? = null,
    cellPrefix: String? = null,
    cellText: String? = null,
    alignment: Paint.Align? = null,
    textSizeOffset: Int? = null,
    id: String? = null,
    column: Int? = null
): PdfCoordinateCell = createTitleCell(context, cellId ?: cellPrefix ?: id!!, text ?: cellText ?: "", align ?: alignment ?: Paint.Align.LEFT, index ?: textSizeOffset ?: column ?: 0)

fun PDFHelper.createBlankLine(context: Context, cellIdPrefix: String? = null, identifier: String? = null): ReportItem2 =
    createBlankLine(context, cellIdPrefix ?: identifier!!)

fun PDFHelper.createPlainCell(context: Context, cellId: String, content: String, colSpan: Int, row: Int): PdfCoordinateCell =
    createPlainCell(context, cellId, content, colSpan, 1, row, 0)

fun PDFHelper.buildTextCell(context: Context, identifier: String, column: Int, row: Int, columnSpan: Int, rowSpan: Int): PdfCoordinateCell =
    buildTextCell(context, identifier, column, row, columnSpan, rowSpan)

/** buildRichTextCell with the row's text and its total keys. */
fun PDFHelper.buildRichTextCell(
    context: Context, cellId: String, text: String, value: Float?, column: Int, tags: List<*>?
): PdfCoordinateCell = detail(context, EnumReportExportDetailDynamicCellType.TextDetailBorderDynamic, cellId, text, column, 0, 1, 1, null, value, tags, null, null, null, null)

/** buildPlaceLegendTable by the names the trip log and travel logbook builders use. */
fun PDFHelper.buildPlaceLegendTable(
    context: Context,
    placeList: List<Place>? = null,
    cellPrefix: String? = null,
    margins: CoordinateSpacing? = null,
    subtitle: String? = null,
    places: List<*>? = null,
    prefix: String? = null,
    cellSpacing: CoordinateSpacing? = null,
    sectionSubTitle: String? = null
): ReportSection = buildPlaceLegendTable(
    context, placeList ?: places!!.filterIsInstance<Place>(), cellPrefix ?: prefix!!, margins ?: cellSpacing!!,
    subtitle ?: sectionSubTitle ?: ""
)

/** createHeaderCell with its borders given by name. */
fun PDFHelper.createHeaderCell(
    type: ProjectConstants.EnumReportExportHeaderDynamicCellType, context: Context, cellId: String, content: String,
    rowIndex: Int, colIndex: Int, rowSpan: Int, colSpan: Int,
    topBorder: Boolean = false, leftBorder: Boolean = false, bottomBorder: Boolean = false, rightBorder: Boolean = false
): PdfCoordinateCell = createHeaderCell(type, context, cellId, content, rowIndex, colIndex, rowSpan, colSpan, topBorder, leftBorder, rightBorder, bottomBorder)

/**
 * A grid cell of the cost tables (createStyledCell). The grid builders give its column as rowSpan
 * and its row as columnSpan, its column span as rowCount and its row span as columnCount.
 */
fun PDFHelper.createStyledCell(
    context: Context,
    identifier: String,
    title: String?,
    titleAttributed: SpannableStringBuilder?,
    titleAttributedReportInput: List<*>?,
    textSizeSp: TextAttributes,
    leftMarginDp: Float?,
    rowSpan: Int,
    columnSpan: Int = 0,
    rowCount: Int = 1,
    columnCount: Int = 1,
    borderLeft: CellBorder?,
    borderTop: CellBorder?,
    borderRight: CellBorder?,
    borderBottom: CellBorder?,
    additionalStyles: List<*>?
): PdfCoordinateCell = PdfCoordinateCell.factory.create(
    identifier, LibraryPDFCoordinateRowCol(columnSpan, rowSpan), maxOf(rowCount, 1), maxOf(columnCount, 1),
    EnumLibraryPDFCoordinateCellType.Text, title ?: "", applyTextSpans(context, titleAttributed, titleAttributedReportInput, textSizeSp, textSizeSp.textSize, R.font.rubik),
    textSizeSp, createCellMargins(), null, leftMarginDp, null, borderTop, borderLeft, borderBottom, borderRight,
    members(additionalStyles), null, EnumLibraryPDFCoordinateCellVerticalAlignment.Center
)

//endregion

//region cells the builders use without a declaration

/** A section's heading: semibold, larger, across the given columns. */
fun PDFHelper.createHeadingCell(
    context: Context,
    identifier: String? = null,
    text: String? = null,
    columnSpan: Int? = null,
    row: Int? = null,
    column: Int? = null,
    id: String? = null,
    colSpan: Int? = null,
    titleStringObjString: String? = null,
    colspan: Int? = null,
    topRightWidth: Int? = null,
    topRightIndex: Int? = null,
    cellRowStart: Int? = null,
    @Suppress("UNUSED_PARAMETER") drawableLeftResource: Int? = null,
    headingText: String? = null,
    horizontalSpanningCount: Int? = null
): PdfCoordinateCell = textCell(
    context, identifier ?: id!!, text ?: titleStringObjString ?: headingText, createSmallLeftStyle(context, R.color.colorPdfText),
    column ?: topRightIndex ?: 0, row ?: topRightWidth ?: cellRowStart ?: 0, columnSpan ?: colSpan ?: colspan ?: horizontalSpanningCount ?: 1
)

/** The date range under a heading. */
fun PDFHelper.createDateSelectionHeadingCell(context: Context, identifier: String, text: String, columnSpan: Int, cellRowStart: Int = 1): PdfCoordinateCell =
    textCell(context, identifier, text, createLeftStyle(context, R.color.colorPdfText), 0, cellRowStart, columnSpan)

fun PDFHelper.createPlaceLegendHeadingCell(context: Context, key: String, sectionTitle: String, colSpan: Int, row: Int): PdfCoordinateCell =
    createHeadingCell(context, key, sectionTitle, colSpan, row)

/** A report's title line and the line under it. */
fun PDFHelper.createTitle(context: Context, name: String, text: String, colSpan: Int, row: Int): PdfCoordinateCell =
    textCell(context, name, text, createLeftStyleSized(context, R.color.colorPdfText), 0, row, colSpan)

fun PDFHelper.createSubTitle(context: Context, name: String, text: String, colSpan: Int, row: Int): PdfCoordinateCell =
    textCell(context, name, text, createLeftStyle(context, R.color.colorPdfText, textSize = 11f), 0, row, colSpan)

/** A data cell of the fuel log; a measured value counts towards the totals it is keyed to. */
fun PDFHelper.createSectionDataCell(
    context: Context, identifier: String, text: String, measurementValue: Float? = null, cellColStart: Int = 0, units: List<*>? = null
): PdfCoordinateCell = textCell(context, identifier, text, createLeftStyle(context, R.color.colorPdfText), cellColStart, value = measurementValue,
    top = true, left = true, bottom = true, right = true, calcKeys = units)

/** An amount of the fuel log: right aligned, counted towards its totals. */
fun PDFHelper.createFuelCell(
    context: Context, identifier: String, text: String, measurementValue: Float? = null, cellColStart: Int = 0, units: List<*>? = null
): PdfCoordinateCell = textCell(context, identifier, text, createRightStyle(context, R.color.colorPdfText), cellColStart, value = measurementValue,
    top = true, left = true, bottom = true, right = true, calcKeys = units)

/** The label of a totals or averages line. */
fun PDFHelper.createTotalLabelCell(context: Context, identifier: String, text: String, column: Int, cellValues: List<*>? = null): PdfCoordinateCell =
    total(context, EnumReportExportTotalDynamicCellType.TotalSemiBoldBorderDynamic, identifier, text, column, 0, 1, 1, null, cellValues, null, null, null, null)

fun PDFHelper.createTotalAverageLabelCell(context: Context, identifier: String, text: String, columnPosition: Int, borders: List<*>? = null): PdfCoordinateCell =
    createTotalLabelCell(context, identifier, text, columnPosition, borders)

/** An average on the totals line. */
fun PDFHelper.createAverageCell(context: Context, identifier: String, text: String, cellColStart: Int, cellValues: List<*>? = null): PdfCoordinateCell =
    total(context, EnumReportExportTotalDynamicCellType.TotalSemiBoldAlignRightBorderDynamic, identifier, text, cellColStart, 0, 1, 1, null, cellValues, null, null, null, null)

fun PDFHelper.createTotalTextCell(context: Context, identifier: String, text: String, column: Int, tags: List<*>? = null): PdfCoordinateCell =
    createTotalLabelCell(context, identifier, text, column, tags)

/** The cumulative gap on the totals line of the gap report. */
fun PDFHelper.createGapTotalCell(context: Context, identifier: String, text: String, columnPosition: Int, listCells: List<*>? = null): PdfCoordinateCell =
    createAverageCell(context, identifier, text, columnPosition, listCells)

/** A gap of the gap report: its distance counts towards the report's total gap. */
fun PDFHelper.buildGapCell(context: Context, identifier: String, text: String, ratio: Float? = null, columnPosition: Int = 0, listCells: List<*>? = null): PdfCoordinateCell =
    textCell(context, identifier, text, createRightStyle(context, R.color.colorPdfText), columnPosition, value = ratio,
        top = true, left = true, bottom = true, right = true, calcKeys = listCells)

/** A cell of a trip line: text with the keys of the totals its value counts towards. */
fun PDFHelper.createBasicTextCell(context: Context, name: String, text: String, totalToCalculate: Float? = null, column: Int = 0, additionalCellDataList: List<*>? = null): PdfCoordinateCell =
    textCell(context, name, text, createLeftStyle(context, R.color.colorPdfText), column, value = totalToCalculate,
        top = true, left = true, bottom = true, right = true, calcKeys = additionalCellDataList)

/** The empty space after a line's last column, so the line fills the table's width. */
fun PDFHelper.createRemainderCell(context: Context, identifier: String, column: Int, row: Int = 0): PdfCoordinateCell =
    textCell(context, identifier, "", createLeftStyle(context, R.color.colorPdfText), column, row)

fun PDFHelper.createFillerCell(context: Context, identifier: String, rowSpan: Int, columnSpan: Int): PdfCoordinateCell =
    textCell(context, identifier, "", createLeftStyle(context, R.color.colorPdfText), rowSpan)

/** The chart headers' callers name the cell's column rowCoordinate and its row columnCoordinate (a full-width blank at column 0, rows 1, 3 and 4). */
fun PDFHelper.createBlankCell(
    context: Context, name: String? = null, rowCoordinate: Int? = null, columnCoordinate: Int? = null, columnSpan: Int? = null,
    rowSpan: Int? = null, id: String? = null, column: Int? = null, row: Int? = null, colspan: Int? = null
): PdfCoordinateCell = textCell(
    context, name ?: id!!, "", createLeftStyle(context, R.color.colorPdfText), rowCoordinate ?: column ?: 0,
    columnCoordinate ?: row ?: 0, columnSpan ?: colspan ?: 1, rowSpan ?: 1
)

/** createBlankCell's positional form: column, then row. */
fun PDFHelper.createBlankCell(context: Context, identifier: String, column: Int, row: Int): PdfCoordinateCell =
    createBlankCell(context, name = identifier, column = column, row = row)

fun PDFHelper.createSpacerCell(context: Context, name: String, text: String?, column: Int, row: Int, colSpan: Int = 1): PdfCoordinateCell =
    textCell(context, name, text ?: "", createLeftStyle(context, R.color.colorPdfText), column, row, colSpan)

fun PDFHelper.createBlankSpacerCell(context: Context, identifier: String, column: Int, columnSpan: Int = 1): PdfCoordinateCell =
    createSpacerCell(context, identifier, null, column, 0, columnSpan)

/** A label beside a chart, and the same label in a colour of its own. */
fun PDFHelper.createChartLabelCell(
    context: Context, name: String, text: String, spannableText: SpannableStringBuilder?, column: Int, row: Int,
    additionalCellDataList: List<*>? = null
): PdfCoordinateCell = textCell(context, name, text, createCenteredStyle(context, R.color.colorPdfText), column, row,
    attributed = spannableText, calcKeys = additionalCellDataList)

fun PDFHelper.createColouredChartLabelCell(
    context: Context, name: String, text: String, spannableText: SpannableStringBuilder?, column: Int, row: Int,
    additionalCellDataList: List<*>? = null, textColorResId: Int
): PdfCoordinateCell = textCell(context, name, text, createStyleWithAlign(context, textColorResId, Paint.Align.CENTER, R.font.rubik_semibold, 13f), column, row,
    attributed = spannableText, calcKeys = additionalCellDataList)

fun PDFHelper.createChartTotalCell(
    context: Context, name: String, text: String, spannableText: SpannableStringBuilder?, column: Int, row: Int, colSpan: Int,
    additionalCellDataList: List<*>? = null, textColorResId: Int
): PdfCoordinateCell = textCell(context, name, text, createStyleWithAlign(context, textColorResId, Paint.Align.CENTER, R.font.rubik_semibold, 11f), column, row, colSpan,
    attributed = spannableText, calcKeys = additionalCellDataList)

/** A legend line of a table: its text, styled, in a thin border. */
fun PDFHelper.createLegendCell(
    context: Context, identifier: String, text: String?, textAttributed: SpannableStringBuilder?, @Suppress("UNUSED_PARAMETER") textInputs: List<*>?,
    textAttributes: TextAttributes, @Suppress("UNUSED_PARAMETER") width: Float?, column: Int, columnSpan: Int = 1,
    @Suppress("UNUSED_PARAMETER") margins: CoordinateSpacing? = null, border: CellBorder? = null, @Suppress("UNUSED_PARAMETER") padding: Float? = null,
    backgroundColor: Int? = null, @Suppress("UNUSED_PARAMETER") textColour: Int? = null
): PdfCoordinateCell = PdfCoordinateCell.factory.create(
    identifier, LibraryPDFCoordinateRowCol(0, column), columnSpan, 1, EnumLibraryPDFCoordinateCellType.Text, text ?: "",
    textAttributed, textAttributes, createCellMargins(), null, null, backgroundColor, border, border, border, border, null, null,
    EnumLibraryPDFCoordinateCellVerticalAlignment.Top
)

/** A pie legend's colour swatch, showing the item's share of the whole in the swatch's text colour. */
fun PDFHelper.createLegendColourCell(
    context: Context, identifier: String, colorId: Int, textMessage: String, textColor: Int, column: Int, row: Int,
    @Suppress("UNUSED_PARAMETER") textColor2: Int, borderLeft: Boolean? = null, @Suppress("UNUSED_PARAMETER") useThickBorderLeft: Boolean? = null,
    borderRight: Boolean? = null, condition: List<*>? = null
): PdfCoordinateCell = textCell(
    context, identifier, textMessage, createStyleWithAlign(context, textColor, Paint.Align.CENTER, R.font.rubik_semibold, 10f), column, row,
    background = ContextCompat.getColor(context, colorId), top = true, left = borderLeft, bottom = true, right = borderRight, calcKeys = condition
)

fun PDFHelper.createColorCell(
    context: Context, id: String, backgroundColorRes: Int, switchStringObjString: String, textRes: Int, column: Int, row: Int,
    @Suppress("UNUSED_PARAMETER") borderColorRes: Int, borderTop: Boolean? = null, borderRight: Boolean? = null, borderBottom: Boolean? = null,
    textString: List<*>? = null
): PdfCoordinateCell = textCell(
    context, id, switchStringObjString, createStyleWithAlign(context, textRes, Paint.Align.CENTER, R.font.rubik_semibold, 10f), column, row,
    background = ContextCompat.getColor(context, backgroundColorRes), top = borderTop, left = true, bottom = borderBottom, right = borderRight,
    calcKeys = textString
)

/** A page footer cell: the disclaimer on the left, the page number on the right. */
fun PDFHelper.createFooterCell(context: Context, identifier: String, value: String, textAlignment: Paint.Align, column: Int): PdfCoordinateCell =
    textCell(context, identifier, value, createStyleWithAlign(context, R.color.colorPdfText, textAlignment, textSize = 8f), column,
        vertical = EnumLibraryPDFCoordinateCellVerticalAlignment.Bottom)

fun PDFHelper.createPageFooterCell(context: Context, identifier: String, value: String, textAlignment: Paint.Align, column: Int): PdfCoordinateCell =
    createFooterCell(context, identifier, value, textAlignment, column)

//endregion

//region pie legend texts

/** An item's share of all the pie's items, as a whole percentage, e.g. "25%". */
fun PDFHelper.formatItemShareOfTotal(code: String, items: ArrayList<PieSliceData>): String {
    val total = items.sumOf { it.sliceValueDouble }
    val item = findItemByCode(code, items) ?: return ""
    return if (total > 0.0) LibraryThemeHelper.formatDecimals((item.sliceValueDouble / total * 100.0).toFloat(), 0) + "%" else "0%"
}

//endregion
