/*
 * Builds, stores and reads the trip-logging alerts shown to the user: long-running trips, and
 * Bluetooth or Places trip triggers that are not producing events. getHeaderNotification is the
 * main entry point. It checks first for a long-running trip, then runs the Bluetooth and Places
 * checks once per instance unless reset is set. Each check gates on trigger vehicles, the age of a
 * chosen date, per-vehicle event counts and an opt-out flag, and inserts an alert row only when
 * none of that type is found. Database reads block the caller with runBlocking, while most writes
 * are launched in repositoryScope and finish later. Screens queue alert ids and types to be marked
 * seen, then write them with resetAlertFlags; the alerts flow filters by activeCategory.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.combine
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumAutoLoggingErrorCategory
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import base.BaseRepository
import app.device.DeviceHelper
import helpers.DateHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.model2.HeaderNotification
import models.LongRunningTripHeader
import models.VehicleTripTriggerConduct
import app.model2.WhenLast
import results.Result2
import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDateStringFormatRequired
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalAutoLoggingError
import app.logging.BaseDatabaseLogger
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgress
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.data.entities.LocalWhenLast
import za.co.elrebex.triplogbookandroid.models.AutoLoggingError
import za.co.elrebex.triplogbookandroid.models.AutoLoggingErrorItem
import za.co.elrebex.triplogbookandroid.models.AutoLoggingErrorParameters
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumAutoLoggingErrorButtonType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumAutoLoggingErrorItemType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumAutoLoggingErrorType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils

/**
 * The database and context are handed to BaseDatabaseLogger as well; scope and logDbError are used
 * throughout without being declared in this class.
 */
