package za.co.elrebex.triplogbookandroid.utils

import android.content.Context
import android.graphics.Paint
import android.text.SpannableStringBuilder
import app.model2.CalculationReportSection
import compat.ColorResolver
import app.device.DeviceHelper
import pdfdelegate.PdfReportTable
import app.pdf.model.CellBorderSet
import app.pdf.model.PdfCoordinateCell
import app.pdf.model.Report
import app.pdf.model.ReportItem2
import pdfmodels.ReportMargins
import app.pdf.model.ReportSection
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellType
import za.co.brivevo.librarypdf.models.LibraryPDFCoordinateRowCol
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants
import za.co.elrebex.triplogbookandroid.financialinformation.FinancialMetaDataSouthAfrica
import za.co.elrebex.triplogbookandroid.models.FinancialYear
import za.co.elrebex.triplogbookandroid.models.Vehicle

/**
 * Builds a Report of cost tables for one vehicle from calculation sections that are looked up by
 * identifier, and acts as the report's table delegate.
 */
class PDFHelper : PdfReportTable {

    val headerCellPrefix: String
    val titleCellPrefix: String
    val dataCellPrefix: String
    val chartLabel: String
    val footerCellPrefix: String
    val sectionCellPrefix: String

    companion object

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

        // chartLabel prefixes every item and cell identifier in the report.
        val className = this.chartLabel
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
                createTextAttributes(context, 2131034272),
                createCellMargins(),
                null,
                null,
                ColorResolver.getColor(context, 2131034173),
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
                                        2131034173, 2131230722,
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
                                        2131034173, 2131230722,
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
                                        2131034173,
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
                                        2131034173,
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
                                        2131034173, 2131230722,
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
                                        2131034173,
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
                this.footerCellPrefix,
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

}
