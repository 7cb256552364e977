package za.co.elrebex.triplogbookandroid.data.repositories

import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex
import za.co.elrebex.triplogbookandroid.data.entities.getLocalTripAsync

// Runs inside the async block of getTripAsync; the trip query is started on that block's scope.
suspend fun RepositoryDraraRex.loadTripAsync(coroutineScope: CoroutineScope, tripId: String): LocalDraraRex? {
    // Unlike the ref-based loaders, exceptions here reach the caller instead of being logged.
    return LocalDraraRex.getLocalTripAsync(tripId, getDatabase(), coroutineScope).await()
}