class RepositoryAutoLoggingErrors(
    private val db: ProjectDatabase,
    private val context: Context
) : BaseDatabaseLogger(db, context) {

    /**
     * Uses the runtime class, so a subclass would report its own simple name rather than this
     * class's.
     */
    override fun getTag() = this.javaClass.simpleName

    /**
     * Exposes the constructor's private db to code in the same module.
     */
    internal val database: ProjectDatabase
        get() = db

    /**
     * A getter, so every access reads scope again rather than caching it.
     */
    private val repositoryScope
        get() = scope

    /**
     * Null when DataApi has no auth info.
     */
    internal fun getUserId() = DataApi.getAuthInfo()?.userId

    /**
     * Recomputed on each access, so it follows sign-in changes.
     */
    internal val currentUserId
        get() = getUserId()

    /**
     * Gives same-module callers access to logDbError.
     */
    internal fun logError(fromMethod: String, exception: Exception) = logDbError(fromMethod, exception)

    // Set once the header notification checks have run, so they are not repeated unless reset
    private var headerNotificationChecked: Boolean = false

    /**
     * Used as the title of all three header notification kinds built here.
     */
    private val criticalAlertTitle: String = "Critical Alert"

    /**
     * Blocks the calling thread until the db read returns; buildLongRunningText uses it when a
     * trip duration is zero.
     */
    fun getSettingLongRunningTripWarningPreferenceHours(): Int {
        val hours: Int = with(db) {
            var hours = 3
            runBlocking {
                hours = getWarningPreferenceHours()
            }
            return@with hours
        }
        return hours
    }

    /**
     * The warning window is measured from dateChosen to now. In debug mode one hour is enough;
     * otherwise the trigger sets the number of whole days. For example, a Places date three days
     * old is due, but a Bluetooth date of the same age is not, because Bluetooth needs four.
     */
    fun isTripTriggerWarningDue(dateChosen: Long, trigger: EnumVehicleTripTrigger): Boolean {
        return if (ProjectConstants.isDebugMode(context.applicationContext)) {
            val hoursPassed = DateHelper.hoursBetween(
                DateHelper.toDate(dateChosen),
                DateHelper.toDate(DateHelper.nowMillis())
            )
            // Only written in debug mode, to show the date being tested.
            Log.i(
                "DATE SENT IN",
                DateHelper.formatDate(
                    dateChosen,
                    EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTime
                )
            )
            hoursPassed >= 1
        } else {
            val daysPassed = DateHelper.daysBetween(
                DateHelper.toDate(dateChosen),
                DateHelper.toDate(DateHelper.nowMillis())
            )
            // As a when expression it must cover every trigger value, so adding an
            // EnumVehicleTripTrigger value will not compile until a day count is given here.
            val daysRequired = when (trigger) {
                EnumVehicleTripTrigger.Bluetooth -> {
                    4
                }

                EnumVehicleTripTrigger.Places -> {
                    3
                }

                EnumVehicleTripTrigger.None -> {
                    4
                }
            }
            daysPassed >= daysRequired
        }
    }

    /**
     * The result becomes the dateChosen that isTripTriggerWarningDue measures from; the call
     * blocks until the db extension returns.
     */
    fun getVehicleTripTriggerDateChosenOrMaxWarnDateGeneral(
        trigger: EnumVehicleTripTrigger,
        list: List<VehicleTripTriggerConduct>
    ): Long {
        val maxLong: Long = with(db) {
            var maxLong = DateHelper.nowMillis()
            runBlocking {
                maxLong = getVehicleTripTriggerDateChosenOrMaxWarnDate(trigger, list)
            }
            return@with maxLong
        }
        return maxLong
    }

    /**
     * Blocks until the read finishes; callers treat a null or empty result as nothing to report.
     */
    fun getVehiclesTripTriggerConduct(trigger: EnumVehicleTripTrigger): List<VehicleTripTriggerConduct>? {
        val getVehiclesTripTriggerConduct = with(db) {
            runBlocking {
                getVehiclesTripTriggerConduct(trigger)
            }
        }
        return getVehiclesTripTriggerConduct
    }

    /**
     * Expired rows are deleted before the insert, and both jobs are joined, so the new row is
     * written before this returns. Any exception is logged and swallowed, so callers cannot tell
     * whether the alert was stored.
     */
    private fun insertAutoLoggingError(autoLoggingError: AutoLoggingError) {
        runBlocking {
            try {
                LocalAutoLoggingError.deleteExpiredAutoLoggingErrors(db, repositoryScope).join()
                LocalAutoLoggingError.insertAutoLoggingError(
                    autoLoggingError,
                    db,
                    repositoryScope
                ).join()
            } catch (e: Exception) {
                logDbError(
                    DeviceHelper.errorTag(20),
                    e
                )
            }
        }
    }

    /**
     * Callers use a null result as "no alert of this type yet", so a stored alert of the type
     * stops the create methods from adding another.
     */
    fun getLocalAutoLoggingErrorHeaderNotificationNotSeen(type: EnumAutoLoggingErrorType): AutoLoggingError? {
        val localAutoLoggingError = with(db) {
            runBlocking {
                getLocalAutoErrorByType(type)
            }
        }
        return localAutoLoggingError?.toModel()
    }

    /**
     * Builds one alert for all the vehicles in list, with one paragraph for each vehicle that is
     * missing events. Nothing happens when an alert of this type is already stored.
     */
    fun createBluetoothInOutNotWorkingError(message: String, list: List<VehicleTripTriggerConduct>) {
        val localAutoLoggingError =
            getLocalAutoLoggingErrorHeaderNotificationNotSeen(EnumAutoLoggingErrorType.BTInOutNotWorking)
        if (localAutoLoggingError == null) {
            val first = list.firstOrNull()
            var singleVehicle = false
            var vehicleId: String? = null
            // The wording names a vehicle only when the list holds exactly one entry.
            if (list.size == 1 && first != null) {
                singleVehicle = true
                vehicleId = first.vehicleId
            }
            val description: String
            if (singleVehicle && first != null) {
                description =
                    "The ${first.vehicleName} has '${EnumVehicleTripTrigger.Bluetooth.displayName}' as its Trip Trigger"
            } else {
                description =
                    "You have vehicles that use the '${EnumVehicleTripTrigger.Bluetooth.displayName}' Trip Trigger"
            }
            var descriptionExtra = ""
            var issueCount = 0
            for (conduct in list) {
                // With several vehicles, vehicleId takes the first entry's id, so the stored
                // parameters point at that vehicle.
                if (vehicleId == null) {
                    vehicleId = conduct.vehicleId
                }
                // A vehicle with both counts non-zero adds no paragraph and is not counted.
                if (conduct.inEventCount != 0 && conduct.outEventCount != 0) {
                    continue
                }
                issueCount += 1
                var issue =
                    "Journey Ledger is not receiving Bluetooth Connect or Disconnect events"
                // For example, inEventCount 0 with outEventCount 2 selects the Disconnect-only
                // text, and 0 with 0 keeps the default text.
                if (conduct.inEventCount == 0 && conduct.outEventCount > 0) {
                    issue =
                        "Journey Ledger is receiving Bluetooth Disconnect events but not any Bluetooth Connect events"
                } else if (conduct.inEventCount > 0 && conduct.outEventCount == 0) {
                    issue =
                        "Journey Ledger is receiving Bluetooth Connect events but not any Bluetooth Disconnect events"
                }
                val thisDescription = "$issue for the ${conduct.vehicleName}."
                // The first paragraph starts the text; each later one is added after a blank line.
                if (issueCount == 1) {
                    descriptionExtra = thisDescription
                } else {
                    descriptionExtra = "${descriptionExtra}\n\n$thisDescription"
                }
            }
            // The single Text item is the vehicle intro, the per-vehicle paragraphs and the fix
            // advice, separated by blank lines.
            val errorDescription = "$description, but there is a problem with your Bluetooth Vehicle Connection." +
                    "\n\n$descriptionExtra" +
                    "\n\nThis usually happens when your Bluetooth Connection has not been set up correctly." +
                    "\n\nTo Fix This" +
                    "\n\nTap on FIX THIS to test your Bluetooth setup."
            // FixThis leads to the Bluetooth setup test; DoNotShowAgain is offered as well.
            val buttons: ArrayList<EnumAutoLoggingErrorButtonType> = arrayListOf(
                EnumAutoLoggingErrorButtonType.FixThis,
                EnumAutoLoggingErrorButtonType.DoNotShowAgain
            )
            val type = EnumAutoLoggingErrorType.BTInOutNotWorking
            // The id is derived from the type. message is passed in the same position as the
            // Places alert's description, and the last arguments match
            // createPlaceInOutNotWorkingError.
            val createError = AutoLoggingError(
                AutoLoggingError.createUniqueId(type),
                DateHelper.nowUtcString(),
                DateHelper.nowMillis(),
                listOf(
                    AutoLoggingErrorItem(
                        EnumAutoLoggingErrorItemType.Text,
                        errorDescription,
                        null
                    )
                ),
                message,
                null,
                type,
                AutoLoggingErrorParameters(
                    vehicleId
                ),
                buttons,
                true,
                false
            )
            insertAutoLoggingError(
                createError
            )
        }
    }

    /**
     * Builds a single-vehicle Places alert from flags the caller works out; like the Bluetooth
     * version, it does nothing when an alert of this type is already stored.
     */
    fun createPlaceInOutNotWorkingError(
        message: String,
        entryEventsReceived: Boolean,
        exitEventsReceived: Boolean,
        vehicleId: String?,
        vehicleName: String?
    ) {
        val type = EnumAutoLoggingErrorType.PlaceInOutNotWorking
        val localAutoLoggingError =
            getLocalAutoLoggingErrorHeaderNotificationNotSeen(type)
        if (localAutoLoggingError == null) {
            val description =
                "The ${vehicleName} uses the '${EnumVehicleTripTrigger.Places.displayName}' Trip Trigger"
            var errorIssue = "Journey Ledger is not receiving Place Entry or Exit events."
            // For example, entryEventsReceived false with exitEventsReceived true selects the
            // Exit-only text.
            if (!entryEventsReceived && exitEventsReceived) {
                errorIssue = "Journey Ledger is receiving Place Exit events but not any Place Entry events."
            } else if (entryEventsReceived && !exitEventsReceived) {
                errorIssue = "Journey Ledger is receiving Place Entry events but not any Place Exit events."
            }
            val errorDescription = "$description, but there is a problem with your Places." +
                    "\n\n$errorIssue" +
                    "\n\nThis can happen when you have not created enough Places, there is an issue with the Places you have created or you have run into the known limitations of using this Trip Trigger." +
                    "\n\nTo Fix This" +
                    "\n\nTap on FIX THIS to troubleshoot your trip logging."
            // Offers Troubleshoot instead of the Bluetooth alert's FixThis.
            val buttons: List<EnumAutoLoggingErrorButtonType> = listOf(
                EnumAutoLoggingErrorButtonType.Troubleshoot,
                EnumAutoLoggingErrorButtonType.DoNotShowAgain
            )
            val createError = AutoLoggingError(
                AutoLoggingError.createUniqueId(type),
                DateHelper.nowUtcString(),
                DateHelper.nowMillis(),
                listOf(
                    AutoLoggingErrorItem(
                        EnumAutoLoggingErrorItemType.Text,
                        errorDescription,
                        null
                    )
                ),
                message,
                null,
                type,
                AutoLoggingErrorParameters(
                    vehicleId
                ),
                buttons,
                true,
                false
            )
            insertAutoLoggingError(
                createError
            )
        }
    }

    /**
     * Success is returned as soon as the call returns without throwing. Nothing is joined here,
     * unlike in insertAutoLoggingError. Only an exception thrown by the call itself produces the
     * Error result.
     */
    fun deleteAutoLoggingErrorById(errorId: String, scope: CoroutineScope): Result2<*> {
        try {
            LocalAutoLoggingError.deleteAutoLoggingErrorById(
                errorId,
                db,
                scope
            )
            return Result2.Success(true)
        } catch (e: Exception) {
            logDbError(
                DeviceHelper.errorTag(20),
                e
            )
            return Result2.Error("Deleting Alert", "deleting this alert")
        }
    }

    /**
     * Follows the same pattern as the single delete, and returns the same error wording.
     */
    fun deleteAllAutoLoggingErrors(scope: CoroutineScope): Result2<*> {
        try {
            LocalAutoLoggingError.deleteAllAutoLoggingErrors(
                db,
                scope
            )
            return Result2.Success(true)
        } catch (e: Exception) {
            logDbError(
                DeviceHelper.errorTag(20),
                e
            )
            return Result2.Error("Deleting Alert", "deleting this alert")
        }
    }

    /**
     * Every gate must pass in order: a Bluetooth vehicle exists, the warning is due, the conduct
     * list is not empty, at least one vehicle lacks in or out events, and the user has not opted
     * out. Only then is a stored alert ensured and a header returned. Otherwise the result is
     * null.
     */
    fun getBluetoothTripTriggerError(list: List<VehicleTripTriggerConduct>): HeaderNotification? {
        val hasVehicles = hasVehiclesWithBluetoothTripTrigger()
        if (hasVehicles) {
            val trigger = EnumVehicleTripTrigger.Bluetooth
            val dateChosen =
                getVehicleTripTriggerDateChosenOrMaxWarnDateGeneral(trigger, list)
            if (isTripTriggerWarningDue(dateChosen, trigger)) {
                val vehiclesIncoming = getVehiclesTripTriggerConduct(trigger)
                if (vehiclesIncoming != null && vehiclesIncoming.any()) {
                    // A vehicle is missing events when either count is zero; failIn and failOut
                    // are only tested for emptiness.
                    val failIn = vehiclesIncoming.filter { x -> x.inEventCount == 0 }
                    val failOut = vehiclesIncoming.filter { x -> x.outEventCount == 0 }
                    if (failIn.any() || failOut.any()) {
                        val bluetoothFixSetupProvided = isBluetoothFixSetupProvided()
                        if (!bluetoothFixSetupProvided) {
                            val description =
                                "Your Bluetooth Vehicle Connection(s) are not logging your trips automatically."
                            //Bluetooth Issue Alert
                            createBluetoothInOutNotWorkingError(
                                description,
                                vehiclesIncoming.filter { x -> (x.inEventCount == 0 || x.outEventCount == 0) })
                            // The header is returned even when createBluetoothInOutNotWorkingError
                            // skipped the insert because an alert already existed.
                            return HeaderNotification.createBluetoothIssue(
                                criticalAlertTitle,
                                "$description Tap here to fix this."
                            )
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Writes the same key that isBluetoothFixSetupProvided reads; once it is true,
     * getBluetoothTripTriggerError always returns null.
     */
    fun markBluetoothFixSetupProvided() {
        updateWhenLast(
            "providedrecommendationbluetoothfixsetup",
            true
        )
    }

    /**
     * A missing WhenLast row counts as false, meaning not opted out.
     */
    fun getWhenLastOptOut(key: String): Boolean {
        val whenLast = getWhenLast(key)
        return whenLast?.value ?: false
    }

    fun isBluetoothFixSetupProvided(): Boolean {
        val bluetoothFixSetupProvided = getWhenLastOptOut(
            "providedrecommendationbluetoothfixsetup",
        )
        return bluetoothFixSetupProvided
    }

    fun isPlacesFixSetupProvided(): Boolean {
        val placesFixSetupProvided =
            getWhenLastOptOut(
                "providedrecommendationplacesfixsetup",
            )
        return placesFixSetupProvided
    }

    fun markPlacesFixSetupProvided() {
        updateWhenLast(
            "providedrecommendationplacesfixsetup",
            true
        )
    }

    /**
     * When a trip is running, the stored long-running alert gets the current duration first. That
     * update is launched rather than awaited, so the read below is not ordered after it. The
     * header is then built from the stored alert of that type, or null when none exists.
     */
    fun getHeaderNotificationLongRunningTrip(): LongRunningTripHeader? {
        var header: LongRunningTripHeader? = null
        runBlocking {
            try {
                val ongoingTrip = LocalTripInProgress.getOngoingTripAsync(db, repositoryScope).await()
                if (ongoingTrip != null && ongoingTrip.isRunning) {
                    // For example, a trip started five hours ago gives 18,000,000 ms.
                    val duration = DateHelper.nowMillis() - (ongoingTrip.startedAt)
                    updateAutoLoggingErrorLongRunningTripDuration(
                        duration,
                        ongoingTrip.id
                    )
                }
                val localAutoLoggingError =
                    getLocalAutoLoggingErrorHeaderNotificationNotSeen(EnumAutoLoggingErrorType.LongRunningTrips)
                if (localAutoLoggingError != null) {
                    // Falls back to the alert title followed by "!" when the parameters carry no
                    // description.
                    var finalDescription = "${localAutoLoggingError.title}!"
                    if (localAutoLoggingError.parameters?.description != null) {
                        finalDescription = localAutoLoggingError.parameters!!.description!!
                    }
                    header = LongRunningTripHeader(
                        finalDescription,
                        localAutoLoggingError.parameters?.tripDuration
                    )
                }
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
        return header
    }

    /**
     * Places the duration text into description and makes it, plus any messageOptions, the marked
     * spans of the result.
     */
    fun buildLongRunningText(
        description: String,
        durationMilliSeconds: Long,
        message: String,
        messageOptions: List<String>,
    ): SpannableStringBuilder {
        // A zero duration is shown as a bound taken from the warning preference; for example, a
        // preference of 3 gives "more than 3 hours".
        val duration = if (durationMilliSeconds == 0L) {
            "more than ${getSettingLongRunningTripWarningPreferenceHours()} hours"
        } else {
            ProjectUtils.formatDuration(durationMilliSeconds, " and ")
        }
        val newMessageOptions: MutableList<String> = mutableListOf()
        if (messageOptions.isNotEmpty()) {
            newMessageOptions.addAll(messageOptions)
        }
        newMessageOptions.add(duration)
        // Every "||" in description, in any case, is replaced by the duration text, and message is
        // appended. The duration goes both into the options list and into the third argument.
        return ProjectUtils.buildSpannableText(
            description.replace("||", duration, ignoreCase = true) + message,
            newMessageOptions,
            listOf(duration)
        )
    }

    /**
     * Blocks until the db extension reports whether any vehicle uses the Bluetooth trigger.
     */
    private fun hasVehiclesWithBluetoothTripTrigger(): Boolean {
        val hasBluetoothTripTrigger = with(db) {
            var hasBluetoothTripTrigger: Boolean = false
            runBlocking {
                hasBluetoothTripTrigger = getBluetoothTripTriggerHasAny()
            }
            return@with hasBluetoothTripTrigger
        }

        return hasBluetoothTripTrigger
    }

    /**
     * Same blocking pattern as the Bluetooth check, for the Places trigger.
     */
    fun hasVehiclesWithPlacesTripTrigger(): Boolean {
        val hasPlacesTripTrigger = with(db) {
            var hasPlacesTripTrigger: Boolean = false
            runBlocking {
                hasPlacesTripTrigger = getPlacesTripTriggerHasAny()
            }
            return@with hasPlacesTripTrigger
        }

        return hasPlacesTripTrigger
    }

    /**
     * Uses the same gates as the Bluetooth check, but the alert names only the first failing
     * vehicle. The entry and exit flags come from whether any vehicle has a zero count, not just
     * that vehicle.
     */
    fun getPlacesTripTriggerError(list: List<VehicleTripTriggerConduct>): HeaderNotification? {
        val hasVehicles = hasVehiclesWithPlacesTripTrigger()

        if (hasVehicles) {
            val trigger = EnumVehicleTripTrigger.Places
            val dateChosen =
                getVehicleTripTriggerDateChosenOrMaxWarnDateGeneral(trigger, list)
            if (isTripTriggerWarningDue(dateChosen, trigger)) {
                val vehiclesIncoming = getVehiclesTripTriggerConduct(trigger)
                if (vehiclesIncoming != null && vehiclesIncoming.any()) {
                    // For example, a single vehicle with inEventCount 0 and outEventCount 5 gives
                    // failIn true and failOut false, so the alert is built with entry not received
                    // and exit received.
                    val failIn = vehiclesIncoming.count { x -> x.inEventCount == 0 } > 0
                    val failOut = vehiclesIncoming.count { x -> x.outEventCount == 0 } > 0
                    if (failIn || failOut) {
                        //Places Issue Alert
                        val vehicle = vehiclesIncoming.firstOrNull { x ->
                            x.inEventCount == 0 || x.outEventCount == 0
                        }
                        val placesFixSetupProvided = isPlacesFixSetupProvided()
                        if (!placesFixSetupProvided && vehicle != null) {
                            val description =
                                "Your Places are not logging your trips automatically."
                            createPlaceInOutNotWorkingError(
                                description,
                                !failIn,
                                !failOut,
                                vehicle.vehicleId,
                                vehicle.vehicleName
                            )
                            return HeaderNotification.createPlacesIssue(
                                criticalAlertTitle,
                                "$description Tap here to fix this."
                            )
                        }
                    }
                }
            }
        }
        return null
    }

    // Error types whose header notification should be marked as seen
    private val headerSeenTypes: ArrayList<EnumAutoLoggingErrorType> = arrayListOf()

    // Error ids that should be marked as seen
    private val seenErrorIds: ArrayList<String> = arrayListOf()

    /**
     * Selects what selectedAutoLoggingErrors emits: null selects all alerts, and any other value
     * is used as an alert id.
     */
    val description: MutableLiveData<String?> = MutableLiveData()

    /**
     * flatMapLatest drops the previous query each time description changes. distinctUntilChanged
     * suppresses lists equal to the last one, and buffer lets the db flow run ahead of a slow
     * collector.
     */
    val selectedAutoLoggingErrors =
                description.asFlow().flatMapLatest { item ->
                    if (item == null) {
                        getAllAutoLoggingErrorsFlow()
                    } else {
                        getAutoLoggingErrorFlow(
                            item
                        )
                    }
                }.map { list -> list.map { x -> x.toModel() } }
            .distinctUntilChanged()
            .buffer()

    /**
     * Only an exception thrown by the call itself is caught and logged; nothing is returned to the
     * caller.
     */
    fun updateVehicleTripTriggerSeen(trigger: EnumVehicleTripTrigger) {
        try {
            LocalVehicle.updateVehicleTripTriggerSeen(
                trigger,
                db,
                repositoryScope
            )
        } catch (e: Exception) {
            logDbError(
                DeviceHelper.errorTag(20),
                e
            )
        }
    }

    /**
     * Always queues the header type to be marked seen. The trigger is marked seen only when markTriggerSeen is
     * true.
     */
    fun setPlaceInOutNotWorking(markTriggerSeen: Boolean) {
        addTypeToRemoveHeaderSeen(EnumAutoLoggingErrorType.PlaceInOutNotWorking)
        if (markTriggerSeen) {
            updateVehicleTripTriggerSeen(EnumVehicleTripTrigger.Places)
        }
    }

    /**
     * If building the flow throws, the error is logged and the returned LiveData emits one empty
     * list.
     */
    fun observeAutoLoggingErrors(): LiveData<List<AutoLoggingError>> {
        return try {
            db.autoLoggingErrorDao().observeAll().map { list -> list.map { x -> x.toModel() } }.asLiveData()
        } catch (e: Exception) {
            logDbError(
                DeviceHelper.errorTag(20),
                e
            )
            liveData { emit(listOf<AutoLoggingError>()) }
        }
    }

    fun getAutoLoggingErrorFlow(id: String): Flow<List<LocalAutoLoggingError>> {
        return db.autoLoggingErrorDao().getByIdFlow(id)
    }

    fun getAllAutoLoggingErrorsFlow(): Flow<List<LocalAutoLoggingError>> {
        return db.autoLoggingErrorDao().getAllFlow()
    }

    /**
     * Runs in the caller's scope, and the Deferred yields null when the read fails.
     */
    fun getVehiclesWithTriggerBluetooth(scope: CoroutineScope): Deferred<List<LocalVehicle>?> {
        return scope.async {
            try {
                LocalVehicle.getVehiclesWithTriggerBluetoothAsync(db, scope).await()
            } catch (e: Exception) {
                logDbError(
                    DeviceHelper.errorTag(20),
                    e
                )
                null
            }
        }
    }

    /**
     * Ids are queued without duplicates and are only written when
     * updateAutoLoggingErrorAsSeenIfNotDoneSoYetInternalToDb runs.
     */
    fun addErrorIdToRemoveSeen(errorId: String) {
        if (!seenErrorIds.contains(errorId)) {
            seenErrorIds.add(errorId)
        }
    }

    /**
     * Copies the queue before launching, so ids added afterwards wait for the next call. The ids
     * are updated one at a time, each joined before the next, and the method returns before any of
     * them are written.
     */
    fun updateAutoLoggingErrorAsSeenIfNotDoneSoYetInternalToDb() {
        try {
            val ids = seenErrorIds.toList()
            repositoryScope.launch {
                for (id in ids) {
                    LocalAutoLoggingError.updateAutoLoggingAsSeenIfNotSeenById(id, db, this).join()
                }
            }
        } catch (e: Exception) {
            logDbError(
                DeviceHelper.errorTag(20),
                e
            )
        }
    }

    /**
     * Types are queued without duplicates until
     * updateAutoLoggingErrorHeaderNotificationSeenInternalArrayToDb runs.
     */
    fun addTypeToRemoveHeaderSeen(errorType: EnumAutoLoggingErrorType) {
        if (!headerSeenTypes.contains(errorType)) {
            headerSeenTypes.add(errorType)
        }
    }

    /**
     * Updates each queued type in turn inside one launched coroutine; the method returns before
     * the updates run.
     */
    fun updateAutoLoggingErrorHeaderNotificationSeenInternalArrayToDb() {
        try {
            repositoryScope.launch {
                for (t in headerSeenTypes) {
                    LocalAutoLoggingError.updateAutoLoggingAsSeenIfNotSeenByType(
                        t,
                        db,
                        this
                    ).join()
                }
            }
        } catch (e: Exception) {
            logDbError(
                DeviceHelper.errorTag(20),
                e
            )
        }
    }

    /**
     * Launched in repositoryScope, so the new duration is stored some time after this returns.
     */
    fun updateAutoLoggingErrorLongRunningTripDuration(
        tripInProgressDuration: Long,
        tripInProgressId: String
    ) {
        try {
            repositoryScope.launch {
                with(db) {
                    updateAutoLoggingParametersLongRunningTripDurationById(
                        tripInProgressId,
                        tripInProgressDuration
                    )
                }
            }
        } catch (e: Exception) {
            logDbError(
                DeviceHelper.errorTag(20),
                e
            )
        }
    }

    /**
     * Only queues the LongRunningTrips type; nothing is written until the header types are
     * flushed.
     */
    fun setLongRunningTripsHeader() {
        addTypeToRemoveHeaderSeen(EnumAutoLoggingErrorType.LongRunningTrips)
    }

    /**
     * Always queues the header type to be marked seen. The trigger is marked seen only when markTriggerSeen is
     * true.
     */
    fun setBluetoothInOutNotWorking(markTriggerSeen: Boolean) {
        addTypeToRemoveHeaderSeen(EnumAutoLoggingErrorType.BTInOutNotWorking)
        if (markTriggerSeen) {
            updateVehicleTripTriggerSeen(EnumVehicleTripTrigger.Bluetooth)
        }
    }

    /**
     * Failures are logged and not reported; markBluetoothFixSetupProvided and
     * markPlacesFixSetupProvided depend on this write.
     */
    fun updateWhenLast(key: String, value: Boolean) {
        try {
            LocalWhenLast.updateWhenLast(
                key,
                value,
                db,
                repositoryScope
            )
        } catch (e: Exception) {
            logDbError(
                DeviceHelper.errorTag(20),
                e
            )
        }
    }

    /**
     * A long-running trip header always wins and is rebuilt on every call. The trigger checks run
     * only on the first call or when reset is true. When both trigger checks return a header, the
     * Places one is returned, although each check may have stored its own alert.
     */
    fun getHeaderNotification(
        reset: Boolean,
    ): HeaderNotification? {
        var notification: HeaderNotification? = null
        val longRunningNotificationData = getHeaderNotificationLongRunningTrip()
        // Both the description and the duration must be present; a null tripDuration means no
        // long-running header is shown.
        if (longRunningNotificationData?.description != null && longRunningNotificationData.durationMilliSeconds != null) {
            val linkText = "tap here"
            val firstPart =
                " To protect your battery and ensure proper trip logging, $linkText."
            notification = HeaderNotification.createLongRunningTrip(
                criticalAlertTitle,
                buildLongRunningText(
                    longRunningNotificationData.description!!,
                    longRunningNotificationData.durationMilliSeconds!!,
                    firstPart,
                    listOf(
                        linkText
                    )
                )
            )
        }
        if (notification != null) {
            return notification
        }
        // Later calls without reset skip the trigger checks and return null.
        if (!reset && headerNotificationChecked) {
            return null
        }
        // Set before the checks run, so a check that fails still counts as done.
        headerNotificationChecked = true
        // A null conduct list is replaced by an empty one so that both checks still run.
        var conduct = getConduct()
        if (conduct == null) {
            conduct = emptyList()
        }
        val bluetoothNotification = getBluetoothTripTriggerError(conduct)
        if (bluetoothNotification != null) {
            notification = bluetoothNotification
        }
        val placesNotification = getPlacesTripTriggerError(conduct)
        if (placesNotification != null) {
            notification = placesNotification
        }
        return notification
    }

    /**
     * Blocks until the db extension returns; null is passed through to the caller.
     */
    fun getConduct(): List<VehicleTripTriggerConduct>? {
        return with(db) {
            var conduct: List<VehicleTripTriggerConduct>? = null
            runBlocking {
                conduct = getVehiclesTripTriggerConduct()
            }
            return@with conduct
        }
    }

    /**
     * A null id returns null without touching the database; any other id blocks on the lookup.
     */
    fun getVehicle(vehicle: String?): Vehicle? {
        return if (vehicle == null) {
            null
        } else {
            var vehicleOutput: Vehicle? = null
            runBlocking {
                vehicleOutput = with(db) {
                    getVehicleById(vehicle)
                }
            }
            vehicleOutput
        }
    }

    /**
     * Blocks the caller; null means no stored value exists for key.
     */
    fun getWhenLast(key: String): WhenLast? {
        var whenLastOutput: WhenLast? = null
        runBlocking {
            val whenLast = with(db) {
                getWhenLast(
                    key
                )
            }
            if (whenLast != null) {
                whenLastOutput = whenLast
            }
        }
        return whenLastOutput
    }

    /* The names the alerts view model uses. */
    private val activeCategory = MutableLiveData(EnumAutoLoggingErrorCategory.entries.first())
    /**
     * Returns the holder itself, so setting a category makes alerts filter again.
     */
    fun getActiveCategory(): MutableLiveData<EnumAutoLoggingErrorCategory> = activeCategory

    /** The alerts of the chosen category (every one under All), newest first. */
    val alerts: Flow<List<AutoLoggingError>>
        get() = combine(getAllAutoLoggingErrorsFlow(), activeCategory.asFlow()) { list, category ->
            list.map { it.toModel() }.filter { category == EnumAutoLoggingErrorCategory.All || it.autoLogCategory == category }.sortedByDescending { it.autoLogErrorDateTimeUTCLong }
        }

    /**
     * The names here forward to the methods above without changing their behaviour.
     */
    fun deleteAlert(errorId: String, scope: CoroutineScope) = deleteAutoLoggingErrorById(errorId, scope)
    fun deleteAllAlerts(scope: CoroutineScope) = deleteAllAutoLoggingErrors(scope)
    fun markSeen(errorId: String) = addErrorIdToRemoveSeen(errorId)
    fun enableBtInOutHeader(enabled: Boolean) = setBluetoothInOutNotWorking(enabled)
    fun enablePlaceInOutHeader(enabled: Boolean) = setPlaceInOutNotWorking(enabled)
    fun showLongRunningTripsHeader() = setLongRunningTripsHeader()

    /** What the screen marked seen while it showed the alerts is written to the database. */
    fun resetAlertFlags() {
        // Ids are flushed before types, but both only launch coroutines, so the writes may finish
        // after this returns.
        updateAutoLoggingErrorAsSeenIfNotDoneSoYetInternalToDb()
        updateAutoLoggingErrorHeaderNotificationSeenInternalArrayToDb()
    }

    /** The Bluetooth vehicles the Bluetooth setup test walks through, or null when they can't be read. */
    fun getWalkthrough(scope: CoroutineScope): Deferred<List<LocalVehicle>?> = getVehiclesWithTriggerBluetooth(scope)

    /** The user silenced the Bluetooth alert: it is not raised again. */
    fun resetBluetoothSetup() = markBluetoothFixSetupProvided()

    /** The user silenced the Places alert: it is not raised again. */
    fun resetPlacesSetup() = markPlacesFixSetupProvided()

    /** Alerts older than 30 days are removed. */
    fun clearOldAlerts() {
        // The deletion is started and not joined.
        LocalAutoLoggingError.deleteExpiredAutoLoggingErrors(db, repositoryScope)
    }
}
