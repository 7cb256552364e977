package za.co.elrebex.triplogbookandroid.views

import app.model2.CalculationReportItem
import app.model2.CalculationReportSection
import app.model2.VehicleFinancialInfoGlobal
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentReportCalculatorChildViewModel

/*
 * The calculator pages' names for the calculation's input fields, and for the report sections and
 * vehicle information they build.
 */

typealias EnumIncomeField = FragmentReportCalculatorChildViewModel.EnumCalculationField
typealias EnumExpenseField = FragmentReportCalculatorChildViewModel.EnumCalculationField
typealias EnumTotalField = FragmentReportCalculatorChildViewModel.EnumCalculationField
typealias EnumSummaryField = FragmentReportCalculatorChildViewModel.EnumCalculationField
typealias EnumField = FragmentReportCalculatorChildViewModel.EnumCalculationField
typealias ReportCalculationFieldName = FragmentReportCalculatorChildViewModel.EnumCalculationField

/** A section of a calculation report: its identifier, its heading and its lines. */
fun CalculationReportSection(identifier: String, label: String, items: List<CalculationReportItem>): CalculationReportSection =
    CalculationReportSection(identifier, label, items)

/** A vehicle's cost price, ownership and purchase date for a calculation. */
fun VehicleFinancialInfoGlobal(
    vehicleId: String, vehicleDescription: String, vehicleOwnershipType: String?, costPrice: Double?, purchaseDate: Long?
): VehicleFinancialInfoGlobal = VehicleFinancialInfoGlobal(vehicleId, vehicleDescription, vehicleOwnershipType, costPrice, purchaseDate?.toDouble())

/** The sections a calculator page adds to the exported report: its input or its result, as getTrips gives them. */
fun report.calc.ReportView.getReportSections(): List<CalculationReportSection>? = trips?.filterIsInstance<CalculationReportSection>()

/** The view model factory in the named form the vehicle page builds it with. */
fun SavedStateCreatorFactory(instance: () -> Any?, owner: androidx.savedstate.SavedStateRegistryOwner, defaultArgs: android.os.Bundle?) =
    app.util.SavedStateCreatorFactory(instance, owner, defaultArgs)

/** A calculation parameter in the named form the vehicle page builds it with. */
fun CalculationParameter(parameterKey: String, parameterValue: Any?) = app.model2.CalculationParameter(parameterKey, parameterValue)

/**
 * The date picker in the named form the vehicle page opens it with. The picker shows the device's
 * locale and always as a dialog, so [locale] and [asBottomSheet] change nothing.
 */
fun app.picker.DateTimePicker.showDatePicker(
    pickerStyle: za.co.brivevo.librarydialogs.LibraryDialogsConstants.EnumDatePickerStyle, locale: java.util.Locale?, minDate: Long?, maxDate: Long?,
    title: String?, listener: app.picker.PickerListener, asBottomSheet: Boolean
) = showDatePicker(pickerStyle, minDate, maxDate, title, null, listener, true)

/** The calculator's share of its exported files, whose uris it collects as the files give them: a file without one is left out. */
fun za.co.brivevo.libraryfilehelper.LibraryFileHelper.shareFiles(
    activity: android.app.Activity?, filesToShareList: ArrayList<android.net.Uri?>,
    attachmentMIMEType: za.co.brivevo.libraryfilehelper.LibraryFileHelperConstants.EnumFileMIMEType,
    shareFilesActivityResultLauncher: androidx.activity.result.ActivityResultLauncher<android.content.Intent>
) = shareFiles(activity, ArrayList(filesToShareList.filterNotNull()), attachmentMIMEType, shareFilesActivityResultLauncher)
