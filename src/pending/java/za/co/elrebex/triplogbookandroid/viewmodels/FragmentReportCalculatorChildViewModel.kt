package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application

/**
 * View model of a report calculator page. The vehicle financial information screen shares its
 * calculation fields.
 */
open class FragmentReportCalculatorChildViewModel(app: Application) : BoilerplateViewModel(app) {

    /**
     * The input fields of a vehicle's financial calculation.
     */
    enum class EnumCalculationField {
        VehicleCostPrice,
        VehicleCostPriceGuidance,
        VehiclePurchaseDate,
        DateStartUsingVehicle,
        DateEndUsingVehicle,
        TotalDistance,
        TotalDistanceBusiness,
        FuelCost,
        RepairCost,
        LeaseCost,
        Insurance,
        Licensing,
        Interest,
        FinanceCharges,
        Other,
        IncomeSourceEmployeeOther,
        TravelAllowanceReceived
    }
}
