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
