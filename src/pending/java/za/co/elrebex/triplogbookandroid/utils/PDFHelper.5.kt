package za.co.elrebex.triplogbookandroid.utils

import android.content.Context
import android.graphics.Paint
import color.ColorResolver
import app.model2.LocalDateComponents
import app.device.DeviceHelper
import pdfcontract.PdfReportTable
import app.pdf.model.CellGroup
import app.pdf.model.ChartPieSlice
import app.pdf.model.ChartPieWhole
import app.pdf.model.CoordinateSpacing
import app.pdf.model.PdfCoordinateCell
import app.pdf.model.Report
import app.pdf.model.ReportItem2
import app.pdf.model.ReportSection
import reporttext.SubtitleBuilder
import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDateStringFormatRequired
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellGroupType
import za.co.brivevo.librarypdf.models.LibraryPDFCoordinateRowCol
import za.co.brivevo.librarypdf.utils.LibraryPDFUtils
import za.co.brivevo.librarythemehelper.LibraryThemeHelper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.models.DraraRex
import za.co.elrebex.triplogbookandroid.models.Vehicle

/**
 * Builds the trip log report: a data section with one row per trip, then an optional distance
 * chart, then an optional place legend. The same instance is set as the report's delegate before
 * the report is returned.
 */
class PDFHelper : PdfReportTable{

    /**
     * Prefixes almost every cell and row name built here. It is also the report's name and is
     * handed to the pie cell, so changing it renames the whole report's cells.
     */
    @JvmField val cellPrefix: String
    @JvmField val primaryLabel: String
    @JvmField val secondaryLabel: String
    /**
     * Used only as the cell prefix of the page footer title cell.
     */
    @JvmField val footerCellPrefix: String
    /**
     * Attached only to the page-total distance cell, column 3.
     */
    @JvmField val headerText: String
    /**
     * Attached to every trip row's distance cell, column 3.
     */
    @JvmField val distanceCellTag: String
    /**
     * Attached only to the page-total fuel cell, column 8.
     */
    @JvmField val fuelCellStyle: String
    /**
     * Attached to every trip row's fuel cell, column 8.
     */
    @JvmField val fuelUnitLabel: String
    /**
     * Attached only to the page-total repair cell, column 9.
     */
    @JvmField val nameLabel: String
    /**
     * Attached to every trip row's repair cell, column 9.
     */
    @JvmField val amountLabel: String

