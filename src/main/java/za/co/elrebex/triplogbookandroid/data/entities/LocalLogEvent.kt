/*
 * Stores app log events in a Room table and offers coroutine helpers that run the database work on
 * a scope the caller supplies. Events are inserted with upload key 0; a batch is tagged with
 * updateUploadKey, read back by that key, then either deleted by key or released by clearing keys.
 * Callers sequence the steps themselves by awaiting each returned Job or Deferred.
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
import org.jetbrains.annotations.NotNull
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

@Entity(tableName = "local_log_events")
data class LocalLogEvent(
    @PrimaryKey(autoGenerate = false) @NotNull val eventId: String,
    val eventDateTimeUTCLong: Long,
    val eventType: String,
    val eventInfo: String,
    val eventUploadKey: Long
    ) {

    companion object {
        fun insertLocalLogEvent(db:ProjectDatabase,scope:CoroutineScope, theType:String, theInfo:String):Job {
            return scope.launch(Dispatchers.IO) {
            // The id is a fresh random UUID and the time is a UTC millisecond stamp, so callers
            // give only the type and info.
            db.localLogEventDao().insert(LocalLogEvent(
                DeviceHelper.instance.randomUuid(), DeviceHelper.instance.utcNowMillis(), theType, theInfo, 0))
            }
        }

        fun getLocalLogEventsWithUpdateKeySortedAsync(uploadKey:Long,db:ProjectDatabase,scope:CoroutineScope):Deferred<List<LocalLogEvent>> {
            // The list is only available once the caller awaits the Deferred.
            return scope.async(Dispatchers.IO) {
                db.localLogEventDao().getSortedByUpdateKey(uploadKey)
            }
        }

        fun updateUploadKey(uploadKey: Long,db:ProjectDatabase,scope:CoroutineScope):Job {
            return scope.launch {
                db.localLogEventDao().updateUploadKey(uploadKey)
            }
        }

        fun deleteLocalLogEventsWithUploadKeyEvaluateError(
            uploadKey:Long,
            evaluateError:Boolean,
            db:ProjectDatabase,
            scope:CoroutineScope):Job {
            return scope.launch(Dispatchers.IO) {
                // When the flag is false, only rows tagged with this upload key are removed.
                if (!evaluateError) {


                    db.localLogEventDao().deleteByUploadKey(uploadKey)


                } else {
                    // The upload failed: the events wait for the next one, unless older than five days
                    db.localLogEventDao().clearUploadKeys()
                    val cutOff = DeviceHelper.instance.millisDaysAgo(5)
                    db.localLogEventDao().deleteOlderThan(cutOff)

                }
            }

        }

    }


}
