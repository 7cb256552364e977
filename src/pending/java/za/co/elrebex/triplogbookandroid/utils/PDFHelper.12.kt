package za.co.elrebex.triplogbookandroid.utils

import android.content.Context
import android.graphics.Paint
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import app.model2.CalculationReportItem
import app.model2.CalculationReportSection
import app.model2.RpduTrip
import pdfdelegates.PdfReportDelegate
import app.pdf.model.CellBorder
import app.pdf.model.CoordinateSpacing
import app.pdf.model.PdfCoordinateCell
import app.pdf.model.Report
import app.pdf.model.ReportItem2
import app.pdf.model.ReportSection
import app.report.DraraRexReportRow
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellType
import za.co.brivevo.librarypdf.models.LibraryPDFCoordinateRowCol
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants
import za.co.elrebex.triplogbookandroid.models.Vehicle

/**
 * Builds the PDF Report for a vehicle's calculation sections and trip log, and acts as the
 * PdfReportDelegate of the report it returns. The tag fields are the strings attached to cells so
 * they can be found by tag later.
 */
class PDFHelper : PdfReportDelegate {
    @JvmField val summaryTag: String
    @JvmField val detailTag: String
    @JvmField val subtotalTag: String
    @JvmField val totalTag: String
    @JvmField val sectionPrefix: String
    @JvmField val grandTotalTag: String
    @JvmField val pageNumberCellId: String
    @JvmField val pageDistanceTotalTag: String
    @JvmField val tripDistanceTag: String
    @JvmField val pageAmountTotalTag: String
    @JvmField val tripAmountTag: String

    companion object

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
        val borderColour = ContextCompat.getColor(context, 2131034173)
        val textAttributes = createRightStyle(context, 2131034173)
        return PdfCoordinateCell.create(
            cellId, LibraryPDFCoordinateRowCol(row, column), columnSpan, rowSpan,
            EnumLibraryPDFCoordinateCellType.Text, text,
            applyTextSpans(context, spannable, spans, textAttributes, 10.0F, 2131230733),
            createRightStyle(context, 2131034173), createCellMargins(), null, value, null,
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
                PdfCoordinateCell.create(sectionPrefix + "PageHeaderCell", LibraryPDFCoordinateRowCol(0, 0), 1, 1, EnumLibraryPDFCoordinateCellType.Text, reportDraraRexRows.reportTitle(forVehicle, distanceUnit, startDate, endDate), null, createTextAttributes(context, 2131034272, fontSize = 13.0F), createCellMargins(), null, null, ContextCompat.getColor(context, 2131034173), null, null, null, null, null, null)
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
                    createDetailCell(ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailBorderDynamic, context, sectionPrefix + "CalcsSectionCalcData" + "HeaderReportNameCell", it.description, value = null, column = 0, columnSpan = columns, tags = null)
                }

                var tempRow = ReportItem2.build(sectionPrefix + "CalcsSectionCalcData", 1, columns, widthsCalculations, arrayListOf(calculationSection))
                rowsCalculation.add(tempRow)

                // Blank row below the report name
                calculationSection = createDetailCell(ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailBorderDynamic, context, sectionPrefix + "CalcsSectionCalcData" + "HeaderReportNameCell", "", value = null, column = 0, columnSpan = columns, tags = null)
                tempRow = ReportItem2.build(sectionPrefix + "CalcsSectionCalcData", 1, columns, widthsCalculations, arrayListOf(calculationSection))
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

