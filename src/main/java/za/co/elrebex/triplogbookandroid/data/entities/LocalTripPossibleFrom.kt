/*
 * Keeps a pending trip start point, a place id with a UTC time as a Long, in the
 * tripPossibleFromDao of ProjectDatabase. Every function runs its database work on Dispatchers.IO
 * inside the caller's scope. Saving clears the table before inserting, so a single entry is kept.
 * Reading turns the stored id back into a Place through LocalPlace and clears the table when that
 * place can no longer be found.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.models.Place

data class LocalTripPossibleFrom (
    var fromDateUTCLong: Long,
    var fromPlaceId: String
) {

    companion object {

        /**
         * Returns a Deferred so callers can await the delete, while deleteLocalTripPossibleFromAll
         * returns a Job for fire-and-forget use.
         */
        fun deleteLocalPossibleFromAllAsync (db:ProjectDatabase, scope:CoroutineScope) =
            scope.async(Dispatchers.IO) {
                db.tripPossibleFromDao().deleteAll()
            }

        fun deleteLocalTripPossibleFromAll(db: ProjectDatabase, scope: CoroutineScope) =
            scope.launch(Dispatchers.IO) {
                db.tripPossibleFromDao().deleteAll()
            }

        fun getLocalTripPossibleFromAsync(db:ProjectDatabase, scope: CoroutineScope) : Deferred<Pair<Place?,Long?>> =
                //return a place from the db.
                scope.async(Dispatchers.IO) {
                    // An empty table yields (null, null) without asking LocalPlace for anything.
                    val possibleFrom = db.tripPossibleFromDao().getFirst() ?: return@async Pair(null,null)
                    val place = LocalPlace.getPlaceAsync(db, scope, possibleFrom.fromPlaceId).await()
                    return@async if (place != null) {
                        Pair(place, possibleFrom.fromDateUTCLong)
                    } else {
                        // An id whose place no longer resolves is stale, so the table is cleared
                        // and the caller gets (null, null).
                        db.tripPossibleFromDao().deleteAll()
                        Pair(null,null)
                    }
                }



        fun insertLocalTripPossibleFromAsync(
            db: ProjectDatabase, scope: CoroutineScope, fromPlaceId: String, fromDateUTCLong: Long
        ):  Deferred<Unit>  =
                //replaces any stored entry with the given one.
                scope.async(Dispatchers.IO) {
                    // Delete and insert share one transaction, so a reader never sees the table
                    // empty between them, and a failed insert undoes the delete.
                    db.runInTransaction {
                        db.tripPossibleFromDao().deleteAll()
                        db.tripPossibleFromDao().insert(
                            LocalTripPossibleFrom(
                                fromDateUTCLong, fromPlaceId
                            )
                        )
                    }

                }

    }
}
