/*
 * Reads or clears the stored trip-initialization record, turning a read into a TripInitialize
 * model built from the record, its vehicle and its optional starting place. Each public method
 * starts its database work with async on the inherited scope, then blocks the caller with
 * runBlocking until that work finishes, so callers get a plain result.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import app.logging.BaseDatabaseLogger
import app.mapper.TripInProgressSummaryMapper
import app.model.LocalTripInitialize
import app.model2.TripInitialize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace

class RepositoryTripInitialized(private val projectDatabase: ProjectDatabase, context: Context) :
    BaseDatabaseLogger(projectDatabase, context
) {

    fun getTripInitialized():TripInitialize?{
        val dbProcess = scope.async{
            val tripInitialized = projectDatabase.tripInitializedDao().get()
            // No record yields null before any vehicle or place lookup.
            if(tripInitialized == null)
                return@async null
            val tripInProgress = getDraraRexFromEntityAndRelatedData(tripInitialized)
            return@async  tripInProgress
        }
        // The calling thread waits here until the lookup and mapping complete.
        return runBlocking { dbProcess.await() }
        }
    fun clearTripInitialized(){
        val dbProcess = scope.async{
            projectDatabase.tripInitializedDao().clear()
        }
        // Blocking ensures the clear has finished when this method returns.
        runBlocking{ dbProcess.await()}
    }

    // Returns null when the trip's vehicle no longer exists locally
    private suspend fun getDraraRexFromEntityAndRelatedData(localTripInitialize: LocalTripInitialize):TripInitialize? {
        // The lookups run on the IO dispatcher, whatever dispatcher the scope uses.
        return withContext(Dispatchers.IO) {
            val localVehicle = projectDatabase.localVehicleDao().findById(localTripInitialize.initVehicleId)
            if(localVehicle != null) {
                var localPlace: LocalPlace? = null
                val fromPlaceId = localTripInitialize.initFromPlaceId
                // Without a starting place id, the mapper receives a null place.
                if(fromPlaceId != null)
                    localPlace = projectDatabase.localPlaceDao().findById(fromPlaceId)
                TripInProgressSummaryMapper.instance.toModel(localTripInitialize, localVehicle, localPlace)
            } else
                null
        }
    }

}
