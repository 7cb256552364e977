package za.co.elrebex.triplogbookandroid.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.device.DeviceHelper
import app.model2.GeoFenceModel
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

/**
 * Local entity recording the state of the geo fence registration
 * @property registrationDateTimeUTCLong Long timestamp of registration
 * @property forceRegistration Boolean indicates if a full registration is required
 * @property registrationLocationLatitude Double latitude of last location
 * @property registrationLocationLongitude Double longitude of last location
 * @property registrationLocationDistanceThreshold Double distance threshold from last location
 */
@Entity(tableName = "GeoFenceRegistrations")
data class LocalGeoFenceRegistration(
    @PrimaryKey(autoGenerate = false) val registrationDateTimeUTCLong: Long,
    val forceRegistration: Boolean,
    val registrationLocationLatitude: Double?=null,
    val registrationLocationLongitude: Double?=null,
    val registrationLocationDistanceThreshold: Double?=null
){
    // The names the DAO implementation reads.
    val isForceRegistration get() = forceRegistration
    // The names the re-registration check reads (plain values, so a null check narrows them).
    val forceNewRegistration: Boolean = forceRegistration
    val latitude: Double? = registrationLocationLatitude
    val longitude: Double? = registrationLocationLongitude
    val distanceThreshold: Double? = registrationLocationDistanceThreshold

    /**
     * Every helper runs its database work on Dispatchers.IO inside the caller's scope and is tied
     * to that scope's lifetime.
     */
    companion object{
        fun getLocalGeoFenceRegistrationAsync(
            db: ProjectDatabase, scope: CoroutineScope
        ): Deferred<LocalGeoFenceRegistration?> = scope.async (Dispatchers.IO) {
            // The DAO's null means nothing is stored; it passes through unchanged.
            val reg = db.geoFenceRegistrationDao().getRegistration()
            return@async if(reg == null) {
                null
            }else{
                reg
            }
        }

        fun getLocalGeoFenceRegistrationRequiredAsync(
            db: ProjectDatabase, scope: CoroutineScope
        ):
                Deferred<Boolean> = scope.async (Dispatchers.IO) {
            // The nested lookup runs as a child of the same scope, so cancelling the scope cancels
            // both.
            val registration = getLocalGeoFenceRegistrationAsync(db, scope).await()
            return@async if(registration != null) {
                registration.forceRegistration
            }else{
                // With no stored row, a registration is always required.
                true
            }
        }

        /**
         * Updates the stored registration after a successful registration, or inserts a new
         * registration with force registration off if none is stored
         * @param db
         * @param scope
         */
        fun updateLocalGeoFenceRegistrationRegistrationSucceededAsync(db: ProjectDatabase, scope: CoroutineScope):
                Deferred<Unit> = scope.async (Dispatchers.IO) {
            logMessage( "updateLocalGeoFenceRegistrationRegistrationSucceededAsync called.  " +
                    "Updating force registration to false.", db, scope)
            val registration = getLocalGeoFenceRegistrationAsync(db, scope).await()
            if(registration != null) {
                db.geoFenceRegistrationDao().clearForceRegistration(DeviceHelper.instance.utcNowMillis())
            }else{
                // The current UTC time becomes the primary key; location fields stay null until a
                // threshold update stores them.
                db.geoFenceRegistrationDao().insert(LocalGeoFenceRegistration(DeviceHelper.instance
                    .utcNowMillis(),false))
            }
        }

        /**
         * Updates the stored registration to force a new registration, or inserts a new
         * registration with force registration on if none is stored
         * @param db
         * @param scope
         */
        fun updateLocalGeoFenceRegistrationForceNewAsync(db: ProjectDatabase, scope: CoroutineScope):
                Deferred<Unit> = scope.async (Dispatchers.IO) {
            logMessage( "updateLocalGeoFenceRegistrationForceNewAsync called.  " +
                    "Updating force registration to true.", db, scope)
            val registration = getLocalGeoFenceRegistrationAsync(db, scope).await()
            if(registration != null) {
                db.geoFenceRegistrationDao().updateForceRegistration(DeviceHelper.instance.utcNowMillis())
                }else{
                db.geoFenceRegistrationDao().insert(LocalGeoFenceRegistration(DeviceHelper.instance
                    .utcNowMillis(),true))
            }
        }

        fun updateLocalGeoFenceRegistrationDistanceThresholdAsync(locationUsed:
        LatLng, fencesRegistered: List<GeoFenceModel>,
                                         db: ProjectDatabase, scope: CoroutineScope):
                Deferred<Double> = scope.async (Dispatchers.IO) {
            //sort fences by distance from the user's last location, furthest last
            val fencesSorted = fencesRegistered.sortedBy{it.geoFenceDistanceFromUserLastLocation}
            // An empty list makes last() throw here, outside the try, so the returned Deferred
            // completes with that exception. The threshold is 70% of the furthest fence's
            // distance: a furthest fence at 1000 gives 700.
            val maxDistanceFilter = fencesSorted.last().geoFenceDistanceFromUserLastLocation * 0.7
            var logString = "Updating Geo Fence Registration Distance Threshold. Location used: " +
                    "${locationUsed.latitude} ${locationUsed.longitude}. " +
                    "${fencesSorted.size} Fences. Last fence distance from current location: " +
                    "${fencesSorted.last().geoFenceDistanceFromUserLastLocation}.  " +
                    "Max distance threshold(70% of last fence Distance): $maxDistanceFilter."
            // A failed update is logged and reported as a 0.0 threshold rather than rethrown, so
            // callers always receive a number.
            var result:Double
            try {
                db.geoFenceRegistrationDao().updateLocation(locationUsed.latitude,
                    locationUsed
                        .longitude,
                    maxDistanceFilter,
                    DeviceHelper.instance.utcNowMillis())
                // The log is written only after the update returns, so a logged threshold is one
                // that was stored.
                logMessage(logString, db, scope)
                result = maxDistanceFilter
            }catch(ex:Exception){
                logString += " Exception occurred with update: ${ex.localizedMessage?:ex
                    .toString()} Sending back zero threshold."
                logMessage(logString, db, scope)
                result = 0.0
            }
            return@async result
        }

        /**
         * Fire-and-forget: the Job gives no result, so callers can only join or cancel it.
         */
        fun deleteLocalGeoFenceRegistrationAll(db: ProjectDatabase, scope: CoroutineScope):
                Job = scope.launch(Dispatchers.IO) {
            db.geoFenceRegistrationDao().deleteAll()
        }

        private fun logMessage(message: String, database: ProjectDatabase, scope: CoroutineScope){
            // All messages share one fixed category and tag.
            LocalGeoFence.log( "Geo Fences", "LocalLastLocationLog", message,database, scope)
        }
    }
}
