package za.co.brivevo.librarypdf.utils

import android.graphics.PointF
import android.graphics.RectF
import android.text.StaticLayout
import android.text.TextPaint
import app.pdf.model.BarChartBar
import app.pdf.model.CellBorder
import app.pdf.model.CellPieData
import app.pdf.model.ChartAltAxisProperties
import app.pdf.model.ChartPieWhole
import app.pdf.model.CoordinateSpacing
import app.pdf.model.PdfCoordinateCell
import app.pdf.model.ReportItem2
import app.pdf.model.TextAttributes
import java.math.BigDecimal
import kotlin.math.ceil
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellLineType
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellType
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellVerticalAlignment
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateChartOrientation
import za.co.brivevo.librarypdf.models.LibraryPDFCoordinateRowCol
import java.math.RoundingMode
import kotlin.math.roundToLong
import pdflayout.TextSize

/** Text measuring, paints and rounding shared by the PDF layout and writer. */
object LibraryPDFUtils {
    /** Rounding of values printed in reports. */
    enum class PDFUtilsRoundingPrecision(val factor: Double) {
        OneDecimal(10.0)
    }

    /** Paint for text with the given size, colour and typeface; without attributes, the paint's defaults. */
    fun getTextPaint(attributes: TextAttributes?): TextPaint {
        val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
        attributes?.let {
            paint.textSize = it.textSize
            paint.color = it.textColor
            it.typeface?.let { typeface -> paint.typeface = typeface }
        }
        return paint
    }

    /** Height that [text] takes when wrapped to [width], plus the vertical padding and the border line width. */
    fun measureTextHeight(paint: TextPaint, text: String, width: Float, verticalPadding: Float, borderWidth: Float): Float {
        return measureAttributedTextHeight(paint, text, width, verticalPadding, borderWidth)
    }