    companion object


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
        val pageHeaderBlankLine = createBlankLine(context,"${cellPrefix}PageHeaderBlankLine")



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
            name = cellPrefix + "LogDataSectionDataHeader",
            rowHeight = 3,
            colCount = columnCount,
            colWidths = columnWidths,
            items = arrayListOf(
                createTitle(
                    context = context,
                    name = cellPrefix + "LogDataSectionDataHeaderDailyBusTravelHeadingCell",
                    text = "DAILY TRAVEL RECORDS FOR ${forVehicle.registration}",
                    colSpan = columnCount,
                    row = 0
                ),

                createSubTitle(
                    context = context,
                    name = cellPrefix + "LogDataSectionDataHeaderDailyBusTravelDateSelectionCell",
                    text = dateSelectionText,
                    colSpan = columnCount,
                    row = 1
                ),


                createColouredHeaderCell(
                    context = context,
                    name = cellPrefix + "LogDataSectionDataHeaderDateCell",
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
                    name = cellPrefix + "LogDataSectionDataHeaderOpeningODOCell",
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
                    name = cellPrefix + "LogDataSectionDataHeaderClosingODOCell",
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
                    name = cellPrefix + "LogDataSectionDataHeaderTotalBusKMCell",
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
                    name = cellPrefix + "LogDataSectionDataHeaderBusPrivCell",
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
                    name = cellPrefix + "LogDataSectionDataHeaderFromCell",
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
                    name = cellPrefix + "LogDataSectionDataHeaderToCell",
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
                    name = cellPrefix + "LogDataSectionDataHeaderReasonCell",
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
                    name = cellPrefix + "LogDataSectionDataHeaderFuelCell",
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
                    name = cellPrefix + "LogDataSectionDataHeaderRepairCell",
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
                val text = LibraryThemeHelper.formatNumberToLocale(temp.factualFuelCosts!!, 2)
                totalFuel += temp.factualFuelCosts!!
                text
            } else ""

            // The repair cost follows the same rule as fuel: null or 0.0 gives a blank cell and no
            // contribution to totalRepairs.
            val repairText = if (temp.factualRepairCosts != null && temp.factualRepairCosts != 0.0) {
                val text = LibraryThemeHelper.formatNumberToLocale(temp.factualRepairCosts!!, 2)
                totalRepairs += temp.factualRepairCosts!!
                text
            } else ""

            // Add items to set
            val currRow = ReportItem2.factory.build(
                name = "${cellPrefix}LogDataSectionDataHeader",
                rowHeight = 1,
                colCount = 10,
                colWidths = columnWidths,
                items = arrayListOf(
                    createBasicTextCell(
                        context = context,
                        name = cellPrefix + "LogDataSectionData${openingOdometerText}DateCell",
                        text = tripDateText,
                        totalToCalculate = null,
                        column = 0,
                        additionalCellDataList = null
                    ),

                    createBasicTextCell(
                        context = context,
                        name = cellPrefix + "LogDataSectionData${openingOdometerText}OpeningKMCell",
                        text = openingOdometerText,
                        totalToCalculate = null,
                        column = 1,
                        additionalCellDataList = null
                    ),

                    createBasicTextCell(
                        context = context,
                        name = cellPrefix + "LogDataSectionData${openingOdometerText}ClosingKMCell",
                        text = ProjectConstants.formatOdometer(temp.odoClosing),
                        totalToCalculate = null,
                        column = 2,
                        additionalCellDataList = null
                    ),

                    createBasicTextCell(
                        context = context,
                        name = cellPrefix + "LogDataSectionData${openingOdometerText}TotalBusKMCell",
                        text = ProjectConstants.formatDistance(temp.driven),
                        totalToCalculate = temp.driven.toFloat(),
                        column = 3,
                        additionalCellDataList = arrayListOf(distanceCellTag)
                    ),

                    createBasicTextCell(
                        context = context,
                        name = cellPrefix + "LogDataSectionData${openingOdometerText}BusPrivCell",
                        text = temp.tripTypeDescription,
                        totalToCalculate = null,
                        column = 4,
                        additionalCellDataList = null
                    ),

                    createBasicTextCell(
                        context = context,
                        name = cellPrefix + "LogDataSectionData${openingOdometerText}FromCell",
                        text = fromText ?: "Unknown",
                        totalToCalculate = null,
                        column = 5,
                        additionalCellDataList = null
                    ),

                    createBasicTextCell(
                        context = context,
                        name = cellPrefix + "LogDataSectionData${openingOdometerText}ToCell",
                        text = toText ?: "Unknown",
                        totalToCalculate = null,
                        column = 6,
                        additionalCellDataList = null
                    ),

                    createBasicTextCell(
                        context = context,
                        name = cellPrefix + "LogDataSectionData${openingOdometerText}ReasonCell",
                        text = reasonText ?: "Unknown",
                        totalToCalculate = null,
                        column = 7,
                        additionalCellDataList = null
                    ),

                    createBasicTextCell(
                        context = context,
                        name = cellPrefix + "LogDataSectionData${openingOdometerText}FuelCell",
                        text = fuelText,
                        totalToCalculate = temp.factualFuelCosts?.toFloat() ?: 0f,
                        column = 8,
                        additionalCellDataList = arrayListOf(fuelUnitLabel)
                    ),

                    createBasicTextCell(
                        context = context,
                        name = cellPrefix + "LogDataSectionData${openingOdometerText}RepairCell",
                        text = repairText,
                        totalToCalculate = temp.factualRepairCosts?.toFloat() ?: 0f,
                        column = 9,
                        additionalCellDataList = arrayListOf(amountLabel)
                    )
                )
            )


            // Each trip adds exactly one single-height data row, in input order.
            logDataReportSections.add(currRow)
        }

        // Page totals row
        val pageTotalsRow = ReportItem2.factory.build(
            name = "${cellPrefix}LogDataSectionPageTotal",
            rowHeight = 1,
            colCount = 10,
            colWidths = columnWidths,
            items = arrayListOf(
                createTotalCell(
                    context = context,
                    name = cellPrefix + "LogDataSectionPageTotalDateCell",
                    text = "TOTAL",
                    column = 0,
                    additionalCellDataList = null
                ),

                createTotalCell(
                    context = context,
                    name = cellPrefix + "LogDataSectionPageTotalOpeningODOCell",
                    text = "",
                    column = 1,
                    additionalCellDataList = null
                ),

                createTotalCell(
                    context = context,
                    name = cellPrefix + "LogDataSectionPageTotalClosingODOCell",
                    text = "",
                    column = 2,
                    additionalCellDataList = null
                ),

                createTotalCell(
                    context = context,
                    name = cellPrefix + "LogDataSectionPageTotalTotalODOCell",
                    text = "100000.00",
                    column = 3,
                    additionalCellDataList = arrayListOf(headerText)
                ),

                createTotalCell(
                    context = context,
                    name = cellPrefix + "LogDataSectionPageTotalBusPrivCell",
                    text = "",
                    column = 4,
                    additionalCellDataList = null
                ),

                createTotalCell(
                    context = context,
                    name = cellPrefix + "LogDataSectionPageTotalFromCell",
                    text = "",
                    column = 5,
                    additionalCellDataList = null
                ),

                createTotalCell(
                    context = context,
                    name = cellPrefix + "LogDataSectionPageTotalToCell",
                    text = "",
                    column = 6,
                    additionalCellDataList = null
                ),

                createTotalCell(
                    context = context,
                    name = cellPrefix + "LogDataSectionPageTotalReasonCell",
                    text = "",
                    column = 7,
                    additionalCellDataList = null
                ),

                createTotalCell(
                    context = context,
                    name = cellPrefix + "LogDataSectionPageTotalFuelCell",
                    text = "10000.00",
                    column = 8,
                    additionalCellDataList = arrayListOf(fuelCellStyle)
                ),

                createTotalCell(
                    context = context,
                    name = cellPrefix + "LogDataSectionPageTotalRepairCell",
                    text = "10000.00",
                    column = 9,
                    additionalCellDataList = arrayListOf(nameLabel)
                )
            )
        )

