package za.co.elrebex.triplogbookandroid.data.repositories

import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.models.TripLogsFiltered

//Counts the filtered trips of a vehicle in the database
private suspend fun dbProcessVehicleFilteredTripsCount(
    repo: RepositoryDraraRex,
    scope: CoroutineScope,
    filtered: TripLogsFiltered

):Int? {
    // Suspends until the count query finishes. The nullable result is passed on unchanged.
    return repo.countVehicleTripsAsync(scope, filtered).await()
}
