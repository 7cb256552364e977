package za.co.elrebex.triplogbookandroid.utils

import android.content.Context
import android.graphics.Paint
import app.model2.CellCollectionViewAxisItem
import app.model2.CellGridItem
import app.model2.CalculationReportItem
import app.pdf.model.CellBorder
import app.pdf.model.CellBorderSet
import app.pdf.model.PdfCoordinateCell
import app.pdf.model.ReportItem2
import report.PdfReportTable
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants.CalculationCellReportItemType

/**
 * Builds cell layouts for grid reports. Each left-down axis item becomes one row, and each
 * top-right axis item takes one or two columns. The year header row must place its columns the
 * same way as the value rows.
 */
class PDFHelper : PdfReportTable {

    val yearLabel: String
    val infoDetailKey: String
    val identifierKey: String
    val cellKey: String
    val valueKey: String

    companion object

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
                                styles               : ArrayList<PdfCoordinateCell>,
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
                                   headers      : List<String>,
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
}
