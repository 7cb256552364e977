/*
 * Runs the setup processes a screen starts: changing a vehicle's trip trigger, changing the
 * tracking accuracy, asking for location permission and picking the default vehicle for Places. An
 * entry method first refuses to start while another process is running, records the request in
 * shared fields (currentProcess, currentTrigger, newTrackingAccuracy), sets the busy flag and
 * launches the first step on a main-thread coroutine scope. A step either calls the next step
 * itself or parks while a permission request, a location-settings resolution or a guidance dialog
 * is out; onPermissionResult, continueSetupProcess and setupAutomaticLogging carry the process on
 * from there. Registration and settings callbacks are wrapped as suspend calls so steps await them
 * in order, and stopReset clears the shared state at the end.
 */
package za.co.elrebex.triplogbookandroid.setup

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.Fragment
import app.ixmevan.FaqListener
import app.location2.LocationSettingsResolver
import app.ixmevan.LocationListener2
import app.ixmevan.TripRecorderListener
import app.ixmevan.VehicleSetupListener
import app.ixmevan.VehicleTripListener
import app.model2.ListOfVehiclesForDefaultLoggingMode
import app.model2.SetupChangeTripTrigger
import app.model2.TripTriggerWizardParameters
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import permissions.PermissionHelper
import results.InsertTripResult
import results.Result2
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionAction
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionContractInput
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionContractResult
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionType
import za.co.brivevo.librarygeneralhelperforlibraries.pickers.LibraryGeneralHelperLibsPickerItem
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDEEDS
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryRegistrations
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySettings
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySetup
import za.co.elrebex.triplogbookandroid.models.AppSetupVehicle
import za.co.elrebex.triplogbookandroid.models.EnumTripTriggerCallingSource
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumDEED
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger
import za.co.elrebex.triplogbookandroid.viewmodels.BoilerplateViewModel
import za.co.elrebex.triplogbookandroid.setup.SetupConstants.EnumChangeLocationPermissionGeneralBackgroundProcessSteps as BackgroundStep
import za.co.elrebex.triplogbookandroid.setup.SetupConstants.EnumChangeLocationPermissionGeneralForegroundProcessSteps as ForegroundStep
import za.co.elrebex.triplogbookandroid.setup.SetupConstants.EnumChangeTrackingAccuracyProcessSteps as AccuracyStep
import za.co.elrebex.triplogbookandroid.setup.SetupConstants.EnumChangeTripTriggerProcessSteps as TriggerStep

/**
 * Runs the setup processes of automatic trip logging for a screen: changing a vehicle's trip
 * trigger (permissions, notification permission, precise location, location settings, geofence and
 * activity recognition registration), changing the tracking accuracy, asking for location
 * permission and choosing the default vehicle for Places. The steps in this package move a process
 * on through the change*Process members; each process ends in its StopReset step.
 */
class SetupManager(context: Context) {

    /** The process a step belongs to. */
    enum class EnumCallingProcess {
        /**
         * currentProcess holds one of these; onPermissionResult and continueSetupProcess use it to
         * decide which process a permission answer resumes.
         */
        ChangeTripTrigger, ChangeTrackingAccuracy, ChangeLocationPermissionGeneralForeground, ChangeLocationPermissionGeneralBackground
    }

    /** What the running trip-trigger change needs from the device. */
    inner class SetupConfig {
        /**
         * Reads currentTrigger each time it is called, so it is false while no trip-trigger change
         * is recorded and otherwise follows hasDependency of the requested trigger.
         */
        fun isBackgroundRequired(): Boolean = currentTrigger?.newTrigger?.hasDependency() ?: false
    }

    /** The vehicle-trip listener as the steps call it, with the argument names they use. */
    inner class TripListenerCalls(private val listener: VehicleTripListener) {
        /**
         * Every call forwards its arguments unchanged to the wrapped listener.
         */
        fun onVehicleStateChanged(vehicle: AppSetupVehicle, isTriggerActiveForVehicle: Boolean) = listener.onVehicleStateChanged(vehicle, isTriggerActiveForVehicle)
        fun onVehicleUpdated(vehicle: AppSetupVehicle, shouldContinueSetup: Boolean) = listener.onVehicleUpdated(vehicle, shouldContinueSetup)
        fun onVehicleSelected(vehicle: AppSetupVehicle) = listener.onVehicleSelected(vehicle)
        fun onFaqItemOpened(faqItemIdentifier: ProjectConstants.EnumFAQItemIdentifier) = listener.onFaqItemOpened(faqItemIdentifier)
    }

    /**
     * Only the application context is kept, so the manager holds no screen; the screen is reached
     * only through the weak references that attach sets.
     */
    val hostContext: Context = context.applicationContext
    /**
     * Main dispatcher because the steps launch permission requests and show dialogs; SupervisorJob
     * keeps one failed step from cancelling the others. Once release cancels the scope, any later
     * launch on it never runs.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Prefixed to every DEED entry written through deed and passed as the log tag to the
     * registration calls.
     */
    val logPrefix = "Setup:"
    /**
     * An inner class, so it always sees the manager's current trigger rather than a copy.
     */
    val setupConfig = SetupConfig()
    /**
     * One database handle shared by the four repositories below.
     */
    private val database = ProjectDatabase.getDatabase(hostContext)
    val repositoryDEEDS = RepositoryDEEDS(database, hostContext)
    private val repositorySetup = RepositorySetup(database, hostContext)
    private val repositorySettings = RepositorySettings(database, hostContext)
    private val repositoryRegistrations = RepositoryRegistrations(database, hostContext)
    /**
     * Waits for the resolution answer that onActivityResult forwards to it; release resets it.
     */
    val locationSettingsHelper = SetupManagerSettingsHelperLocation(hostContext)

