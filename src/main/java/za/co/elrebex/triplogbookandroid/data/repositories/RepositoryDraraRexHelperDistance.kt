/*
 * Runs route-distance lookups and live-track reads and deletes synchronously for callers outside
 * coroutines. Each method wraps its suspend call in runBlocking, which blocks the calling thread
 * until the database work completes. Any exception is caught and passed to logDbError, so callers
 * see null or a silent no-op rather than a thrown error.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import app.logging.BaseDatabaseLogger
import kotlinx.coroutines.runBlocking
import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalRouteAttributes
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressLiveTrack
import za.co.elrebex.triplogbookandroid.data.entities.deleteLessThanEqualTo
import za.co.elrebex.triplogbookandroid.data.entities.findByFromToPlace
import za.co.elrebex.triplogbookandroid.data.entities.getLiveTracksForTrip

class RepositoryDraraRexHelperDistance (private val database: ProjectDatabase, private val context: Context): BaseDatabaseLogger(database, context) {

     private var logTag = RepositoryDraraRexHelperDistance::class.java.simpleName
    /**
     * Supplies the class simple name as the tag for this logger's entries.
     */
    override fun getTag(): String {
        return logTag
    }

     fun deleteTripInProgressLiveTrackLessThanEqualTo(dateTimeUtc: Long) {
        // Failures are logged only, so callers cannot tell whether any rows were deleted.
        runBlocking {
            try {
                LocalTripInProgressLiveTrack.deleteLessThanEqualTo(database, scope, dateTimeUtc)
            } catch (ex: Exception) {
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }
    }


    //?route Attributes
    fun getLocalRouteAttributesDistance(fromPlaceId: String, toPlaceId: String): Double? {
        // Stays null when no matching route row exists or the lookup throws; callers cannot tell
        // the two apart.
        var sumInMeters: Double? = null
        runBlocking {
            try {
                val result = LocalRouteAttributes.findByFromToPlace(fromPlaceId, toPlaceId, database, scope).await()
                if(result != null) {
                    sumInMeters = result.distanceInMeters
                }
            } catch (ex: Exception) {
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }
        return sumInMeters
    }

    fun getTripInProgressLiveTrack(inProgressTripId: Long): List<LocalTripInProgressLiveTrack>? {
        var results: List<LocalTripInProgressLiveTrack>? = null
        runBlocking {
            try {
                // If the query throws, results keeps its initial null value.
                results = LocalTripInProgressLiveTrack.getLiveTracksForTrip(database, scope, inProgressTripId).await()
            } catch (ex: Exception) {
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }
        return results
    }

}