    /** Height that the styled [text] takes when wrapped to [width], plus the vertical padding and the border line width. */
    fun measureAttributedTextHeight(paint: TextPaint, text: CharSequence, width: Float, verticalPadding: Float, borderWidth: Float): Float {
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, maxOf(width.toInt(), 1))
            .setLineSpacing(0f, 1f)
            .setIncludePad(false)
            .build()
        return layout.height + verticalPadding + borderWidth
    }

    /** Width of [text] on one line plus the horizontal padding, at the given height. */
    fun getMeasuredTextWithAttributes(paint: TextPaint, text: String, horizontalPadding: Float, height: Float): TextSize {
        return TextSize(paint.measureText(text) + horizontalPadding, height)
    }

    fun rectAroundCenter(center: PointF, radius: Float): RectF {
        return RectF(center.x - radius, center.y - radius, center.x + radius, center.y + radius)
    }

    /** [value] rounded half up to [decimals] places; throws for values that aren't numbers. */
    fun roundToDecimals(value: Double, decimals: Int): Double {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toDouble()
    }

    /** [value] rounded to the given precision; values that aren't numbers come back as they are. */
    fun roundWithPrecision(value: Double, precision: PDFUtilsRoundingPrecision): Double {
        if (value.isNaN() || value.isInfinite()) return value
        return (value * precision.factor).roundToLong() / precision.factor
    }

    //region charts

    private fun cell(
        id: String, row: Int, column: Int, type: EnumLibraryPDFCoordinateCellType, text: String? = null,
        attributes: TextAttributes? = null, padding: CoordinateSpacing? = null, colSpan: Int = 1, rowSpan: Int = 1,
        top: CellBorder? = null, left: CellBorder? = null, bottom: CellBorder? = null, right: CellBorder? = null
    ): PdfCoordinateCell = PdfCoordinateCell.factory.create(
        id, LibraryPDFCoordinateRowCol(row, column), colSpan, rowSpan, type, text, null, attributes, padding, null, null,
        null, top, left, bottom, right, null, null, EnumLibraryPDFCoordinateCellVerticalAlignment.Center
    )

    private fun row(id: String, widths: ArrayList<Float>, cells: ArrayList<PdfCoordinateCell>): ReportItem2 =
        ReportItem2.factory.build(id, 1, widths.size, widths, cells, null)

    /** Widths that sum to exactly 1, in the given proportions. */
    private fun widthsOf(weights: List<Float>): ArrayList<Float> {
        val total = weights.sum()
        val widths = ArrayList(weights.map { it / total })
        widths[widths.size - 1] = 1f - widths.dropLast(1).sum()
        return widths
    }

    /**
     * A bar chart as table rows. Vertical: one row per axis interval from the top down, the value
     * labels in the first column ([axis]'s annotation width), each bar in a column of its own with a
     * gap either side, and a last row with the bars' names. Horizontal: one row per bar, its name in
     * the first column and the bar across the rest, and a last row with the axis values. Each bar
     * block is [barHeight] high. With [showValues] each bar carries its value at its end. Returns
     * null when there are no bars.
     */
    fun generateBarchart(
        prefix: String,
        orientation: EnumLibraryPDFCoordinateChartOrientation,
        bars: List<BarChartBar>,
        axis: ChartAltAxisProperties,
        axisStyle: TextAttributes,
        axisPadding: CoordinateSpacing?,
        axisFormatter: (Float) -> String,
        nameStyle: TextAttributes,
        namePadding: CoordinateSpacing?,
        showValues: Boolean,
        valueFormatter: (Float) -> String,
        valueStyle: TextAttributes,
        valuePadding: CoordinateSpacing?,
        barHeight: Float
    ): ArrayList<ReportItem2>? {
        if (bars.isEmpty()) return null
        val range = (axis.unitMax - axis.unitMin).takeIf { it > 0f } ?: 1f
        val rows = ArrayList<ReportItem2>()
        when (orientation) {
            EnumLibraryPDFCoordinateChartOrientation.Vertical -> {
                val step = axis.unitIntervals.takeIf { it > 0f } ?: range
                val intervals = maxOf(1, ceil(range / step).toInt())
                // label column, then a gap before each bar and one after the last
                val widths = widthsOf(listOf(axis.annotationWidthPercentage * (bars.size * 3 + 1) / (1f - axis.annotationWidthPercentage).coerceAtLeast(0.1f)) + List(bars.size) { listOf(1f, 2f) }.flatten() + 1f)
                for (k in intervals - 1 downTo 0) {
                    val low = axis.unitMin + k * step
                    val high = low + step
                    val cells = arrayListOf(
                        cell("${prefix}ChartAxis${k}Cell", 0, 0, EnumLibraryPDFCoordinateCellType.Text, axisFormatter(high), axisStyle, axisPadding,
                            top = if (k == intervals - 1) axis.lineAtMax else null, right = axis.lineBeforeAnnotation)
                    )
                    bars.forEachIndexed { index, bar ->
                        val column = 2 + index * 2
                        cells.add(cell("${prefix}ChartGap${k}x${index}Cell", 0, column - 1, EnumLibraryPDFCoordinateCellType.BarBlockEmpty,
                            top = axis.lineAtIntervals).also { it.barBlockHeight = barHeight })
                        val filled = bar.barUnit > low
                        val block = cell("${prefix}ChartBar${k}x${index}Cell", 0, column,
                            if (filled) EnumLibraryPDFCoordinateCellType.BarBlockFilled else EnumLibraryPDFCoordinateCellType.BarBlockEmpty,
                            top = axis.lineAtIntervals, left = if (filled) bar.barBorderLeftTop else null, right = if (filled) bar.barBorderRightBottom else null)
                        block.barBlockHeight = barHeight
                        block.chartOrientation = orientation
                        if (filled) {
                            block.barBlockFilledColor = bar.barColor
                            block.barBlockFillPercentage = ((bar.barUnit - low) / step).coerceIn(0f, 1f)
                            // the block the bar ends in carries its cap and its value
                            if (bar.barUnit <= high || k == intervals - 1) {
                                block.barBlockFilledBorderCap = bar.barBorderCap
                                if (showValues) {
                                    block.barBlockCapAnnotationText = valueFormatter(bar.barUnit)
                                    block.barBlockCapAnnotationTextAttributes = valueStyle
                                    block.barBlockCapAnnotationTextPadding = valuePadding
                                }
                            }
                        }
                        cells.add(block)
                    }
                    cells.add(cell("${prefix}ChartGap${k}EndCell", 0, widths.size - 1, EnumLibraryPDFCoordinateCellType.BarBlockEmpty,
                        top = axis.lineAtIntervals, right = axis.lineAtEnd).also { it.barBlockHeight = barHeight })
                    rows.add(row("${prefix}ChartRow$k", widths, cells))
                }
                val names = arrayListOf(cell("${prefix}ChartNamesAxisCell", 0, 0, EnumLibraryPDFCoordinateCellType.Text, axisFormatter(axis.unitMin), axisStyle, axisPadding,
                    top = axis.lineAtMin, right = axis.lineAfterAnnotation))
                bars.forEachIndexed { index, bar ->
                    names.add(cell("${prefix}ChartName${index}Cell", 0, 1 + index * 2, EnumLibraryPDFCoordinateCellType.Text, bar.barAnnotation, nameStyle, namePadding,
                        colSpan = 3.coerceAtMost(widths.size - 1 - index * 2), top = axis.lineAtMin))
                }
                rows.add(row("${prefix}ChartNamesRow", widths, names))
            }
            EnumLibraryPDFCoordinateChartOrientation.Horizontal -> {
                val step = axis.unitIntervals.takeIf { it > 0f } ?: range
                val intervals = maxOf(1, ceil(range / step).toInt())
                val widths = widthsOf(listOf(axis.annotationWidthPercentage * intervals / (1f - axis.annotationWidthPercentage).coerceAtLeast(0.1f)) + List(intervals) { 1f })
                bars.forEachIndexed { index, bar ->
                    val block = cell("${prefix}ChartBar${index}Cell", 0, 1, EnumLibraryPDFCoordinateCellType.BarBlockFilled, colSpan = intervals,
                        top = bar.barBorderLeftTop, bottom = bar.barBorderRightBottom)
                    block.barBlockHeight = barHeight
                    block.chartOrientation = orientation
                    block.barBlockFilledColor = bar.barColor
                    block.barBlockFillPercentage = ((bar.barUnit - axis.unitMin) / (intervals * step)).coerceIn(0f, 1f)
                    block.barBlockFilledBorderCap = bar.barBorderCap
                    if (showValues) {
                        block.barBlockCapAnnotationText = valueFormatter(bar.barUnit)
                        block.barBlockCapAnnotationTextAttributes = valueStyle
                        block.barBlockCapAnnotationTextPadding = valuePadding
                    }
                    rows.add(row("${prefix}ChartRow$index", widths, arrayListOf(
                        cell("${prefix}ChartName${index}Cell", 0, 0, EnumLibraryPDFCoordinateCellType.Text, bar.barAnnotation, axisStyle, axisPadding, right = axis.lineBeforeAnnotation),
                        block
                    )))
                }
                val values = arrayListOf(cell("${prefix}ChartAxisLabelCell", 0, 0, EnumLibraryPDFCoordinateCellType.Text, axisFormatter(axis.unitMin), nameStyle, namePadding,
                    top = axis.lineAtMin, right = axis.lineAfterAnnotation))
                for (k in 0 until intervals) {
                    values.add(cell("${prefix}ChartAxis${k}Cell", 0, k + 1, EnumLibraryPDFCoordinateCellType.Text, axisFormatter(axis.unitMin + (k + 1) * step), nameStyle, namePadding,
                        top = axis.lineAtMin, right = if (k == intervals - 1) axis.lineAtEnd else axis.lineAtIntervals))
                }
                rows.add(row("${prefix}ChartAxisRow", widths, values))
            }
        }
        return rows
    }

    /** generateBarchart by the names the places report passes its arguments by. */
    fun createBarChartRows(
        calculationPrefix: String,
        orientation: EnumLibraryPDFCoordinateChartOrientation,
        bars: List<BarChartBar>,
        axisOptions: ChartAltAxisProperties,
        attributesMain: TextAttributes,
        marginsMain: CoordinateSpacing?,
        barDataRowsFormatter1: (Float) -> String,
        attributes1: TextAttributes,
        margins1: CoordinateSpacing?,
        includeSeries2: Boolean,
        barDataRowsFormatter2: (Float) -> String,
        attributes2: TextAttributes,
        margins2: CoordinateSpacing?,
        fontSizeUomAxis: Float
    ): ArrayList<ReportItem2>? = generateBarchart(
        calculationPrefix, orientation, bars, axisOptions, attributesMain, marginsMain, barDataRowsFormatter1, attributes1,
        margins1, includeSeries2, barDataRowsFormatter2, attributes2, margins2, fontSizeUomAxis
    )

    /**
     * A cell that draws [pie] across [colSpan] x [rowSpan] cells, at [percentageOfRectSize] of the
     * room it has; a pie without slices is drawn as an outline when [outlineWhenNil]. [blockHeight]
     * is the height the pie asks of the rows it spans.
     */
    fun createPieChartCell(
        prefix: String,
        pie: ChartPieWhole?,
        outlineWhenNil: Boolean,
        outlineColor: Int,
        outlineWidth: Float,
        percentageOfRectSize: Float,
        rowCol: LibraryPDFCoordinateRowCol,
        colSpan: Int,
        rowSpan: Int,
        top: CellBorder?,
        left: CellBorder?,
        bottom: CellBorder?,
        right: CellBorder?,
        blockHeight: Float
    ): PdfCoordinateCell {
        val pieCell = cell("${prefix}PieChartCell", rowCol.theRow, rowCol.theColumn, EnumLibraryPDFCoordinateCellType.Pie,
            colSpan = colSpan, rowSpan = rowSpan, top = top, left = left, bottom = bottom, right = right)
        pieCell.pieInfo = CellPieData(pie, blockHeight, outlineWhenNil,
            CellBorder(outlineColor, outlineWidth, EnumLibraryPDFCoordinateCellLineType.Solid), percentageOfRectSize)
        return pieCell
    }

    /** createPieChartCell by the names the trip log report passes its arguments by. */
    fun createPieCell(
        cellPrefix: String,
        pieChartWhole: ChartPieWhole?,
        drawDoughnut: Boolean,
        centerPointColor: Int,
        innerRadiusOffset: Float,
        pieRadiusOffset: Float,
        rowColCoordinate: LibraryPDFCoordinateRowCol,
        spaceWidth: Int,
        spaceHeight: Int,
        chartBorders: CellBorder?,
        innerBorders: CellBorder?,
        outerBorders: CellBorder?,
        groupProperties: CellBorder?,
        groupSize: Float
    ): PdfCoordinateCell = createPieChartCell(
        cellPrefix, pieChartWhole, drawDoughnut, centerPointColor, innerRadiusOffset, pieRadiusOffset, rowColCoordinate,
        spaceWidth, spaceHeight, chartBorders, innerBorders, outerBorders, groupProperties, groupSize
    )

    //endregion
}