    /**
     * Weak, so a destroyed screen can be collected; faqListener and tripRecorderListener cast it
     * on every read.
     */
    private var owner: WeakReference<Any>? = null
    /**
     * fragment() and getSetupActivity read the screen through this; both go null once the fragment
     * is collected.
     */
    private var fragmentRef: WeakReference<Fragment>? = null
    /** Opens the app's settings from the permission-denied dialogs. */
    var permissionCallback: ActivityResultLauncher<*>? = null
        /**
         * Set by attach; held with a star-projected type like the two launchers below.
         */
        private set
    /**
     * requestPermission casts this to a launcher of LibraryGeneralHelperPermissionContractInput;
     * while it is null no permission is requested and processes carry on without one.
     */
    private var permissionLauncher: ActivityResultLauncher<*>? = null
    /**
     * checkLocationSettings casts this to an IntentSenderRequest launcher for the helper.
     */
    private var settingsResolutionLauncher: ActivityResultLauncher<*>? = null

    /**
     * Held strongly until release or a null set, unlike the screen in owner.
     */
    private var vehicleTripListener: VehicleTripListener? = null
    var vehicleSetupListener: VehicleSetupListener? = null
        private set
    var locationListener: LocationListener2? = null
        private set
    /**
     * Null when the owner has been collected or doesn't implement FaqListener.
     */
    val faqListener: FaqListener? get() = owner?.get() as? FaqListener
    val tripRecorderListener: TripRecorderListener? get() = owner?.get() as? TripRecorderListener
    /**
     * Each read wraps the listener in a new TripListenerCalls that only the weak reference holds,
     * so callers must handle get() returning null.
     */
    val vehicleTripListenerReference: WeakReference<TripListenerCalls>? get() = getListenerReference()

    /**
     * busy spans a whole process started by an entry method; processing covers a permission
     * request or the default-vehicle picker. isProcessRunning checks either, so entry methods
     * refuse to start a second process.
     */
    private var busy = false
    private var processing = false
    /**
     * Feeds only isSetupBlocked; stopReset clears showingAlert but not this flag.
     */
    private var guidanceDialogShowing = false
    private var showingAlert = false
    /**
     * Kept by stopReset while pendingSource is set, so a change that waits for a new place or
     * vehicle can be resumed by setupAutomaticLogging.
     */
    private var currentTrigger: SetupChangeTripTrigger? = null
    /**
     * While null, onPermissionResult drops the answer after clearing the pending permission.
     */
    private var currentProcess: EnumCallingProcess? = null
    /** The screen whose trip-trigger change waits for the user to add a place or a vehicle. */
    private var pendingSource: EnumTripTriggerCallingSource? = null
    /**
     * The permission type last launched; onPermissionResult ignores answers while it is null, so a
     * result arriving after stopReset does nothing.
     */
    private var pendingPermission: LibraryGeneralHelperPermissionType? = null
    /**
     * Cleared at the accuracy process's StopReset step; oldTrackingAccuracy stays until the next
     * change overwrites it.
     */
    private var newTrackingAccuracy: String? = null
    private var oldTrackingAccuracy: String? = null

    //region Listeners and launchers
    fun setVehicleTripListener(listener: VehicleTripListener?) { vehicleTripListener = listener }
    /**
     * Replaces the listener outright; null stops setup callbacks.
     */
    fun setSetupListener(listener: VehicleSetupListener?) { vehicleSetupListener = listener }
    fun setLocationPermissionListener(listener: LocationListener2?) { locationListener = listener }
    /**
     * A new wrapper on each call; null when no vehicle-trip listener is set.
     */
    fun getListener(): TripListenerCalls? = vehicleTripListener?.let { TripListenerCalls(it) }
    fun getListenerReference(): WeakReference<TripListenerCalls>? = getListener()?.let { WeakReference(it) }
    /**
     * The property vehicleSetupListener already produces a JVM getter of this name, so the
     * function needs another JVM name to compile; the same holds for getFaqListener.
     */
    @JvmName("getVehicleSetupListenerForm")
    fun getVehicleSetupListener(): VehicleSetupListener? = vehicleSetupListener
    @JvmName("getFaqListenerForm")
    fun getFaqListener(): FaqListener? = faqListener

    /** Ties the manager to the screen that shows its dialogs and launches its requests. */
    fun attach(owner: Any?, fragment: Fragment?, activityResultLauncher: ActivityResultLauncher<*>?, permissionLauncher: ActivityResultLauncher<*>?, settingsResolutionLauncher: ActivityResultLauncher<*>?) {
        // Every call replaces all five references; a null argument clears that reference.
        this.owner = owner?.let { WeakReference(it) }
        fragmentRef = fragment?.let { WeakReference(it) }
        permissionCallback = activityResultLauncher
        this.permissionLauncher = permissionLauncher
        this.settingsResolutionLauncher = settingsResolutionLauncher
    }

    /**
     * Takes the permission launcher before the activity-result launcher and reorders them for
     * attach.
     */
    fun registerLaunchers(owner: Any?, fragment: Fragment?, permissionLauncher: ActivityResultLauncher<*>?, activityResultLauncher: ActivityResultLauncher<*>?, settingsResolutionLauncher: ActivityResultLauncher<*>?) =
        attach(owner, fragment, activityResultLauncher, permissionLauncher, settingsResolutionLauncher)

    /**
     * The same as attach with the same argument order; it starts no process by itself.
     */
    fun startSetup(owner: Any?, fragment: Fragment?, activityResultLauncher: ActivityResultLauncher<*>?, permissionLauncher: ActivityResultLauncher<*>?, settingsResolutionLauncher: ActivityResultLauncher<*>?) =
        attach(owner, fragment, activityResultLauncher, permissionLauncher, settingsResolutionLauncher)

