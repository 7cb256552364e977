/*
 * Pushes each incoming trip filter into a shared MediatorLiveData as a new value that also carries
 * units.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.model2.TripLogsFilteredWithDistanceMetric
import androidx.lifecycle.MediatorLiveData
import za.co.elrebex.triplogbookandroid.models.TripLogsFiltered

/**
 * Combines the trip filter with the repository's distance and fuel units.
 */
internal class FilteredTripsSetter(private val _liveData: MediatorLiveData<TripLogsFilteredWithDistanceMetric?>, private val _repository: RepositoryDraraRex) : (TripLogsFiltered) -> Unit {
    override operator fun invoke(filtered: TripLogsFiltered) {
        // Units are read from the repository at call time, so a later unit change shows only with
        // the next filter. setValue must run on the main thread, and the argument order must match
        // the constructor, with the fuel-or-maintenance flag last.
        _liveData.setValue(TripLogsFilteredWithDistanceMetric(filtered.selectedVehicleId, filtered.filterDateFrom, filtered.filterDateTo, filtered.filteredFromToPlaceId, filtered.filteredTripTypeId, filtered.filteredConfirmed, filtered.filteredSearchText, _repository.distanceUnit, _repository.fuelUnit, filtered.filteredFuelOrRepairsAndMaintenance))
    }
}
