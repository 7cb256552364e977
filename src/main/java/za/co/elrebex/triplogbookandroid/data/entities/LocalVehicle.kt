/*
 * Holds one stored vehicle row and, in its companion, the coroutine entry points that read and
 * write vehicle rows through ProjectDatabase's DAOs. Nearly every public helper wraps a private
 * ...Block function in scope.async or scope.launch, mostly on Dispatchers.IO, and hands back the
 * Deferred or Job so the caller decides whether to await or join. Each block either calls a DAO
 * method directly or delegates to a package-level function or a suspend extension in this
 * companion. On insert and update, trip-trigger state (chosen and explained dates, received-in and
 * received-out counts and dates, warned date) is carried over. A vehicle moving to Places takes
 * that state from the first Places vehicle, a vehicle keeping its trigger keeps its own, and any
 * other change starts from zero.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import android.content.Context
import android.graphics.drawable.Drawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.model2.VehicleFinancialInfoGlobal
import app.model2.VehicleTriggerInfo
import models.VehicleTripTriggerConduct
import results.Result2
import app.model2.VehicleTripTriggerDatesGeneral
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.data.transformers.TransformVehicle.toLocalVehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger

/** Local database Entity representing a users' vehicles for, mostly, internal use (with tripsLog tables).
 * This is the database equivalent of [Vehicle] model */