    /**
     * After release the scope stays cancelled, so this manager can't run further steps; a screen
     * that comes back needs a new manager.
     */
    fun release() {
        locationSettingsHelper.reset()
        owner = null
        fragmentRef = null
        permissionCallback = null
        permissionLauncher = null
        settingsResolutionLauncher = null
        vehicleTripListener = null
        vehicleSetupListener = null
        locationListener = null
        scope.cancel()
    }
    //endregion

    //region State
    fun getContext(): Context = hostContext
    /**
     * Throws when no fragment is attached, the fragment has been collected or it has no activity.
     */
    fun getSetupActivity(): Activity = fragmentRef?.get()?.activity ?: throw IllegalStateException("Setup runs without a screen.")
    fun getCoroutineScope(): CoroutineScope = scope
    fun getRepository(): RepositoryDEEDS = repositoryDEEDS
    @JvmName("getLogPrefixForm")
    fun getLogPrefix(): String = logPrefix
    fun getErrorTitle(): String = "Tracking Accuracy"
    fun getErrorDescription(): String = "Something went wrong while updating your tracking accuracy. Please try again."
    fun setBusy(value: Boolean) { busy = value }
    fun setProcessing(value: Boolean) { processing = value }
    fun setGuidanceDialogShowing(boolean: Boolean) { guidanceDialogShowing = boolean }
    fun setShowingAlert(value: Boolean) { showingAlert = value }
    fun setCurrentTrigger(trigger: SetupChangeTripTrigger?) { currentTrigger = trigger }
    /**
     * True from the moment an entry method sets busy until stopReset clears both flags.
     */
    fun isProcessRunning(): Boolean = busy || processing
    fun isSetupRunning(): Boolean = isProcessRunning()
    /**
     * True while a guidance dialog or an alert is on screen.
     */
    fun isSetupBlocked(): Boolean = guidanceDialogShowing || showingAlert
    /**
     * True only for the source whose trip-trigger change waits for a new place or vehicle; while
     * nothing waits, false for every source.
     */
    fun isTriggerEnabled(source: EnumTripTriggerCallingSource): Boolean = pendingSource == source
    fun isAutomaticLoggingOn(): Boolean = repositorySettings.isLoggingModeAuto()
    /**
     * Reports the Location permission type as PermissionHelper judges it for the application
     * context.
     */
    fun isLocationAccessOn(): Boolean = PermissionHelper.instance.isGranted(LibraryGeneralHelperPermissionType.Location, hostContext)
    /**
     * Null when the fragment is gone or not attached to an activity, so dialogs and the picker are
     * skipped instead of shown on a detached fragment.
     */
    private fun fragment(): Fragment? = fragmentRef?.get()?.takeIf { it.activity != null }
    /**
     * Every entry is logged as EnumDEED.GEN with the "Setup:" prefix.
     */
    private fun deed(info: String) = repositoryDEEDS.logDEED(EnumDEED.GEN, "$logPrefix $info")
    //endregion

    //region Trip trigger
    /** Changes the vehicle's trip trigger to the one the request carries, starting with its permissions. */
    fun changeTripTrigger(trigger: SetupChangeTripTrigger) {
        // A request made while another process runs is dropped without any listener call.
        if (isProcessRunning()) return
        // None is handled at once by switchToManual, without setting busy or launching a step.
        if (trigger.newTrigger == EnumVehicleTripTrigger.None) {
            switchToManual(trigger.relatedVehicle, trigger.callingSource)
            return
        }
        // Places triggers are open only where the server allows them (canUsePlaceTrigger).
        if (trigger.newTrigger == EnumVehicleTripTrigger.Places && !repositorySettings.isAuthenticatedOrInSouthAfrica()) {
            // Rejected before any state changes, so no reset is needed.
            vehicleSetupListener?.onSetupError("Places trigger not allowed", "Places Trip Trigger", "The Places Trip Trigger is not available for your account.")
            return
        }
        // The request, its process and the busy flag are recorded before the launch, so the steps
        // and any permission answer find them.
        currentTrigger = trigger
        currentProcess = EnumCallingProcess.ChangeTripTrigger
        // A change that waited for a place or vehicle no longer counts once a new change starts.
        pendingSource = null
        setBusy(true)
        deed("Change trip trigger of ${trigger.relatedVehicle.vehicleName} to ${trigger.newTrigger.displayName()} from ${trigger.callingSource}")
        vehicleSetupListener?.onSetupStarted()
        vehicleSetupListener?.onSetupProgress("Setting up your Trip Trigger...")
        // Returns at once; the steps run later on the main dispatcher.
        scope.launch { changeTripTriggerProcess(TriggerStep.CheckForPlacesMore) }
    }

    /** A vehicle's trigger change, the trigger taken from the vehicle as it is stored. */
    fun applyVehicleTrigger(vehicle: AppSetupVehicle, source: EnumTripTriggerCallingSource, fromMainCallback: Boolean) {
        // Prefers the stored copy of the vehicle and falls back to the one passed in when none is
        // stored; fromMainCallback fills the slot that setupAutomaticLogging fills from
        // isNewTriggerFinalChoice.
        val stored = repositorySetup.getAppSetupVehicle(vehicle.vehicleId) ?: vehicle
        changeTripTrigger(SetupChangeTripTrigger(stored.vehicleTripTrigger, fromMainCallback, stored, repositorySetup.getCurrentAppSetupState(), source))
    }

