package za.co.elrebex.triplogbookandroid.viewmodels

import app.model2.FuelMaintenanceFilterOption
import androidx.lifecycle.MediatorLiveData

// Function to update the 'Fuel/Maintenance' text.
internal class FuelMaintenanceTextUpdater(

    // We write the output of the text transformation to this value.
    private val output: MediatorLiveData<String>,

    // To Get the value of our transformation we need the 'View Model'
    // from which the transformation can be performed.
    private val viewModel: FragmentTripLogsSearchFilterViewModel

) : (FuelMaintenanceFilterOption) -> Unit
{
    // The text comes from viewModel.fuelMaintenanceText at call time, not from the option passed
    // in.
    override fun invoke(option: FuelMaintenanceFilterOption)
    {
        output.setValue(viewModel.fuelMaintenanceText)
    }
}