data class LocalVehicle(
    val vehicleId: String,
    var vehicleMake: String,
    var vehicleModel: String,
    var vehicleRegistration: String,
    var vehicleCurrentOdometer: Double,
    var vehicleLastModifiedUTCLong: Long,
    var vehicleLastModifiedById: String,
    var vehicleLastModifiedByName: String,
    var vehicleUpdatedToCloud: Boolean,
    var vehicleIsLastSelected: Boolean,
    var vehicleImageMainLocalUriAbsolutePath: String?,
    var vehicleImageMainLocalUriFileName: String?,
    var vehicleImageMainCloudURL: String?,
    var vehicleImageThumbLocalUriAbsolutePath: String?,
    var vehicleImageThumbLocalUriFileName: String?,
    var vehicleImageThumbCloudURL: String?,
    var localRelatedTableModifiedUTCLong: Long,
    var vehicleConnectedToUserId: String,
    var vehicleIsDefaultForNoConnectionLogging: Boolean,
    var vehicleOwnershipType: String?,
    var vehicleCostPrice: Double,
    var vehicleDateOfPurchaseUTCLong: Double,
    /** An enum value saved in the [ProjectConstants.EnumVehicleTripTrigger] enum class converted to a String */
    var vehicleTripTrigger: String,
    var vehicleTripTriggerChosenDateTimeUTCLong: Long,
    var vehicleTripTriggerExplainDependencyDateUTCLong: Long,
    var vehicleTripTriggerReceivedInCount: Int,
    var vehicleTripTriggerReceivedInDateUTCLong: Long,
    var vehicleTripTriggerReceivedOutCount: Int,
    var vehicleTripTriggerReceivedOutDateUTCLong: Long,
    var vehicleTripTriggerWarnedNoInOutDateUTCLong: Long,
    var vehicleBusyWithOnboarding: Boolean

) {
    // The short names callers read.
    val currentOdometer get() = vehicleCurrentOdometer
    /**
     * Read and written as a String, so comparisons against the model's enum must use its .value,
     * as updateLocalVehicle does; writing here changes vehicleTripTrigger itself.
     */
    var tripTrigger: String get() = vehicleTripTrigger; set(value) { vehicleTripTrigger = value }
    /**
     * Each of these aliases reads and writes the long-named constructor field, so an update
     * through either name is the same change and is included in equals, hashCode and copy.
     */
    var tripTriggerChosenDateTimeUTCLong: Long get() = vehicleTripTriggerChosenDateTimeUTCLong; set(value) { vehicleTripTriggerChosenDateTimeUTCLong = value }
    var tripTriggerExplainDependencyDateUTCLong: Long get() = vehicleTripTriggerExplainDependencyDateUTCLong; set(value) { vehicleTripTriggerExplainDependencyDateUTCLong = value }
    var tripTriggerReceivedInCount: Int get() = vehicleTripTriggerReceivedInCount; set(value) { vehicleTripTriggerReceivedInCount = value }
    var tripTriggerReceivedInDateUTCLong: Long get() = vehicleTripTriggerReceivedInDateUTCLong; set(value) { vehicleTripTriggerReceivedInDateUTCLong = value }
    var tripTriggerReceivedOutCount: Int get() = vehicleTripTriggerReceivedOutCount; set(value) { vehicleTripTriggerReceivedOutCount = value }
    var tripTriggerReceivedOutDateUTCLong: Long get() = vehicleTripTriggerReceivedOutDateUTCLong; set(value) { vehicleTripTriggerReceivedOutDateUTCLong = value }
    /**
     * Read-only alias; the warned date is only changed through the DAO calls below or by building
     * a new row.
     */
    val tripTriggerWarnedNoInOutDateUTCLong get() = vehicleTripTriggerWarnedNoInOutDateUTCLong
    val isDefaultForNoConnectionLogging get() = vehicleIsDefaultForNoConnectionLogging

    /**
     * Helpers live in the companion so callers pass the database and scope explicitly; none of
     * them keeps state between calls.
     */
    companion object {
        /**
         * Runs on the caller scope's dispatcher rather than Dispatchers.IO, so the DAO count
         * executes wherever that scope is bound.
         */
        fun countLocalVehiclesAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<Int> {
            return scope.async {
                db.localVehicleDao().countLocalVehiclesAsync()
            }
        }

        /**
         * The returned Deferred carries whatever Result2 the delegated delete produces; awaiting
         * it is the only way to see whether the delete succeeded.
         */
        fun deleteLocalVehicleAndRelatedTables(
            deleteRelatedTables: Boolean,
            db: ProjectDatabase,
            scope: CoroutineScope,
            whichVehicle: Vehicle
        ): Deferred<Result2<*>> {
            return scope.async(Dispatchers.IO) {
                // The three-argument call inside the block cannot match this four-parameter
                // function, so it resolves to a different deleteLocalVehicleAndRelatedTables
                // rather than recursing.
                deleteLocalVehicleAndRelatedTablesBlock(db, scope, whichVehicle, deleteRelatedTables)
            }
        }

        /**
         * Private wrapper; the block passes its own coroutine as the scope and joins, so this Job
         * completes only after the delegated work does.
         */
        private fun deleteLocalVehicleUpdateLastSelectedAndDefaultsIfNecessary(
            vehicleId: String,
            database: ProjectDatabase,
            scope: CoroutineScope
        ) : Job {
            return scope.launch(Dispatchers.IO) {
                deleteLocalVehicleUpdateLastSelectedAndDefaultsIfNecessaryBlock(database, vehicleId)
            }
        }

        /**
         * Fire-and-forget removal of every stored vehicle; join the returned Job before reading
         * vehicles if the empty table matters.
         */
        fun deleteLocalVehiclesAll(
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Job {
            return scope.launch(Dispatchers.IO) {
                deleteLocalVehiclesAllBlock(db)
            }
        }

        /**
         * Completes with null when the delegated lookup finds no row for vehicleId.
         */
        fun getLocalVehicleAsync(
            db: ProjectDatabase,
            scope: CoroutineScope,
            vehicleId: String
        ): Deferred<LocalVehicle?> {
            return scope.async(Dispatchers.IO) {
                getLocalVehicleAsyncBlock(db, vehicleId)
            }
        }

        /**
         * Like countLocalVehiclesAsync, this uses the scope's own dispatcher; the result is any
         * one stored vehicle, or null when the table is empty.
         */
        fun getLocalVehicleAtLeastOneAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<LocalVehicle?> {
            return scope.async {
                db.localVehicleDao().getLocalVehicleAtLeastOneAsync()
            }
        }

        /**
         * Completes with the row the DAO marks as default for places logging, or null when none is
         * marked.
         */
        fun getLocalVehicleDefaultForPlacesLoggingAsync(
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Deferred<LocalVehicle?> {
            return scope.async(Dispatchers.IO) {
                getLocalVehicleDefaultForPlacesLoggingAsyncBlock(db)
            }
        }

        /**
         * Only the id of the last-selected row is returned; null means no row is flagged as last
         * selected.
         */
        fun getLocalVehicleLastSelectedIdAsync(
            database: ProjectDatabase,
            scope: CoroutineScope
        ): Deferred<String?> {
            return scope.async(Dispatchers.IO) {
                getLocalVehicleLastSelectedIdAsyncBlock(database)
            }
        }

        /**
         * The name is built by getMakeAndModel, for example make "A" and model "B" give "A B"; a
         * missing vehicle gives null instead of an empty string.
         */
        fun getLocalVehicleNameAsync(
            db: ProjectDatabase,
            scope: CoroutineScope,
            vehicleId: String
        ): Deferred<String?> {
            return scope.async(Dispatchers.IO) {
                getLocalVehicleNameAsyncBlock(db, vehicleId)
            }
        }

        /**
         * True only when a stored row exists for vehicleId and its trigger string equals
         * trigger.value; a missing vehicle gives false.
         */
        fun getLocalVehicleTripTriggerIsAsync(
            database: ProjectDatabase,
            scope: CoroutineScope,
            vehicleId: String,
            trigger: ProjectConstants.EnumVehicleTripTrigger
        ): Deferred<Boolean> {
            return scope.async(Dispatchers.IO) {
                getLocalVehicleTripTriggerIsAsyncBlock(database, vehicleId, trigger)
            }
        }

        /**
         * Same check as getLocalVehicleTripTriggerIsAsync with the trigger fixed to Places.
         */
        fun getLocalVehicleTripTriggerIsPlacesAsync(
            db: ProjectDatabase,
            scope: CoroutineScope,
            vehicleId: String
        ): Deferred<Boolean> {
            return scope.async(Dispatchers.IO) {
                getLocalVehicleTripTriggerIsPlacesAsyncBlock(db, vehicleId)
            }
        }

        /**
         * No dispatcher is given, so the DAO read runs on the scope's dispatcher; the extension
         * functions below call this from inside IO coroutines and await it.
         */
        fun getLocalVehicleWithTripTriggerFirst(
            database: ProjectDatabase,
            scope: CoroutineScope,
            trigger: ProjectConstants.EnumVehicleTripTrigger
        ): Deferred<LocalVehicle?> {
            return scope.async {
                getLocalVehicleWithTripTriggerFirstBlock(database, trigger)
            }
        }

        /**
         * The declared type allows null, but the block returns the DAO list directly, so an empty
         * table yields an empty list.
         */
        fun getLocalVehiclesAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<List<LocalVehicle>?> {
            return scope.async(Dispatchers.IO) {
                // The list becomes the Deferred's value.
                getLocalVehiclesAsyncBlock(db)
            }
        }

        /**
         * Returns every row whose stored trigger string equals trigger.value.
         */
        fun getLocalVehiclesWithTripTriggerAsync(
            database: ProjectDatabase,
            scope: CoroutineScope,
            trigger: ProjectConstants.EnumVehicleTripTrigger
        ): Deferred<List<LocalVehicle>> {
            return scope.async(Dispatchers.IO) {
                getLocalVehiclesWithTripTriggerAsyncBlock(database, trigger)
            }
        }

        /**
         * Shorthand for getLocalVehiclesWithTripTriggerAsync with Bluetooth.
         */
        fun getLocalVehiclesWithTripTriggerBluetoothAsync(
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Deferred<List<LocalVehicle>> {
            return scope.async(Dispatchers.IO) {
                getLocalVehiclesWithTripTriggerBluetoothAsyncBlock(db)
            }
        }

        /**
         * The complement of getLocalVehiclesWithTripTriggerAsync: rows whose trigger string is
         * anything other than trigger.value.
         */
        fun getLocalVehiclesWithTripTriggerIsNotAsync(
            database: ProjectDatabase,
            scope: CoroutineScope,
            trigger: ProjectConstants.EnumVehicleTripTrigger
        ): Deferred<List<LocalVehicle>> {
            return scope.async(Dispatchers.IO) {
                getLocalVehiclesWithTripTriggerIsNotAsyncBlock(database, trigger)
            }
        }

        /**
         * Shorthand for getLocalVehiclesWithTripTriggerAsync with Places.
         */
        fun getLocalVehiclesWithTripTriggerPlacesAsync(
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Deferred<List<LocalVehicle>> {
            return scope.async(Dispatchers.IO) {
                getLocalVehiclesWithTripTriggerPlacesAsyncBlock(db)
            }
        }

        /**
         * The count comes from the package-level function of the same name, run on IO.
         */
        fun getNumberOfVehiclesHasAutoTripTriggerIs(
            db: ProjectDatabase,
            scope: CoroutineScope,
            trigger: ProjectConstants.EnumVehicleTripTrigger
        ): Deferred<Int> {
            return scope.async(Dispatchers.IO) {
                getNumberOfVehiclesHasAutoTripTriggerIsBlock(db, trigger)
            }
        }

        /**
         * Same count but the vehicle notVehicleId is left out, letting an edit screen ask whether
         * any other vehicle uses the trigger.
         */
        fun getNumberOfVehiclesHasAutoTripTriggerIsExcludingPassedInVehicleId(
            db: ProjectDatabase,
            scope: CoroutineScope,
            notVehicleId: String,
            trigger: ProjectConstants.EnumVehicleTripTrigger
        ): Deferred<Int> {
            return scope.async(Dispatchers.IO) {
                getNumberOfVehiclesHasAutoTripTriggerIsExcludingPassedInVehicleIdBlock(db, notVehicleId, trigger )
            }
        }

        /**
         * The Vehicle model is built by the package-level getVehicleAsync, which receives the
         * caller's scope as well as the database.
         */
        fun getVehicleAsync(
            db: ProjectDatabase,
            scope: CoroutineScope,
            vehicleId: String
        ): Deferred<Vehicle?> {
            return scope.async(Dispatchers.IO) {
                getVehicleAsyncBlock(db, scope, vehicleId)
            }
        }

        /**
         * Completes with the financial fields for vehicleId, or null when the delegated lookup
         * finds nothing.
         */
        fun getVehicleFinancialInfoForIdAsync(
            db: ProjectDatabase,
            scope: CoroutineScope,
            vehicleId: String
        ): Deferred<VehicleFinancialInfoGlobal?> {
            return scope.async(Dispatchers.IO) {
                getVehicleFinancialInfoForIdAsyncBlock(db, vehicleId)
            }
        }

        /** The vehicle model of a stored vehicle with its connected device, as the vehicle screens name it. */
        fun toVehicleAsync(entity: LocalVehicle, db: ProjectDatabase, scope: CoroutineScope): Deferred<Vehicle> =
            getVehicleFromEntityAndRelatedDataAsync(entity, db, scope)

        /** The vehicle the screens show for a stored one: getVehicleFromEntityAndRelatedDataAsync. */
        fun localToUiAsync(entity: LocalVehicle, db: ProjectDatabase, scope: CoroutineScope) =
            getVehicleFromEntityAndRelatedDataAsync(entity, db, scope)

        /**
         * Both toVehicleAsync and localToUiAsync route here; the conversion itself lives in the
         * package-level function of the same name.
         */
        fun getVehicleFromEntityAndRelatedDataAsync(
            entity: LocalVehicle,
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Deferred<Vehicle> {
            return scope.async(Dispatchers.IO) {
                getVehicleFromEntityAndRelatedDataAsyncBlock(db, scope, entity)
            }
        }

        /**
         * The caller's scope, not the IO coroutine, is passed on to the delegated
         * getVehicleTriggerInfo.
         */
        fun getVehicleTriggerInfo(
            vehicleId: String,
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Deferred<VehicleTriggerInfo?> {
            return scope.async(Dispatchers.IO) {
                getVehicleTriggerInfoBlock(db, scope, vehicleId)
            }
        }

        /**
         * The delegated function gets this IO coroutine as its scope, so any child work it starts
         * is cancelled with this Deferred.
         */
        fun getVehicleTripTriggerConduct(
            trigger: ProjectConstants.EnumVehicleTripTrigger,
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Deferred<List<VehicleTripTriggerConduct>?> {
            return scope.async(Dispatchers.IO) {
                getVehicleTripTriggerConductBlock(db, trigger)
            }
        }

        /**
         * Returns the general trigger dates for trigger from the package-level function of the
         * same name.
         */
        fun getVehicleTripTriggerDatesGeneral(
            trigger: ProjectConstants.EnumVehicleTripTrigger,
            db: ProjectDatabase,
            scope: CoroutineScope
        ) : Deferred<VehicleTripTriggerDatesGeneral> {
            return scope.async(Dispatchers.IO) {
                getVehicleTripTriggerDatesGeneralBlock(db, trigger)
            }
        }

        /**
         * Builds the full list of Vehicle models through the package-level getVehiclesAsync with
         * the caller's scope.
         */
        fun getVehiclesAsync(db: ProjectDatabase, scope: CoroutineScope) : Deferred<List<Vehicle>?> {
            return scope.async(Dispatchers.IO) {
                getVehiclesAsyncBlock(db, scope)
            }
        }

        /**
         * The block resolves to the suspend extension hasLocalVehicleWithAutoTrigger below, not
         * back to this two-parameter function.
         */
        fun hasLocalVehicleWithAutoTrigger(db: ProjectDatabase, scope: CoroutineScope): Deferred<Boolean> {
            return scope.async(Dispatchers.IO) {
                hasLocalVehicleWithAutoTriggerBlock(db)
            }
        }

        /**
         * True when at least one stored vehicle has the Bluetooth trigger, found through
         * getLocalVehicleWithTripTriggerFirst.
         */
        fun hasLocalVehicleWithAutoTriggerBluetooth(
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Deferred<Boolean> {
            return scope.async(Dispatchers.IO) {
                hasLocalVehicleWithAutoTriggerBluetoothBlock(db)
            }
        }

        /**
         * True when at least one stored vehicle has the Places trigger.
         */
        fun hasLocalVehicleWithAutoTriggerPlaces(
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Deferred<Boolean> {
            return scope.async(Dispatchers.IO) {
                hasLocalVehicleWithAutoTriggerPlacesBlock(db)
            }
        }

        /**
         * Whether another vehicle already has the registration; the vehicle being edited, when
         * given, does not count.
         */
        fun isDuplicateRegistration(db: ProjectDatabase, registration: String, excludingVehicleId: String?): Boolean =
            db.localVehicleDao().getAll().any { it.vehicleRegistration == registration && it.vehicleId != excludingVehicleId }

        /**
         * Runs on the caller's thread with no coroutine. A non-null forUserId selects the DAO's
         * hasLocalVehicleWithRegistrationAnyUser query with that id, and null selects the query
         * with no user.
         */
        fun hasLocalVehicleWithRegistration(db: ProjectDatabase, theVehicleRegistration: String, forUserId: String?): Boolean {
            var dataExists = false
            try {
                val countOfVehiclesWithRegistration = if (forUserId != null) {
                    db.localVehicleDao()
                        .hasLocalVehicleWithRegistrationAnyUser(theVehicleRegistration, forUserId)
                } else {
                    db.localVehicleDao()
                        .hasLocalVehicleWithRegistration(theVehicleRegistration)
                }

                // Any count above zero counts as existing, so duplicates (count 2 or more) give
                // the same answer as one match.
                dataExists = if (countOfVehiclesWithRegistration > 0) true else false

            } catch (ex: Exception) {
                //let's keep dataExists as false
            }
            // Any exception from either query leaves dataExists false, so callers cannot tell a
            // failed lookup from an absent registration.
            return dataExists
        }

        /**
         * Runs the suspend extension insertLocalVehicle on IO; join the Job before reading the new
         * row back.
         */
        fun insertLocalVehicle(theNewModelVehicle: Vehicle, db: ProjectDatabase, scope: CoroutineScope) : Job {
            return scope.launch(Dispatchers.IO) {
                insertLocalVehicleBlock(theNewModelVehicle, db)
            }
        }

        /**
         * The two-argument update, which preserves or inherits trip-trigger state as described in
         * the suspend updateLocalVehicle below.
         */
        fun updateLocalVehicle(
            vehicle: Vehicle,
            database: ProjectDatabase,
            scope: CoroutineScope
        ): Job {
            return scope.launch(Dispatchers.IO) {
                updateLocalVehicleBlock(vehicle, database)
            }
        }

        /**
         * Overload used when images or the places-logging default may also change; all of it is
         * handed to updateLocalVehicleAndRelated with the previous vehicle for comparison.
         */
        fun updateLocalVehicle(
            db: ProjectDatabase,
            scope: CoroutineScope,
            context : Context,
            oldVehicle: Vehicle,
            updatedVehicle: Vehicle,
            isMainImageChanged: Boolean,
            isThumbImageChanged: Boolean,
            mainImageDrawable: Drawable?,
            mainImageName: String?,
            thumbImageDrawable: Drawable?,
            thumbImageName: String?,
            isDefaultForPlacesLogging: Boolean
        ): Job {
            // The Context and Drawables are carried into the IO coroutine, so the caller must not
            // recycle the drawables until this Job completes.
            return scope.launch(Dispatchers.IO) {
                updateLocalVehicleWithImagesBlock(
                    db,
                    updatedVehicle,
                    scope,
                    isDefaultForPlacesLogging,
                    oldVehicle,
                    isMainImageChanged,
                    isThumbImageChanged,
                    mainImageDrawable,
                    mainImageName,
                    thumbImageDrawable,
                    thumbImageName,
                    context
                )
            }
        }

        /**
         * Writes the busy-with-onboarding flag for one vehicle through the package-level function.
         */
        fun updateLocalVehicleBusyOnboarding(
            vehicleId: String,
            isBusy: Boolean,
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Job {
            return scope.launch(Dispatchers.IO) {
                updateLocalVehicleBusyOnboardingBlock(db, vehicleId, isBusy)
            }
        }

        /**
         * Stamps the odometer change with whoId and whoName through the package-level
         * updateLocalVehicleCurrentOdometer.
         */
        fun updateLocalVehicleCurrentOdometer(
            vehicleId: String,
            currentOdometer: Double,
            whoId: String,
            whoName: String,
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Job {
            return scope.launch(Dispatchers.IO) {
                updateLocalVehicleCurrentOdometerBlock(db, vehicleId, currentOdometer, whoId, whoName)
            }
        }

        /**
         * Marks vehicleId as the default for places logging through the package-level function of
         * the same name.
         */
        fun updateLocalVehicleDefaultForPlacesLogging(
            vehicleId: String,
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Job {
            return scope.launch(Dispatchers.IO) {
                updateLocalVehicleDefaultForPlacesLoggingBlock(db, vehicleId)
            }
        }

        /**
         * Takes no vehicle id; the delegated function decides the default from the rows as they
         * stand after an insert, update or delete.
         */
        fun updateLocalVehicleDefaultForPlacesLoggingAfterCRUD(
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Job {
            return scope.launch(Dispatchers.IO) {
                updateLocalVehicleDefaultForPlacesLoggingAfterCRUDBlock(db)
            }
        }

        /**
         * Writes ownership, cost and purchase date in one DAO call together with who changed it
         * and the current UTC millis.
         */
        fun updateLocalVehicleFinancialInfo(
            vehicleId: String,
            ownershipType: String?,
            costPrice: Double,
            dateOfPurchaseUTCLong: Double,
            whoId: String,
            whoName: String,
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Job {
            return scope.launch(Dispatchers.IO) {
                updateLocalVehicleFinancialInfoBlock(
                    db,
                    vehicleId,
                    ownershipType,
                    costPrice,
                    dateOfPurchaseUTCLong,
                    whoId,
                    whoName
                )
            }
        }

        /**
         * Delegates to the DAO's setLastSelected with the given id.
         */
        fun updateLocalVehicleLastSelected(
            theVehicleId: String,
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Job {
            return scope.launch(Dispatchers.IO) {
                updateLocalVehicleLastSelectedBlock(db, theVehicleId)
            }
        }

        /**
         * Private wrapper; the block picks whatever row getAtLeastOne returns and does nothing
         * when the table is empty.
         */
        private fun updateLocalVehicleLastSelectedRandom(
            database: ProjectDatabase,
            scope: CoroutineScope
        ): Job {
            return scope.launch(Dispatchers.IO) {
                updateLocalVehicleLastSelectedRandomBlock(database, scope)
            }
        }

        /**
         * Private wrapper around the DAO's clearTripTriggerConduct for a single vehicle.
         */
        private fun updateLocalVehicleTriggerConductClear(
            vehicleId: String,
            database: ProjectDatabase,
            scope: CoroutineScope
        ): Job {
            return scope.launch(Dispatchers.IO) {
                updateLocalVehicleTriggerConductClearBlock(database, vehicleId)
            }
        }

        /**
         * Applies one IN or OUT transition to every vehicle that currently has trigger.
         */
        fun updateLocalVehicleTripTriggerConductGeneral(
            db: ProjectDatabase,
            scope: CoroutineScope,
            trigger: ProjectConstants.EnumVehicleTripTrigger,
            transition: ProjectConstants.EnumRegionTransition
        ): Job {
            return scope.launch(Dispatchers.IO) {
                updateLocalVehicleTripTriggerConductGeneralBlock(
                    db,
                    trigger,
                    transition
                )
            }
        }

        /**
         * Applies the transition to one vehicle, and only if its stored trigger still equals
         * trigger.
         */
        fun updateLocalVehicleTripTriggerConductSpecific(
            db: ProjectDatabase,
            scope: CoroutineScope,
            forVehicleId: String,
            trigger: ProjectConstants.EnumVehicleTripTrigger,
            transition: ProjectConstants.EnumRegionTransition
        ): Job {
            return scope.launch(Dispatchers.IO) {
                updateLocalVehicleTripTriggerConductSpecificBlock(db, forVehicleId, trigger, transition)
            }
        }

        // The names the vehicle logger records trigger conduct under.
        fun applyTripTrigger(db: ProjectDatabase, scope: CoroutineScope, trigger: ProjectConstants.EnumVehicleTripTrigger, transition: ProjectConstants.EnumRegionTransition): Job =
            updateLocalVehicleTripTriggerConductGeneral(db, scope, trigger, transition)

        /**
         * Alias of updateLocalVehicleTripTriggerConductSpecific, kept beside applyTripTrigger for
         * the logger's naming.
         */
        fun applyTripTriggerForVehicle(db: ProjectDatabase, scope: CoroutineScope, forVehicleId: String, trigger: ProjectConstants.EnumVehicleTripTrigger, transition: ProjectConstants.EnumRegionTransition): Job =
            updateLocalVehicleTripTriggerConductSpecific(db, scope, forVehicleId, trigger, transition)

        /**
         * Private wrapper that stamps the explained-dependency date with the current UTC millis.
         */
        private fun updateLocalVehicleTripTriggerDependencyExplained(
            vehicleId: String,
            database: ProjectDatabase,
            scope: CoroutineScope
        ): Job {
            return scope.launch(Dispatchers.IO) {
                updateLocalVehicleTripTriggerDependencyExplainedBlock(database, vehicleId)
            }
        }

        /**
         * Stamps the explained-dependency date, then, if the stored trigger differs from trigger,
         * calls the DAO's updateTripTriggerWarned with the new trigger value.
         */
        fun updateLocalVehicleTripTriggerIfNecessaryAndSetExplainedDependency(
            theVehicleId: String,
            trigger: ProjectConstants.EnumVehicleTripTrigger,
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Job {
            // The block runs on IO, like most helpers here.
            return scope.launch(Dispatchers.IO) {
                updateLocalVehicleTripTriggerIfNecessaryAndSetExplainedDependencyBlock(
                    db, theVehicleId, trigger
                )
            }
        }

        /**
         * Returns Deferred<*> so callers can await completion; the block writes nothing when the
         * vehicle row is missing.
         */
        fun updateLocalVehicleTripTriggerMigrationAsync(
            theVehicleId: String,
            vehicleTripTrigger: ProjectConstants.EnumVehicleTripTrigger,
            receivedInCount: Int,
            receivedOutCount: Int,
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Deferred<*> {
            return scope.async(Dispatchers.IO) {
                updateLocalVehicleTripTriggerMigrationAsyncBlock(
                    db,
                    theVehicleId,
                    vehicleTripTrigger,
                    receivedInCount,
                    receivedOutCount
                )
            }
        }

        /**
         * Delegates to the package-level function of the same name, which works on all vehicles
         * with trigger rather than one id.
         */
        fun updateLocalVehicleTripTriggerWarnedNoInOut(
            trigger: ProjectConstants.EnumVehicleTripTrigger,
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Job {
            return scope.launch(Dispatchers.IO) {
                updateLocalVehicleTripTriggerWarnedNoInOutBlock(db, trigger)
            }
        }

        /**
         * Joins the package-level clean-up inside the IO coroutine, so this Job completes only
         * after that clean-up finishes.
         */
        fun cleanAllTablesBasedOnLatestVehicles(
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Job {
            return scope.launch(Dispatchers.IO) {
                cleanAllTablesBasedOnLatestVehiclesBlock(db)
            }
        }

        suspend fun CoroutineScope.hasLocalVehicleWithAutoTrigger(database: ProjectDatabase) =
            database.localVehicleDao().countByTripTrigger(EnumVehicleTripTrigger.None.value) > 0

        /**
         * Awaits a child query started on this scope; any non-null row means at least one
         * Bluetooth vehicle exists.
         */
        suspend fun CoroutineScope.hasLocalVehicleWithAutoTriggerBluetooth(database: ProjectDatabase) =
            getLocalVehicleWithTripTriggerFirst(
                database, this,
                EnumVehicleTripTrigger.Bluetooth
            ).await() != null

        /**
         * Same test for Places; when several vehicles have Places, only the first row the DAO
         * returns is fetched.
         */
        suspend fun CoroutineScope.hasLocalVehicleWithAutoTriggerPlaces(database: ProjectDatabase) =
            getLocalVehicleWithTripTriggerFirst(
                database,
                this,
                EnumVehicleTripTrigger.Places
            ).await() != null

        /**
         * Inserts the model as a new row with the chosen date set to now; every other trigger
         * field starts at zero unless inherited.
         */
        suspend fun CoroutineScope.insertLocalVehicle(vehicle: Vehicle, database: ProjectDatabase) {
            //For Places, carry over the trigger state of the first vehicle already using that trigger
            var explainDependencyDateUTCLong = 0L
            // Zero defaults are what a new non-Places vehicle, or the first Places vehicle, is
            // stored with.
            var receivedInCount = 0
            var receivedInDateUTCLong = 0L
            var receivedOutCount = 0
            var receivedOutDateUTCLong = 0L
            var warnedNoInOutDate = 0L
            // Only Places shares state. For example, if the first Places vehicle has received-in 3
            // and received-out 2, the new Places vehicle starts at 3 and 2 with the same dates.
            if (vehicle.tripTrigger == EnumVehicleTripTrigger.Places)
                getLocalVehicleWithTripTriggerFirst(
                    database, this, vehicle.tripTrigger
                ).await()?.let { queriedVehicle ->
                    explainDependencyDateUTCLong =
                        queriedVehicle.tripTriggerExplainDependencyDateUTCLong
                    receivedInCount = queriedVehicle.tripTriggerReceivedInCount
                    receivedInDateUTCLong = queriedVehicle.tripTriggerReceivedInDateUTCLong
                    receivedOutCount = queriedVehicle.tripTriggerReceivedOutCount
                    receivedOutDateUTCLong = queriedVehicle.tripTriggerReceivedOutDateUTCLong
                    warnedNoInOutDate = queriedVehicle.tripTriggerWarnedNoInOutDateUTCLong
                }
            // The carried-over values are passed positionally to toLocalVehicle, so their order
            // here must match that transformer's parameters.
            database.localVehicleDao().insert(
                vehicle.toLocalVehicle(
                    DeviceHelper.utcNowMillis(), explainDependencyDateUTCLong,
                    receivedInCount, receivedInDateUTCLong, receivedOutCount,
                    receivedOutDateUTCLong, warnedNoInOutDate
                )
            )
        }

        /**
         * Chooses the trigger state to store before writing, then updates trips in progress for
         * the vehicle's odometer.
         */
        suspend fun CoroutineScope.updateLocalVehicle(vehicle: Vehicle, database: ProjectDatabase) {
            //For Places, carry over the trigger state of the first vehicle already using that trigger
            var chosenDate = DeviceHelper.utcNowMillis()
            // These defaults survive only when the trigger changed to something other than Places,
            // or when no stored row exists for vehicleId.
            var explainDependencyDate = 0L
            var receivedInCount = 0
            var receivedInDateUTCLong = 0L
            var receivedOutCount = 0
            var receivedOutDateUTCLong = 0L
            var warnedNoInOutDate = 0L
            // Queried before the row is read, so it reflects the table as it was before this
            // update.
            var existingLvPriority: LocalVehicle? = null
            // Only Places looks for another vehicle whose state can be inherited.
            if (vehicle.tripTrigger == EnumVehicleTripTrigger.Places)
                existingLvPriority = getLocalVehicleWithTripTriggerFirst(
                    database, this, vehicle.tripTrigger
                ).await()

            // The stored row decides whether the trigger changed; without it the new row gets a
            // fresh chosen date and zero counts.
            val lv = database.localVehicleDao().getVehicleById(vehicle.vehicleId)
            lv?.let {
                // Compares the stored String with the model enum's value; a changed trigger resets
                // the chosen date to now.
                if (it.tripTrigger != vehicle.tripTrigger.value) {
                    // Switching into Places copies the first Places vehicle's counters and dates;
                    // since the stored row was not Places, that vehicle is another one.
                    if (vehicle.tripTrigger == EnumVehicleTripTrigger.Places) {
                        existingLvPriority?.let { lvPriority ->
                            explainDependencyDate = lvPriority.tripTriggerExplainDependencyDateUTCLong
                            receivedInCount = lvPriority.tripTriggerReceivedInCount
                            receivedInDateUTCLong = lvPriority.tripTriggerReceivedInDateUTCLong
                            receivedOutCount = lvPriority.tripTriggerReceivedOutCount
                            receivedOutDateUTCLong = lvPriority.tripTriggerReceivedOutDateUTCLong
                            warnedNoInOutDate = lvPriority.tripTriggerWarnedNoInOutDateUTCLong
                        }
                    }
                } else {
                    // An unchanged trigger keeps every stored trigger field, including the
                    // original chosen date, so editing make or model leaves the counts intact.
                    chosenDate = lv.tripTriggerChosenDateTimeUTCLong
                    explainDependencyDate = lv.tripTriggerExplainDependencyDateUTCLong
                    receivedInCount = lv.tripTriggerReceivedInCount
                    receivedInDateUTCLong = lv.tripTriggerReceivedInDateUTCLong
                    receivedOutCount = lv.tripTriggerReceivedOutCount
                    receivedOutDateUTCLong = lv.tripTriggerReceivedOutDateUTCLong
                    warnedNoInOutDate = lv.tripTriggerWarnedNoInOutDateUTCLong
                }
            }
            // The row written comes entirely from the model plus the values chosen above, so
            // fields not covered by toLocalVehicle are whatever that transformer sets.
            database.localVehicleDao().update(
                vehicle.toLocalVehicle(
                    chosenDate, explainDependencyDate, receivedInCount,
                    receivedInDateUTCLong, receivedOutCount, receivedOutDateUTCLong,
                    warnedNoInOutDate
                )
            )

            //Update local trips
            LocalTripInProgress.updateTripsForVehicle(
                database, this, vehicle.vehicleId, vehicle.currentOdometer
            ).join()
        }

        /**
         * Writes through vehicleDao rather than localVehicleDao, stamping the change with the
         * current UTC millis.
         */
        fun updateLocalVehicleOdometerAsync(vehicleId: String, odometer: Double, modifiedById: String, modifiedByName: String, db: ProjectDatabase, scope: CoroutineScope): Job =
            scope.launch(Dispatchers.IO) {
                db.vehicleDao().updateCurrentOdometer(vehicleId, odometer, modifiedById, modifiedByName, DeviceHelper.utcNowMillis())
            }

        // The work each helper above runs in its coroutine; most of it lives in this package's
        // functions of the same name.
        private suspend fun CoroutineScope.deleteLocalVehicleAndRelatedTablesBlock(db: ProjectDatabase, scope: CoroutineScope, vehicle: Vehicle, deleteRelatedTables: Boolean) =
            deleteLocalVehicleAndRelatedTables(deleteRelatedTables, db, vehicle)
        /**
         * Passes this coroutine as the scope and joins, so the outer launch waits for the delete
         * and the follow-up defaults.
         */
        private suspend fun CoroutineScope.deleteLocalVehicleUpdateLastSelectedAndDefaultsIfNecessaryBlock(database: ProjectDatabase, vehicleId: String) =
            za.co.elrebex.triplogbookandroid.data.entities.deleteLocalVehicleUpdateLastSelectedAndDefaultsIfNecessary(vehicleId, database, this).join()
        /**
         * Removes every row through the package-level function with no per-vehicle clean-up here.
         */
        private suspend fun deleteLocalVehiclesAllBlock(db: ProjectDatabase) = za.co.elrebex.triplogbookandroid.data.entities.deleteLocalVehiclesAll(db)
        private suspend fun getLocalVehicleAsyncBlock(db: ProjectDatabase, vehicleId: String): LocalVehicle? = za.co.elrebex.triplogbookandroid.data.entities.getLocalVehicleAsync(db, vehicleId)
        /**
         * DAO lookup with no fallback; null when no vehicle is marked as default.
         */
        private fun getLocalVehicleDefaultForPlacesLoggingAsyncBlock(db: ProjectDatabase): LocalVehicle? = db.localVehicleDao().getDefaultForPlacesLogging()
        /**
         * Null when no row is flagged as last selected.
         */
        private fun getLocalVehicleLastSelectedIdAsyncBlock(db: ProjectDatabase): String? = db.localVehicleDao().getLastSelected()?.vehicleId
        /**
         * A missing row yields null before getMakeAndModel is reached.
         */
        private fun getLocalVehicleNameAsyncBlock(db: ProjectDatabase, vehicleId: String): String? = db.localVehicleDao().getLocalVehicle(vehicleId)?.getMakeAndModel()
        /**
         * A missing row gives null, and null never equals trigger.value, so the answer is false.
         */
        private fun getLocalVehicleTripTriggerIsAsyncBlock(db: ProjectDatabase, vehicleId: String, trigger: ProjectConstants.EnumVehicleTripTrigger): Boolean =
            db.localVehicleDao().getVehicleById(vehicleId)?.vehicleTripTrigger == trigger.value
        private fun getLocalVehicleTripTriggerIsPlacesAsyncBlock(db: ProjectDatabase, vehicleId: String): Boolean =
            getLocalVehicleTripTriggerIsAsyncBlock(db, vehicleId, EnumVehicleTripTrigger.Places)
        /**
         * Returns whichever row the DAO's query yields first; callers treat that row as the one
         * whose state Places vehicles share.
         */
        private fun getLocalVehicleWithTripTriggerFirstBlock(db: ProjectDatabase, trigger: ProjectConstants.EnumVehicleTripTrigger): LocalVehicle? =
            db.localVehicleDao().getFirstWithTripTrigger(trigger.value)
        /**
         * Returns the DAO list as-is, never null.
         */
        private fun getLocalVehiclesAsyncBlock(db: ProjectDatabase): List<LocalVehicle> = db.localVehicleDao().getAll()
        private fun getLocalVehiclesWithTripTriggerAsyncBlock(db: ProjectDatabase, trigger: ProjectConstants.EnumVehicleTripTrigger): List<LocalVehicle> =
            db.localVehicleDao().getWithTripTrigger(trigger.value)
        private fun getLocalVehiclesWithTripTriggerBluetoothAsyncBlock(db: ProjectDatabase) = getLocalVehiclesWithTripTriggerAsyncBlock(db, EnumVehicleTripTrigger.Bluetooth)
        /**
         * Rows whose trigger string differs from trigger.value.
         */
        private fun getLocalVehiclesWithTripTriggerIsNotAsyncBlock(db: ProjectDatabase, trigger: ProjectConstants.EnumVehicleTripTrigger): List<LocalVehicle> =
            db.localVehicleDao().getWithTripTriggerNot(trigger.value)
        private fun getLocalVehiclesWithTripTriggerPlacesAsyncBlock(db: ProjectDatabase) = getLocalVehiclesWithTripTriggerAsyncBlock(db, EnumVehicleTripTrigger.Places)
        private suspend fun getNumberOfVehiclesHasAutoTripTriggerIsBlock(db: ProjectDatabase, trigger: ProjectConstants.EnumVehicleTripTrigger) =
            za.co.elrebex.triplogbookandroid.data.entities.getNumberOfVehiclesHasAutoTripTriggerIs(db, trigger)
        private suspend fun getNumberOfVehiclesHasAutoTripTriggerIsExcludingPassedInVehicleIdBlock(db: ProjectDatabase, notVehicleId: String, trigger: ProjectConstants.EnumVehicleTripTrigger) =
            za.co.elrebex.triplogbookandroid.data.entities.getNumberOfVehiclesHasAutoTripTriggerIsExcludingPassedInVehicleId(db, notVehicleId, trigger)
        private suspend fun getVehicleAsyncBlock(db: ProjectDatabase, scope: CoroutineScope, vehicleId: String) = za.co.elrebex.triplogbookandroid.data.entities.getVehicleAsync(db, scope, vehicleId)
        private suspend fun getVehicleFinancialInfoForIdAsyncBlock(db: ProjectDatabase, vehicleId: String) = za.co.elrebex.triplogbookandroid.data.entities.getVehicleFinancialInfoForIdAsync(db, vehicleId)
        private suspend fun getVehicleFromEntityAndRelatedDataAsyncBlock(db: ProjectDatabase, scope: CoroutineScope, entity: LocalVehicle) =
            za.co.elrebex.triplogbookandroid.data.entities.getVehicleFromEntityAndRelatedDataAsync(entity, db, scope)
        /**
         * Forwards the caller's scope rather than the receiver coroutine.
         */
        private suspend fun CoroutineScope.getVehicleTriggerInfoBlock(db: ProjectDatabase, scope: CoroutineScope, vehicleId: String) = za.co.elrebex.triplogbookandroid.data.entities.getVehicleTriggerInfo(vehicleId, db, scope)
        /**
         * Forwards the receiver, so delegated child work belongs to this coroutine.
         */
        private suspend fun CoroutineScope.getVehicleTripTriggerConductBlock(db: ProjectDatabase, trigger: ProjectConstants.EnumVehicleTripTrigger) =
            za.co.elrebex.triplogbookandroid.data.entities.getVehicleTripTriggerConduct(db, trigger, this)
        private suspend fun getVehicleTripTriggerDatesGeneralBlock(db: ProjectDatabase, trigger: ProjectConstants.EnumVehicleTripTrigger) = za.co.elrebex.triplogbookandroid.data.entities.getVehicleTripTriggerDatesGeneral(db, trigger)
        private suspend fun getVehiclesAsyncBlock(db: ProjectDatabase, scope: CoroutineScope) = za.co.elrebex.triplogbookandroid.data.entities.getVehiclesAsync(db, scope)
        /**
         * The receiver makes this call resolve to the suspend extension, not the two-parameter
         * public helper.
         */
        private suspend fun CoroutineScope.hasLocalVehicleWithAutoTriggerBlock(db: ProjectDatabase) = hasLocalVehicleWithAutoTrigger(db)
        private suspend fun CoroutineScope.hasLocalVehicleWithAutoTriggerBluetoothBlock(db: ProjectDatabase) = hasLocalVehicleWithAutoTriggerBluetooth(db)
        private suspend fun CoroutineScope.hasLocalVehicleWithAutoTriggerPlacesBlock(db: ProjectDatabase) = hasLocalVehicleWithAutoTriggerPlaces(db)
        /**
         * Resolves to the suspend extension insertLocalVehicle, with the receiver scope used for
         * the Places lookup.
         */
        private suspend fun CoroutineScope.insertLocalVehicleBlock(vehicle: Vehicle, db: ProjectDatabase) = insertLocalVehicle(vehicle, db)
        /**
         * Resolves to the suspend extension updateLocalVehicle that preserves or inherits trigger
         * state.
         */
        private suspend fun CoroutineScope.updateLocalVehicleBlock(vehicle: Vehicle, db: ProjectDatabase) = updateLocalVehicle(vehicle, db)
        /**
         * Argument order differs from this function's parameters: the previous vehicle is passed
         * before isDefaultForPlacesLogging.
         */
        private suspend fun CoroutineScope.updateLocalVehicleWithImagesBlock(db: ProjectDatabase, vehicle: Vehicle, scope: CoroutineScope, isDefaultForPlacesLogging: Boolean, previousVehicle: Vehicle, isMainImageChanged: Boolean, isThumbImageChanged: Boolean, mainImageDrawable: Drawable?, mainImageName: String?, thumbImageDrawable: Drawable?, thumbImageName: String?, context: Context) =
            updateLocalVehicleAndRelated(db, vehicle, scope, previousVehicle, isDefaultForPlacesLogging, isMainImageChanged, isThumbImageChanged, mainImageDrawable, mainImageName, thumbImageDrawable, thumbImageName, context)
        private fun updateLocalVehicleBusyOnboardingBlock(db: ProjectDatabase, vehicleId: String, isBusy: Boolean) = za.co.elrebex.triplogbookandroid.data.entities.updateLocalVehicleBusyOnboarding(db, vehicleId, isBusy)
        private fun updateLocalVehicleCurrentOdometerBlock(db: ProjectDatabase, vehicleId: String, odometer: Double, whoId: String, whoName: String) =
            za.co.elrebex.triplogbookandroid.data.entities.updateLocalVehicleCurrentOdometer(db, vehicleId, odometer, whoId, whoName)
        /**
         * The (db, vehicleId) argument order cannot match the companion's (vehicleId, db, scope)
         * helper, so another function of that name is called.
         */
        private suspend fun CoroutineScope.updateLocalVehicleDefaultForPlacesLoggingBlock(db: ProjectDatabase, vehicleId: String) = updateLocalVehicleDefaultForPlacesLogging(db, vehicleId)
        private suspend fun CoroutineScope.updateLocalVehicleDefaultForPlacesLoggingAfterCRUDBlock(db: ProjectDatabase) = updateLocalVehicleDefaultForPlacesLoggingAfterCRUD(db)
        /**
         * Single DAO write; the timestamp is taken at the moment the block runs, not when the Job
         * was created.
         */
        private fun updateLocalVehicleFinancialInfoBlock(db: ProjectDatabase, vehicleId: String, ownershipType: String?, costPrice: Double, dateOfPurchaseUTCLong: Double, whoId: String, whoName: String) =
            db.vehicleDao().updateFinancialInfo(vehicleId, ownershipType, costPrice, dateOfPurchaseUTCLong, whoId, whoName, DeviceHelper.utcNowMillis())
        /**
         * Delegates to the DAO; whether other rows are cleared depends on that query.
         */
        private fun updateLocalVehicleLastSelectedBlock(db: ProjectDatabase, vehicleId: String) = db.localVehicleDao().setLastSelected(vehicleId)
        /** The first vehicle becomes the last selected one, as after the selected vehicle is deleted. */
        private fun updateLocalVehicleLastSelectedRandomBlock(db: ProjectDatabase, scope: CoroutineScope) =
            db.localVehicleDao().getAtLeastOne()?.let { db.localVehicleDao().setLastSelected(it.vehicleId) }
        /**
         * Clears the stored conduct for one vehicle only.
         */
        private fun updateLocalVehicleTriggerConductClearBlock(db: ProjectDatabase, vehicleId: String) = db.localVehicleDao().clearTripTriggerConduct(vehicleId)
        /**
         * Loads every vehicle with the trigger and applies the specific update to each, so each
         * row is re-read and its trigger checked again.
         */
        private fun updateLocalVehicleTripTriggerConductGeneralBlock(db: ProjectDatabase, trigger: ProjectConstants.EnumVehicleTripTrigger, transition: ProjectConstants.EnumRegionTransition) =
            db.localVehicleDao().getWithTripTrigger(trigger.value).forEach { updateLocalVehicleTripTriggerConductSpecificBlock(db, it.vehicleId, trigger, transition) }
        private fun updateLocalVehicleTripTriggerConductSpecificBlock(db: ProjectDatabase, vehicleId: String, trigger: ProjectConstants.EnumVehicleTripTrigger, transition: ProjectConstants.EnumRegionTransition) {
            // A missing vehicle or a different stored trigger skips the update silently.
            if (db.localVehicleDao().getVehicleById(vehicleId)?.vehicleTripTrigger != trigger.value) return
            // Only IN and OUT write anything, each stamped with the current UTC millis; any other
            // transition is ignored.
            when (transition) {
                ProjectConstants.EnumRegionTransition.IN -> db.localVehicleDao().updateTripTriggerReceivedIn(vehicleId, DeviceHelper.utcNowMillis())
                ProjectConstants.EnumRegionTransition.OUT -> db.localVehicleDao().updateTripTriggerReceivedOut(vehicleId, DeviceHelper.utcNowMillis())
                else -> {}
            }
        }
        /**
         * Stamps the explained-dependency date with the current UTC millis.
         */
        private fun updateLocalVehicleTripTriggerDependencyExplainedBlock(db: ProjectDatabase, vehicleId: String) =
            db.localVehicleDao().updateTripTriggerDependencyExplained(vehicleId, DeviceHelper.utcNowMillis())
        private fun updateLocalVehicleTripTriggerIfNecessaryAndSetExplainedDependencyBlock(db: ProjectDatabase, vehicleId: String, trigger: ProjectConstants.EnumVehicleTripTrigger) {
            // No row for vehicleId means nothing is written, neither the explained date nor the
            // warning.
            val vehicle = db.localVehicleDao().getVehicleById(vehicleId) ?: return
            // The explained date is always stamped for an existing vehicle, even when its trigger
            // already matches.
            db.localVehicleDao().updateTripTriggerDependencyExplained(vehicleId, DeviceHelper.utcNowMillis())
            // Only when the stored trigger differs is updateTripTriggerWarned called, passing the
            // new trigger value and the current time.
            if (vehicle.vehicleTripTrigger != trigger.value) db.localVehicleDao().updateTripTriggerWarned(vehicleId, trigger.value, DeviceHelper.utcNowMillis())
        }
        /** The trigger moves to its stored form, keeping the counts it had received. */
        private fun updateLocalVehicleTripTriggerMigrationAsyncBlock(db: ProjectDatabase, vehicleId: String, trigger: ProjectConstants.EnumVehicleTripTrigger, receivedInCount: Int, receivedOutCount: Int) {
            // A missing row returns without writing. The copy replaces the trigger and both counts
            // with the passed values, so passing 0 clears them, and it leaves the received dates
            // and other fields as stored.
            val vehicle = db.localVehicleDao().getVehicleById(vehicleId) ?: return
            db.localVehicleDao().update(vehicle.copy(vehicleTripTrigger = trigger.value, vehicleTripTriggerReceivedInCount = receivedInCount, vehicleTripTriggerReceivedOutCount = receivedOutCount))
        }
        /**
         * Delegates to the package-level function, which works on every vehicle with trigger.
         */
        private fun updateLocalVehicleTripTriggerWarnedNoInOutBlock(db: ProjectDatabase, trigger: ProjectConstants.EnumVehicleTripTrigger) = za.co.elrebex.triplogbookandroid.data.entities.updateLocalVehicleTripTriggerWarnedNoInOut(db, trigger)
        /**
         * Joins the package-level clean-up started on this coroutine so the enclosing launch
         * finishes after it.
         */
        private suspend fun CoroutineScope.cleanAllTablesBasedOnLatestVehiclesBlock(db: ProjectDatabase) =
            za.co.elrebex.triplogbookandroid.data.entities.cleanAllTablesBasedOnLatestVehicles(db, this).join()
    }
    /**
     * Joins make and model with one space; an empty model still leaves the trailing space, for
     * example "A ".
     */
    fun getMakeAndModel(): String {
        return vehicleMake + " " + vehicleModel
    }
}
