package za.co.elrebex.triplogbookandroid.utils

import android.content.Context
import android.graphics.Paint
import android.text.SpannableStringBuilder
import colors.ColorResolver
import app.device.DeviceHelper
import pdfdelegate.PdfReportTable
import app.pdf.model.CellBorder
import app.pdf.model.CoordinateSpacing
import app.pdf.model.PdfCoordinateCell
import app.pdf.model.Report
import app.pdf.model.ReportItem2
import app.pdf.model.ReportSection
import app.report.PlaceReport
import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants
import za.co.brivevo.librarypdf.LibraryPDFConstants
import za.co.brivevo.librarypdf.models.LibraryPDFCoordinateRowCol
import za.co.brivevo.librarythemehelper.LibraryThemeHelper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.models.DraraRex
import za.co.elrebex.triplogbookandroid.models.Vehicle

/**
 * Builds the travel logbook PDF for one vehicle as a Report. The Report gets this instance as its
 * PdfReportTable delegate. All lateinit properties read by buildReportPages must be assigned
 * before it is called. Reading an unassigned one throws UninitializedPropertyAccessException.
 */
class PDFHelper : PdfReportTable {

    //region Attributes
    lateinit var idPrefix : String
    /**
     * This is used as the full id of the footer page-index cell. Unlike every other id here, it
     * has no idPrefix in front.
     */
    lateinit var footerCellPrefix : String
    lateinit var reportTitle : String
    lateinit var headerText : String

    /**
     * This group of strings, together with headerText, is passed as calculationMembership names,
     * not as visible text. Data cells use fuelUnitLabel (business km), fuelCellStyle (fuel) and
     * amountLabel (repairs). The page-total cells use headerText, totalLabel and nameLabel for the
     * same three columns.
     */
    lateinit var totalLabel : String
    lateinit var nameLabel : String
    lateinit var amountLabel : String
    lateinit var fuelUnitLabel : String
    lateinit var fuelCellStyle : String
    lateinit var calcLabel : String
    lateinit var annualLabel : String
    //endregion Attributes

    companion object

