/*
 * Stores geofence rows keyed by place id in a Room table and provides coroutine helpers that read,
 * rewrite and count those rows and drive geofence monitoring registration from them. Most public
 * helpers wrap a private suspend body in scope.async or scope.launch on Dispatchers.IO and hand
 * back a Deferred or Job for the caller to await or join. Registration takes the first N rows the
 * DAO returns, with N read from ProjectGeneralHelper, and turns each into FenceParameters. A place
 * edit rewrites the matching row, waits for monitoring to stop, then starts it again. Some helpers
 * read or write flags on the application object, which must be a DraraRexAndroidApplication.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import android.content.Context
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.mapper.GeoFenceMapper
import app.model2.GeoFenceModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import za.co.brivevo.librarylocation.LibraryLocationConstants
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.utils.DraraRexAndroidApplication

/**
 * One row per geofence, keyed by the place id in column "id"; distance, coordinates and radius are
 * var so the distance pass and place edits can change them in place before writing the row back.
 */
@Entity(tableName = "LocalGeoFences")
data class LocalGeoFence (
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
    val geoFencePlaceId:String,
    val geoFenceName:String,
    var geoFenceDistanceFromUserLastLocation:Long,
    var geoFenceLatitude:Double,
    var geoFenceLongitude:Double,
    var geoFenceRadius:Int)
{
    // The names the mappers read.
    val geoFenceId get() = geoFencePlaceId

    /**
     * Holds no state of its own; every helper is handed the database and the coroutine scope to
     * work in.
     */
    companion object{
        /**
         * Removes the single row whose primary key equals theFenceId; the Deferred completes with
         * Unit once the DAO call returns.
         */
        private fun deleteLocalGeoFenceWithIdAsync(theFenceId:String, database: ProjectDatabase, scope: CoroutineScope): Deferred<Unit> {
            return scope.async(Dispatchers.IO){
                database.localGeoFenceDao().deleteById(theFenceId)
            }
        }

        /**
         * Fire-and-forget wipe of the whole table; the returned Job is the only way to know when
         * it has finished.
         */
        fun deleteLocalGeoFencesAll(db: ProjectDatabase, scope: CoroutineScope) =
            scope.launch(Dispatchers.IO){
                db.localGeoFenceDao().deleteAll()
            }

        /**
         * Yields the DAO's row count, so a caller must await it before comparing against the
         * register limit.
         */
        fun countLocalGeoFencesAsync(
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Deferred<Int> {
            return scope.async(Dispatchers.IO){
                db.localGeoFenceDao().count()
            }
        }

        /**
         * Completes with null when there is nothing to register, so callers must handle a null
         * result before handing it to the location library.
         */
        private fun getGeoFenceRegistrationOptionsAsync(
            database: ProjectDatabase,
            scope: CoroutineScope
        ): Deferred<LibraryLocationFenceRegistrationParams?> {
            return scope.async(Dispatchers.IO){
                getGeoFenceRegistrationOptionsBody(database,scope)
            }
        }

        /**
         * Builds the registration request from the rows chosen for monitoring, one FenceParameters
         * per row, in the order the selection returns them.
         */
        private suspend fun getGeoFenceRegistrationOptionsBody(
            database: ProjectDatabase,
            scope: CoroutineScope
        ):LibraryLocationFenceRegistrationParams?{
            val theFenceParameters = mutableListOf<FenceParameters>()
            // The selection is typed Deferred<Any?>, so its result is cast back to a list here; a
            // null result and an empty list are treated the same.
            val fences = getLocalGeoFencesToRegisterBasedOnUserLastLocationAndAvailablePositionsAsync(database,scope).await()
                    as List<LocalGeoFence>?
            if(fences.isNullOrEmpty()){
                logGeoFenceRegistration("No local geofences to register at this time")
                return null
            }
            logGeoFenceRegistration("${fences.size} geofences to register at this time")
            // The Int radius is widened to Long, and the place id is passed last, after latitude,
            // longitude and radius.
            fences.forEach{ theLocalGeoFence ->
                theFenceParameters.add(FenceParameters(theLocalGeoFence.geoFenceLatitude,theLocalGeoFence.geoFenceLongitude,theLocalGeoFence.geoFenceRadius.toLong(), theLocalGeoFence.geoFencePlaceId))
            }
            return LibraryLocationFenceRegistrationParams(theFenceParameters)
        }

        /**
         * Returns Deferred<Any?> rather than a typed list, so every caller has to cast the awaited
         * value.
         */
        private fun getLocalGeoFencesToRegisterBasedOnUserLastLocationAndAvailablePositionsAsync(
            database: ProjectDatabase,
            scope: CoroutineScope
        ):Deferred<Any?>{
            return scope.async(Dispatchers.IO){
                getLocalGeoFencesToRegisterBasedOnUserLastLocationAndAvailablePositionsBody(database,scope)
            }
        }

        /**
         * Caps how many rows are registered: with a limit of 5, three stored rows are all
         * returned, while eight stored rows give the first five (indices 0 to 4) in DAO order. A
         * limit of 0 gives null, and a negative limit skips the loop and gives an empty list.
         */
        private suspend fun getLocalGeoFencesToRegisterBasedOnUserLastLocationAndAvailablePositionsBody(
            database: ProjectDatabase,
            scope: CoroutineScope
        ):MutableList<LocalGeoFence>?{
            val allFences = getLocalGeoFencesAsync(database,scope).await() as MutableList<LocalGeoFence>?
            val numberOfFencesToRegister = ProjectGeneralHelper.instance.getNumberOfLocalGeoFencesToRegister().toInt()
            // The limit is logged before the empty check, so it shows in the log even when the
            // table has no rows.
            logGeoFenceRegistration("Number of geofences to create=$numberOfFencesToRegister")
            if(allFences.isNullOrEmpty()){
                return null
            }
            val totalNumberFences = allFences.size
            val listToRegister = mutableListOf<LocalGeoFence>()
            // Branch order matters: the size check runs first, but since an empty table has
            // already returned, the zero branch is only reached with at least one stored row.
            when {
                totalNumberFences <= numberOfFencesToRegister -> {
                    listToRegister.addAll(allFences)
                }
                numberOfFencesToRegister == 0 -> {
                    return null
                }
                else -> {
                    for(i in 0 until numberOfFencesToRegister){
                        listToRegister.add(allFences[i])
                    }
                }
            }
            return listToRegister
        }

        private suspend fun getLocalGeoFencesBody(database: ProjectDatabase, scope: CoroutineScope):MutableList<LocalGeoFence>?{
            return database.localGeoFenceDao().getLocalGeoFences()
        }

        /**
         * Writes a log entry through LocalLog on IO, passing false for both of its boolean flags;
         * the Job completes after the insert call returns.
         */
        fun logGeoFenceEvent(
            theComponent: String,
            theHeading: String,
            theInfo: String,
            db: ProjectDatabase,
            scope: CoroutineScope
        ) = scope.launch(Dispatchers.IO){
            logGeoFenceEventBody(theComponent, theHeading, theInfo, db, scope)
        }

        private suspend fun logGeoFenceEventBody(
            theComponent: String,
            theHeading: String,
            theInfo: String,
            database: ProjectDatabase,
            scope: CoroutineScope
        ){
            LocalLog.insertLogItem(theComponent, theHeading, theInfo, false, false, database, scope)
        }

        /**
         * Runs on the caller's thread and tags every message with the same background registration
         * component label.
         */
        fun logGeoFenceRegistration(what: String) = ProjectGeneralHelper.instance
                .logEvent("Background:GEOFENCE REGISTRATION",what)

        /**
         * Builds geofence models from the saved Places, not from this table, so it reflects place
         * data even if no local geofence rows exist.
         */
        private suspend fun getGeoFencesBody(database: ProjectDatabase, scope: CoroutineScope):MutableList<GeoFenceModel>?{
            //get Places first
            val thePlaces = ProjectGeneralHelper.instance
                .getPlacesAsync(database, scope).await() as MutableList<Place>?
            return thePlaces?.let{
                // Only reached when the places list is non-null; an empty list is still passed on
                // for conversion.
                ProjectGeneralHelper.instance
                    .placeToGeoFenceModelList(thePlaces)
            }
        }

        private fun isLocationTracking(theContext:Context):Boolean{
            // applicationContext is cast to DraraRexAndroidApplication, so this throws
            // ClassCastException under any other Application class.
            return (theContext.applicationContext as DraraRexAndroidApplication).locationTracking
        }

        /**
         * Same application-class cast as the getter above, so it throws under any other
         * Application class.
         */
        private fun setLocationTrackingFlag(trackingFlag:Boolean, theContext:Context){
            (theContext.applicationContext as DraraRexAndroidApplication).locationTracking = trackingFlag
        }

        /**
         * Passing the inner async scope makes anything the places lookup launches on it a child of
         * this coroutine, so cancelling the returned Deferred cancels that work too.
         */
        fun getGeoFencesAsync(db: ProjectDatabase,scope: CoroutineScope):Deferred<List<GeoFenceModel>?>
            = scope.async(Dispatchers.IO){
            getGeoFencesBody(db,this)
        }

        /**
         * Replaces the table's contents: every row is deleted first, then each fence is
         * reinserted, so a row missing from theFences is gone afterwards.
         */
        private suspend fun updateLocalGeoFencesBody(theFences:List<LocalGeoFence>,database: ProjectDatabase, scope: CoroutineScope){
            //delete first
            database.localGeoFenceDao().deleteAll()
            for(theFence in theFences){
                // Each fence goes entity to model here and back to entity inside the insert; the
                // inserts run as separate async jobs on scope and are not awaited, so this body
                // can return before the rows are back.
                insertLocalGeoFenceAsync(GeoFenceMapper.instance.toGeoFenceModel(theFence),database,scope)
            }
        }

        private fun updateLocalGeoFencesAsync(theFences: List<LocalGeoFence>,database: ProjectDatabase,scope: CoroutineScope):Deferred<Any?>{
            return scope.async(Dispatchers.IO){
                updateLocalGeoFencesBody(theFences, database, scope)
            }
        }
        /**
         * Completes with whatever list the DAO returns, which callers here treat as possibly null.
         */
        fun getLocalGeoFencesAsync(database: ProjectDatabase,scope: CoroutineScope):Deferred<MutableList<LocalGeoFence>?>{
            return scope.async(Dispatchers.IO){
                getLocalGeoFencesBody(database,this)
            }
        }
        /**
         * Takes a model rather than an entity; the mapper converts it before insertion, and any
         * conflict handling is the DAO's.
         */
        fun insertLocalGeoFenceAsync(theFence:GeoFenceModel, db: ProjectDatabase, scope: CoroutineScope):Deferred<Any?>{
            return scope.async(Dispatchers.IO){
                insertLocalGeoFenceBody(db, theFence)
            }
        }
        private suspend fun insertLocalGeoFenceBody(database: ProjectDatabase, theFence: GeoFenceModel){
            val theGeoFence = GeoFenceMapper.instance.toLocalGeoFence(theFence)
            database.localGeoFenceDao().insert(theGeoFence)
        }
        /**
         * Recomputes each row's distance from the last logged user location and rewrites the table
         * with the new values; it does nothing when the table is empty.
         */
        private suspend fun updateLocalGeoFenceDistancesBasedOnUsersLastLocationBody(database: ProjectDatabase,scope: CoroutineScope){
            val allFences = getLocalGeoFencesAsync(database,scope).await() as MutableList<LocalGeoFence>?
            allFences?.let{ localGeoFences ->
                if(localGeoFences.isNotEmpty()){
                    // No last location logged skips the distance pass,
                    // and the stored distances stay as they were.
                    val theUserLocation = LocalLastLocationLog.getLocalLastLocationLoggedLatLngAsync(database,scope).await()
                    theUserLocation?.let{ theLocation ->
                        localGeoFences.forEach{ theFence ->
                            val distanceBetweenPlaces = ProjectGeneralHelper.instance
                                .calculateDistanceBetweenPlaces(
                                    latitude1 = theFence.geoFenceLatitude,
                                    longitude1 = theFence.geoFenceLongitude,
                                    latitude2 = theLocation.latitude,
                                    longitude2 = theLocation.longitude
                                )
                            // calculateDistanceBetweenPlaces is assigned straight into the Long
                            // field, so the stored distance carries whatever unit that helper
                            // returns.
                            theFence.geoFenceDistanceFromUserLastLocation = distanceBetweenPlaces
                        }
                        //then update database
                        updateLocalGeoFencesAsync(localGeoFences,database,scope)
                    }

                }
            }
        }
        /**
         * Runs the distance pass on IO using theScope for its nested lookups and rewrite.
         */
        private fun updateLocalGeoFenceDistancesBasedOnUsersLastLocationAsync(theDatabase: ProjectDatabase, theScope: CoroutineScope):Deferred<Any?>{
            return theScope.async(Dispatchers.IO){
                updateLocalGeoFenceDistancesBasedOnUsersLastLocationBody(theDatabase, theScope)
            }
        }

        /**
         * Keeps the stored geofence and its monitoring in step with an edited place; a place
         * without a stored geofence is left alone.
         */
        private suspend fun updateLocalGeoFenceAfterPlaceUpdateBody(theContext: Context, database: ProjectDatabase, thePlace:Place, scope: CoroutineScope){
            //check if name / location was changed in the place
            val theLocalGeoFence = getGeoFenceAsync(thePlace.placesId!!,database,scope).await() as GeoFenceModel?
            if(theLocalGeoFence != null){
                // Only name, latitude and longitude are compared, so a change to anything else on
                // the place, such as radius, neither updates the row nor restarts monitoring.
                if(thePlace.placesName != theLocalGeoFence.geoFenceName
                    || thePlace.placesLatitude != theLocalGeoFence.geoFenceLatitude
                    || thePlace.placesLongitude != theLocalGeoFence.geoFenceLongitude
                    ){
                    // These non-null assertions throw if the edited place has a null name or
                    // coordinate, as does the placesId assertion above when the place has no id.
                    theLocalGeoFence.geoFenceName = thePlace.placesName!!
                    theLocalGeoFence.geoFenceLatitude = thePlace.placesLatitude!!
                    // The row update is joined before monitoring stops, so the restart's selection
                    // reads the edited coordinates. If that selection yields null, because the
                    // table is empty or the limit is 0, only the edited fence is registered.
                    theLocalGeoFence.geoFenceLongitude = thePlace.placesLongitude!!
                    // update Local GeoFence accordingly
                    updateLocalGeoFence(theLocalGeoFence, database, scope).join()
                    //update Library Local Geofence registration
                    stopMonitoringRegionsAsync(theContext,logTag,WORKER_TAG,false,database, scope).await()
                    // Monitoring is restarted, once the stop has completed, with the fences that
                    // registration picks from the table.
                    startMonitoringRegionsAsync(theContext,getLocalGeoFencesToRegisterBasedOnUserLastLocationAndAvailablePositionsAsync(database,scope).await() as List<LocalGeoFence>? ?: listOf(GeoFenceMapper.instance.toLocalGeoFence(theLocalGeoFence)), logTag,WORKER_TAG, database, scope)
                }
            }
        }

        /**
         * Public entry for the place-edit path; the caller awaits the Deferred to know the row and
         * monitoring have been refreshed.
         */
        fun updateLocalGeoFenceAfterPlaceUpdateAsync(context: Context,
                                                     thePlace:Place, db: ProjectDatabase, scope: CoroutineScope):Deferred<Any?>{
            return scope.async(Dispatchers.IO){
                updateLocalGeoFenceAfterPlaceUpdateBody(context, db, thePlace, scope)
            }
        }

        /**
         * Completes with null when no row has this id, otherwise with the row mapped to a
         * GeoFenceModel.
         */
        fun getGeoFenceAsync(theFenceId:String, db: ProjectDatabase, scope: CoroutineScope):Deferred<GeoFenceModel?>{
            return scope.async(Dispatchers.IO){
                val localGeoFence = db.localGeoFenceDao().getById(theFenceId)
                localGeoFence?.let{ theLocalGeoFence ->
                    GeoFenceMapper.instance.toGeoFenceModel(theLocalGeoFence)
                }
            }
        }

        /**
         * Hands back the body's result untyped as Any?, so callers must cast it to use it.
         */
        fun shouldLogGeoFenceTransitionAsync(theTransition: LibraryLocationConstants.EnumLibraryLocationFenceTransition,
                                             db: ProjectDatabase, scope: CoroutineScope):Deferred<Any?>{
            return scope.async(Dispatchers.IO){
                shouldLogGeoFenceTransitionBody(theTransition, db)
            }
        }

        /**
         * Writes the vehicle flag on the application object, so it throws under any other
         * Application class.
         */
        private fun setVehicleSelectedFlag(vehicleSelectedFlag:Boolean, theContext:Context){
            (theContext.applicationContext as DraraRexAndroidApplication).vehicleSelected = vehicleSelectedFlag
        }
        /**
         * Reads the same application-level flag that setVehicleSelectedFlag writes.
         */
        private fun isVehicleSelected(theContext:Context):Boolean{
            return (theContext.applicationContext as DraraRexAndroidApplication).vehicleSelected
        }
        /**
         * Runs the start body on IO for exactly the fences passed in; it does not select rows
         * itself.
         */
        private fun startMonitoringRegionsAsync(theContext: Context, theLocalGeoFences: List<LocalGeoFence>, theTag:String, theTagLoggingComponent:String, database: ProjectDatabase, scope: CoroutineScope):Deferred<Any?>{
            return scope.async(Dispatchers.IO){
                startMonitoringRegionsBody(theLocalGeoFences, database, scope, theTag, theContext, theTagLoggingComponent)
            }
        }
        /**
         * Passes withData straight through to the stop body; the place-edit path calls it with
         * false.
         */
        fun stopMonitoringRegionsAsync(context: Context,theTag:String, theTagLoggingComponent:String,withData:Boolean, db: ProjectDatabase, scope: CoroutineScope):Deferred<Any?>{
            return scope.async(Dispatchers.IO){
                stopMonitoringRegionsBody(withData, db, scope, context, theTagLoggingComponent, theTag)
            }
        }
        /**
         * Unlike the other helpers, this runs on Dispatchers.Main and returns a Job, so a caller
         * that needs the flag set must join it.
         */
        private fun updateGeoFenceRegistrationApplicationFlag(geoFenceRegistered:Boolean, scope: CoroutineScope, theContext: Context):Job{
            return scope.launch(Dispatchers.Main) {
                updateGeoFenceRegistrationApplicationFlagBody(theContext, geoFenceRegistered)
            }
        }

        /**
         * theTagComponent and theTag are passed to the body in the opposite order from this
         * signature, so keep that order if either signature changes.
         */
        fun registerForGeoFenceMonitoringGetPlacesAsync(context: Context, theTag:String, theTagComponent:String,db: ProjectDatabase, scope: CoroutineScope):Deferred<Any?>{
            return scope.async(Dispatchers.IO){
                registerForGeoFenceMonitoringGetPlacesBody(context, theTagComponent, theTag, db, scope)
            }
        }

        /**
         * Same swapped tag order as the places-based registration entry above.
         */
        fun registerForGeoFenceMonitoringWithLatestGeoFenceDetailsIfAnyAsync(context: Context, theTag:String, theTagComponent:String,db: ProjectDatabase, scope: CoroutineScope):Deferred<Any?>{
            return scope.async(Dispatchers.IO){
                registerForGeoFenceMonitoringWithLatestGeoFenceDetailsIfAnyBody(context, theTagComponent,
                    theTag, db, scope)
            }
        }

        /**
         * Launches the row update on IO; the place-edit path joins this Job so monitoring only
         * restarts after the write.
         */
        private fun updateLocalGeoFence(theFence:GeoFenceModel, database: ProjectDatabase, scope: CoroutineScope):Job{
            return scope.launch(Dispatchers.IO){
                updateLocalGeoFenceBody(database, theFence)
            }
        }

        /**
         * Not a suspend function, so it blocks the calling thread for the DAO write; it maps the
         * model to an entity before calling update.
         */
        private fun updateLocalGeoFenceBody(database: ProjectDatabase, theFence: GeoFenceModel) {
            val theLocalGeoFence = GeoFenceMapper.instance.toLocalGeoFence(theFence)
            database.localGeoFenceDao().update(theLocalGeoFence)
        }
    }
}
