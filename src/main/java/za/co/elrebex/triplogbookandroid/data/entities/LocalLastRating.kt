/*
 * Keeps one "last rating" timestamp in the Room table last_rating, where the UTC millisecond value
 * is itself the primary key. Reading and replacing both run on the IO dispatcher in a scope the
 * caller supplies. The read hands back a Deferred for the caller to await, and the update hands
 * back a Job.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.device.DeviceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

@Entity(tableName = "last_rating")
data class LocalLastRating(
    @PrimaryKey var lastRatingDateTimeUTCLong: Long
){

    companion object{
        fun getLocalLastRatingAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<LocalLastRating?> {
            return scope.async(Dispatchers.IO){
                return@async db.lastRatingDao().getLastRating()
            }
        }

        fun updateLastRatingDateNow(db: ProjectDatabase, scope: CoroutineScope): Job {
            return scope.launch(Dispatchers.IO) {
                // Clearing the table before inserting means this job leaves only the new timestamp
                // as a row, rather than adding one more key.
                db.lastRatingDao().deleteAll()

                val lastRating = LocalLastRating(
                    lastRatingDateTimeUTCLong = DeviceHelper.utcNowMillis()
                )

                db.lastRatingDao().insert(lastRating)
            }
        }
    }
}