    /**
     * Expects withData in trip order. The first trip's odoOpening becomes the year's opening
     * kilometres and the last trip's odoClosing becomes the closing kilometres. With omitAmounts,
     * the fuel and repair cells and their grand totals are left blank. The place legend section is
     * added only when placesInReport is non-empty.
     */
    fun buildReportPages(context: Context, withData: ArrayList<DraraRex>, forVehicle: Vehicle, placesInReport: List<*>, omitAmounts : Boolean): Report {
        // This guard keeps withData[0] and withData[size - 1] valid below. Without it an empty
        // list would fail with an index error instead of this message.
        if (withData.isEmpty())
        {
            // The message is worded for the user, so callers can show it as is.
            throw Exception("No trips match your current criteria.")
        }

        // This spacing is shared by every section. The report itself uses 10f leading and top
        // spacing instead of 5f.
        val cellSpacing : CoordinateSpacing = CoordinateSpacing(
            LeadingWidth = 5f ,
            TrailingWidth = 0f,
            TopWidth = 5f,
            BottomWidth = 0f
        )

        //region PageHeaderRow
        val registrationReportTitlePageHeaderRow = ReportItem2.Factory.build(
            id = this.idPrefix  + "PageHeader",
            numberOfColumns = 1,
            numberOfRows = 1,
            columnWidthFactions = arrayListOf(1f),
            cells = arrayListOf(
                //RegistrationReportTitleRow
                PdfCoordinateCell.Factory.create(
                    id = this.idPrefix + "PageHeaderCell",
                    tableCoordinateGridRowCol = LibraryPDFCoordinateRowCol(
                        row = 0,
                        column = 0
                    ),
                    horizontalSpanningCount = 1,
                    verticalSpanningCount = 1,
                    cellType = LibraryPDFConstants.EnumLibraryPDFCoordinateCellType.Text,
                    cellText = "SARS Travel Logbook for " + forVehicle.registration,
                    cellTextAttributed = null,
                    textAttributes = this.createTextAttributes(
                        context = context,
                        textColorResId = R.color.KikBlack
                    ),
                    coordinateSpacing = this.createCellMargins(),
                    image = null,
                    numberValue = null,
                    cellBackgroundColor = ColorResolver.resolveColor(context, R.color.kik_SlateGray),
                    topBorder = null,
                    bottomBorder = null,
                    leadingBorder = null,
                    trailingBorder = null,
                    calculationMembership = null,
                    dataSort = null
                )
            )
        )

        // This is a spacer row between the title and the first section. Its id must differ from
        // the other blank lines, which is why each call gets its own suffix.
        val pageHeaderBlankLineBottom = createBlankLine(context,this.idPrefix + "PageHeaderBlankLineBottom")
        //endregion PageHeaderRow

        //region PrimaryInformationSection
        val primaryInformationSectionHeaderRows = arrayListOf<ReportItem2>(
            //region ODOHeaderRow
            ReportItem2.Factory.build(
                id = this.idPrefix + "PrimaryInformationSectionOdosHeader",
                numberOfColumns = 2,
                numberOfRows = 2,
                columnWidthFactions = arrayListOf(0.92f, 0.08f),
                cells = arrayListOf(
                    //PrimaryInfoFurnishedRow
                    //region PrimaryInfoHeadingCell
                    this.createHeadingCell(
                        context = context,
                        id =  this.idPrefix + "PrimaryInformationSectionOdosHeaderPrimaryInfoHeadingCell",
                        headingText = "PRIMARY INFORMATION TO BE FURNISHED BY A TAXPAYER AS REQUIRED BY SARS",
                        horizontalSpanningCount = 2
                    ),
                    //endregion PrimaryInfoHeadingCell

                    //region FirstBlankCell
                    this.createColouredHeaderCell(
                        context = context,
                        id = this.idPrefix + "PrimaryInformationSectionOdosHeaderFirstBlankCell",
                        headingText = "",
                        horizontalSpanningCount = 1,
                        verticalSpanningCount = 1,
                        startingColumn = 0,
                        startingRow = 1,
                        isLeadingBorder = true,
                        isTrailingBorder = false,
                        isTopBorder = true,
                        isBottomBorder = true
                    ),
                    //endregion FirstBlankCell

                    //region TotalCell
                    this.createColouredHeaderCell(
                        context = context,
                        id = this.idPrefix + "PrimaryInformationSectionOdosHeaderTotalCell",
                        headingText = "TOTAL",
                        horizontalSpanningCount = 1,
                        verticalSpanningCount = 1,
                        startingColumn = 1,
                        startingRow = 1,
                        isLeadingBorder = false,
                        isTrailingBorder = true,
                        isTopBorder = true,
                        isBottomBorder = true
                    )
                    //endregion TotalCell
                ),
            ),
            //endregion ODOHeaderRow
        )


        // The rows are added opening first, then closing, and that order is the order they appear
        // in.
        val primaryInformationSectionDataRows  = ArrayList<ReportItem2>()
        var firstTrip : DraraRex = withData[0]

        // The variable name is reused. At this point it holds the formatted opening reading, and
        // it is reassigned to the closing reading further down.
        var closingOdo = ProjectConstants.formatOdometer(firstTrip.odoOpening)
        primaryInformationSectionDataRows.add(
            //region OdoOpeningRow
            ReportItem2.Factory.build(
                id = this.idPrefix + "PrimaryInformationSectionOdoOpening",
                numberOfColumns = 2,
                numberOfRows = 1,
                columnWidthFactions = arrayListOf(0.92f, 0.08f),
                cells = arrayListOf(

                    //OpeningKMCells
                    //region OpeningKMCell
                    this.buildRichTextCell(
                        context = context,
                        cellIdentifier = this.idPrefix + "PrimaryInformationSectionOdoOpeningOpeningKMsText",
                        text = "Opening kilometres at the beginning of the year of assessment",
                        numericValue = null,
                        column = 0,
                        calculationMembers = null
                    ),

                    this.buildRichTextCell(
                        context = context,
                        cellIdentifier = this.idPrefix + "PrimaryInformationSectionOdoOpeningOpeningKMsActual",
                        text = closingOdo,
                        numericValue = null,
                        column = 1,
                        calculationMembers = null
                    )
                    //endregion OpeningKMCell
                ),
            )
            //endregion OdoOpeningRow
        )

        // The guard above makes this index safe. With a single trip, first and last are the same
        // trip, so both readings come from it.
        var lastTrip : DraraRex = withData[withData.size -1]
        // The opening row was already built with the earlier string, so reassigning here does not
        // change it.
        closingOdo = ProjectConstants.formatOdometer(lastTrip.odoClosing)

        primaryInformationSectionDataRows.add(
            //region OdoClosingRow
            ReportItem2.Factory.build(
                id = this.idPrefix + "PrimaryInformationSectionOdoClosing",
                numberOfColumns = 2,
                numberOfRows = 1,
                columnWidthFactions = arrayListOf(0.92f, 0.08f),
                cells = arrayListOf(
                    //ClosingKMCells
                    //region ClosingKMCell
                    this.buildRichTextCell(
                        context = context,
                        cellIdentifier =  this.idPrefix + "PrimaryInformationSectionOdoClosingClosingKMsText",
                        text = "Closing kilometres at the end of the year of assessment",
                        numericValue = null,
                        column = 0,
                        calculationMembers = null
                    ),

                    this.buildRichTextCell(
                        context = context,
                        cellIdentifier = this.idPrefix + "PrimaryInformationSectionOdoClosingClosingKMsActual",
                        text =  closingOdo,
                        numericValue = null,
                        column = 1,
                        calculationMembers = null
                    )
                    //endregion ClosingKMCell
                )
            )
            //endregion OdoClosingRow
        )

        // This trailing blank line separates the primary information block from the log data
        // section.
        val primaryInformationSectionFooterRows = arrayListOf<ReportItem2>(
            //region PrimaryInformationSectionOdosFooterBlankLine
            createBlankLine(context,this.idPrefix +  "PrimaryInformationSectionOdosFooterBlankLineBottom"),
            )

        // The section id is a fixed string and is not prefixed with idPrefix, unlike the row and
        // cell ids.
        val primaryInformationSection = ReportSection.Factory.create(
            id = "PrimaryInformationSection",
            cellSpacing = cellSpacing,
            headerRows = primaryInformationSectionHeaderRows,
            dataRows = primaryInformationSectionDataRows,
            footerRows = primaryInformationSectionFooterRows
        )
        //endregion PrimaryInformationSection

        //region LogDataSection
        val logDataSectionHeaderRows = arrayListOf(
            //region ODOLogDataRow
            ReportItem2.Factory.build(
                id = this.idPrefix +  "LogDataSectionDataHeader",
                numberOfColumns = 9,
                numberOfRows = 3,
                columnWidthFactions = arrayListOf(0.16f, 0.08f, 0.08f, 0.08f, 0.10f, 0.10f, 0.25f, 0.07f, 0.08f),
                cells = arrayListOf(
                    //region LogDataDailyBusinessHeadingCell
                    this.createHeadingCell(
                        context = context,
                        id = this.idPrefix +  "LogDataSectionDataHeaderDailyBusTravelHeadingCell",
                        headingText = "DAILY BUSINESS TRAVEL RECORDS",
                        horizontalSpanningCount = 9
                    ),
                    //endregion LogDataDailyBusinessHeadingCell

                    //region LogDataDateKM1Cell
                    this.createColouredHeaderCell(
                        context = context,
                        id = this.idPrefix +  "LogDataSectionDataHeaderDateCell",
                        headingText = "Date",
                        horizontalSpanningCount = 1,
                        verticalSpanningCount = 2,
                        startingColumn = 0,
                        startingRow = 1,
                        isLeadingBorder = true,
                        isTrailingBorder = false,
                        isTopBorder = true,
                        isBottomBorder = true
                    ),
                    //endregion LogDataDateKM1Cell

                    //region LogDataDateKM2Cell
                    this.createColouredHeaderCell(
                        context = context,
                        id = this.idPrefix +  "LogDataSectionDataHeaderKMRecordingCell",
                        headingText = "Kilometre Recording",
                        horizontalSpanningCount = 2,
                        verticalSpanningCount = 1,
                        startingColumn = 1,
                        startingRow = 1,
                        isLeadingBorder = false,
                        isTrailingBorder = false,
                        isTopBorder = true,
                        isBottomBorder = false
                    ),
                    //endregion LogDataDateKM2Cell



                    //region LogDataOpeningKMCell
                    this.createColouredHeaderCell(
                        context = context,
                        id = this.idPrefix +  "LogDataSectionDataHeaderOpeningKMCell",
                        headingText = "*Opening Kilometres",
                        horizontalSpanningCount = 1,
                        verticalSpanningCount = 1,
                        startingColumn = 1,
                        startingRow = 2,
                        isLeadingBorder = false,
                        isTrailingBorder = false,
                        isTopBorder = false,
                        isBottomBorder = true
                    ),
                    //endregion LogDataOpeningKMCell

                    //region LogDataClosingKMCell
                    this.createColouredHeaderCell(
                        context = context,
                        id = this.idPrefix +  "LogDataSectionDataHeaderClosingKMCell",
                        headingText = "*Closing Kilometres",
                        horizontalSpanningCount = 1,
                        verticalSpanningCount = 1,
                        startingColumn = 2,
                        startingRow = 2,
                        isLeadingBorder = false,
                        isTrailingBorder = false,
                        isTopBorder = false,
                        isBottomBorder = true
                    ),
                    //endregion LogDataClosingKMCell

                    //region LogDataTotalBusTravelCell
                    this.createColouredHeaderCell(
                        context = context,
                        id = this.idPrefix +  "LogDataSectionDataHeaderTotalBusKMCell",
                        headingText = "Total Business Kms",
                        horizontalSpanningCount = 1,
                        verticalSpanningCount = 2,
                        startingColumn = 3,
                        startingRow = 1,
                        isLeadingBorder = false,
                        isTrailingBorder = false,
                        isTopBorder = true,
                        isBottomBorder = true
                    ),
                    //endregion LogDataTotalBusTravelCell

                    //region BusTravelDetsCell
                    this.createColouredHeaderCell(
                        context = context,
                        id = this.idPrefix +  "LogDataSectionDataHeaderBusTravelDetsCell",
                        headingText = "Business Travel Details",
                        horizontalSpanningCount = 3,
                        verticalSpanningCount = 1,
                        startingColumn = 4,
                        startingRow = 1,
                        isLeadingBorder = false,
                        isTrailingBorder = false,
                        isTopBorder = true,
                        isBottomBorder = false
                    ),
                    //endregion BusTravelDetsCell

                    //region FromCell
                    this.createColouredHeaderCell(
                        context = context,
                        id = this.idPrefix +  "LogDataSectionDataHeaderFromCell",
                        headingText = "From",
                        horizontalSpanningCount = 1,
                        verticalSpanningCount = 1,
                        startingColumn = 4,
                        startingRow = 2,
                        isLeadingBorder = false,
                        isTrailingBorder = false,
                        isTopBorder = false,
                        isBottomBorder = true
                    ),
                    //endregion FromCell

                    //region ToCell
                    this.createColouredHeaderCell(
                        context = context,
                        id = this.idPrefix +  "LogDataSectionDataHeaderToCell",
                        headingText = "To",
                        horizontalSpanningCount = 1,
                        verticalSpanningCount = 1,
                        startingColumn = 5,
                        startingRow = 2,
                        isLeadingBorder = false,
                        isTrailingBorder = false,
                        isTopBorder = false,
                        isBottomBorder = true
                    ),
                    //endregion ToCell

                    //region ReasonCell
                    this.createColouredHeaderCell(
                        context = context,
                        id = this.idPrefix +  "LogDataSectionDataHeaderReasonCell",
                        headingText = "Reason",
                        horizontalSpanningCount = 1,
                        verticalSpanningCount = 1,
                        startingColumn = 6,
                        startingRow = 2,
                        isLeadingBorder = false,
                        isTrailingBorder = false,
                        isTopBorder = false,
                        isBottomBorder = true
                    ),
                    //endregion ReasonCell

                    //region FuelCell
                    this.createColouredHeaderCell(
                        context = context,
                        id = this.idPrefix +  "LogDataSectionDataHeaderFuelCell",
                        headingText = "Actual Fuel & Oil Costs (R)",
                        horizontalSpanningCount = 1,
                        verticalSpanningCount = 2,
                        startingColumn = 7,
                        startingRow = 1,
                        isLeadingBorder = false,
                        isTrailingBorder = false,
                        isTopBorder = true,
                        isBottomBorder = true
                    ),
                    //endregion FuelCell

                    //region RepairCell
                    this.createColouredHeaderCell(
                        context = context,
                        id = this.idPrefix +  "LogDataSectionDataHeaderRepairCell",
                        headingText = "Actual Repairs & Maintenance Costs (R)",
                        horizontalSpanningCount = 1,
                        verticalSpanningCount = 2,
                        startingColumn = 8,
                        startingRow = 1,
                        isLeadingBorder = false,
                        isTrailingBorder = true,
                        isTopBorder = true,
                        isBottomBorder = true
                    ),
                    //endregion RepairCell

                )
            )
            //endregion ODOLogDataRow
        )


        // Holds one ReportItem2 per trip, in the same order as withData.
        var logDataSectionDataRows  = ArrayList<ReportItem2>()

        // Totals are summed as Double from the raw trip values, not from the Float values stored
        // in the cells. The grand total text therefore keeps full Double precision.
        var totalBusDistance = 0.0
        var totalFuel = 0.0
        // Fuel and repair totals only grow when omitAmounts is false. With omitAmounts they stay
        // 0.0, and the grand total cells are blanked anyway.
        var totalRepair = 0.0
        // Set when at least one trip is type 2. It switches the footer text to include the "**"
        // note.
        var hasPrivateTravel = false
        for (index in withData.indices) {
            var trip : DraraRex = withData[index]

            // The trip's UTC timestamp is turned into a local date string with a long month, year
            // and time.
            val tripDate = DeviceHelper.formatLocalDate(
                trip.tripDateTimeUtc,
                LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTime
            )

            // The opening reading is part of every cell id in the row. Two trips with the same
            // opening reading give cells with identical ids.
            val fixedOdoOpening = ProjectConstants.formatOdometer(trip.odoOpening)
            val odoClosing = ProjectConstants.formatOdometer(trip.odoClosing)


            // Precedence is: the place description when both the place id and the description are
            // set, then the manual description, then "Unknown".
            var from = trip.travelFromDescriptionManual
            if (trip.travelFromPlaceId != null &&  trip.travelFromPlaceDescription != null)
            {
                from = trip.travelFromPlaceDescription!!
            }
            // After this fallback the local is smart-cast to a non-null String where it is passed
            // as cell text.
            if( from == null)
            {
                from = "Unknown"
            }


            // The fallback here is travelToPlaceAddress, not a manual description. Precedence is:
            // place description when both the id and the description are set, then the address,
            // then "Unknown".
            var to = trip.travelToPlaceAddress
            if (trip.travelToPlaceId  != null && trip.travelToPlaceDescription != null)
            {
                to = trip.travelToPlaceDescription
            }
            if (to == null) {
                to = "Unknown"
            }


            // Precedence is: the raw reason description when both reasonId and the description are
            // set, then reasonOwnDescription, then "Unknown".
            var reason = trip.reasonOwnDescription
            if (trip.reasonId != null && trip.reasonDescriptionRaw != null)
            {
                reason = trip.reasonDescriptionRaw!!
            }
            if (reason == null) {
                reason = "Unknown"
            }


            // There are two forms of the same distance: the formatted text that is shown, and the
            // numeric value given to the cell for calculations.
            var businessDistance = ProjectConstants.formatKilometres(trip.distance)

            // Example: distance 42.5 gives tripDistance 42.5f. A type 2 trip gives 0f instead.
            var tripDistance = trip.distance.toFloat()


            // Trip type 2: costs captured with a private trip, its distance is not counted as business distance
            if (trip.tripTypeId == 2)
            {
                // "0**" points to the "**Costs captured with private trip." note that is added to
                // the footer when hasPrivateTravel is true.
                businessDistance = "0**"
                hasPrivateTravel = true
                // A zero numeric value keeps the private trip's distance out of any calculation on
                // this cell, matching its exclusion from totalBusDistance.
                tripDistance = 0f
            }else {
                // Only non-private trips count. Example: trips of 30.0 km, 12.0 km (type 2) and
                // 20.0 km give 50.0.
                totalBusDistance += trip.distance
            }

            // By default the cell text is empty and its number is 0. A null or zero amount
            // therefore shows nothing but still adds 0 to calculations.
            var fuelAmount : String = ""
            var fuelAmountNumber : Float = 0f
            // A zero amount is treated the same as a missing one, so a cell shows "0.00" only if
            // formatDecimal produces it for a nonzero value.
            if (!omitAmounts && trip.fuelAmount != null && trip.fuelAmount != 0.0)
            {
                fuelAmount = LibraryThemeHelper.formatDecimal(trip.fuelAmount!!, 2)
                // The cell keeps a Float copy of the amount while totalFuel keeps the Double.
                fuelAmountNumber = trip.fuelAmount?.toFloat() ?: 0f
                // Example: fuel amounts of 350.0 and 120.5 on two trips give totalFuel 470.5.
                totalFuel += trip.fuelAmount!!
            }

            var maintenanceAmount = ""
            var maintenanceAmountNumber : Float = 0f
            // Follows the same rules as fuel: the amount is skipped when omitAmounts is set, when
            // it is null, or when it is exactly 0.0.
            if (!omitAmounts && trip.repairMaintenanceAmount != null && trip.repairMaintenanceAmount != 0.0)
            {
                maintenanceAmount = LibraryThemeHelper.formatDecimal(trip.repairMaintenanceAmount!!, 2)
                maintenanceAmountNumber = trip.repairMaintenanceAmount?.toFloat() ?: 0f
                // Example: repair amounts of 800.0 and 0.0 give totalRepair 800.0. The zero trip
                // leaves its cell blank.
                totalRepair += trip.repairMaintenanceAmount!!
            }


            // Each trip row repeats the header's 9 column widths, which sum to 1.00 (0.16 + 3×0.08
            // + 2×0.10 + 0.25 + 0.07 + 0.08). Cell columns 0–8 line up with Date, Opening,
            // Closing, Total Business Kms, From, To, Reason, Fuel and Repair. Every cell sits in
            // row 0 of its own one-row item.
            logDataSectionDataRows.add(
                //region LogDataRow
                ReportItem2.Factory.build(
                    id = this.idPrefix +  "LogDataSectionDataHeader",
                    numberOfColumns = 9,
                    numberOfRows = 1,
                    columnWidthFactions = arrayListOf(0.16f, 0.08f, 0.08f, 0.08f, 0.10f, 0.10f, 0.25f, 0.07f, 0.08f),
                    cells = arrayListOf(
                        //region KMCells
                        //region DateCell
                        this.buildRichTextCell(
                            context = context,
                            cellIdentifier = this.idPrefix + "LogDataSectionData" + fixedOdoOpening + "DateCell",
                            text = tripDate,
                            numericValue = null,
                            column = 0,
                            calculationMembers = null
                        ),
                        //endregion DateCell

                        //region OpeningKMCell
                        this.buildRichTextCell(
                            context = context,
                            cellIdentifier= this.idPrefix +  "LogDataSectionData" + fixedOdoOpening + "OpeningKMCell",
                            text = fixedOdoOpening,
                            numericValue = null,
                            column = 1,
                            calculationMembers = null
                        ),
                        //endregion OpeningKMCell

                        //region ClosingKMCell
                        this.buildRichTextCell(
                            context = context,
                            cellIdentifier= this.idPrefix +  "LogDataSectionData" + fixedOdoOpening + "ClosingKMCell",
                            text = odoClosing,
                            numericValue = null,
                            column = 2,
                            calculationMembers = null
                        ),
                        //endregion ClosingKMCell

                        //region TotalBusKMCell
                        this.buildRichTextCell(
                            context = context,
                            cellIdentifier= this.idPrefix +  "LogDataSectionData" + fixedOdoOpening + "TotalBusKMCell",
                            text = businessDistance,
                            numericValue = tripDistance,
                            column = 3,
                            calculationMembers = arrayListOf(fuelUnitLabel)
                        ),
                        //endregion TotalBusKMCell
                        //endregion KMCells

                        //region DetailsCells
                        //region FromCell
                        this.buildRichTextCell(
                            context = context,
                            cellIdentifier= this.idPrefix +  "LogDataSectionData" + fixedOdoOpening + "FromCell",
                            text = from,
                            numericValue = null,
                            column = 4,
                            calculationMembers = null
                        ),
                        //endregion FromCell

                        //region ToCell
                        this.buildRichTextCell(
                            context = context,
                            cellIdentifier= this.idPrefix +  "LogDataSectionData" + fixedOdoOpening + "ToCell",
                            text = to,
                            numericValue = null,
                            column = 5,
                            calculationMembers = null
                        ),
                        //endregion ToCell

                        //region ReasonCell
                        this.buildRichTextCell(
                            context = context,
                            cellIdentifier= this.idPrefix +  "LogDataSectionData" + fixedOdoOpening + "ReasonCell",
                            text = reason,
                            numericValue = null,
                            column = 6,
                            calculationMembers = null
                        ),
                        //endregion ReasonCell
                        //endregion DetailsCells

                        //region CostsCells
                        //region FuelAndOilCell
                        this.buildRichTextCell(
                            context = context,
                            cellIdentifier= this.idPrefix +  "LogDataSectionData" + fixedOdoOpening + "FuelCell",
                            text = fuelAmount,
                            numericValue = fuelAmountNumber,
                            column = 7,
                            calculationMembers = arrayListOf(fuelCellStyle)
                        ),
                        //endregion FuelAndOilCell

                        //region RepairCell
                        this.buildRichTextCell(
                            context = context,
                            cellIdentifier= this.idPrefix +  "LogDataSectionData" + fixedOdoOpening + "RepairCell",
                            text = maintenanceAmount,
                            numericValue = maintenanceAmountNumber,
                            column = 8,
                            calculationMembers = arrayListOf(amountLabel)
                        ),
                        //endregion RepairCell
                        //endregion CostsCells
                    )
                )
                //endregion LogDataRow
            )
        }

        //region PageTotalRow
        val lastLogDataFooterRow = ReportItem2.Factory.build(
            id = this.idPrefix + "LogDataSectionPageTotal",
            numberOfColumns = 9,
            numberOfRows = 1,
            columnWidthFactions = arrayListOf(0.16f, 0.08f, 0.08f, 0.08f, 0.10f, 0.10f, 0.25f, 0.07f, 0.08f),
            cells = arrayListOf(
                //KMCells
                //region TotalDateCell
                this.createTotalCell(
                    context = context,
                    id = this.idPrefix + "LogDataSectionPageTotalDateCell",
                    text = "TOTAL",
                    column = 0,
                    calculationMembers = null
                ),
                //endregion TotalDateCell

                //region TotalOpeningKMCell
                this.createTotalCell(
                    context = context,
                    id =this.idPrefix + "LogDataSectionPageTotalOpeningKMCell" ,
                    text = "",
                    column = 1,
                    calculationMembers = null
                ),
                //endregion TotalOpeningKMCell

                //region TotalClosingKMCell
                this.createTotalCell(
                    context = context,
                    id = this.idPrefix +  "LogDataSectionPageTotalClosingKMCell",
                    text = "",
                    column = 2,
                    calculationMembers = null
                ),
                //endregion TotalClosingKMCell

                //region TotalTotalBusKMCell
                this.createTotalCell(
                    context = context,
                    id = this.idPrefix +  "LogDataSectionPageTotalTotalBusKMCell",
                    text = "100000.00",
                    column = 3,
                    calculationMembers = arrayListOf(headerText)
                ),
                //endregion TotalTotalBusKMCell
                //endregion KMCells

                //DetailsCells
                //region TotalFromCell
                this.createTotalCell(
                    context = context,
                    id = this.idPrefix +  "LogDataSectionPageTotalFromCell",
                    text = "",
                    column = 4,
                    calculationMembers = null
                ),
                //endregion TotalFromCell

                //region TotalToCell
                this.createTotalCell(
                    context = context,
                    id = this.idPrefix +  "LogDataSectionPageTotalToCell",
                    text ="",
                    column = 5,
                    calculationMembers = null
                ),
                //endregion TotalToCell

                //region TotalReasonCell
                this.createTotalCell(
                    context = context,
                    id = this.idPrefix +  "LogDataSectionPageTotalReasonCell",
                    text = "",
                    column = 6,
                    calculationMembers = null
                ),
                //endregion TotalReasonCell

                //region TotalFuelCell
                this.createTotalCell(
                    context = context,
                    id = this.idPrefix +  "LogDataSectionPageTotalFuelCell",
                    text ="10000.00",
                    column = 7,
                    calculationMembers = arrayListOf(totalLabel)
                ),
                //endregion TotalFuelCell

                //region TotalRepairCell
                this.createTotalCell(
                    context = context,
                    id = this.idPrefix + "LogDataSectionPageTotalRepairCell",
                    text ="10000.00",
                    column = 8,
                    calculationMembers = arrayListOf(nameLabel)
                )
                //endregion TotalRepairCell
            )
        )
        //endregion PageTotalRow

        //region GrandTotalRow
        val fuelTotal = LibraryThemeHelper.formatDecimal(totalFuel, 2)
        // Both totals are formatted even when omitAmounts is set. They are only dropped from
        // display on the next lines.
        val repairTotal = LibraryThemeHelper.formatDecimal(totalRepair, 2)

        // When omitAmounts is set, the fuel and repair grand totals are left blank, while the
        // business kilometre grand total is still shown.
        val grandTotalFuel = if(omitAmounts) "" else fuelTotal
        val grandTotalRepair = if(omitAmounts) "" else repairTotal

        // Uses the same 9 column widths as the header and trip rows so the totals line up under
        // their columns.
        val logDataSectionGrandTotal = ReportItem2.Factory.build(
            id = this.idPrefix + "LogDataSectionGrandTotal",
            numberOfColumns = 9,
            numberOfRows = 1,
            columnWidthFactions = arrayListOf(0.16f, 0.08f, 0.08f, 0.08f, 0.10f, 0.10f, 0.25f, 0.07f, 0.08f),
            cells = arrayListOf(
                //region GrandTotalDateCell
                this.createTotalCell(
                    context = context,
                    id = this.idPrefix +  "LogDataSectionGrandTotalDateCell",
                    text = "GRAND TOTAL",
                    column = 0,
                    calculationMembers = null
                ),
                //endregion GrandTotalDateCell

                //region GrandTotalOpeningKMCell
                this.createTotalCell(
                    context = context,
                    id = this.idPrefix +  "LogDataSectionGrandTotalOpeningKMCell",
                    text ="",
                    column = 1,
                    calculationMembers = null
                ),
                //endregion GrandTotalOpeningKMCell

                //region GrandTotalClosingKMCell
                this.createTotalCell(
                    context = context,
                    id = this.idPrefix +  "LogDataSectionGrandTotalClosingKMCell",
                    text ="",
                    column = 2,
                    calculationMembers = null
                ),
                //endregion GrandTotalClosingKMCell

                //region GrandTotalTotalBusKMCell
                this.createTotalCell(
                    context = context,
                    id = this.idPrefix +  "LogDataSectionGrandTotalTotalBusKMCell",
                    text = ProjectConstants.formatKilometres(totalBusDistance) ,
                    column = 3,
                    calculationMembers = null
                ),
                //endregion GrandTotalTotalBusKMCell

                //region GrandTotalFromCell
                this.createTotalCell(
                    context = context,
                    id = this.idPrefix +  "LogDataSectionGrandTotalFromCell",
                    text ="",
                    column = 4,
                    calculationMembers = null
                ),
                //endregion GrandTotalFromCell

                //region GrandTotalToCell
                this.createTotalCell(
                    context = context,
                    id = this.idPrefix +  "LogDataSectionGrandTotalToCell",
                    text ="",
                    column = 5,
                    calculationMembers = null
                ),
                //endregion GrandTotalToCell

                //region GrandTotalReasonCell
                this.createTotalCell(
                    context = context,
                    id = this.idPrefix +  "LogDataSectionGrandTotalReasonCell",
                    text ="",
                    column = 6,
                    calculationMembers = null
                ),
                //endregion GrandTotalReasonCell

                //region GrandTotalFuelCell
                this.createTotalCell(
                    context = context,
                    id =  this.idPrefix + "LogDataSectionGrandTotalFuelCell",
                    text = grandTotalFuel,
                    column = 7,
                    calculationMembers = null
                ),
                //endregion GrandTotalFuelCell

                //region GrandTotalRepairCell
                this.createTotalCell(
                    context = context,
                    id = this.idPrefix +  "LogDataSectionGrandTotalRepairCell",
                    text = grandTotalRepair,
                    column = 8,
                    calculationMembers = null
                )
                //endregion GrandTotalRepairCell
            )
        )
        //endregion GrandTotalRow


        val logDataSectionFooterRows = arrayListOf<ReportItem2>(
            lastLogDataFooterRow,
            logDataSectionGrandTotal,
            createBlankLine(context, this.idPrefix + "LogDataSectionDataFooterBlankLineBottom"),
        )

        // The header list holds exactly one item, so only element 0 is passed. The footer rows are
        // the page total, then the grand total, then a blank line.
        val logDataSection = ReportSection.Factory.create(
            id = "LogDataSection",
            cellSpacing = cellSpacing,
            headerRows = arrayListOf(logDataSectionHeaderRows[0]),
            dataRows = logDataSectionDataRows,
            footerRows = logDataSectionFooterRows
        )
        //endregion LogDataSection


        val sections = ArrayList<ReportSection>()
        // Sections are rendered in the order they are added: primary information first, then the
        // log data.
        sections.add(primaryInformationSection)
        // The log data section must stay after the primary information section. The optional place
        // legend is appended after both.
        sections.add(logDataSection)


        //region Places
        if(placesInReport.isNotEmpty())
        {
            // This is created only to supply the subtitle for the legend section.
            val placeReport = PlaceReport()
            // The legend gets the same idPrefix and cellSpacing as the other sections so its ids
            // and spacing are consistent with them.
            sections.add(
                buildPlaceLegendTable(
                    context = context,
                    places = placesInReport,
                    prefix = this.idPrefix,
                    cellSpacing = cellSpacing,
                    sectionSubTitle = placeReport.getSubtitle()
                )
            )
        }
        //endregion Places

        //region RegistrationReportFooterRow
        //PrivateTrip
        val references = if(hasPrivateTravel)  "*These fields are not compulsory" + ".   **Costs captured with private trip." else  "*These fields are not compulsory"

        // The footer is a two-column row (0.8 + 0.2 = 1.0). The left cell holds the notes on
        // fields and the right cell holds the page index.
        val logReportFooterRows = arrayListOf(
            //FooterCells
            ReportItem2.Factory.build(
                id = this.idPrefix + "PageFooter",
                numberOfColumns = 2,
                numberOfRows = 1,
                columnWidthFactions = arrayListOf(0.8f, 0.2f),
                cells = arrayListOf(
                    //region FooterReferenceCell
                    this.createTitleCell(
                        context = context,
                        id =  this.idPrefix + "PageFooterFieldsNotCompulsory",
                        text = references,
                        align = Paint.Align.LEFT,
                        column = 0
                    ),
                    //endregion FooterReferenceCell

                    //region FooterPageIndexCell
                    this.createTitleCell(
                        context = context,
                        id = this.footerCellPrefix,
                        text =  "Page 100 of 100",
                        align = Paint.Align.RIGHT,
                        column = 1
                    )
                    //endregion FooterPageIndexCell
                ),
            )
        )
        //endregion RegistrationReportFooterRow

        val registrationReport = Report.create(
            id = this.idPrefix,
            headerRows = arrayListOf(registrationReportTitlePageHeaderRow,
                pageHeaderBlankLineBottom),
            repeatingHeaderRows = null,
            sections = sections,
            footerRows = logReportFooterRows,
            cellSpacing = CoordinateSpacing(
                LeadingWidth = 10f,
                TrailingWidth = 0f,
                TopWidth = 10f,
                BottomWidth = 0f
            )
        )

        // The delegate is set after creation because it needs the finished Report. This helper is
        // kept as its PdfReportTable.
        registrationReport.setDelegate(this)

        // The returned report holds a reference to this helper through the delegate, so the
        // helper's label properties stay in use for as long as the report does.
        return registrationReport
    }

