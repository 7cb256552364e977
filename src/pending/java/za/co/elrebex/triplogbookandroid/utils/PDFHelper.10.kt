package za.co.elrebex.triplogbookandroid.utils

import android.content.Context
import android.graphics.Paint
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import app.model2.CalculationReportItem
import app.model2.CalculationReportSection
import app.model2.PieLegendData
import app.model2.PieSliceData
import java.util.Locale
import kotlin.math.max
import pdfdelegate.PdfReportTable
import app.pdf.model.CellBorder
import app.pdf.model.ChartPieSlice
import app.pdf.model.ChartPieWhole
import app.pdf.model.CoordinateSpacing
import app.pdf.model.PdfCoordinateCell
import app.pdf.model.Report
import app.pdf.model.ReportItem2
import app.pdf.model.ReportSection
import app.report.TravelExpensesReport
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellType
import za.co.brivevo.librarypdf.models.LibraryPDFCoordinateRowCol
import za.co.brivevo.librarypdf.utils.LibraryPDFUtils
import za.co.brivevo.librarythemehelper.LibraryThemeHelper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.financialinformation.FinancialMetaDataSouthAfrica
import za.co.elrebex.triplogbookandroid.models.FinancialYear
import za.co.elrebex.triplogbookandroid.models.Vehicle

class PDFHelper : PdfReportTable {

    val firstReportString: String
    val secondReportString: String
    val thirdReportString: String
    val fourthReportString: String
    val fifthReportString: String
    val sixthReportString: String

    // Prefix of every cell and row id, also used as the report id
    val libraryPDFCoordID: String
    val eighthReportString: String

    // Id of the page number cell in the page footer
    val libraryPDFFooterRightText: String
    val tenthReportString: String

