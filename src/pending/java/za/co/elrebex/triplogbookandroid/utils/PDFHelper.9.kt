package za.co.elrebex.triplogbookandroid.utils

import app.model2.CalculationReportSection
import app.model2.PieLegendData
import app.model2.PieSliceData
import pdfdelegate.ReportDelegate
import app.pdf.model.ChartPieSlice
import app.pdf.model.ChartPieWhole
import app.pdf.model.CoordinateSpacing
import app.pdf.model.PdfCoordinateCell
import app.pdf.model.Report
import app.pdf.model.ReportItem2
import app.pdf.model.ReportSection
import app.report.TravelClaimReport

import android.content.Context
import android.graphics.Paint
import androidx.core.content.ContextCompat
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellType
import za.co.brivevo.librarypdf.models.LibraryPDFCoordinateRowCol
import za.co.brivevo.librarypdf.utils.LibraryPDFUtils
import za.co.brivevo.librarythemehelper.LibraryThemeHelper
import za.co.elrebex.triplogbookandroid.financialinformation.FinancialMetaDataSouthAfrica
import za.co.elrebex.triplogbookandroid.models.FinancialYear
import za.co.elrebex.triplogbookandroid.models.Vehicle

/**
 * Builds the cost calculation report from CalculationReportSection entries matched by identifier.
 * It registers itself as the ReportDelegate of the Report it returns.
 */
class PDFHelper : ReportDelegate {

    val reportName: String
    val reportTitle: String
    val reportSubtitle: String
    val reportFileName: String
    val headerIdentifier: String
    /**
     * This prefix starts every cell and item identifier built here, and it is also the identifier
     * of the returned Report.
     */
    val cellPrefix: String
    /**
     * This is used on its own as the identifier of the page-number footer cell.
     */
    val footerCellPrefix: String
    val sectionIdentifier: String

