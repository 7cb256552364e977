package za.co.elrebex.triplogbookandroid.utils

import android.content.Context
import android.graphics.Paint
import app.model2.LocalDateComponents
import app.model2.MaintenanceLog
import app.model2.OdometerGapOrOverlap
import pdfdelegate.PdfReportTable
import app.pdf.model.CellBorder
import app.pdf.model.CoordinateSpacing
import app.pdf.model.PdfCoordinateCell
import app.pdf.model.Report
import app.pdf.model.ReportItem2
import app.pdf.model.ReportSection
import app.report.GapOverlapReportRow
import app.report.RepairReport
import resources.ColorResolver
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellType
import za.co.brivevo.librarypdf.models.LibraryPDFCoordinateRowCol
import za.co.elrebex.triplogbookandroid.models.Vehicle

/**
 * Builds the maintenance and odometer gap reports as Report objects and hands itself to each one
 * as the PdfReportTable delegate.
 */
class PDFHelper : PdfReportTable {

    companion object {
    }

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
        createTextAttributes(context, 2131034173),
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
            dataPrefix,
            detailed,
            showAmount,
            false
        )

        // These section margins apply to both the data section and the totals section.
        val defaultMargins = CoordinateSpacing(15.0f, 0.0f, 5.0f, 0.0f)

        // Every cell key starts with this prefix, and it is also the name passed to Report.create.
        val prefix = annualLabel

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
                            ratio = null,
                            columnPosition = 0,
                            listCells = null
                        ),
                        buildRichTextCell(
                            context,
                            "${prefix}LogDataSectionData${odometer}ClosingODOCell",
                            builder.odometerLabel,
                            ratio = null,
                            columnPosition = 1,
                            listCells = null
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
                        footerCellPrefix,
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
        val prefix = reportTitle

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
                            ratio = null,
                            columnPosition = 0,
                            listCells = null
                        ),
                        buildRichTextCell(
                            context,
                            "${prefix}LogDataSectionData${rowKey}ClosingODOCell",
                            builder.endOdometer,
                            ratio = null,
                            columnPosition = 1,
                            listCells = null
                        ),

                        buildRichTextCell(
                            context,
                            "${prefix}LogDataSectionData${rowKey}DateOpeningCell",
                            builder.startDate,
                            ratio = null,
                            columnPosition = 2,
                            listCells = null
                        ),
                        buildRichTextCell(
                            context,
                            "${prefix}LogDataSectionData${rowKey}OpeningODOCell",
                            builder.startOdometer,
                            ratio = null,
                            columnPosition = 3,
                            listCells = null
                        ),

                        buildGapCell(
                            context,
                            "${prefix}LogDataSectionData${rowKey}GapCell",
                            builder.differenceText,
                            ratio = builder.difference.toFloat(),
                            columnPosition = 4,
                            listCells = arrayListOf(
                                addressLabel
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
                        footerCellPrefix,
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
        val borderColor = ColorResolver.getColor(context, default)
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
            ColorResolver.getColor(context, tripPropertyCounter),
            if (leftBorder) CellBorder(borderColor, 0.1f) else null,
            if (topBorder) CellBorder(borderColor, 0.1f) else null,
            if (rightBorder) CellBorder(borderColor, 0.1f) else null,
            if (bottomBorder) CellBorder(borderColor, 0.1f) else null,
            borders,
            null
        )
    }
}