                calculationSection.addAll(createCellsForItem(context, calculationItemLeft, 0, sectionPrefix, "CalcsSection", "CalcData", "Line" + row + "CalcLeft"))
                // Middle blank column
                calculationSection.add(createDetailCell(ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailBlankBorderDynamic, context, sectionPrefix + "CalcsSectionCalcData" + "Line" + row + "MiddleEmptyColumnCell", "", value = null, column = 2, tags = null))
                calculationSection.addAll(createCellsForItem(context, calculationItemRight, 3, sectionPrefix, "CalcsSection", "CalcData", "Line" + row + "CalcRight"))
                val tempRow = ReportItem2.build(sectionPrefix + "CalcsSectionCalcData", 1, columns, widthsCalculations, calculationSection)
                rowsCalculation.add(tempRow)
            }

            // Set the report section with calc's inserted
            reports.add(ReportSection.create("CalcsSection", margins, null, rowsCalculation, arrayListOf(createBlankLine(context, sectionPrefix + "CalcsSectionDataFooterBlankLineBottom")), true))
        }

        // A null list skips the employee and trip sections entirely. An empty list still gives the
        // employee section, but no trip table, totals or signature lines.
        if (trips != null) {
            // EMPLOYEE SECTION
            val widthsEmployee = arrayListOf(0.08F, 0.4F, 0.04F, 0.08F, 0.4F)
            val columns = widthsEmployee.size
            // The heading spans two of the five columns. These widths also sum to 1.0.
            val employeeHeader = ReportItem2.build(sectionPrefix + "EmployeeDetailsHeader", 1, columns, widthsEmployee, arrayListOf(
                createHeadingCell(context, sectionPrefix + "EmployeeDetailsSectionCalcHeadingCell", reportDraraRexRows.headerText(2, 0), 2)))
            val blankBelowHeader = createBlankLine(context, sectionPrefix + "EmployeeDetailsSectionEmployeeDetailsDataBlankLineBetweenHeaderAndName")
            val employeeType = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailBorderDynamic
            // Label, an underlined blank for writing in, a gap, and a second label with its own
            // underlined blank. Only the bottom border is drawn, on the blank cells.
            val nameRow = ReportItem2.build(sectionPrefix + "EmployeeDetailsSectionEmployeeDetailsData", 1, columns, widthsEmployee, arrayListOf(
                createDetailCell(employeeType, context, sectionPrefix + "EmployeeDetailsSectionEmployeeDetailsDataNameCell", "Name:", value = null, column = 0, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = false, borderRight = false, borderBottom = false, tags = null),
                createDetailCell(employeeType, context, sectionPrefix + "EmployeeDetailsSectionEmployeeDetailsDataNameLineCell", "", value = null, column = 1, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = false, borderRight = false, borderBottom = true, tags = null),
                createDetailCell(employeeType, context, sectionPrefix + "EmployeeDetailsSectionEmployeeDetailsDataMiddleColumnBlankCell", "", value = null, column = 2, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = false, borderRight = false, borderBottom = false, tags = null),
                createDetailCell(employeeType, context, sectionPrefix + "EmployeeDetailsSectionEmployeeDetailsDataOtherCell", "Other:", value = null, column = 3, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = false, borderRight = false, borderBottom = false, tags = null),
                createDetailCell(employeeType, context, sectionPrefix + "EmployeeDetailsSectionEmployeeDetailsDataOtherLineCell", "", value = null, column = 4, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = false, borderRight = false, borderBottom = true, tags = null)))
            val blankBelowName = createBlankLine(context, sectionPrefix + "EmployeeDetailsSectionEmployeeDetailsDataBlankLineBetweenNameAndEmployeeNumber")
            // Reuses the name row's cell ids. The second label is empty here, but its underline is
            // still drawn.
            val employeeNumberRow = ReportItem2.build(sectionPrefix + "EmployeeDetailsSectionEmployeeDetailsData", 1, columns, widthsEmployee, arrayListOf(
                createDetailCell(employeeType, context, sectionPrefix + "EmployeeDetailsSectionEmployeeDetailsDataNameCell", "Employee #:", value = null, column = 0, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = false, borderRight = false, borderBottom = false, tags = null),
                createDetailCell(employeeType, context, sectionPrefix + "EmployeeDetailsSectionEmployeeDetailsDataNameLineCell", "", value = null, column = 1, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = false, borderRight = false, borderBottom = true, tags = null),
                createDetailCell(employeeType, context, sectionPrefix + "EmployeeDetailsSectionEmployeeDetailsDataMiddleColumnBlankCell", "", value = null, column = 2, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = false, borderRight = false, borderBottom = false, tags = null),
                createDetailCell(employeeType, context, sectionPrefix + "EmployeeDetailsSectionEmployeeDetailsDataOtherCell", "", value = null, column = 3, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = false, borderRight = false, borderBottom = false, tags = null),
                createDetailCell(employeeType, context, sectionPrefix + "EmployeeDetailsSectionEmployeeDetailsDataOtherLineCell", "", value = null, column = 4, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = false, borderRight = false, borderBottom = true, tags = null)))
            val blankBelowEmployee = createBlankLine(context, sectionPrefix + "EmployeeDetailsSectionEmployeeDetailsDataBlankLineBelowEmployeeSection")
            val employeeMargins = CoordinateSpacing(15.0F, 0.0F, 20.0F, 0.0F)
            reports.add(ReportSection.create("EmployeeDetailsSection", employeeMargins, arrayListOf(employeeHeader), arrayListOf(blankBelowHeader, nameRow, blankBelowName, employeeNumberRow), arrayListOf(blankBelowEmployee), true))

            // Insert list items into Trip data section
            if (trips.isNotEmpty()) {
                // Seven columns summing to 1.0, with the travel details column taking 0.44.
                val widthsTrips = arrayListOf(0.16F, 0.08F, 0.08F, 0.08F, 0.08F, 0.44F, 0.08F)
                val tripColumns = widthsTrips.size
                // A three-row header. The title spans all seven columns. The odometer headings are
                // two stacked cells each, while the other headings span both lower header rows.
                val tripsHeader = ReportItem2.build(sectionPrefix + "TripsSectionTripsDataHeader", 3, tripColumns, widthsTrips, arrayListOf(
                    createHeadingCell(context, sectionPrefix + "TripsSectionTripsDataHeaderDailyBusTravelHeadingCell", "DAILY TRAVEL LOGBOOK", tripColumns),
                    createColouredHeaderCell(context, sectionPrefix + "TripsSectionTripsDataHeaderDateCell", reportDraraRexRows.headerText(3, 0, 1), 1, 0, 2, 1, true, true, false, true),
                    createColouredHeaderCell(context, sectionPrefix + "TripsSectionTripsDataHeaderOpeningOdometerWordForOpenCell", reportDraraRexRows.headerText(3, 1, 1), 1, 1, 1, 1, true, false, false, false),
                    createColouredHeaderCell(context, sectionPrefix + "TripsSectionTripsDataHeaderOpeningOdometerHeadingCell", reportDraraRexRows.headerText(3, 1, 2), 2, 1, 1, 1, false, false, false, true),
                    createColouredHeaderCell(context, sectionPrefix + "TripsSectionTripsDataHeaderClosingOdometerWordForCloseCell", reportDraraRexRows.headerText(3, 2, 1), 1, 2, 1, 1, true, false, false, false),
                    createColouredHeaderCell(context, sectionPrefix + "TripsSectionTripsDataHeaderClosingOdometerHeadingCell", reportDraraRexRows.headerText(3, 2, 2), 2, 2, 1, 1, false, false, false, true),
                    createColouredHeaderCell(context, sectionPrefix + "TripsSectionTripsDataHeaderTypeCell", reportDraraRexRows.headerText(3, 3), 1, 3, 2, 1, true, false, false, true),
                    createColouredHeaderCell(context, sectionPrefix + "TripsSectionTripsDataHeaderTotalCell", reportDraraRexRows.headerText(3, 4), 1, 4, 2, 1, true, false, false, true),
                    createColouredHeaderCell(context, sectionPrefix + "TripsSectionTripsDataHeaderBusTravelDetsCell", reportDraraRexRows.headerText(3, 5), 1, 5, 2, 1, true, false, false, false),
                    createColouredHeaderCell(context, sectionPrefix + "TripsSectionTripsDataHeaderRateAmountCell", reportDraraRexRows.headerText(3, 6, currencySymbol = currencySymbol), 1, 6, 2, 1, true, false, false, true)))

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
                        buildRichTextCell(context, sectionPrefix + "TripsSectionTripsDataDetail" + rowId + "DateCell", reportDraraRexRows.dateText, value = null, column = 0, tags = null),
                        createDetailCell(detailType, context, sectionPrefix + "TripsSectionTripsDataDetail" + rowId + "OpeningOdoCell", reportDraraRexRows.openingOdometerText, value = null, column = 1, tags = null),
                        createDetailCell(detailType, context, sectionPrefix + "TripsSectionTripsDataDetail" + rowId + "ClosingOdoCell", reportDraraRexRows.closingOdometerText, value = null, column = 2, tags = null),
                        buildRichTextCell(context, sectionPrefix + "TripsSectionTripsDataDetail" + rowId + "TypeCell", reportDraraRexRows.typeText, value = null, column = 3, tags = null),
                        createDetailCell(detailType, context, sectionPrefix + "TripsSectionTripsDataDetail" + rowId + "TotalBusKMCell", reportDraraRexRows.totalDistanceText, value = reportDraraRexRows.totalDistance.toFloat(), column = 4, tags = arrayListOf(tripDistanceTag)),
                        buildRichTextCell(context, sectionPrefix + "TripsSectionTripsDataDetail" + rowId + "TravelDetailsCell", reportDraraRexRows.travelDetailsText, value = null, column = 5, tags = null),
                        createDetailCell(detailType, context, sectionPrefix + "TripsSectionTripsDataDetail" + rowId + "RateAmountCell", reportDraraRexRows.rateAmountText, value = reportDraraRexRows.rateAmount.toFloat(), column = 6, tags = arrayListOf(tripAmountTag)))
                    rowsTrip.add(ReportItem2.build(sectionPrefix + "TripsSectionTripsDataDetail", 1, tripColumns, widthsTrips, reportCells))
                }

                // The page total row is passed as the trips section footer. Its distance and
                // amount cells start with the text "0.00" and are linked to the trip cells only
                // through pageDistanceTotalTag and pageAmountTotalTag.
                val totalType = ProjectConstants.EnumReportExportTotalDynamicCellType.TotalAlignRightStandardFontGreyBackground
                val pageTotalRow = ReportItem2.build(sectionPrefix + "TripsSectionTripsPageTotal", 1, tripColumns, widthsTrips, arrayListOf(
                    createTotalTextCell(context, sectionPrefix + "TripsSectionTripsPageTotalDateCell", "PAGE TOTAL", 0, tags = null),
                    createTotalCell(totalType, context, sectionPrefix + "TripsSectionTripsPageTotalOpeningKMCell", "", column = 1, tags = null),
                    createTotalCell(totalType, context, sectionPrefix + "TripsSectionTripsPageTotalClosingKMCell", "", column = 2, tags = null),
                    createTotalTextCell(context, sectionPrefix + "TripsSectionTripsPageTotalTypeCell", "", 3, tags = null),
                    createTotalCell(totalType, context, sectionPrefix + "TripsSectionTripsPageTotalTotalBusKMCell", "0.00", column = 4, tags = arrayListOf(pageDistanceTotalTag)),
                    createTotalTextCell(context, sectionPrefix + "TripsSectionTripsPageTotalTravelDetailsCell", "", 5, tags = null),
                    createTotalCell(totalType, context, sectionPrefix + "TripsSectionTripsPageTotalRateAmountCell", "0.00", column = 6, tags = arrayListOf(pageAmountTotalTag))))
                reports.add(ReportSection.create("TripsSection", margins, arrayListOf(tripsHeader), rowsTrip, arrayListOf(pageTotalRow)))

                // Must run after every trip has been loaded and before the grand total texts are
                // read in the row below.
                reportDraraRexRows.updateGrandTotals()
                // Unlike the page totals, the grand total cells carry fixed text and no tags.
                val grandTotalRow = ReportItem2.build(sectionPrefix + "TripsGrandTotalSectionTripsGrandTotal", 1, tripColumns, widthsTrips, arrayListOf(
                    createTotalTextCell(context, sectionPrefix + "TripsGrandTotalSectionTripsGrandTotalDateCell", "GRAND TOTAL", 0, tags = null),
                    createTotalCell(totalType, context, sectionPrefix + "TripsGrandTotalSectionTripsGrandTotalOpeningKMCell", "", column = 1, tags = null),
                    createTotalCell(totalType, context, sectionPrefix + "TripsGrandTotalSectionTripsGrandTotalClosingKMCell", "", column = 2, tags = null),
                    createTotalTextCell(context, sectionPrefix + "TripsGrandTotalSectionTripsGrandTotalTypeCell", "", 3, tags = null),
                    createTotalCell(totalType, context, sectionPrefix + "TripsGrandTotalSectionTripsGrandTotalTotalBusKMCell", reportDraraRexRows.grandTotalDistanceText, column = 4, tags = null),
                    createTotalTextCell(context, sectionPrefix + "TripsGrandTotalSectionTripsGrandTotalTravelDetailsCell", "", 5, tags = null),
                    createTotalCell(totalType, context, sectionPrefix + "TripsGrandTotalSectionTripsGrandTotalRateAmount", reportDraraRexRows.grandTotalAmountText, column = 6, tags = null)))
                val blankBelowGrandTotal = createBlankLine(context, sectionPrefix + "TripsGrandTotalSectionTripsGrandTotalBlankLineBelowGrandTotal")
                val blankBelowGrandTotal2 = createBlankLine(context, sectionPrefix + "TripsGrandTotalSectionTripsGrandTotalBlankLineBelowGrandTotal2")

                // Signature lines
                val signatureType = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailBorderDynamic
                // Signature lines use their own four-column layout, with widths summing to 1.0.
                // Only top borders are drawn, so each label sits under a line to sign on. The
                // manager row reuses the employee row's cell ids.
                val employeeSignatureRow = ReportItem2.build(sectionPrefix + "TripsGrandTotalSectionTripsGrandTotal", 1, 4, arrayListOf(0.32F, 0.08F, 0.16F, 0.44F), arrayListOf(
                    createDetailCell(signatureType, context, sectionPrefix + "TripsGrandTotalSectionTripsGrandTotalEmployeeSignatureCell", "Employee's Signature", value = null, column = 0, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = true, borderRight = false, borderBottom = false, tags = null),
                    createDetailCell(signatureType, context, sectionPrefix + "TripsGrandTotalSectionTripsGrandTotalBlankBetweenSignatureAndDateCell", "", value = null, column = 1, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = false, borderRight = false, borderBottom = false, tags = null),
                    createDetailCell(signatureType, context, sectionPrefix + "TripsGrandTotalSectionTripsGrandTotalDateEmployeeCompleteCell", "Date", value = null, column = 2, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = true, borderRight = false, borderBottom = false, tags = null),
                    createDetailCell(signatureType, context, sectionPrefix + "TripsGrandTotalSectionTripsGrandTotalBlankAfterDateCell", "", value = null, column = 3, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = false, borderRight = false, borderBottom = false, tags = null)))
                val blankBelowUserSignature = createBlankLine(context, sectionPrefix + "TripsGrandTotalSectionTripsGrandTotalBlankLineBelowUserSignature")
                val managerSignatureRow = ReportItem2.build(sectionPrefix + "TripsGrandTotalSectionTripsGrandTotal", 1, 4, arrayListOf(0.32F, 0.08F, 0.16F, 0.44F), arrayListOf(
                    createDetailCell(signatureType, context, sectionPrefix + "TripsGrandTotalSectionTripsGrandTotalManagerNameAndSignatureCell", "Manager's Name and Signature", value = null, column = 0, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = true, borderRight = false, borderBottom = false, tags = null),
                    createDetailCell(signatureType, context, sectionPrefix + "TripsGrandTotalSectionTripsGrandTotalBlankBetweenSignatureAndDateCell", "", value = null, column = 1, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = false, borderRight = false, borderBottom = false, tags = null),
                    createDetailCell(signatureType, context, sectionPrefix + "TripsGrandTotalSectionTripsGrandTotalDateEmployeeCompleteCell", "Date", value = null, column = 2, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = true, borderRight = false, borderBottom = false, tags = null),
                    createDetailCell(signatureType, context, sectionPrefix + "TripsGrandTotalSectionTripsGrandTotalBlankAfterDateCell", "", value = null, column = 3, row = 0, columnSpan = 1, rowSpan = 1, borderLeft = false, borderTop = false, borderRight = false, borderBottom = false, tags = null)))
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
        val pageFooter = ReportItem2.build(sectionPrefix + "PageFooter", 2, 2, arrayListOf(0.8F, 0.2F), arrayListOf(
            buildTextCell(context, sectionPrefix + "PageFooterBlankLineCell", 0, 0, 2, 1),
            createAlignedCell(context, sectionPrefix + "PageFooterDisclaimer", disclaimer, Paint.Align.LEFT, 0, 1),
            createAlignedCell(context, pageNumberCellId, "Page 100 of 100", Paint.Align.RIGHT, 1, 1)))

        val report = Report.build(sectionPrefix, arrayListOf(pageHeader), null, reports, arrayListOf(pageFooter), CoordinateSpacing(10.0F, 0.0F, 10.0F, 0.0F))
        // This helper becomes the report's delegate, so the returned report keeps a reference to
        // it.
        report.setDelegate(this)
        return report
    }
}