    fun startTripTriggerWizard(isFinalChoice: Boolean, parameters: TripTriggerWizardParameters) {
        // An id with no stored vehicle makes the wizard do nothing.
        val vehicle = repositorySetup.getAppSetupVehicle(parameters.wizardParameterRelatedVehicleId) ?: return
        // Without a trigger chosen in the wizard the vehicle's current trigger is applied again.
        val trigger = parameters.wizardParameterNewTrigger ?: vehicle.vehicleTripTrigger
        // The choice counts as final when either the caller or the wizard parameters say so.
        changeTripTrigger(SetupChangeTripTrigger(trigger, isFinalChoice || parameters.isWizardParameterNewTriggerIsFinal, vehicle, repositorySetup.getCurrentAppSetupState(), EnumTripTriggerCallingSource.Vehicles))
    }

    /** Picks up a trip-trigger change that waited for a new place or vehicle, or re-registers the monitoring the vehicles' triggers need. */
    fun setupAutomaticLogging(source: EnumTripTriggerCallingSource, trackingId: String) {
        // Only a change recorded for the same source is resumed. For example, a Places change from
        // the Vehicles screen waits because no place exists; a later call with Vehicles restarts
        // it, while a call with another source registers monitoring and leaves the change
        // recorded.
        val waiting = currentTrigger
        // Cleared in both branches, so isTriggerEnabled is false for every source after this call.
        pendingSource = null
        if (waiting != null && waiting.callingSource == source) {
            // The request is rebuilt with a fresh setup state, which now counts the added place or
            // vehicle; the waiting step cleared busy, so changeTripTrigger is not refused.
            currentTrigger = null
            changeTripTrigger(SetupChangeTripTrigger(waiting.newTrigger, waiting.isNewTriggerFinalChoice, waiting.relatedVehicle, repositorySetup.getCurrentAppSetupState(), source))
        } else {
            deed("Register monitoring for $trackingId")
            // Monitoring is registered without waiting for the outcome.
            repositoryRegistrations.registerForAllMonitoringIfNecessary(null)
        }
    }

    fun retryTripTrigger(trigger: SetupChangeTripTrigger) {
        // Clears busy and processing first, otherwise changeTripTrigger would refuse the retry.
        stopReset()
        changeTripTrigger(trigger)
    }

    /** Logs trips for the vehicle by hand: its trigger becomes None and monitoring that no vehicle needs any more stops. */
    fun switchToManual(vehicle: AppSetupVehicle, source: EnumTripTriggerCallingSource) {
        // The guidance dialog that offered the manual option no longer blocks setup.
        setGuidanceDialogShowing(false)
        repositorySetup.resetTripTrigger(vehicle.vehicleId)
        deed("Trip trigger of ${vehicle.vehicleName} set to Manual from $source")
        val state = repositorySetup.getCurrentAppSetupState()
        // Geofencing and activity recognition are stopped only when no vehicle keeps a Places
        // trigger; both calls pass a null callback, so their outcome is not awaited.
        if (state.countPlaceTriggers == 0) {
            repositoryRegistrations.unregisterForGeoFenceMonitoring(logPrefix, "Geo Fences", false, null)
            repositoryRegistrations.unregisterForActivityRecognitionTransitions(logPrefix, "Activity Recognition", false, null)
        }
        // Cleared before stopReset so that stopReset also drops currentTrigger.
        pendingSource = null
        stopReset()
        switchToManualVehicleSelected(vehicle)
        // Hands over the vehicle as stored after the reset, which is null if the vehicle can't be
        // found.
        vehicleTripListener?.onTripTriggerSetupComplete(repositorySetup.getAppSetupVehicle(vehicle.vehicleId))
    }

