/*
 * Writes diagnostic entries into the Room log table, but only when the auth info reports debug
 * mode or the caller forces it through bShowLogFilterWarning. Each written entry can also be
 * forwarded as an analytics event, and then rows older than the cutoff are pruned. All work runs
 * on the IO dispatcher in the caller's scope. Exceptions are caught and sent to Crashlytics and
 * Logcat, so callers never see them thrown.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import android.util.Log
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.device.DeviceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper

@Entity(tableName = "log")
data class LocalLog(
    @PrimaryKey val logId: String = DeviceHelper.randomUuid(),
    @ColumnInfo(name = "component") var logComponent: String,
    @ColumnInfo(name = "log_time") var logDateTimeUTCLong: Long,
    @ColumnInfo(name = "log_heading") var logHeading: String,
    @ColumnInfo(name = "log_info") var logInfo: String,
){
    companion object{
        private fun deleteLocalLogOlderThanDays(database: ProjectDatabase, scope: CoroutineScope): Job{
            return scope.launch (Dispatchers.IO) {
                // The cutoff comes from DeviceHelper.millisDaysAgo(1), so the window kept is one
                // day whatever the method name suggests.
                val date = DeviceHelper.millisDaysAgo(1)

                database.logDao().deleteOlderThan(date)
            }
        }

        fun insertLogItem(theComponent: String, theHeading: String, theInfo: String, logEvent: Boolean, bShowLogFilterWarning: Boolean, db: ProjectDatabase, scope: CoroutineScope): Job{
            return scope.launch(Dispatchers.IO){
                // The timestamp is taken before the try block, so an error report carries the time
                // the call started, not the time it failed.
                val timestamp = DeviceHelper.timestampString()

                try{
                    // Comparing with true treats missing auth info as not debug, so with the flag
                    // false nothing is logged or stored.
                    if(DataApi.getAuthInfo()?.isDeviceInDebugMode() == true || bShowLogFilterWarning) {
                        if(logEvent){
                            ProjectGeneralHelper.logEvent(theComponent, "$theHeading $theInfo")
                        }

                        val log = LocalLog(
                            logComponent = theComponent,
                            logHeading = theHeading,
                            logInfo = theInfo,
                            logDateTimeUTCLong = DeviceHelper.utcNowMillis(),
                        )

                        db.logDao().insert(log)

                        // The prune is launched in the given scope rather than as a child of this
                        // coroutine. Joining makes this Job finish only after old rows are gone.
                        deleteLocalLogOlderThanDays(db, scope).join()
                    }
                }
                catch (e: Exception){
                    val message = "$timestamp Exception: ${e.localizedMessage ?: e.toString()}"

                    FirebaseCrashlytics.getInstance().log(message)

                    Log.e(timestamp, e.localizedMessage, e)
                }
            }
        }
    }
}
