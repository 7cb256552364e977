/*
 * Stores "when last" records (a key, the UTC time it was saved and an opted-out flag) as Room
 * rows, and gives companion helpers to read, save and clear them. Each helper runs its database
 * work on the IO dispatcher inside a caller-supplied scope. Reads return a Deferred, so callers
 * await the result. Writes return a Job, so callers can join before reading again.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.device.DeviceHelper
import app.model2.WhenLast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.jetbrains.annotations.NotNull
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

/**
 * The primary key is the timestamp, not whenLastKey, so saves made in different milliseconds get
 * distinct keys.
 */
@Entity(tableName = "tblWhenLast")
data class LocalWhenLast (
    @PrimaryKey
    @NotNull
    @ColumnInfo(name = "whenLastDateUTCLong")
    var whenLastDateUTCLong: Long,


    @ColumnInfo(name = "whenLastKey")
    var whenLastKey: String,

    @ColumnInfo(name = "whenLastOptedOut")
    var whenLastOptedOut: Boolean

) {

    companion object
    {
        fun getWhenLastAsync(whenLastKey: String, db: ProjectDatabase,scope: CoroutineScope)
                : Deferred<WhenLast?> {
            return scope.async(Dispatchers.IO) {
                val localWhenLast = db.whenLastDao().getWhenLastByKey(whenLastKey)

                // A missing key gives null rather than an exception; otherwise the row's fields
                // are passed as key, timestamp and opted-out flag.
                return@async if(localWhenLast != null)
                    WhenLast(localWhenLast.whenLastKey,
                        localWhenLast.whenLastDateUTCLong,
                        localWhenLast.whenLastOptedOut)
                else
                    null
            }
        }

        fun updateWhenLast(
            whenLastKey:String,
            optedOut: Boolean,
            db: ProjectDatabase,
            scope: CoroutineScope) : Job {
            return scope.launch(Dispatchers.IO) {
                val whenLastDao = db.whenLastDao()
                // The time is read inside the IO coroutine, so it records when the write runs, not
                // when updateWhenLast was called.
                val now = DeviceHelper.instance.utcNowMillis()
                val localWhenLast = LocalWhenLast(
                    now, whenLastKey, optedOut
                )

                val rowID = whenLastDao.insert(localWhenLast)

                // insert reports -1 when the row could not be added, so update it instead
                if (rowID == -1L) {
                    // The update matches on the primary key, which is this same timestamp.
                    whenLastDao.update(localWhenLast)
                }
            }
        }
        // Callers should join the returned Job before relying on the table being empty.
        fun deleteLocalWhenLastAll(db: ProjectDatabase,scope: CoroutineScope) : Job {
            return scope.launch(Dispatchers.IO) {
                db.whenLastDao().deleteAll()
            }
        }
    }

}
