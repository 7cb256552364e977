package app.model2

import za.co.elrebex.triplogbookandroid.models.CalculationProperty

/** A year's row built from its property list (the list is encoded into the stored string). */
fun VehicleFinancialInfoYearly.VehicleFinancialInfoYearlyFactory.create(
    vehicleId: String,
    financialCountryKey: String,
    financialYearId: String,
    financialYearSortOrder: Long,
    financialProperties: ArrayList<CalculationProperty>
): VehicleFinancialInfoYearly =
    createValidated(vehicleId, financialCountryKey, financialYearId, financialYearSortOrder.toDouble(), financialProperties)