    companion object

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
            identifier = cellPrefix + "PageHeaderCell",
            startCoordinates = LibraryPDFCoordinateRowCol(0, 0),
            columnSpan = 1,
            rowSpan = 1,
            cellType = EnumLibraryPDFCoordinateCellType.Text,
            value = pdfHelper.reportTitle(forVehicle, finYear),
            attachmentData = null,
            textAttributes = createTextAttributes(context, 2131034272),
            margins = createCellMargins(),
            borderAttributes = null,
            borderColour = null,
            backgroundColorResId = ContextCompat.getColor(context, 2131034173),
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
            identifier = cellPrefix + "PageHeader",
            rows = 1,
            columns = 1,
            columnSpans = arrayListOf(1f),
            items = arrayListOf(pageHeaderCell)
        )

        // Add blank line below page header
        val pageHeaderBlankLine = createBlankLine(
            context = context,
            identifier = cellPrefix + "PageHeaderBlankLineBottom"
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
                        identifier = cellPrefix + inputSectionIdentifier + "InputHeaderHeaderReportNameCell",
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
                        identifier = cellPrefix + "InputSectionInputHeaderInputValuesHeadingCell",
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
                        identifier = cellPrefix + "InputSectionInputHeaderInputValuesHeadingCell",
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
                        identifier = cellPrefix + "InputSectionInputHeaderInputValuesHeadingCell",
                        text = pdfHelper.methodLabel(0, 0),
                        columnSpan = 2,
                        column = inputSectionColumnCounter
                    )
                    pdfcells.add(headingCell1)
                    inputSectionColumnCounter += 3

                    // Heading Cell 2
                    val headingCell2 = createHeadingCell(
                        context = context,
                        identifier = cellPrefix + "InputSectionInputHeaderInputValuesHeadingCell",
                        text = pdfHelper.methodLabel(0, 3),
                        columnSpan = 2,
                        column = inputSectionColumnCounter
                    )
                    pdfcells.add(headingCell2)
                }

            // Build the header report item
            val inputSectionHeaderItems = ReportItem2.factory.build(
                identifier = cellPrefix + inputSectionIdentifier + "InputHeader",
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
                    identifier = cellPrefix,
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
                    identifier = cellPrefix + inputSectionIdentifier + "InputDataLine" + i + "MiddleEmptyColumnCell",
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
                    identifier = cellPrefix,
                    section = inputSectionIdentifier,
                    secondIdentifier = "InputData",
                    itemIdentifier = "Line" + i + "AnnualFinancials"
                )
                pdfcells.addAll(cells2)

                // Build the row report item
                val inputDataRow = ReportItem2.factory.build(
                    identifier = cellPrefix + inputSectionIdentifier + "InputData",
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
                    identifier = "${cellPrefix}${inputSectionIdentifier}DataFooterBlankLineBottom"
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
                identifier = cellPrefix + "CalcsSectionCalcHeaderFixedCostHeadingCell",
                text = pdfHelper.methodLabel(1, 0),
                columnSpan = 2
            )
            pdfcells.add(headingCell1)

            // Heading Cell 2
            val headingCell2 = createHeadingCell(
                context = context,
                identifier = cellPrefix + "CalcsSectionCalcHeaderActualCostsHeadingCell",
                text = pdfHelper.methodLabel(1, 3),
                columnSpan = 2,
                column = 3
            )
            pdfcells.add(headingCell2)

            // Build the header report item
            val calculationSectionHeaderItems = ReportItem2.factory.build(
                identifier = cellPrefix + calculationSectionIdentifier + "CalcHeader",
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
                    identifier = cellPrefix,
                    section = calculationSectionIdentifier,
                    secondIdentifier = "CalcData",
                    itemIdentifier = "Line" + i + "FixedCost"
                )
                pdfcells.addAll(cells1)

                // This spacer cell keeps column 2 filled on every calculation row.
                val emptyLineCell = createDynamicDetailCell(
                    type = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailBlankBorderDynamic,
                    context = context,
                    identifier = cellPrefix + calculationSectionIdentifier + "CalcDataLine" + i + "MiddleEmptyColumnCell",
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
                    identifier = cellPrefix,
                    section = calculationSectionIdentifier,
                    secondIdentifier = "CalcData",
                    itemIdentifier = "Line" + i + "ActualCost"
                )
                pdfcells.addAll(cells2)

                // Build the row report item
                val calculationRow = ReportItem2.factory.build(
                    identifier = cellPrefix + calculationSectionIdentifier + "CalcData",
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
                        identifier = cellPrefix + calculationSectionIdentifier + "CalcConclusionBlankLineBeforeConclusion"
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
                                identifier = cellPrefix,
                                section = calculationSectionIdentifier,
                                secondIdentifier = "CalcConclusion",
                                itemIdentifier = "Line" + index + "Conclusion",
                                startColumnSpan = columnSpans.size
                            ))
                        )

                        // Add the conclusion row
                        val reportRow = ReportItem2.factory.build(
                            identifier = cellPrefix + calculationSectionIdentifier + "CalcConclusion",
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
                    identifier = "${cellPrefix}${calculationSectionIdentifier}DataFooterBlankLineBottom"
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

            val formatLocale = LibraryThemeHelper.getLocale()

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
                        sliceColorRes = 2131034201,
                        sliceTextColorRes = 2131034218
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
                        sliceColorRes = 2131034219,
                        sliceTextColorRes = 2131034220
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
                        sliceColorRes = 2131034221,
                        sliceTextColorRes = 2131034222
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
                            sliceColorRes = 2131034201,
                            sliceTextColorRes = 2131034218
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
                        sliceColorRes = 2131034201,
                        sliceTextColorRes = 2131034218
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
                            sliceColorRes = 2131034219,
                            sliceTextColorRes = 2131034220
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
                        sliceColorRes = 2131034219,
                        sliceTextColorRes = 2131034220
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
                            sliceColorRes = 2131034221,
                            sliceTextColorRes = 2131034222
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
                        sliceColorRes = 2131034221,
                        sliceTextColorRes = 2131034222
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
                            sliceColorRes = 2131034223,
                            sliceTextColorRes = 2131034224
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
                        sliceColorRes = 2131034223,
                        sliceTextColorRes = 2131034224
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
                            sliceColorRes = 2131034225,
                            sliceTextColorRes = 2131034226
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
                        sliceColorRes = 2131034225,
                        sliceTextColorRes = 2131034226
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
                            sliceColorRes = 2131034227,
                            sliceTextColorRes = 2131034228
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
                        sliceColorRes = 2131034227,
                        sliceTextColorRes = 2131034228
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
                            sliceColorRes = 2131034229,
                            sliceTextColorRes = 2131034230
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
                        sliceColorRes = 2131034229,
                        sliceTextColorRes = 2131034230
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
                            sliceColorRes = 2131034231,
                            sliceTextColorRes = 2131034232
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
                        sliceColorRes = 2131034231,
                        sliceTextColorRes = 2131034232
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
                            sliceColorRes = 2131034201,
                            sliceTextColorRes = 2131034218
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
                        sliceColorRes = 2131034201,
                        sliceTextColorRes = 2131034218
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
                            sliceColorRes = 2131034219,
                            sliceTextColorRes = 2131034220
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
                        sliceColorRes = 2131034219,
                        sliceTextColorRes = 2131034220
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
                            sliceColorRes = 2131034221,
                            sliceTextColorRes = 2131034222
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
                        sliceColorRes = 2131034221,
                        sliceTextColorRes = 2131034222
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
                            sliceColorRes = 2131034223,
                            sliceTextColorRes = 2131034224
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
                        sliceColorRes = 2131034223,
                        sliceTextColorRes = 2131034224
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
                            sliceColorRes = 2131034225,
                            sliceTextColorRes = 2131034226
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
                        sliceColorRes = 2131034225,
                        sliceTextColorRes = 2131034226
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
            val pieHeadingAttributes = createTextStyle(context, 2131034262, 2131230729, 12f, Paint.Align.CENTER)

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
                    labelColour = ContextCompat.getColor(context, 2131034272),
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
                    labelColour = ContextCompat.getColor(context, 2131034272),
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
                cellPrefix,
                fixedCostPie,
                true,
                ContextCompat.getColor(context, 2131034173),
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
                cellPrefix,
                actualCostPie,
                true,
                ContextCompat.getColor(context, 2131034173),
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
                identifier = cellPrefix + "ChartSectionPieChartHeaderPieChartSubHeaderCell",
                text = "Fixed Cost Composition",
                columnSpan = 3,
                row = 0
            )
            chartPieHeaderCells.add(pieHeaderCell1)

            // The second title starts at column 4, so it lines up with the actual-cost legend in
            // columns 4 to 6.
            val pieHeaderCell2 = createSmallCell(
                context = context,
                identifier = cellPrefix + "ChartSectionPieChartHeaderPieChartSubHeaderCell",
                text = "Actual Cost Composition",
                columnSpan = 3,
                column = 4,
                row = 0
            )
            chartPieHeaderCells.add(pieHeaderCell2)

            val pieHeaderCell3 = buildTextCell(
                context = context,
                identifier = cellPrefix + "ChartSectionPieChartHeaderPieChartHeaderBlankBetweenHeaderAndSubHeaderCell",
                column = 0,
                row = 1,
                columnSpan = chartSectionPieChartHeaderWidths.size,
                rowSpan = 1,
            )
            chartPieHeaderCells.add(pieHeaderCell3)

            val chartPieHeader = ReportItem2.factory.build(
                identifier = cellPrefix + "ChartSectionPieChartHeader",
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
                identifier = cellPrefix + "ChartSectionPieChartHeaderPieChartHeaderBlankBetweenHeaderAndSubHeaderCell",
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
                identifier = cellPrefix + "ChartSectionFixedCostsValuesHeadingDescriptionCell",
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
                identifier = cellPrefix + "ChartSectionFixedCostsValuesHeadingDescriptionCell",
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
                identifier = cellPrefix + "ChartSectionFixedCostsValuesHeadingAmountCell",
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
                identifier = cellPrefix + "ChartSectionFixedCostsValuesFixedCostColorCell",
                colorId = getItemFillColor("fixedCostPerKM", fixedCostPieData),
                textMessage = formatItemShareOfTotal("fixedCostPerKM", fixedCostPieData),
                textColor = getItemTextColor("fixedCostPerKM", fixedCostPieData),
                column = 0,
                row = 16,
                textColor2 = 2131034173,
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
                identifier = cellPrefix + "ChartSectionFixedCostsValuesFixedCostDescriptionCell",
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
                identifier = cellPrefix + "ChartSectionFixedCostsValuesFixedCostValueCell",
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
                identifier = cellPrefix + "ChartSectionFixedCostsValuesFuelColorCell",
                colorId = getItemFillColor("fuelCostPerKM", fixedCostPieData),
                textMessage = formatItemShareOfTotal("fuelCostPerKM", fixedCostPieData),
                textColor = getItemTextColor("fuelCostPerKM", fixedCostPieData),
                column = 0,
                row = 17,
                textColor2 = 2131034173,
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
                identifier = cellPrefix + "ChartSectionFixedCostsValuesFuelDescriptionCell",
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
                identifier = cellPrefix + "ChartSectionFixedCostsValuesFuelValueCell",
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
                identifier = cellPrefix + "ChartSectionFixedCostsValuesMaintenanceColorCell",
                colorId = getItemFillColor("maintenanceCostPerKM", fixedCostPieData),
                textMessage = formatItemShareOfTotal("maintenanceCostPerKM", fixedCostPieData),
                textColor = getItemTextColor("maintenanceCostPerKM", fixedCostPieData),
                column = 0,
                row = 18,
                textColor2 = 2131034173,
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
                identifier = cellPrefix + "ChartSectionFixedCostsValuesMaintenanceDescriptionCell",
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
                identifier = cellPrefix + "ChartSectionFixedCostsValuesMaintenanceValueCell",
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
                identifier = cellPrefix + "ChartSectionFixedCostsValuesFixedCostTotalClaimHeaderCell",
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
                identifier = cellPrefix + "ChartSectionFixedCostsValuesFixedCostTotalClaimValueCell",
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
                identifier = cellPrefix + "ChartSectionActualCostsValuesHeadingDescriptionCell",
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
                identifier = cellPrefix + "ChartSectionActualCostsValuesHeadingDescriptionCell",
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
                identifier = cellPrefix + "ChartSectionActualCostsValuesHeadingAmountCell",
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
                identifier = cellPrefix + "ChartSectionPieChartHeader",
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
                    identifier = cellPrefix + "ChartSectionActualCostsValues${legendItem.dataIdentifier}ColorCell",
                    colorId = legendItem.sliceColorRes,
                    textMessage = formatShareOfTotal(legendItem, actualCostLegendData),
                    textColor = legendItem.sliceTextColorRes,
                    column = 4,
                    row = actualCostsRowNumber,
                    textColor2 = 2131034173,
                    borderLeft = true,
                    useThickBorderLeft = true,
                    borderRight = true,
                    condition = null
                )

                // Description cell
                val actualCostLegendCell2 = createDynamicDetailCell(
                    type = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailBorderDynamic,
                    context = context,
                    identifier = cellPrefix + "ChartSectionActualCostsValues${legendItem.dataIdentifier}DescriptionCell",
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
                    identifier = cellPrefix + "ChartSectionActualCostsValues${legendItem.dataIdentifier}ValueCell",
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
                identifier = cellPrefix + "ChartSectionActualCostsValuesActualCostTotalClaimHeaderCell",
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
                identifier = cellPrefix + "ChartSectionActualCostsValuesActualCostTotalClaimValueCell",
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
                identifier = cellPrefix + "PageFooterDisclaimer",
                value = disclaimerText,
                textAlignment = Paint.Align.LEFT,
                column = 0
            ),
            // Page number cell
            createFooterCell(
                context = context,
                identifier = footerCellPrefix,
                value = "Page 100 of 100",
                textAlignment = Paint.Align.RIGHT,
                column = 1
            )
        )

        // The footer has two columns, 0.80 and 0.20: the disclaimer is left-aligned and the page
        // text right-aligned. The report built from these parts is returned with this helper set
        // as its delegate.
        val pageFooter = ReportItem2.factory.build(
            identifier = cellPrefix + "PageFooter",
            rows = 1,
            columns = 2,
            columnSpans = arrayListOf(0.80f, 0.20f),
            items = footerCells
        )

        // Build the entire report structure
        return Report.factory.create(identifier = cellPrefix,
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

}
