/*
 * Room entity whose only column, a Long time, is also its primary key, so each distinct time is
 * its own row.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import org.jetbrains.annotations.NotNull
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

@Entity(tableName = "notificationLastSounded")
data class LocalNotificationLastSounded(
    @PrimaryKey
    @NotNull
    val lastNotificationSoundDateTimeUTCLong: Long
){

    companion object {
        /**
         * Runs on the scope's own dispatcher rather than Dispatchers.IO, and returns the DAO's
         * value as a Deferred for the caller to await.
         */
        fun getLocalNotificationLastSoundedDateTimeUTCLong(db: ProjectDatabase, scope: CoroutineScope): Deferred<Long> = scope.async {
            return@async db.localNotificationLastSoundedDao().getLastSounded()
        }
    }

}