    /**
     * Each step either calls the next one itself or parks on a permission request or a dialog and
     * returns; parked processes are resumed through onPermissionResult, continueSetupProcess or
     * setupAutomaticLogging.
     */
    suspend fun changeTripTriggerProcess(step: TriggerStep) {
        val trigger = currentTrigger
        // Without a recorded trigger only StopReset runs, so the `!!` reads below can't meet a
        // null trigger.
        if (trigger == null && step != TriggerStep.StopReset) return
        when (step) {
            TriggerStep.CheckForPlacesMore -> {
                val fragment = fragment()
                // The wait for a first place happens only with a fragment to show the question on;
                // without one the process goes on to the permissions.
                if (trigger!!.newTrigger == EnumVehicleTripTrigger.Places && repositorySetup.countPlaces() == 0 && fragment != null) {
                    // The change waits while the user adds a place; setupAutomaticLogging picks it up again.
                    pendingSource = trigger.callingSource
                    // busy is cleared while currentTrigger stays because pendingSource is set, so
                    // setupAutomaticLogging can restart the change once a place exists.
                    setBusy(false)
                    vehicleSetupListener?.onSetupProcessDone() // the progress dialog gives way to the question
                    setGuidanceDialogShowing(true)
                    guidanceDependencyPlaceOrSwitchToManual(fragment, trigger.relatedVehicle, trigger.callingSource, true)
                } else if (trigger.newTrigger == EnumVehicleTripTrigger.Bluetooth && !trigger.relatedVehicle.isConnectedViaBluetooth && fragment != null) {
                    pendingSource = trigger.callingSource
                    setBusy(false)
                    vehicleSetupListener?.onSetupProcessDone() // the progress dialog gives way to the question
                    setGuidanceDialogShowing(true)
                    guidanceDependencyVehicleBluetoothConnection(fragment, trigger.relatedVehicle, trigger.callingSource)
                } else if (requestMissingPermission(trigger)) {
                    // The permission result continues the process.
                } else {
                    changeTripTriggerProcess(TriggerStep.PermissionNotification)
                }
            }
            TriggerStep.PermissionNotification -> {
                // false means nothing was launched (already granted, no launcher or nothing to
                // ask), so the process goes straight on; when launched, onPermissionResult
                // continues it even on denial.
                if (!requestPermission(LibraryGeneralHelperPermissionType.NotificationPost)) {
                    checkLocationPrecise(isPreciseLocationOn(), EnumCallingProcess.ChangeTripTrigger, trigger, null)
                }
            }
            TriggerStep.LocationPrecise -> {
                // Suspends until the settings helper calls back, which may be after the user
                // answers a resolution dialog.
                val result = checkLocationSettings("Automatic trip logging needs your location to tell when you leave or arrive at your places and to track your route.")
                // Only AllGood saves the vehicle's trigger, and it is saved before registration so
                // the place-trigger counts used next include it.
                if (result.first == EnumSetupManagerSettingsHelperResultLocation.AllGood) {
                    repositorySetup.updateLocalVehicleTripTriggerIfNecessaryAndSetExplainedDependencyInformation(trigger!!.relatedVehicle.vehicleId, trigger.newTrigger)
                    deed("Trip trigger of ${trigger.relatedVehicle.vehicleName} saved as ${trigger.newTrigger.displayName()}")
                    registerForGeoFencesIfNecessary()
                    registerGeoFences(EnumCallingProcess.ChangeTripTrigger)
                } else {
                    // Any other result ends the process: the listener hears the error, the dialog
                    // appears only with a fragment, and StopReset clears the state.
                    notifyProcessFailed(true, trigger!!.relatedVehicle, trigger.callingSource, EnumCallingProcess.ChangeTripTrigger)
                    fragment()?.let { showFailedSettingsLocationFixTripTriggerDialog(result.second, result.third, it, this, R.drawable.ic_settings_applications_black_24dp, trigger.relatedVehicle, trigger.callingSource) }
                    changeTripTriggerProcess(TriggerStep.StopReset)
                }
            }
            TriggerStep.RegistrationGeoFences -> {
                // Read once so the registration and the follow-up call below agree on whether any
                // Places trigger exists.
                val placesTriggers = repositorySetup.getCurrentAppSetupState().countPlaceTriggers
                val result = awaitRegistration { callback ->
                    if (placesTriggers > 0) repositoryRegistrations.registerForActivityRecognitionTransitions(logPrefix, "Activity Recognition", callback)
                    else repositoryRegistrations.unregisterForActivityRecognitionTransitions(logPrefix, "Activity Recognition", false, callback)
                }
                // A registration error is only logged; the process still moves on.
                if (result is Result2.Error) deed("Activity recognition registration: ${result.message}")
                if (placesTriggers > 0) registerActivityRecognition() else unregisterActivityRecognition()
            }
            TriggerStep.RegistrationActivityRecognition -> {
                // Read again from storage so the listener sees the trigger as it was saved.
                val vehicle = repositorySetup.getAppSetupVehicle(trigger!!.relatedVehicle.vehicleId)
                vehicleTripListener?.onTripTriggerSetupComplete(vehicle)
                stopResetActivityTransitionsRegister()
            }
            TriggerStep.StopReset -> stopReset()
        }
    }

    /**
     * Launches the step and returns at once; the step runs on the main dispatcher.
     */
    fun changeTripTriggerStep(step: TriggerStep, callingMethod: String) {
        scope.launch { changeTripTriggerProcess(step) }
    }

    /**
     * Runs the step in the caller's coroutine instead of launching a new one.
     */
    suspend fun runChangeTripTriggerStep(step: TriggerStep) = changeTripTriggerProcess(step)

    suspend fun processChangeTripTriggerStep(setupStep: TriggerStep) = changeTripTriggerProcess(setupStep)

    /**
     * Registers geofencing when any vehicle has a Places trigger and unregisters it otherwise,
     * waiting for the callback; an error is only logged and the process continues.
     */
    private suspend fun registerForGeoFencesIfNecessary() {
        val placesTriggers = repositorySetup.getCurrentAppSetupState().countPlaceTriggers
        val result = awaitRegistration { callback ->
            if (placesTriggers > 0) repositoryRegistrations.registerForGeoFenceMonitoringGetPlaces(logPrefix, "Geo Fences", callback)
            else repositoryRegistrations.unregisterForGeoFenceMonitoring(logPrefix, "Geo Fences", false, callback)
        }
        if (result is Result2.Error) deed("Geo fence registration: ${result.message}")
    }

    /**
     * The process name appears as its enum name, for example "ChangeTripTrigger failed"; the user
     * sees the error only when showUser is true.
     */
    fun notifyProcessFailed(showUser: Boolean, vehicle: AppSetupVehicle, source: EnumTripTriggerCallingSource, process: EnumCallingProcess) {
        deed("$process failed for ${vehicle.vehicleName} from $source")
        if (showUser) vehicleSetupListener?.onSetupError("$process failed", "Setup Incomplete", "Your Trip Trigger could not be set up. Please try again.")
    }

    /**
     * Ends whatever process ran: flags, process and pending permission are cleared and the
     * listener is told, even when nothing was running.
     */
    private fun stopReset() {
        setBusy(false)
        setProcessing(false)
        setShowingAlert(false)
        currentProcess = null
        pendingPermission = null
        // A trigger change waiting for a new place or vehicle keeps its request.
        if (pendingSource == null) currentTrigger = null
        vehicleSetupListener?.onSetupProcessDone()
    }
    //endregion

