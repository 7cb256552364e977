/*
 * Gives callers synchronous, blocking access to setup-related data by wrapping asynchronous
 * database helpers in runBlocking. Each method passes the shared database and the inherited scope
 * to static helpers on LocalPlace, LocalVehicle, LocalSetting or LocalVehicleConnectedDevice, then
 * awaits or joins the result. Exceptions are caught, logged through logDbError and never rethrown,
 * so callers receive fallback values (0, null, false or an unchanged flag) instead of errors.
 * Every call holds the calling thread until the database work finishes.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import kotlinx.coroutines.runBlocking
import app.logging.BaseDatabaseLogger
import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace
import za.co.elrebex.triplogbookandroid.data.entities.LocalSetting
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicleConnectedDevice
import za.co.elrebex.triplogbookandroid.data.transformers.TransformVehicle
import za.co.elrebex.triplogbookandroid.models.AppSetupState
import za.co.elrebex.triplogbookandroid.models.AppSetupVehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger

class RepositorySetup(
    db: ProjectDatabase,
    context: Context
) : BaseDatabaseLogger(db, context) {
    private val database = db

    /**
     * The simple class name, handed out through getTag.
     */
    private var tag = RepositorySetup::class.java.simpleName

    override fun getTag(): String {
        return tag
    }

    /**
     * A failed count is logged and leaves theCount at its initial 0, so zero can mean either no
     * places or an error.
     */
    fun countPlaces(): Int {
        var theCount = 0
        runBlocking {
            try {
                theCount = LocalPlace.countPlaces(database, scope).await()
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
        return theCount
    }

    /**
     * Returns null for a null id, a missing vehicle or a failed lookup. This builds from the
     * stored vehicle alone, without the connected-device merge done in getCurrentAppSetupState.
     */
    fun getAppSetupVehicle(vehicleId: String?): AppSetupVehicle? {
        if (vehicleId == null) {
            return null
        }
        var theResult: AppSetupVehicle? = null
        runBlocking {
            try {
                val localVehicle = LocalVehicle.getVehicleById(database, scope, vehicleId).await()
                if (localVehicle != null) {
                    theResult = AppSetupVehicle.fromVehicle(localVehicle)
                }
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
        return theResult
    }

    /**
     * All steps share one try, so a failure keeps whatever was set before it. For example, if the
     * device lookup throws on the third vehicle after counting 3 places, the state holds 3, the
     * two vehicles already added, and false for live tracking.
     */
    fun getCurrentAppSetupState(): AppSetupState {
        var theCount = 0
        var vehicles: ArrayList<AppSetupVehicle>? = null
        var isUsingLiveTracking = false
        runBlocking {
            try {
                theCount = LocalPlace.countPlaces(database, scope).await()
                val localVehicles = LocalVehicle.getVehicles(database, scope).await()
                // The vehicle list stays null when no vehicles are stored
                if (!localVehicles.isNullOrEmpty()) {
                    vehicles = ArrayList()
                    for (localVehicle in localVehicles) {
                        // One device query per vehicle, run one after another.
                        val connectedDevice = LocalVehicleConnectedDevice.getDevice(database, scope, localVehicle.vehicleId).await()
                        vehicles!!.add(AppSetupVehicle.fromVehicle(TransformVehicle.transform(localVehicle, connectedDevice)))
                    }
                }
                isUsingLiveTracking = LocalSetting.getUsingLiveTracking(database, scope).await()
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
        return AppSetupState(theCount, vehicles, isUsingLiveTracking)
    }

    fun updateLocalVehicleBusyOnboarding(theVehicleId: String, onboarding: Boolean) {
        runBlocking {
            try {
                LocalVehicle.updateBusyWithOnboarding(theVehicleId, onboarding, database, scope).join()
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
    }

    fun updateLocalVehicleDefaultForPlacesLogging(theVehicleId: String): Boolean {
        var theReturn = true
        runBlocking {
            try {
                val job = LocalVehicle.updateDefaultForPlacesLogging(theVehicleId, database, scope)
                job.join()
                // Joining a cancelled job returns without throwing, so cancellation has to be
                // checked here.
                if (job.isCancelled) {
                    theReturn = false
                }
            } catch (e: Exception) {
                // This is false when the update throws or its job fails. Normal completion keeps true.
                theReturn = false
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
        return theReturn
    }

    fun updateLocalVehicleTripTriggerIfNecessaryAndSetExplainedDependencyInformation(
        vehicleId: String,
        trigger: EnumVehicleTripTrigger
    ) {
        runBlocking {
            try {
                // Blocks until the trigger update job completes. Failures are logged, and nothing
                // reports them to the caller.
                LocalVehicle.updateTripTrigger(vehicleId, trigger, database, scope).join()
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
    }

    fun resetTripTrigger(vehicleId: String) {
        // Resetting writes EnumVehicleTripTrigger.None through the same path, so it shares its
        // blocking and logging behaviour.
        updateLocalVehicleTripTriggerIfNecessaryAndSetExplainedDependencyInformation(
            vehicleId,
            EnumVehicleTripTrigger.None
        )
    }
}
