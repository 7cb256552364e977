package za.co.elrebex.triplogbookandroid.viewmodels

import app.model2.FuelMaintenanceFilterOption
import t0.l_2

// Function to emit the six fuel/maintenance filter options.
internal suspend fun l_2<List<FuelMaintenanceFilterOption>>.emitFuelMaintenanceOptions()
{
    // Each call builds a new list of the six factory options, always in this order, with createAll
    // first.
    a(arrayListOf(

        FuelMaintenanceFilterOption.factory.createAll(),

        FuelMaintenanceFilterOption.factory.createFuelOnly(),

        FuelMaintenanceFilterOption.factory.createMaintenanceOnly(),

        FuelMaintenanceFilterOption.factory.createFuelOrMaintenance(),

        FuelMaintenanceFilterOption.factory.createFuelAndMaintenance(),

        FuelMaintenanceFilterOption.factory.createNeitherFuelNorMaintenance()
    ))
}
