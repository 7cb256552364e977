package za.co.elrebex.triplogbookandroid.data.repositories

import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex

// Runs inside the async block of getTripAsync; the trip query is started on that block's scope.
suspend fun RepositoryDraraRex.loadTripAsync(coroutineScope: CoroutineScope, tripId: String): LocalDraraRex? {
    // Unlike the ref-based loaders, exceptions here reach the caller instead of being logged.
    return LocalDraraRex.getTripAsync(tripId, getDatabase(), coroutineScope).await()
}
