/*
 * Maps a trip filter to a LiveData that holds one flag, sent by the liveData builder once the
 * LiveData becomes active.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import za.co.elrebex.triplogbookandroid.models.TripLogsFiltered

/**
 * Emits whether any filter other than the selected vehicle is set.
 */
internal object FilterOtherThanVehicleIdToLiveData : (TripLogsFiltered) -> LiveData<Boolean> {
    override operator fun invoke(filtered: TripLogsFiltered): LiveData<Boolean> = liveData {
            // selectedVehicleId is not checked, so a filter with only a vehicle set gives false,
            // and any one non-null field among the others gives true.
            emit(filtered.filterDateFrom != null || filtered.filterDateTo != null || filtered.filteredFromToPlaceId != null || filtered.filteredTripTypeId != null || filtered.filteredConfirmed != null || filtered.filteredSearchText != null || filtered.filteredFuelOrRepairsAndMaintenance != null)
        }
}