    companion object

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
            id = "${libraryPDFCoordID}PageHeaderCell",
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
            id = "${libraryPDFCoordID}PageHeader",
            numRows = 1,
            numColumns = 1,
            columnsWidthWeight = arrayListOf(1.0f),
            cells = arrayListOf(headerCell0)
        )

        // A blank line separates the page header from the first section on page 0.
        val headerBlankBottom = createBlankLine(context, "${libraryPDFCoordID}PageHeaderBlankLineBottom")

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
                        id = "${libraryPDFCoordID}InputSectionInputHeaderHeaderReportNameCell",
                        switchStringObjString = reportDescription.sectionTitle,
                        rotation = null,
                        column = 0,
                        colspan = 5,
                        textString = null
                    )
                )
                sectionCells.add(createHeadingCell(context, id = "${libraryPDFCoordID}InputSectionInputHeaderInputValuesHeadingCell", titleStringObjString = travelExpensesReport.sectionHeading(0, 0), colspan = 2, row = 1, column = 0))
                sectionCells.add(createHeadingCell(context, id = "${libraryPDFCoordID}InputSectionInputHeaderInputValuesHeadingCell", titleStringObjString = travelExpensesReport.sectionHeading(0, 3), colspan = 2, row = 1, column = 3))
                // The if-expression returns the header row count. With a report description, its
                // title fills row 0 across all 5 columns and the two headings move to row 1, so
                // the header needs 2 rows; otherwise it needs 1.
                2
            } else {
                sectionCells.add(createHeadingCell(context, id = "${libraryPDFCoordID}InputSectionInputHeaderInputValuesHeadingCell", titleStringObjString = travelExpensesReport.sectionHeading(0, 0), colspan = 2, column = 0))
                sectionCells.add(createHeadingCell(context, id = "${libraryPDFCoordID}InputSectionInputHeaderInputValuesHeadingCell", titleStringObjString = travelExpensesReport.sectionHeading(0, 3), colspan = 2, column = 3))
                1
            }

            //create section header row
            val sectionHeaderItem = ReportItem2.factory.build(
                id = "${libraryPDFCoordID}InputSectionInputHeader",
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
                    idPrefix = libraryPDFCoordID,
                    sectionIdentifier = "InputSection",
                    sectionDataIdentifier = "InputData",
                    lineIdentifier = "Line${index}Vehicle"
                ))

                val dataRowMiddle = createDetailCell(
                    type = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailBlankBorderDynamic,
                    context = context,
                    id = "${libraryPDFCoordID}InputSectionInputDataLine${index}MiddleEmptyColumnCell",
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
                    idPrefix = libraryPDFCoordID,
                    sectionIdentifier = "InputSection",
                    sectionDataIdentifier = "InputData",
                    lineIdentifier = "Line${index}AnnualFinancials"
                ))

                //create the data row
                val sectionDataRow0 = ReportItem2.factory.build(
                    id = "${libraryPDFCoordID}InputSectionInputData",
                    numRows = 1,
                    numColumns = columnCount,
                    columnsWidthWeight = sectionHeaderWidthWeight,
                    cells = sectionDataRowCells0
                )

                dataItems.add(sectionDataRow0)

            }

            // section footer
            val sectionFooter0 = createBlankLine(context, "${libraryPDFCoordID}InputSectionDataFooterBlankLineBottom")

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
                    idPrefix = libraryPDFCoordID,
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
                        id = "${libraryPDFCoordID}CalcsSectionCalcConclusionBlankLineBeforeConclusion",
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
                            idPrefix = libraryPDFCoordID,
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
            val locale: Locale = LibraryThemeHelper.currentLocale()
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
                        chartSlices.add(PieSliceData("wearAndTear", "Depreciation", depValue, LibraryThemeHelper.formatNumber(depValue, 2, ' ', locale), 2131034201, 2131034218))
                    }
                    // The depreciation legend and slice use the fixed text "Depreciation" instead
                    // of the item's description. They are keyed "wearAndTear", not by
                    // calculationIdentifier.
                    chartData.add(PieLegendData("wearAndTear", "Depreciation", LibraryThemeHelper.formatNumber(depValue, 2, ' ', locale), depValue, 2131034201, 2131034218))

                    val fuelValue = (fuelAndOil?.valueDouble ?: 0.0) * businessPercentage
                    if (fuelAndOil?.valueDouble != null && fuelAndOil.valueDouble != 0.0) {
                        chartSlices.add(PieSliceData("fuelAndOil", fuelAndOil.description, fuelValue, LibraryThemeHelper.formatNumber(fuelValue, 2, ' ', locale), 2131034219, 2131034220))
                    }
                    chartData.add(PieLegendData("fuelAndOil", fuelAndOil?.description ?: "", LibraryThemeHelper.formatNumber(fuelValue, 2, ' ', locale), fuelValue, 2131034219, 2131034220))

                    val repairsValue = (repairsAndMaintenance?.valueDouble ?: 0.0) * businessPercentage
                    if (repairsAndMaintenance?.valueDouble != null && repairsAndMaintenance.valueDouble != 0.0) {
                        chartSlices.add(PieSliceData("repairsMaintenance", repairsAndMaintenance.description, repairsValue, LibraryThemeHelper.formatNumber(repairsValue, 2, ' ', locale), 2131034221, 2131034222))
                    }
                    chartData.add(PieLegendData("repairsMaintenance", repairsAndMaintenance?.description ?: "", LibraryThemeHelper.formatNumber(repairsValue, 2, ' ', locale), repairsValue, 2131034221, 2131034222))

                    val insuranceValue = (insurance?.valueDouble ?: 0.0) * businessPercentage
                    if (insurance?.valueDouble != null && insurance.valueDouble != 0.0) {
                        chartSlices.add(PieSliceData("insurance", insurance.description, insuranceValue, LibraryThemeHelper.formatNumber(insuranceValue, 2, ' ', locale), 2131034223, 2131034224))
                    }
                    chartData.add(PieLegendData("insurance", insurance?.description ?: "", LibraryThemeHelper.formatNumber(insuranceValue, 2, ' ', locale), insuranceValue, 2131034223, 2131034224))

                    val licenseValue = (licenseFees?.valueDouble ?: 0.0) * businessPercentage
                    if (licenseFees?.valueDouble != null && licenseFees.valueDouble != 0.0) {
                        chartSlices.add(PieSliceData("licenseFees", licenseFees.description, licenseValue, LibraryThemeHelper.formatNumber(licenseValue, 2, ' ', locale), 2131034225, 2131034226))
                    }
                    chartData.add(PieLegendData("licenseFees", licenseFees?.description ?: "", LibraryThemeHelper.formatNumber(licenseValue, 2, ' ', locale), licenseValue, 2131034225, 2131034226))

                    val interestValue = (interest?.valueDouble ?: 0.0) * businessPercentage
                    if (interest?.valueDouble != null && interest.valueDouble != 0.0) {
                        chartSlices.add(PieSliceData("interest", interest.description, interestValue, LibraryThemeHelper.formatNumber(interestValue, 2, ' ', locale), 2131034227, 2131034228))
                    }
                    chartData.add(PieLegendData("interest", interest?.description ?: "", LibraryThemeHelper.formatNumber(interestValue, 2, ' ', locale), interestValue, 2131034227, 2131034228))

                    val financeValue = (financeCharges?.valueDouble ?: 0.0) * businessPercentage
                    if (financeCharges?.valueDouble != null && financeCharges.valueDouble != 0.0) {
                        chartSlices.add(PieSliceData("financeCharges", financeCharges.description, financeValue, LibraryThemeHelper.formatNumber(financeValue, 2, ' ', locale), 2131034229, 2131034230))
                    }
                    chartData.add(PieLegendData("financeCharges", financeCharges?.description ?: "", LibraryThemeHelper.formatNumber(financeValue, 2, ' ', locale), financeValue, 2131034229, 2131034230))

                    val otherValue = businessPercentage * (other?.valueDouble ?: 0.0)
                    if (other?.valueDouble != null && other.valueDouble != 0.0) {
                        chartSlices.add(PieSliceData("Other", other.description, otherValue, LibraryThemeHelper.formatNumber(otherValue, 2, ' ', locale), 2131034231, 2131034232))
                    }
                    chartData.add(PieLegendData("Other", other?.description ?: "", LibraryThemeHelper.formatNumber(otherValue, 2, ' ', locale), otherValue, 2131034231, 2131034232))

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
                        chartSlices.add(PieSliceData("leaseCost", leaseCost.description, depValue, LibraryThemeHelper.formatNumber(depValue, 2, ' ', locale), 2131034201, 2131034218))
                    }
                    chartData.add(PieLegendData("leaseCost", leaseCost.description, LibraryThemeHelper.formatNumber(depValue, 2, ' ', locale), depValue, 2131034201, 2131034218))

                    val fuelValue = (fuelAndOil?.valueDouble ?: 0.0) * businessPercentage
                    if (fuelAndOil?.valueDouble != null && fuelAndOil.valueDouble != 0.0) {
                        chartSlices.add(PieSliceData("fuelAndOil", fuelAndOil.description, fuelValue, LibraryThemeHelper.formatNumber(fuelValue, 2, ' ', locale), 2131034219, 2131034220))
                    }
                    chartData.add(PieLegendData("fuelAndOil", fuelAndOil?.description ?: "", LibraryThemeHelper.formatNumber(fuelValue, 2, ' ', locale), fuelValue, 2131034219, 2131034220))

                    val repairsValue = (repairsAndMaintenance?.valueDouble ?: 0.0) * businessPercentage
                    if (repairsAndMaintenance?.valueDouble != null && repairsAndMaintenance.valueDouble != 0.0) {
                        chartSlices.add(PieSliceData("repairsMaintenance", repairsAndMaintenance.description, repairsValue, LibraryThemeHelper.formatNumber(repairsValue, 2, ' ', locale), 2131034221, 2131034222))
                    }
                    chartData.add(PieLegendData("repairsMaintenance", repairsAndMaintenance?.description ?: "", LibraryThemeHelper.formatNumber(repairsValue, 2, ' ', locale), repairsValue, 2131034221, 2131034222))

                    val insuranceValue = (insurance?.valueDouble ?: 0.0) * businessPercentage
                    if (insurance?.valueDouble != null && insurance.valueDouble != 0.0) {
                        chartSlices.add(PieSliceData("insurance", insurance.description, insuranceValue, LibraryThemeHelper.formatNumber(insuranceValue, 2, ' ', locale), 2131034223, 2131034224))
                    }
                    chartData.add(PieLegendData("insurance", insurance?.description ?: "", LibraryThemeHelper.formatNumber(insuranceValue, 2, ' ', locale), insuranceValue, 2131034223, 2131034224))

                    val otherValue = (other?.valueDouble ?: 0.0) * businessPercentage
                    if (other?.valueDouble != null && other.valueDouble != 0.0) {
                        chartSlices.add(PieSliceData("Other", other.description, otherValue, LibraryThemeHelper.formatNumber(otherValue, 2, ' ', locale), 2131034225, 2131034226))
                    }
                    chartData.add(PieLegendData("Other", other?.description ?: "", LibraryThemeHelper.formatNumber(otherValue, 2, ' ', locale), otherValue, 2131034225, 2131034226))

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
            val sliceTextStyle = createTextStyle(context, 2131034262, 2131230729, 12.0f, Paint.Align.CENTER)
            val pieSlices = ArrayList<ChartPieSlice>()
            for (slice in chartSlices) {
                pieSlices.add(ChartPieSlice.create(slice.dataValue, slice.dataDescription, ContextCompat.getColor(context, slice.dataColorRes), ContextCompat.getColor(context, 2131034272), 0.6666667f, true, sliceTextStyle, false))
            }

            val chartWhole = ChartPieWhole.create(pieSlices, 1.05f)
            // The calc item needs chartData.size + 17 rows for the chart block. The pie covers
            // rows 0 to 12, row 14 holds the blank text cell, row 15 the legend header, rows 16
            // onward one row per legend entry, and the total takes the row after the last entry.
            // The depreciation branch always adds 8 legend entries, so it needs 25 rows. The lease
            // branch adds 5, so it needs 22.
            val chartRowCount = chartData.size + 17
            val chartBorderColor = ContextCompat.getColor(context, 2131034173)

            // pie chart and the legend table header
            val chartTableHeaderRow0 = arrayListOf(
                LibraryPDFUtils.createPieChartCell(libraryPDFCoordID, chartWhole, true, chartBorderColor, 0.1f, 0.8f, LibraryPDFCoordinateRowCol(0, 3), 3, 13, null, null, null, null, 13 * 15.0f),
                buildTextCell(context, "${libraryPDFCoordID}ChartSectionChartDataBlankLineAboveWriting", 3, 14, 3, 1),
                createColouredHeaderCell(context, "${libraryPDFCoordID}ChartSectionExpensesValuesHeadingColorCell", "Legend", 15, 3, 1, 1, true, true, false, false),
                createColouredHeaderCell(context, "${libraryPDFCoordID}ChartSectionExpensesValuesHeadingDescriptionCell", "Cost Item", 15, 4, 1, 1, true, false, false, false),
                createColouredHeaderCell(context, "${libraryPDFCoordID}ChartSectionExpensesValuesHeadingAmountCell", "Amount", 15, 5, 1, 1, true, false, true, false)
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
                    id = "${libraryPDFCoordID}ChartSectionExpensesValues${item.dataIdentifier}ColorCell",
                    backgroundColorRes = item.dataColorRes,
                    switchStringObjString = formatShareOfTotal(item, chartData),
                    textRes = item.sliceTextColorRes,
                    column = 3,
                    row = colCount,
                    borderColorRes = 2131034173,
                    borderTop = true,
                    borderRight = true,
                    borderBottom = true,
                    textString = null
                )
                val chartCellCol1 = createDetailCell(
                    type = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailBorderDynamic,
                    context = context,
                    id = "${libraryPDFCoordID}ChartSectionExpensesValues${item.dataIdentifier}DescriptionCell",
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
                    id = "${libraryPDFCoordID}ChartSectionExpensesValues${item.dataIdentifier}ValueCell",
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
                    id = "${libraryPDFCoordID}ChartSectionExpensesValuesExpensesTotalClaimHeaderCell",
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
                    id = "${libraryPDFCoordID}ChartSectionExpensesValuesExpensesTotalClaimValueCell",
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
                id = "${libraryPDFCoordID}CalcsSectionCalcHeader",
                numRows = 2,
                numColumns = columnCount,
                columnsWidthWeight = calcTableHeaderWidthWeight,
                cells = arrayListOf(
                    createHeadingCell(context, id = "${libraryPDFCoordID}CalcsSectionCalcHeaderExpensesHeadingCell", titleStringObjString = travelExpensesReport.sectionHeading(1, 0), colspan = 2),
                    createHeadingCell(context, id = "${libraryPDFCoordID}CalcsSectionCalcHeaderPieChartHeadingCell", titleStringObjString = "Travel Expenses Composition", colspan = 3, row = 0, column = 3),
                    buildTextCell(context, "${libraryPDFCoordID}CalcsSectionCalcHeaderPieChartHeaderBlankBetweenHeaderAndSubHeaderCell", 3, 1, 3, 1)
                )
            )

            //create the section footer row
            val layoutSectionDataFooterItem = createBlankLine(context, "${libraryPDFCoordID}CalcsSectionDataFooterBlankLineBottom")

            //create the report item
            val layoutSectionItem = ReportItem2.factory.build(
                id = "${libraryPDFCoordID}CalcsSectionMixOfCalcDataAndCalcChart",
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
        val footerRowID = "${libraryPDFCoordID}PageFooter"
        // toString() keeps the disclaimer text only. Any spans in the builder are not carried into
        // the footer cell.
        val footerPrimary = eBuilder0.toString()
        // The footer splits 80/20 between the disclaimer and the page number cell. The page number
        // cell uses the libraryPDFFooterRightText id so it can be found by that id.
        val footerRow = ReportItem2.factory.build(
            id = footerRowID,
            numRows = 1,
            numColumns = 2,
            columnsWidthWeight = arrayListOf(0.8f, 0.2f),
            cells = arrayListOf(createFooterCell(context, "${libraryPDFCoordID}PageFooterDisclaimer", footerPrimary, Paint.Align.LEFT, 0), createFooterCell(context, libraryPDFFooterRightText, "Page 100 of 100", Paint.Align.RIGHT, 1))
        )

        /*
            REPORT
        */

        val report00 = Report.companion.create(
            id = libraryPDFCoordID,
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
        val cellColor0 = ContextCompat.getColor(context, 2131034173)
        return PdfCoordinateCell.factory.create(
            id = id,
            position = LibraryPDFCoordinateRowCol(row, col),
            rowSpan = rowSpan,
            colSpan = colSpan,
            containedObjectType = EnumLibraryPDFCoordinateCellType.Text,
            containedObjectObjString = cellText,
            containedObjectAttrString = cellTextObj,
            containedObjectTextAttr = createCenteredStyle2(context, textColorRes = 2131034173),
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

}
