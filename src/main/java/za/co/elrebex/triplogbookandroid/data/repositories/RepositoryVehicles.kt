/*
 * Gives the app one place to read, count, insert, update and delete vehicles stored in
 * ProjectDatabase, and builds Vehicle models from each stored row plus that vehicle's
 * connected-device row. Most blocking reads wrap the LocalVehicle and LocalDraraRex helpers in
 * runBlocking and return null, false or 0 after logging an exception, so they belong off the main
 * thread. The Deferred-returning methods run in the caller's scope, mostly on the IO dispatcher,
 * while several inner lookups use the inherited ioScope. Writes report their outcome as Result2.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.device.DeviceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.logging.BaseDatabaseLogger
import results.Result2
import results.OperationResult
import za.co.elrebex.triplogbookandroid.data.entities.refreshVehicles
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicleConnectedDevice
import za.co.elrebex.triplogbookandroid.data.transformers.TransformVehicle
import za.co.elrebex.triplogbookandroid.localstorage.ProjectFileHelper
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.data.entities.getAllVehicles
import za.co.elrebex.triplogbookandroid.data.entities.updateFirstOdometer

/**
 * The Context goes only to BaseDatabaseLogger, which also supplies ioScope and logDbError; methods
 * that save image files take their own Context.
 */
class RepositoryVehicles(private val db: ProjectDatabase, context: Context) : BaseDatabaseLogger(db, context) {

    private var tag = RepositoryVehicles::class.java.simpleName
    /**
     * Gives base-class log entries the simple class name.
     */
    override fun getTag(): String
    {
        return tag
    }

