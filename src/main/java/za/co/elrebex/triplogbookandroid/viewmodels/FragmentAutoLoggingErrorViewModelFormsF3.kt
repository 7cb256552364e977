package za.co.elrebex.triplogbookandroid.viewmodels

import za.co.elrebex.triplogbookandroid.models.AppSetupState
import za.co.elrebex.triplogbookandroid.models.AppSetupVehicle

/** The vehicles of the current setup, as the alerts view model reads them. */
val AppSetupState.value: List<AppSetupVehicle>?
    get() = stateVehicles