        // Grand totals row
        val grandTotalsRow = ReportItem2.factory.build(
            name = "${cellPrefix}LogDataSectionGrandTotal",
            rowHeight = 1,
            colCount = 10,
            colWidths = columnWidths,
            items = arrayListOf(
                createTotalCell(
                    context = context,
                    name = cellPrefix + "LogDataSectionGrandTotalDateCell",
                    text = "GRAND TOTAL",
                    column = 0,
                    additionalCellDataList = null
                ),

                createTotalCell(
                    context = context,
                    name = cellPrefix + "LogDataSectionGrandTotalOpeningODOCell",
                    text = "",
                    column = 1,
                    additionalCellDataList = null
                ),

                createTotalCell(
                    context = context,
                    name = cellPrefix + "LogDataSectionGrandTotalClosingODOCell",
                    text = "",
                    column = 2,
                    additionalCellDataList = null
                ),

                createTotalCell(
                    context = context,
                    name = cellPrefix + "LogDataSectionGrandTotalTotalODOCell",
                    text = ProjectConstants.formatDistance(totalDriven),
                    column = 3,
                    additionalCellDataList = null
                ),

                createTotalCell(
                    context = context,
                    name = cellPrefix + "LogDataSectionGrandTotalBusPrivCell",
                    text = "",
                    column = 4,
                    additionalCellDataList = null
                ),

                createTotalCell(
                    context = context,
                    name = cellPrefix + "LogDataSectionGrandTotalFromCell",
                    text = "",
                    column = 5,
                    additionalCellDataList = null
                ),

                createTotalCell(
                    context = context,
                    name = cellPrefix + "LogDataSectionGrandTotalToCell",
                    text = "",
                    column = 6,
                    additionalCellDataList = null
                ),

                createTotalCell(
                    context = context,
                    name = cellPrefix + "LogDataSectionGrandTotalReasonCell",
                    text = "",
                    column = 7,
                    additionalCellDataList = null
                ),

                createTotalCell(
                    context = context,
                    name = cellPrefix + "LogDataSectionGrandTotalFuelCell",
                    text = LibraryThemeHelper.formatNumberToLocale(totalFuel, 2),
                    column = 8,
                    additionalCellDataList = null
                ),

                createTotalCell(
                    context = context,
                    name = cellPrefix + "LogDataSectionGrandTotalRepairCell",
                    text = LibraryThemeHelper.formatNumberToLocale(totalRepairs, 2),
                    column = 9,
                    additionalCellDataList = null
                )
            )
        )