    /**
     * Returns at once: the lookup and delete run on ioScope and the delete's Result2 is discarded,
     * so callers learn nothing of the outcome. An unknown id does nothing, and any exception is
     * only logged.
     */
    fun deleteVehicleById(theVehicleId: String)
    {
        ioScope.launch {
            try {

                val theVehicle = LocalVehicle.getVehicleAsync(db, ioScope, theVehicleId).await()
                if (theVehicle != null) {
                    // Passing this makes the delete a child of the launched coroutine.
                    deleteVehicle(theVehicle, this).await()
                }
            }
            catch (ex: Exception)
            {
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }
    }

    /**
     * The duplicate check excludes the vehicle's own id, so keeping the same registration passes.
     * A duplicate returns Result2.Error before anything is written. Otherwise the changes and
     * images are written, the stored vehicles are refreshed and Success(true) is returned.
     */
    fun updateVehicle(context: Context, scope: CoroutineScope, originalVehicle: Vehicle, updatedVehicle: Vehicle, resetOdometerStart: Boolean, resetOdometerEnd: Boolean, mainImage: Drawable?, mainImageExt: String?, thumbImage: Drawable?, thumbImageExt: String?, updateTimestamp: Boolean): Deferred<Result2<*>> {
        return scope.async(Dispatchers.IO) {

            if (LocalVehicle.isDuplicateRegistration(db, updatedVehicle.registration, updatedVehicle.vehicleId)) {
                return@async Result2.Error(
                    "Duplicate Place",
                    "A different vehicle with the registration ${updatedVehicle.registration} already exists."
                )
            }
            // join waits for the write so the refresh below sees the new values. It yields no
            // value, so the update's own outcome does not reach the result.
            LocalVehicle.updateLocalVehicle(db, scope, context, originalVehicle, updatedVehicle, resetOdometerStart, resetOdometerEnd, mainImage, mainImageExt, thumbImage, thumbImageExt, updateTimestamp).join()
            val theVehicleUpdated = LocalVehicle.refreshVehicles(db, this).join()
            onVehiclesChanged()
            Result2.Success(true)

        }
    }



    /**
     * Maps the delete into Result2. Success and Error pass through unchanged, Failure is rewritten
     * by buildErrorResult under a Deleting Vehicle title, and anything else becomes Success(true).
     */
    fun deleteVehicle(whichVehicle: Vehicle, scope: CoroutineScope): Deferred<Result2<*>>  = scope.async {


        // requiresValidation chooses the path, and the first argument to
        // deleteLocalVehicleAndRelatedTables differs between them: false here, true in the else
        // branch.
        if (requiresValidation()) {

            val theResult = validateVehicleId(whichVehicle.vehicleId)
            if (theResult is Result2.Success) {
                val deleteResult = LocalVehicle.deleteLocalVehicleAndRelatedTables(false, db, ioScope, whichVehicle).await()

                if (deleteResult is Result2.Success<*>)
                {
                    return@async deleteResult
                }
                else if (deleteResult is Result2.Failure)
                {
                    return@async ProjectGeneralHelper.buildErrorResult(deleteResult, "Deleting Vehicle", "deleting your vehicle")
                }
                else if (deleteResult is Result2.Error)
                {
                    return@async deleteResult
                }
                return@async Result2.Success(true)

            } else {
                return@async theResult
            }

        }
        else
        {
            val deleteResult = LocalVehicle.deleteLocalVehicleAndRelatedTables(true, db, ioScope, whichVehicle).await()
            if (deleteResult is Result2.Success<*>)
            {
                return@async deleteResult
            }
            else if (deleteResult is Result2.Failure)
            {
                return@async ProjectGeneralHelper.buildErrorResult(deleteResult, "Deleting Vehicle", "deleting your vehicle")
            }
            else if (deleteResult is Result2.Error)
            {
                return@async deleteResult
            }
            Result2.Success(true)

        }
    }

    private fun validateVehicleId(someNumber: String): Result2<*>
    {
        return Result2.Success(true)
    }

    /**
     * Blocks the caller until the fetch of a single vehicle row finishes. False covers both an
     * empty table and a logged exception.
     */
    @WorkerThread
    fun doWeHaveAtLeastOneVehicle(): Boolean
    {
        var theResult: Boolean = false
        runBlocking {

            try {
                val vehicle = LocalVehicle.getLocalVehicleAtLeastOneAsync(db, ioScope).await()
                theResult = vehicle != null
            }
            catch (ex: Exception) {
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }
        return theResult
    }

    /**
     * Invokes the callback if one is given; null is ignored.
     */
    @WorkerThread
    fun cancelJob(cancel: (() -> Unit)?) {
        if (cancel != null) {
            cancel()
        }
    }

    /**
     * Picks the vehicle to preselect. A lone vehicle is returned whatever its isLastSelected flag;
     * otherwise the first flagged vehicle is returned. Example: two vehicles, neither flagged,
     * give null, as does an empty list. There is no try/catch, so database exceptions reach the
     * caller.
     */
    fun getLastSelectedVehicleForAddEditDraraRex(): Vehicle? {

            var theResult: Vehicle? = null
            runBlocking {

                val vehiclesDeferred = LocalVehicle.getVehiclesAsync(db, ioScope)
                if (vehiclesDeferred != null) {
                    val vehicles = vehiclesDeferred.await()
                    if (vehicles != null && vehicles.isNotEmpty()) {
                        if (vehicles.size == 1) {
                            theResult = vehicles.first()
                        } else {
                            theResult = vehicles.firstOrNull { it.isLastSelected }
                        }
                    }
                }
            }
            return theResult
    }

    /**
     * Counts vehicles whose trip trigger is Places, leaving out the given vehicle if an id is
     * passed; with null, every vehicle is counted. 0 means either that none match or that an
     * exception was logged.
     */
    fun getNumberOfVehiclesHasAutoTripTriggerPlacesExcludingPassedInVehicleId(theVehicleIdToExclude: String?): Int
    {
        var theResult: Int = 0
        runBlocking {

            try {

                if (theVehicleIdToExclude != null) {

                    theResult = LocalVehicle.getNumberOfVehiclesHasAutoTripTriggerIsExcludingPassedInVehicleId(db, ioScope, theVehicleIdToExclude, ProjectConstants.EnumVehicleTripTrigger.Places).await()
                }
                else {
                    theResult = LocalVehicle.getNumberOfVehiclesHasAutoTripTriggerIs(db, ioScope, ProjectConstants.EnumVehicleTripTrigger.Places).await()

                }
            }
            catch (ex: Exception)
            {
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }
        return theResult
    }

    /**
     * A null id returns null without touching the database. An unknown id or a logged exception
     * also gives null.
     */
    @WorkerThread
    fun getVehicle(theVehicleId: String?): Vehicle? {

        if (theVehicleId == null)
            return null
        var theResult: Vehicle? = null
        runBlocking {

            try {

                theResult = LocalVehicle.getVehicleAsync(db, ioScope, theVehicleId).await()

            }
            catch (ex: Exception)
            {
                logDbError(DeviceHelper.errorTag(20), ex)
            }


        }
        return theResult
    }

    /**
     * The Deferred belongs to the caller's scope, while the lookup is started on ioScope. After a
     * logged exception it completes with null instead of failing.
     */
    @WorkerThread
    fun getVehicleAsync(vehicleId: String, scope: CoroutineScope): Deferred<Vehicle?> {

        return scope.async {

            try {

                return@async LocalVehicle.getVehicleAsync(db, ioScope, vehicleId).await()

            }
            catch (ex: Exception)
            {
                logDbError(DeviceHelper.errorTag(20), ex)
                return@async null
            }


        }
    }

    /**
     * Reads the connected-device row with the same vehicleId on IO and combines it with the stored
     * row. The list methods call this once per vehicle.
     */
    @WorkerThread
    private fun getVehicleFromEntityAndRelatedData(theVehicleDb: LocalVehicle, scope: CoroutineScope): Deferred<Vehicle?> {

        return scope.async(Dispatchers.IO) {

            val theDevice = db.vehicleConnectedDeviceDao().getByVehicleId(theVehicleDb.vehicleId)
            return@async TransformVehicle.fromEntity(theVehicleDb, theDevice)

        }
    }

    /**
     * The number of trips logged against the vehicle; none for a vehicle without an id.
     */
    @WorkerThread
    fun getNumberOfTripsLogged(vehicleId: String?): Int = vehicleId?.let { getVehicleNumberOfTripsLogged(it) } ?: 0

    /**
     * Vehicle details are kept on this device only, so none ever wait to come from the server.
     */
    fun hasSyncPending(): Boolean = false

    /**
     * Vehicle details are kept on this device only: there is nothing to fetch, so the sync is
     * complete at once.
     */
    fun syncWithCloud(onComplete: () -> Unit) = onComplete()

    /**
     * A logged exception is reported as 0, the same as a vehicle with no trips.
     */
    @WorkerThread
    fun getVehicleNumberOfTripsLogged(vehicleId: String): Int
    {
        var theResult: Int = 0
        runBlocking {

            try {

                theResult = LocalDraraRex.countTripsForVehicle(db, ioScope, vehicleId).await()

            }
            catch (ex: Exception)
            {
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }
        return theResult
    }

    /**
     * Each list the DAO emits is wrapped in Result2.Success. The try/catch covers only building
     * the LiveData.
     */
    fun getLocalVehicles(): LiveData<Result2<List<LocalVehicle>>?> =
        try {
            db.vehicleDao().observeAll().map { list ->
                Result2.Success(list)
            }
        } catch (e: Exception) {
            logDbError(DeviceHelper.errorTag(20), e)
            liveData { Result2.Failure(e) }
        }
    /**
     * Called after each successful insert and update.
     */
    private fun onVehiclesChanged() {
    }

    /**
     * Every emission rebuilds the whole list. Each row gets its own device query, awaited one
     * after another, so 3 vehicles cost 3 extra reads per change and the output keeps the DAO's
     * order.
     */
    fun observeLocalVehiclesAsFlow(scope: CoroutineScope): Flow<List<Vehicle?>> =
        try {
            val vehiclesFlow: Flow<List<LocalVehicle>> = db.vehicleDao().observeAllAsFlow()
            vehiclesFlow.map { vehiclesFromDb ->
                vehiclesFromDb.map { dbVehicle ->
                    getVehicleFromEntityAndRelatedData(dbVehicle, scope).await()
                }
            }

        } catch (e: Exception) {
            logDbError(DeviceHelper.errorTag(20), e)
            flow { emptyList<Vehicle?>() }
        }

    /**
     * Reads all rows once and converts them in order, one device lookup each. The Deferred gives
     * null if the DAO returns null or an exception is logged.
     */
    @WorkerThread
    fun getVehiclesAsync(scope: CoroutineScope): Deferred<List<Vehicle?>?> {

        return scope.async(Dispatchers.IO) {

            try {

                val vehicleEntities = db.vehicleDao().getAll()
                if (vehicleEntities != null) {
                    val resultVehicles = vehicleEntities
                    if (resultVehicles != null) {

                        val vehicles = ArrayList<Vehicle?>(resultVehicles.size)
                        for (item in resultVehicles) {

                            val itemFromDi = getVehicleFromEntityAndRelatedData(item, this).await()
                            vehicles.add(itemFromDi)

                        }
                        return@async (vehicles)

                    }
                }

            }
            catch (ex: Exception)
            {
                logDbError(DeviceHelper.errorTag(20), ex)
            }
            return@async null

        }
    }

    /**
     * A registration already held by any stored vehicle returns Result2.Error. Otherwise the steps
     * run in order: store the row, mark it last selected if it is the first vehicle, settle the
     * Places-logging default, update the first odometer, save the connected device, refresh, and
     * store the images. The result is the connected-device save converted by toResult2.
     */
    fun insertVehicle(context: Context, scope: CoroutineScope, newVehicle: Vehicle, mainVehicleImageDrawable: Drawable?, mainVehicleImageFileExtension: String?, thumbVehicleImageDrawable: Drawable?, thumbVehicleImageFileExtension: String?, isItFirstVehicle: Boolean, makeTheVehicleDefaultForAutoDrive: Boolean): Deferred<Result2<*>> {
        return scope.async(Dispatchers.IO) {


            // check for same registration
            val isDuplicateVehicleRegistration = LocalVehicle.isDuplicateRegistration(db, newVehicle.registration, null)
            // This check runs outside the try below, so an exception here fails the Deferred
            // instead of becoming a Failure result.
            if (isDuplicateVehicleRegistration)
                return@async  Result2.Error("Duplicate Vehicle", "A vehicle with the registration ${newVehicle.registration} already exists.")

                try {

                    // Joined so that the following steps run after the row is written.
                    val def = LocalVehicle.insertLocalVehicle(newVehicle, db, this).join()
                    if (isItFirstVehicle) {
                        val defLastActiveVehicleId = LocalVehicle.updateLocalVehicleLastSelected(newVehicle.vehicleId, db, this).join()
                    }

                    // Only a Places-triggered vehicle touches the Places-logging default. With
                    // makeTheVehicleDefaultForAutoDrive set, the new vehicle becomes the default;
                    // otherwise the current default, if there is one, is written back through the
                    // same update.
                    if (newVehicle.tripTrigger  == ProjectConstants.EnumVehicleTripTrigger.Places) {
                        if (makeTheVehicleDefaultForAutoDrive) {
                            val setVehicleAsDefaultForAutoDriveWhenNoTripTriggers = LocalVehicle.updateLocalVehicleDefaultForPlacesLogging(newVehicle.vehicleId, db, this).join()
                        } else {
                            val vehicleForAutoDrive = LocalVehicle.getLocalVehicleDefaultForPlacesLoggingAsync(db, this)
                            var theVehicleDb = vehicleForAutoDrive.await()
                            if (theVehicleDb != null) {
                                val setVehicleAsDefaultForAutoDriveWhenNoTripTriggers = LocalVehicle.updateLocalVehicleDefaultForPlacesLogging(theVehicleDb.vehicleId, db, this).join()
                            }
                        }
                    }


                    val firstOdometerUpdated= LocalVehicle.updateFirstOdometer(db, this).join()


                    // Its OperationResult becomes this method's result at the end. It is given the
                    // caller's scope, not this coroutine.
                    val lastVehicleDeviceDb = LocalVehicleConnectedDevice.saveConnectedDevice(db, scope, newVehicle.vehicleId, newVehicle.connectedDevice, false, false)


                    // Started in the caller's scope and not joined, so it may still be running
                    // when this Deferred completes.
                    var theFullVehicleEntity = LocalVehicle.refreshVehicles(db, scope)

                    // An image is saved only when both its drawable and its extension are given;
                    // otherwise null is stored for it.
                    var mainImage = if (mainVehicleImageDrawable != null && mainVehicleImageFileExtension != null ) {

                        ProjectFileHelper.saveDrawable(context, mainVehicleImageDrawable, mainVehicleImageFileExtension)
                    } else null
                    var thumbnailImage = if (thumbVehicleImageDrawable != null && thumbVehicleImageFileExtension != null ) {

                        ProjectFileHelper.saveDrawable(context, thumbVehicleImageDrawable, thumbVehicleImageFileExtension)

                    } else null


                    db.vehicleDao().updateImages(newVehicle.vehicleId, mainImage, mainVehicleImageFileExtension, null, thumbnailImage, thumbVehicleImageFileExtension, null)


                    onVehiclesChanged()

                    return@async lastVehicleDeviceDb.toResult2()

            } catch (ex: Exception) {

                logDbError(DeviceHelper.errorTag(20), ex)
                // Any exception after the duplicate check ends the insert here, and the steps
                // already done stay written.
                return@async Result2.Failure(ex)
            }


        }
    }

    // Batch insert vehicles on IO
    fun insertVehiclesBatch(
        scope: CoroutineScope,
        theVehicles: List<LocalVehicle>
    ): Job {
        // All rows go in through one DAO call, with no registration check and no try/catch.
        // Callers can join the Job to wait for it.
        return scope.launch(Dispatchers.IO) {
            val vehicleDao = db.vehicleDao()
           
                vehicleDao.insertAll(*theVehicles.toTypedArray())
            
        }
    }

    /** No vehicle id is checked before a delete (validateVehicleId accepts every id), so a delete removes the vehicle's related rows too. */
    private fun requiresValidation(): Boolean = false

    /** A connected-device save's outcome as the screens read results. */
    private fun OperationResult.toResult2(): Result2<*> = when (this) {
        is OperationResult.Success -> Result2.Success(value)
        is OperationResult.Failure -> Result2.Failure(exception)
    }
}