    //region Tracking accuracy
    /** Changes the tracking accuracy (LIVE or OPTIMISED); LIVE first needs location permission. */
    fun changeTrackingAccuracy(newKey: String, trackingId: String) {
        if (isProcessRunning()) return
        oldTrackingAccuracy = repositorySettings.getTrackingAccuracy()
        // The same key as stored ends here without setting busy or any process state.
        if (oldTrackingAccuracy == newKey) {
            vehicleSetupListener?.onTrackingAccuracyUnchanged(newKey)
            return
        }
        newTrackingAccuracy = newKey
        currentProcess = EnumCallingProcess.ChangeTrackingAccuracy
        setBusy(true)
        deed("Change tracking accuracy to $newKey ($trackingId)")
        vehicleSetupListener?.onSetupProgress("Setting your Tracking Accuracy...")
        scope.launch {
            // Only LIVE asks for location permission. OPTIMISED goes straight on with true as the
            // precise flag; LIVE with permission already granted goes on with isPreciseLocationOn;
            // a launched request is continued by onPermissionResult through continueSetupProcess.
            if (newKey != "LIVE" || !requestPermission(LibraryGeneralHelperPermissionType.Location)) {
                checkLocationPrecise(newKey != "LIVE" || isPreciseLocationOn(), EnumCallingProcess.ChangeTrackingAccuracy, null, oldTrackingAccuracy)
            }
        }
    }

    fun changeLoggingMode(newKey: String, trackingId: String) = changeTrackingAccuracy(newKey, trackingId)

    suspend fun changeTrackingAccuracyProcess(step: AccuracyStep) {
        val accuracy = newTrackingAccuracy
        when (step) {
            AccuracyStep.LocationPrecise -> {
                // Reaching this step without a pending accuracy just resets.
                if (accuracy == null) return changeTrackingAccuracyProcess(AccuracyStep.StopReset)
                // Saves the accuracy string under "settingsKeyUseLiveTracking" and suspends until
                // the write finishes.
                val result = repositorySettings.updateSettingAsync(scope, "settingsKeyUseLiveTracking", accuracy, "Tracking accuracy not saved").await()
                if (result is InsertTripResult.InsertTripFailure) {
                    // The failure path is handed over; this step does not reset the process
                    // itself.
                    updateSettingTrackingAccuracyFailure(this, accuracy, result)
                } else {
                    registerForGeoFencesIfNecessary()
                    registerGeoFences(EnumCallingProcess.ChangeTrackingAccuracy)
                }
            }
            // Reaching this step means the setting was saved, so the change is reported and the
            // process reset.
            AccuracyStep.RegistrationGeoFences -> {
                deed("Tracking accuracy changed to $accuracy")
                accuracy?.let { vehicleSetupListener?.onTrackingAccuracyChanged(it) }
                changeTrackingAccuracyProcess(AccuracyStep.StopReset)
            }
            AccuracyStep.StopReset -> {
                // Cleared before stopReset so a later LocationPrecise step sees no pending
                // accuracy.
                newTrackingAccuracy = null
                stopReset()
            }
        }
    }

    fun changeTrackingAccuracyStep(step: AccuracyStep, callingMethod: String) {
        scope.launch { changeTrackingAccuracyProcess(step) }
    }

    suspend fun runSetupStepAndReset(step: AccuracyStep) = changeTrackingAccuracyProcess(step)
    //endregion

    //region Location permission
    /** Asks for location permission for the screen; the listener hears when it is granted. */
    fun requestLocationPermission(trackingId: String, rationale: String) {
        // Same guard as the other entry points: dropped silently while a process runs.
        if (isProcessRunning()) return
        currentProcess = EnumCallingProcess.ChangeLocationPermissionGeneralForeground
        setBusy(true)
        deed("Location permission requested ($trackingId): $rationale")
        scope.launch {
            // When permission is already there, the process goes on at once; otherwise the
            // permission answer continues it.
            if (!requestPermission(LibraryGeneralHelperPermissionType.Location)) {
                checkLocationPrecise(isPreciseLocationOn(), EnumCallingProcess.ChangeLocationPermissionGeneralForeground, null, null)
            }
        }
    }

    suspend fun changeLocationPermissionGeneralForegroundProcess(step: ForegroundStep) {
        // Only the LocationPrecise step reports a grant; every step ends the process.
        if (step == ForegroundStep.LocationPrecise) locationListener?.onLocationPermissionGranted()
        stopReset()
    }

    suspend fun changeLocationPermissionGeneralBackgroundProcess(step: BackgroundStep) {
        if (step == BackgroundStep.LocationPrecise) locationListener?.onLocationPermissionGranted()
        stopReset()
    }

    /**
     * Launches the step and returns at once.
     */
    fun changeLocationPermissionForegroundStep(step: ForegroundStep, callingMethod: String) {
        scope.launch { changeLocationPermissionGeneralForegroundProcess(step) }
    }

    fun changeLocationPermissionBackgroundStep(step: BackgroundStep, callingMethod: String) {
        scope.launch { changeLocationPermissionGeneralBackgroundProcess(step) }
    }

    /** Carries on with the process that waited for a permission or a dialog. */
    fun continueSetupProcess(process: EnumCallingProcess, trigger: SetupChangeTripTrigger?) {
        // Runs on the scope, so callers on any path return before the step starts.
        scope.launch {
            when (process) {
                EnumCallingProcess.ChangeTripTrigger -> {
                    // A trigger passed in replaces the recorded one; null keeps it.
                    if (trigger != null) currentTrigger = trigger
                    // Restarting at CheckForPlacesMore rechecks every permission, so each grant
                    // leads to the next missing one. A Places change lacking Location,
                    // LocationBackground and ActivityRecognition takes three rounds before
                    // reaching PermissionNotification.
                    changeTripTriggerProcess(TriggerStep.CheckForPlacesMore)
                }
                // Passes the previous accuracy along so the next step can fall back to it.
                EnumCallingProcess.ChangeTrackingAccuracy -> checkLocationPrecise(isPreciseLocationOn(), process, null, oldTrackingAccuracy)
                else -> checkLocationPrecise(isPreciseLocationOn(), process, null, null)
            }
        }
    }

