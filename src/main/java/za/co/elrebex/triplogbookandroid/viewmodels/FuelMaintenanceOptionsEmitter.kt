/*
 * Supplies the fuel/maintenance filter choices to a live data builder by emitting one list of six
 * factory-made options.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import app.model2.FuelMaintenanceFilterOption
import app.model2.createAll
import app.model2.createFuelOnly
import app.model2.createMaintenanceOnly
import app.model2.createFuelOrMaintenance
import app.model2.createFuelAndMaintenance
import app.model2.createNeitherFuelNorMaintenance
import androidx.lifecycle.LiveDataScope

// Function to emit the six fuel/maintenance filter options.
internal suspend fun LiveDataScope<List<FuelMaintenanceFilterOption>>.emitFuelMaintenanceOptions()
{
    // Emit sets this list as the live data's value, and the options keep the order written here,
    // from 'all' to 'neither'.
    emit(arrayListOf(

        FuelMaintenanceFilterOption.factory.createAll(),

        FuelMaintenanceFilterOption.factory.createFuelOnly(),

        FuelMaintenanceFilterOption.factory.createMaintenanceOnly(),

        FuelMaintenanceFilterOption.factory.createFuelOrMaintenance(),

        FuelMaintenanceFilterOption.factory.createFuelAndMaintenance(),

        FuelMaintenanceFilterOption.factory.createNeitherFuelNorMaintenance()
    ))
}
