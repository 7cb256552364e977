/*
 * Collects, for export, the places used as trip origin or destination for one vehicle, date range,
 * report item and trip type. Two DISTINCT id queries built by LocalDraraRex.buildReportTripsQuery
 * are merged into one id list, which LocalPlace.getLocalPlacesAsync then resolves to LocalPlace
 * rows on the given scope.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.models.ReportItem
import za.co.elrebex.triplogbookandroid.models.TripType

suspend fun getLocalTripPlacesForVehicleForExportAsync(scope: CoroutineScope, database: ProjectDatabase, vehicleKey: String, startDateLong: Long, endDateLong: Long, reportItem:
ReportItem, tripType: TripType, isDescending: Boolean): List<LocalPlace> {

    // Both queries share every filter and differ only in the selected column, so each returns the
    // distinct ids from one side of the trip.
    val foundTripPlacesFrom = database.localDraraRexDao().findLogsMatching(LocalDraraRex.buildReportTripsQuery("DISTINCT tripTravelFromPlaceId", vehicleKey, startDateLong, endDateLong, reportItem, tripType, isDescending))
    val foundTripPlacesTo = database.localDraraRexDao().findLogsMatching(LocalDraraRex.buildReportTripsQuery("DISTINCT tripTravelToPlaceId", vehicleKey, startDateLong, endDateLong, reportItem, tripType, isDescending))

    if (foundTripPlacesTo.isNullOrEmpty() && foundTripPlacesFrom.isNullOrEmpty()) {
        return arrayListOf()
    }

    // Merge the from- and to-place ids without duplicates
    val foundIds = ArrayList<String>()
    foundTripPlacesFrom?.let { foundIds.addAll(it) }

    // From-ids keep their order and only unseen to-ids are appended; for example, from [A, B] and
    // to [B, C] give [A, B, C].
    foundTripPlacesTo?.let {
        it.forEach { item ->
            if (!foundIds.contains(item)) {
                foundIds.add(item)
            }
        }
    }

    if (foundIds.isEmpty()) {
        return arrayListOf()
    }

    val foundPlaces = LocalPlace.getLocalPlacesAsync(foundIds, database, scope).await()

    // A null or empty lookup becomes an empty list, so this function never returns null.
    return if (!foundPlaces.isNullOrEmpty()) {
        foundPlaces
    } else {
        arrayListOf()
    }
}