        // Blank row before top of next section.
        val footerBlankRow = createBlankLine(context, "${cellPrefix}LogDataSectionDataFooterBlankLineBottom")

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
                    pieSliceColor = ColorResolver.resolve(context, R.color.qsys_item_value),
                    borderColor = ColorResolver.resolve(context, R.color.white),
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
                    pieSliceColor = ColorResolver.resolve(context, R.color.dodger_blue),
                    borderColor = ColorResolver.resolve(context, R.color.white),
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
                cellPrefix = cellPrefix,
                pieChartWhole = pieChartWhole,
                drawDoughnut = true,
                centerPointColor = ColorResolver.resolve(context, 2131034173),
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
                name = "${cellPrefix}ChartSectionDataHeaderPieChartHeaderCell",
                text = "${forVehicle.displayName}: Business vs Private $distanceUnit Ratio",
                colSpan = columnCount,
                row = 0
            )
            // Blank between heading and sub
            rows[1] = createBlankCell(
                context = context,
                name = "${cellPrefix}ChartSectionDataHeaderPieChartHeaderBlankBetweenHeaderAndSubHeaderCell",
                rowCoordinate = 0,
                columnCoordinate = 1,
                columnSpan = columnCount,
                rowSpan = 1
            )
            // Sub heading cell text
            rows[2] = createSubTitle(
                context = context,
                name = "${cellPrefix}ChartSectionDataHeaderPieChartSubHeaderCell",
                text = "Date Range: From $dateSelectionText",
                colSpan = columnCount,
                row = 2
            )
            // Blank below heading
            rows[3] = createBlankCell(
                context = context,
                name = "${cellPrefix}ChartSectionDataHeaderPieChartHeaderBlankFirstBelowSubHeaderCell",
                rowCoordinate = 0,
                columnCoordinate = 3,
                columnSpan = columnCount,
                rowSpan = 1
            )
            // Together with rows[1] and rows[3], this blank fills the space between the subtitle
            // and the chart body.
            rows[4] = createBlankCell(
                context = context,
                name = "${cellPrefix}ChartSectionDataHeaderPieChartHeaderBlankSecondBelowSubHeaderCell",
                rowCoordinate = 0,
                columnCoordinate = 4,
                columnSpan = columnCount,
                rowSpan = 1
            )
            // chart header
            val chartHeaderRow = ReportItem2.factory.build(
                name = "${cellPrefix}ChartSectionPieChartHeader",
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
                name = "${cellPrefix}ChartSectionBusinessMileageTopSpacerCell",
                text = null,
                column = 1,
                row = 0
            )

            cells[1] = createChartLabelCell(
                context = context,
                name = "${cellPrefix}ChartSectionBusinessMileageHeadingCell",
                text = "Business $distanceUnit",
                spannableText = null,
                column = 1,
                row = 1,
                additionalCellDataList = null
            )

            cells[2] = createColouredChartLabelCell(
                context = context,
                name = "${cellPrefix}ChartSectionBusinessMileageValueCell",
                text = ProjectConstants.formatMileage(totalDrivBus.toDouble()),
                spannableText = null,
                column = 1,
                row = 2,
                additionalCellDataList = null,
                textColorResId = 2131034245
            )

            cells[3] = createChartLabelCell(
                context = context,
                name = "${cellPrefix}ChartSectionBusinessTripsValueCell",
                text = "$totalTripsBus Trips",
                spannableText = null,
                column = 1,
                row = 3,
                additionalCellDataList = null
            )

            cells[4] = createSpacerCell(
                context = context,
                name = "${cellPrefix}ChartSectionBusinessMileageBottomSpacerCell",
                text = null,
                column = 1,
                row = 4
            )

            // Spacer blank line
            cells[5] = createSpacerCell(
                context = context,
                name = "${cellPrefix}ChartSectionSpacerBetweenBusinessAndPrivateCell",
                text = null,
                column = 1,
                row = 5
            )


            cells[6] = createSpacerCell(
                context = context,
                name = "${cellPrefix}ChartSectionPrivateMileageTopSpacerCell",
                text = null,
                column = 1,
                row = 6
            )

            cells[7] = createChartLabelCell(
                context = context,
                name = "${cellPrefix}ChartSectionPrivateMileageHeadingCell",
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
                name = "${cellPrefix}ChartSectionPrivateMileageValueCell",
                text = ProjectConstants.formatMileage(totalDrivPriv.toDouble()),
                spannableText = null,
                column = 1,
                row = 8,
                additionalCellDataList = null,
                textColorResId = R.color.qsys_item_value
            )

            cells[9] = createChartLabelCell(
                context = context,
                name = "${cellPrefix}ChartSectionPrivateTripsValueCell",
                text = "$totalTripsPriv Trips",
                spannableText = null,
                column = 1,
                row = 9,
                additionalCellDataList = null
            )

            cells[10] = createSpacerCell(
                context = context,
                name = "${cellPrefix}ChartSectionPrivateMileageBottomSpacerCell",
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
                name = "${cellPrefix}ChartSectionSpacerBetweenTopAndTotalCell",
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
                name = "${cellPrefix}ChartSectionTotalCell",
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
                name = "${cellPrefix}ChartSectionPieChartHeader",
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
                cellPrefix = cellPrefix,
                margins = sectionMargins,
                subtitle = SubtitleBuilder().build()
            )
            allReportSections.add(placeLegendSection)
        }


        // Page footer
        val footerItems = arrayOf(
            ReportItem2.factory.build(
                name = "${cellPrefix}PageFooter",
                rowHeight = 1,
                colCount = 1,
                colWidths = arrayListOf(1f),
                items = arrayListOf(createTitleCell(context = context,
                    cellPrefix = footerCellPrefix,
                    cellText = "Page 100 of 100",
                    alignment = Paint.Align.RIGHT,
                    textSizeOffset = 0))
            )
        )


        // Return report
        val report = Report.factory.create(
            name = cellPrefix,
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

}
