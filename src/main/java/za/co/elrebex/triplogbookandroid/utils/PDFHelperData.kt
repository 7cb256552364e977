package za.co.elrebex.triplogbookandroid.utils

import android.graphics.Typeface
import app.model2.LocalDateComponents
import app.model2.PieLegendData
import app.model2.PieSliceData
import app.model2.RpduTrip
import app.pdf.model.ReportItemAttributeFont
import app.report.DraraRexReportRow
import app.report.FuelReport
import app.report.GapOverlapReportRow
import app.report.PlaceReport
import app.report.RepairReport
import app.report.TravelExpensesReport
import za.co.elrebex.triplogbookandroid.models.DraraRex
import za.co.elrebex.triplogbookandroid.models.FinancialYear
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.models.Vehicle

/*
 * The names PDFHelper's report builders read the trip, place and vehicle models and the report
 * rows by, for the fields those classes hold under their own names.
 */

//region trips

val DraraRex.tripDateTimeUtc: Long get() = tripDateTimeUTCLong
val DraraRex.odoOpening: Double get() = tripODOOpening
val DraraRex.odoClosing: Double get() = tripODOClosing

/** The distance the trip covered, the closing less the opening odometer. */
val DraraRex.driven: Double get() = tripDistance
val DraraRex.distance: Double get() = tripDistance

/** The trip type's id: 1 is business, 2 is private. */
val DraraRex.tripType: Int get() = tripTypeId

val DraraRex.travelFromPlaceId: String? get() = tripTravelFromPlaceId
val DraraRex.travelFromPlaceDescription: String? get() = tripTravelFromPlaceDescription
val DraraRex.travelFromDescriptionManual: String? get() = tripTravelFromDescriptionManual
val DraraRex.travelToPlaceId: String? get() = tripTravelToPlaceId
val DraraRex.travelToPlaceDescription: String? get() = tripTravelToPlaceDescription
val DraraRex.travelToPlaceAddress: String? get() = tripTravelToPlaceAddress
val DraraRex.travelToDescriptionManual: String? get() = tripTravelToDescriptionManual

/** The chosen trip reason, and the reason the user typed in (set only when none was chosen). */
val DraraRex.reasonId: String? get() = tripReasonId
val DraraRex.reasonOwnId: String? get() = tripReasonOwnDescription
val DraraRex.reasonDescriptionRaw: String? get() = tripReasonDescription
val DraraRex.reasonOwnDescription: String? get() = tripReasonOwnDescription

/** The amounts paid on the trip for fuel and for repairs and maintenance. */
val DraraRex.fuelAmount: Double? get() = tripFuelAmount
val DraraRex.factualFuelCosts: Double? get() = tripFuelAmount
val DraraRex.repairMaintenanceAmount: Double? get() = tripRepairMaintenanceAmount
val DraraRex.factualRepairCosts: Double? get() = tripRepairMaintenanceAmount

//endregion

//region places and vehicles

val Place.description: String get() = placeDescription
val Place.address: String? get() = placeAddress
val Place.radiusInMeters: Int get() = placeRadiusInMeters
val Place.latitude: Double get() = placeLatitude
val Place.longitude: Double get() = placeLongitude
val Place.usedInTripLogs: Int get() = placeUsedInTripLogs

/** The vehicle's make and model, as its list shows it. */
val Vehicle.displayName: String get() = getDisplayName()

//endregion

//region report rows

/** A table row's cells, which the pie chart builder adds its legend cells to. */
val app.pdf.model.ReportItem2.items: ArrayList<app.pdf.model.PdfCoordinateCell> get() = cells

val PieSliceData.dataValue: Double get() = sliceValueDouble
val PieSliceData.dataDescription: String get() = sliceDescription
val PieSliceData.dataColorRes: Int get() = sliceColorRes
val PieLegendData.sliceColorRes: Int get() = dataColorRes

internal val ReportItemAttributeFont.typeface: Typeface get() = typeFace

/** A calculation section's description, the title its table shows. */
val app.model2.CalculationReportSection.sectionTitle: String get() = description

/** Text on one line: each line break becomes [with]. */
fun app.device.DeviceHelper.replaceLineBreaks(text: String, with: String): String = text.replace("\r\n", with).replace("\n", with)

/** A UTC time as local date text in the given format. */
fun app.device.DeviceHelper.formatDate(utcMillis: Long, format: za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDateStringFormatRequired): String =
    formatMillisLocal(utcMillis, format)

fun app.device.DeviceHelper.formatLocalDate(utcMillis: Long, format: za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDateStringFormatRequired): String =
    formatMillisLocal(utcMillis, format)

val PlaceReport.reportTitle: String get() = reportTitle()
val PlaceReport.usageCountNote: String get() = usageCountNote()
fun PlaceReport.getSubtitle(): String = subtitle()
fun PlaceReport.loadPlace(place: Place) = loadPlace(place)

/** A place table's column heading, for the single table the legend shows. */
fun PlaceReport.columnLabel(column: Int): String = columnLabel(column, false)

fun TravelExpensesReport.reportTitle(vehicle: Vehicle, finYear: FinancialYear): String = reportTitle(vehicle, finYear)
fun TravelExpensesReport.sectionHeading(section: Int, method: Int): String = sectionLabel(section, method)

/** The fuel stop before the report's first one, which the first stop's figures are measured from. */
fun FuelReport.setPreviousLog(odometer: Double?, dateTimeUtc: Long?) = setPreviousStop(odometer, dateTimeUtc)
val FuelReport.odometerDisplay: String get() = odometerText

val RepairReport.odometerLabel: String get() = closingOdometerText
val RepairReport.firstRowRatio: Float? get() = plainAmount
val RepairReport.secondRowRatio: Float? get() = splitAmount
val RepairReport.thirdRowRatio: Float? get() = wideAmount

fun GapOverlapReportRow.formatRange(from: LocalDateComponents?, to: LocalDateComponents?): String = dateRangeText(from, to)
val GapOverlapReportRow.rowKeyText: String get() = startOdometerText + endOdometerText

/** The rate per distance unit report's trip rows. */
fun DraraRexReportRow.loadTrip(trip: RpduTrip) = loadDraraRex(trip)
val DraraRexReportRow.rowId: String get() = dateText + startOdometerText
val DraraRexReportRow.openingOdometerText: String get() = startOdometerText
val DraraRexReportRow.closingOdometerText: String get() = endOdometerText
val DraraRexReportRow.typeText: String get() = tripType
val DraraRexReportRow.totalDistance: Double get() = distance
val DraraRexReportRow.totalDistanceText: String get() = distanceText
val DraraRexReportRow.travelDetailsText: String get() = routeDescription
val DraraRexReportRow.rateAmount: Double get() = amount
val DraraRexReportRow.rateAmountText: String get() = rateText
val DraraRexReportRow.grandTotalDistanceText: String get() = cumulativeDistanceText
val DraraRexReportRow.grandTotalAmountText: String get() = cumulativeTotalText
fun DraraRexReportRow.updateGrandTotals() = refreshCumulativeTotals()

/** A heading of the rate per distance unit report: section, column, and for the odometer columns 1 ("Odometer") or 2 ("Open"/"Close"). */
fun DraraRexReportRow.headerText(section: Int, column: Int, type: Int = 0, currencySymbol: String = ""): String =
    headerLabel(section, column, type, "", currencySymbol)

//endregion
