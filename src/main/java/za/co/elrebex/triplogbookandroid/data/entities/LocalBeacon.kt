/*
 * Offers static helpers to count and clear the stored beacon records through the database's beacon
 * DAO, each running on the IO dispatcher inside the caller's scope.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

abstract class LocalBeacon {

    companion object {
        fun countLocalBeaconsAsync(
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Deferred<Int> {
            // The count is only available once the caller awaits this Deferred.
            return scope.async(Dispatchers.IO) { db.localBeaconDao().count() }
        }

        fun deleteLocalBeaconRegionsAll(
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Job {
            // Callers can join the returned Job before relying on the table being empty.
            return scope.launch(Dispatchers.IO) {
                db.localBeaconDao().deleteAll()
            }
        }
    }
}