    fun requestLocationServices(process: EnumCallingProcess, trigger: SetupChangeTripTrigger?) {
        // Recorded first so onPermissionResult can resume this process.
        currentProcess = process
        // When nothing had to be asked, the process continues straight away.
        if (!requestPermission(LibraryGeneralHelperPermissionType.Location)) continueSetupProcess(process, trigger)
    }

    fun requestActivityRecognition(trigger: SetupChangeTripTrigger) {
        // Recorded before the request, so the answer continues this trigger change.
        currentTrigger = trigger
        if (!requestPermission(LibraryGeneralHelperPermissionType.ActivityRecognition)) continueSetupProcess(EnumCallingProcess.ChangeTripTrigger, trigger)
    }

    fun requestBluetooth(trigger: SetupChangeTripTrigger) {
        currentTrigger = trigger
        if (!requestPermission(LibraryGeneralHelperPermissionType.BluetoothConnect)) continueSetupProcess(EnumCallingProcess.ChangeTripTrigger, trigger)
    }

    fun requestNotificationPermission() {
        // When no request was launched, the trigger change goes on at once with the recorded
        // trigger.
        if (!requestPermission(LibraryGeneralHelperPermissionType.NotificationPost)) {
            scope.launch { checkLocationPrecise(isPreciseLocationOn(), EnumCallingProcess.ChangeTripTrigger, currentTrigger, null) }
        }
    }

    /** The first permission the trigger needs that isn't granted yet is asked for; false when none is missing. */
    private fun requestMissingPermission(trigger: SetupChangeTripTrigger): Boolean {
        // Location and background location come first for every trigger; Bluetooth adds
        // BluetoothConnect and Places adds ActivityRecognition.
        val needed = arrayListOf(LibraryGeneralHelperPermissionType.Location, LibraryGeneralHelperPermissionType.LocationBackground)
        if (trigger.newTrigger == EnumVehicleTripTrigger.Bluetooth) needed.add(LibraryGeneralHelperPermissionType.BluetoothConnect)
        if (trigger.newTrigger == EnumVehicleTripTrigger.Places) needed.add(LibraryGeneralHelperPermissionType.ActivityRecognition)
        // any stops at the first launched request, so at most one permission is asked per call.
        // With a Places change where only Location is granted, LocationBackground is launched and
        // the method returns true.
        return needed.any { requestPermission(it) }
    }

    /** Launches the request when the permission is missing and a launcher is there; true when it was launched. */
    @Suppress("UNCHECKED_CAST")
    private fun requestPermission(type: LibraryGeneralHelperPermissionType): Boolean {
        // false also when no launcher is attached or the helper lists no permissions; callers take
        // false to mean "carry on", so the process continues without the permission.
        if (PermissionHelper.instance.isGranted(type, hostContext)) return false
        val launcher = permissionLauncher as? ActivityResultLauncher<LibraryGeneralHelperPermissionContractInput> ?: return false
        val permissions = PermissionHelper.instance.getPermissionsFor(type, LibraryGeneralHelperPermissionAction.ToRequestPermission)
        if (permissions.isEmpty()) return false
        // The type and the processing flag are set before launching so onPermissionResult can
        // match the answer to this request.
        pendingPermission = type
        setProcessing(true)
        launcher.launch(LibraryGeneralHelperPermissionContractInput(type, permissions))
        return true
    }

    /** A permission answer: granted carries the process on, denied ends it (and tells the screen). */
    fun onPermissionResult(result: LibraryGeneralHelperPermissionContractResult) {
        // The answer's contents are not read; the grant is checked again through PermissionHelper.
        // An answer with nothing pending is ignored.
        val type = pendingPermission ?: return
        pendingPermission = null
        setProcessing(false)
        val process = currentProcess ?: return
        val granted = PermissionHelper.instance.isGranted(type, hostContext)
        deed("Permission $type ${if (granted) "granted" else "denied"}")
        // A denied notification permission still lets the process go on, straight to
        // checkLocationPrecise; any other permission continues only when granted.
        if (granted || type == LibraryGeneralHelperPermissionType.NotificationPost) {
            scope.launch {
                if (type == LibraryGeneralHelperPermissionType.NotificationPost) checkLocationPrecise(isPreciseLocationOn(), process, currentTrigger, oldTrackingAccuracy)
                else continueSetupProcess(process, currentTrigger)
            }
            return
        }
        // The failure is reported only when a trip-trigger change is recorded; the denied action
        // runs for any process.
        currentTrigger?.let { notifyProcessFailed(true, it.relatedVehicle, it.callingSource, process) }
        LocationServicesDeniedAction(this, process, "onPermissionResult").invoke()
    }

    fun handlePermissionResult(result: LibraryGeneralHelperPermissionContractResult) = onPermissionResult(result)

    /** The answer of the location-settings resolution. */
    fun onActivityResult(result: ActivityResult) = locationSettingsHelper.handleResolutionResult(result)

    fun handleActivityResult(result: ActivityResult) = onActivityResult(result)