    /**
     * Builds a bordered text cell in slate gray. The plain text always goes into cellText. The
     * attributed text is built from richText and spans, both null by default. numericValue is what
     * the cell contributes to the calculations named in calculationMembers, and null means it
     * contributes nothing. column and row are grid coordinates inside the owning ReportItem2, and
     * with the default spans of 1 the cell fills a single grid slot.
     */
    fun buildRichTextCell(
        context: Context,
        cellIdentifier : String,
        text : String,
        richText: SpannableStringBuilder? = null,
        spans: List<*>? = null,
        numericValue: Float?,
        column: Int,
        row: Int = 0,
        horizontalSpanningCount: Int = 1,
        verticalSpanningCount: Int = 1,
        calculationMembers: ArrayList<String>?

    ): PdfCoordinateCell
    {
        // The color is resolved from the Context on every call. Each cell therefore gets the color
        // for the given Context.
        val borderColor = ColorResolver.resolveColor(context, R.color.kik_SlateGray)
        // All four borders share this width and color, so adjacent cells draw matching grid lines.
        val borderWidth = 0.1f

        // The text attributes are created twice, once for the attributed text at text size 10f and
        // once for the plain text attributes, so each receives its own instance.
        return PdfCoordinateCell.Factory.create(
            id = cellIdentifier,
            tableCoordinateGridRowCol =  LibraryPDFCoordinateRowCol(row, column),
            horizontalSpanningCount= horizontalSpanningCount,
            verticalSpanningCount = verticalSpanningCount,
            cellType = LibraryPDFConstants.EnumLibraryPDFCoordinateCellType.Text,
            cellText = text,
            cellTextAttributed = applyTextSpans(
                context, richText = richText, spans = spans, textAttributes = this.createAlignedTextAttributes(
                    context = context,
                    textColorResId = R.color.kik_SlateGray
                ), textSize = 10f, textPaintColor = 2131230733),
            textAttributes = this.createAlignedTextAttributes(
                context = context, textColorResId = R.color.kik_SlateGray
            ),
            coordinateSpacing = this.createCellMargins(),
            image = null,
            numberValue =  numericValue,
            cellBackgroundColor = null,
            topBorder = CellBorder(borderColor, borderWidth),
            bottomBorder = CellBorder(borderColor, borderWidth),
            leadingBorder = CellBorder(borderColor, borderWidth),
            trailingBorder = CellBorder(borderColor, borderWidth),
            calculationMembership = calculationMembers,
            dataSort = null
        )
    }

}