    /**
     * Before Android 12 precise location is taken as on; from Android 12 it follows the Location
     * grant.
     */
    private fun isPreciseLocationOn(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S || PermissionHelper.instance.isGranted(LibraryGeneralHelperPermissionType.Location, hostContext)

    /** Checks the device's location settings through the helper; (result, title, message). */
    @Suppress("UNCHECKED_CAST")
    private suspend fun checkLocationSettings(reason: String): Triple<EnumSetupManagerSettingsHelperResultLocation, String, String> =
        suspendCancellableCoroutine { continuation ->
            locationSettingsHelper.requestLocation(reason, fragment(), settingsResolutionLauncher as? ActivityResultLauncher<IntentSenderRequest>) { result, _, title, message, _ ->
                if (continuation.isActive) continuation.resume(Triple(result, title, message))
            }
        }

    /**
     * Turns a callback registration into a suspend call. The isActive check makes a second
     * callback, or one after cancellation, do nothing; a callback that never comes leaves the step
     * suspended until the scope is cancelled.
     */
    private suspend fun awaitRegistration(register: (((Result2<*>) -> Unit)) -> Unit): Result2<*> =
        suspendCancellableCoroutine { continuation ->
            register { result -> if (continuation.isActive) continuation.resume(result) }
        }
    //endregion

    //region Default vehicle for Places
    fun startDefaultVehicleSelection(choices: ListOfVehiclesForDefaultLoggingMode?, trigger: SetupChangeTripTrigger?, fromSetup: Boolean) {
        // Without a usable fragment nothing happens and processing stays as it was.
        val fragment = fragment() ?: return
        // Uses the given trigger, else the recorded one, else a new Places request from the
        // Vehicles screen with no vehicle.
        val relatedTrigger = trigger ?: currentTrigger ?: SetupChangeTripTrigger(EnumVehicleTripTrigger.Places, false, null, repositorySetup.getCurrentAppSetupState(), EnumTripTriggerCallingSource.Vehicles)
        // Set before the picker launches; reportDefaultVehicleError clears it when asked to.
        setProcessing(true)
        scope.launch { SetupManagerVehicleDefaultForAutoPlacesSelect1(choices, this@SetupManager, fragment, fromSetup, relatedTrigger).invoke() }
    }

    fun applyDefaultVehicle(item: LibraryGeneralHelperLibsPickerItem, trigger: SetupChangeTripTrigger, clearProcessingFlag: Boolean) {
        // The stored update returns false on failure, which goes to the error path instead of the
        // refresh.
        if (repositorySetup.updateLocalVehicleDefaultForPlacesLogging(item.id)) {
            deed("Default vehicle for Places set to ${item.getLabel()}")
            vehicleSetupListener?.onSetupRefresh()
        } else {
            reportDefaultVehicleError("Something went wrong while setting ${item.getLabel()} as the Default Vehicle.", trigger, clearProcessingFlag)
        }
    }

    fun reportDefaultVehicleError(errorMessage: String, trigger: SetupChangeTripTrigger, clearProcessingFlag: Boolean) {
        // The flag is cleared before the fragment check, so it is cleared even when no dialog can
        // be shown.
        if (clearProcessingFlag) setProcessing(false)
        deed(errorMessage)
        val fragment = fragment() ?: return
        // The failure dialog appears only while the fragment is usable; otherwise the error is
        // only logged.
        scope.launch { SetupManagerVehicleDefaultSelectionFailed1(errorMessage, fragment, this@SetupManager).invoke() }
    }
    //endregion

    companion object {
        /**
         * Static-style forms for callers that hold a manager; each runs in the caller's coroutine.
         */
        fun contextOf(manager: SetupManager): Context = manager.hostContext
        suspend fun runChangeTripTriggerStep(manager: SetupManager, step: TriggerStep) = manager.changeTripTriggerProcess(step)
        suspend fun runChangeTrackingAccuracyStep(manager: SetupManager, step: AccuracyStep) = manager.changeTrackingAccuracyProcess(step)
    }
}

/* The steps' other names for the manager's members. */
fun getCoroutineScope(manager: SetupManager): CoroutineScope = manager.scope
/**
 * Gives the application context the manager keeps.
 */
fun getManagerContext(manager: SetupManager): Context = manager.hostContext
/**
 * Builds a new LocationSettingsResolver on each call rather than returning the manager's
 * locationSettingsHelper.
 */
fun getLocationSettingsHelper(manager: SetupManager): LocationSettingsResolver = LocationSettingsResolver(manager.hostContext)
fun setShowingAlert(manager: SetupManager, showing: Boolean) = manager.setShowingAlert(showing)
fun setCurrentTrigger(manager: SetupManager, trigger: SetupChangeTripTrigger?) = manager.setCurrentTrigger(trigger)
fun retryTripTrigger(manager: SetupManager, trigger: SetupChangeTripTrigger) = manager.retryTripTrigger(trigger)
/**
 * Switches the vehicle to manual logging through switchToManual.
 */
fun changeTripTrigger(manager: SetupManager, vehicle: AppSetupVehicle, source: EnumTripTriggerCallingSource) = manager.switchToManual(vehicle, source)
suspend fun processTripTriggerStep(manager: SetupManager, step: TriggerStep, callingMethod: String) = manager.changeTripTriggerProcess(step)
/**
 * A null callingFrom is passed on as an empty string.
 */
fun HandleLocationServicesDeniedAction(manager: SetupManager, process: SetupManager.EnumCallingProcess, callingFrom: String?) = LocationServicesDeniedAction(manager, process, callingFrom ?: "")
/**
 * Wraps the manager and trigger in a VehicleDefaultSelectionAction.
 */
fun VehicleDefaultForAutoPlacesOkAction1(fromSetup: Boolean, manager: SetupManager, trigger: SetupChangeTripTrigger) = VehicleDefaultSelectionAction(fromSetup, manager, trigger)
fun VehicleDefaultForAutoPlacesOkAction2(fromSetup: Boolean, manager: SetupManager) = VehicleDefaultClearProcessingAction(fromSetup, manager)
/**
 * Hides progress only when the listener is a BoilerplateViewModel; for any other listener it does
 * nothing.
 */
internal fun FaqListener.hideProgress() { (this as? BoilerplateViewModel)?.hideProgress() }
