/*
 * Backs the vehicle list screen: it turns the stored vehicles into display items, gates adding,
 * editing, deleting and vehicle settings behind full access, and turns the vehicle and place
 * editors' results into trip trigger and automatic logging setup through a SetupManager. Vehicles
 * from the repository are mapped off the main thread into vehiclesData and mirrored into the
 * list's LiveData, with a generation counter so only the newest mapping is shown. Screen requests
 * such as edit, settings, FAQ and tracking accuracy leave as one-shot Events on LiveData. The
 * SetupManager calls back into this class as its listener, and the fragment must call initialize
 * (or registerLaunchers) to hand over its launchers before setup results come back.
 * releaseResources releases the SetupManager.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import app.ixmevan.VehicleSetupListener
import app.ixmevan.VehicleTripListener
import app.ixmevan.FaqListener
import za.co.elrebex.triplogbookandroid.models.liveTrackingRequired
import za.co.elrebex.triplogbookandroid.data.repositories.isTrackingAccuracySet

import app.resources.AndroidUiHelper

import app.data.ElreBexPreferences

import app.event.Event

import results.Result2

import app.device.DeviceHelper

import android.app.Application
import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import app.communication.CommunicationFragmentVehicleAddEditResult

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import app.model2.TripTriggerWizardParameters
import app.model2.LocationPermissionTrackingAccuracy
import app.model2.LocationPermissionWhyResult2

import navigation.ReportCalculatorArgs
import navigation.TLBPlaceSelection

import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionContractResult
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionContractInput
import za.co.brivevo.libraryimagedownloader.ui.LibraryImageDownloaderImageViewV2
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentPlaceAddEdit
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentVehicleAddEdit
import za.co.elrebex.triplogbookandroid.communication.EnumPlaceAddEditCalledFromProcess
import za.co.elrebex.triplogbookandroid.communication.EnumVehicleAddEditCalledFromProcess
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDEEDS
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySettings
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryVehicles
import za.co.elrebex.triplogbookandroid.models.AppSetupVehicle
import za.co.elrebex.triplogbookandroid.models.EnumTripTriggerCallingSource
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.setup.SetupManager
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils

/**
 * Implements the FAQ, trip and setup listener interfaces itself, so the SetupManager built in the
 * constructor reports progress, errors and completed trip trigger setup straight into the
 * overrides below.
 */
class FragmentVehiclesViewModel : BoilerplateViewModelWithRecyclerView, FaqListener,
    VehicleTripListener, VehicleSetupListener {

    var needsReload = false
    var spanCount: Int = 0

    /**
     * Also used as the prefix of every caller description passed to startAutomaticLogging, so the
     * setup logs show which path asked for it.
     */
    override var logTag = "FragmentVehiclesViewModel"

    override fun getEmptyMessage() = "Add all the vehicles you would like to log trips for."

    private val vehiclesRepository: RepositoryVehicles
    private val deedsRepository: RepositoryDEEDS
    private val settingsRepository: RepositorySettings
    /**
     * Both editor channels are shared instances, so results posted by a place or vehicle editor
     * opened from anywhere arrive here, and the mediators below filter them by calling process.
     */
    private val placeAddEditCommunication: CommunicationFragmentPlaceAddEdit =
        CommunicationFragmentPlaceAddEdit.instance
    private val vehicleAddEditCommunication: CommunicationFragmentVehicleAddEdit =
        CommunicationFragmentVehicleAddEdit.instance

    var emptyIconId: Int? = R.drawable.empty_vehicles
    val salesPitchSection: String = "FINANCIALS"
    val headerIcon: Int = R.drawable.icon_vehicle_header

    /**
     * Holds the mapped UI list or the empty items list. It is also the lock object that guards
     * vehiclesMapGeneration, both when the counter is bumped and when a finished mapping is
     * posted.
     */
    private val vehiclesData: MutableLiveData<List<Any>> =
        MutableLiveData<List<Any>>()
    /**
     * Mirrors vehiclesData for the recycler view. updateNoResultsInfo reads its current value for
     * the count.
     */
    private val itemsLive = MediatorLiveData<List<Any>>()

    // Counts the vehicle list emissions, so only the newest mapped list is posted.
    private var vehiclesMapGeneration = 0

    /**
     * Hands out the mediator as read-only LiveData, so only this class can set the list.
     */
    fun getItems(): LiveData<List<Any>> {
        return itemsLive
    }

    /**
     * Each FAQ request is wrapped in an Event so that one tap opens the FAQ once. postValue lets
     * listener callbacks on any thread post here.
     */
    private val faqRequests: MutableLiveData<Event<ProjectConstants.EnumFAQItemIdentifier>> =
        MutableLiveData<Event<ProjectConstants.EnumFAQItemIdentifier>>()
    val faqLive: LiveData<Event<ProjectConstants.EnumFAQItemIdentifier>> = faqRequests

    /**
     * Carries the place selection arguments built in onShowTrackingAccuracy to the fragment, which
     * opens the tracking accuracy screen.
     */
    private val trackingAccuracyRequests: MutableLiveData<Event<TLBPlaceSelection>> =
        MutableLiveData<Event<TLBPlaceSelection>>()
    val trackingAccuracyLive: LiveData<Event<TLBPlaceSelection>> = trackingAccuracyRequests

    /**
     * Either editor signal sets a fresh Event(true), even when its content was already taken or
     * came from another process. This wakes the observer each time, but only a TripLogs result
     * goes on to automatic logging.
     */
    val addEditPlaceLive = MediatorLiveData<Event<Boolean>>().apply {
        this.addSource(placeAddEditCommunication.getProcessComplete()) {
            val processComplete = it.getContentIfNotHandled()
            if (processComplete != null) {
                // Only the first element of the pair, the calling process, is checked here. The
                // second element is not read for places.
                if (processComplete.first == EnumPlaceAddEditCalledFromProcess.TripLogs) {
                    triggerPlaceAddEditDone()
                }
            }

            this.value = Event(true)
        }
        // A trigger next action for TripLogs leads to the same call as a completed process, so
        // either signal can start automatic logging. startAutomaticLogging skips the second one
        // while a setup process is running.
        this.addSource(placeAddEditCommunication.getTriggerNextAction()) {
            val calledFromProcess = it.getContentIfNotHandled()
            if (calledFromProcess != null) {
                if (calledFromProcess == EnumPlaceAddEditCalledFromProcess.TripLogs) {
                    triggerPlaceAddEditDone()
                }
            }

            this.value = Event(true)
        }
    }

    /**
     * The pair is the vehicle to open, or null for a new one from onAddClick, and the
     * returnResultForDraraRexFragment flag. The flag is false for this screen's own taps.
     */
    private val editVehicleRequests: MutableLiveData<Event<Pair<Vehicle?, Boolean>>> =
        MutableLiveData<Event<Pair<Vehicle?, Boolean>>>()
    val editVehicleLive: LiveData<Event<Pair<Vehicle?, Boolean>>> =
        editVehicleRequests

    /**
     * Like addEditPlaceLive, both sources end by setting Event(true) whatever they carried.
     */
    val addEditVehicleLive = MediatorLiveData<Event<Boolean>>().apply {
        this.addSource(vehicleAddEditCommunication.getProcessComplete()) {
            // Only this screen's results are taken: the editor opened elsewhere reports to its opener
            val processComplete = it.peekContent()
            // Because && short-circuits, consume is only reached once the peeked process is
            // Vehicles, so a result meant for another opener is left for it. handleVehicleSaved
            // gets the pair's second element, the saved vehicle result.
            if (processComplete?.first == EnumVehicleAddEditCalledFromProcess.Vehicles && it.consume() != null) {
                handleVehicleSaved(processComplete.second)
            }

            this.value = Event(true)
        }

        this.addSource(vehicleAddEditCommunication.getTriggerNextAction()) {
            // Uses the same peek-then-consume order as above, so a trigger for another process is
            // not consumed here.
            if (it.peekContent() == EnumVehicleAddEditCalledFromProcess.Vehicles && it.consume() != null) {
                triggerVehicleAddedEditedDoNext()
            }

            this.value = Event(true)
        }
    }

    /**
     * onVehicleSettingsSelected sets this with .value rather than postValue, so it must be called
     * on the main thread.
     */
    private val vehicleSettingsRequests: MutableLiveData<Event<ReportCalculatorArgs>> =
        MutableLiveData<Event<ReportCalculatorArgs>>()
    val vehicleSettingsLive: LiveData<Event<ReportCalculatorArgs>> =
        vehicleSettingsRequests

    //setup manager
    private val setupManager: SetupManager

    /**
     * The repositories are built first because the mediator sources below call vehiclesRepository.
     * The SetupManager is built after them and given this view model as its listeners.
     */
    constructor(app: Application) : super(app) {
        vehiclesRepository = RepositoryVehicles(database, app.applicationContext)
        deedsRepository = RepositoryDEEDS(database, app.applicationContext)
        settingsRepository = RepositorySettings(database, app.applicationContext)

        itemsLive.apply {
            // Every Success takes a new generation number under the lock and maps its vehicles on
            // ioScope. For example, if emission A gets generation 1 and emission B gets 2, and A's
            // mapping ends after B's, A sees 2 ≠ 1 and drops its list, so the older list never
            // replaces the newer one.
            this.addSource(vehiclesRepository.getLocalVehicles()) {
                when (it) {
                    is Result2.Success -> {
                        val generation = synchronized(vehiclesData) { ++vehiclesMapGeneration }
                        ioScope.launch {
                            val localToUiList =
                                ProjectUtils.mapAsync(it.data) { vehicle ->
                                    LocalVehicle.toVehicleAsync(vehicle, database, this).await()
                                }
                            // The generation check and the post share one lock, so a newer
                            // emission cannot bump the counter between the check and the post.
                            synchronized(vehiclesData) {
                                if (generation == vehiclesMapGeneration) {
                                    vehiclesData.postValue(localToUiList)
                                }
                            }
                        }
                    }
                    else -> {
                        // A non-success result also bumps the generation, which discards any
                        // mapping still running, and then posts the empty items list in its place.
                        synchronized(vehiclesData) {
                            vehiclesMapGeneration++
                            vehiclesData.postValue(emptyItemsList())
                        }
                    }
                }
            }

            // Copies each posted list into itemsLive. The mediator calls this on the main thread,
            // so setting value directly is allowed.
            this.addSource(vehiclesData) {
                this.value = it
            }
        }

        //setup manager
        setupManager = SetupManager(app.applicationContext)
        // Registers both listener roles, so trip trigger events and setup progress come back to
        // this class.
        setupManager.setVehicleTripListener(this)
        setupManager.setSetupListener(this)

        this.resetInteraction()
    }

    /**
     * The wizard starts with the same parameters in both branches. It starts when the Vehicles
     * trigger is enabled, or otherwise only when a trip trigger was picked for the new vehicle.
     * Either way triggerVehicleAddedEditedDoNext follows, and it asks for automatic logging only
     * when the trigger is enabled.
     */
    private fun handleVehicleSaved(it: CommunicationFragmentVehicleAddEditResult) {
        val newVehicle = it.theVehicle

        if (setupManager.isTriggerEnabled(EnumTripTriggerCallingSource.Vehicles)) {
            val tripTriggerWizardParameters = TripTriggerWizardParameters(
                newVehicle.mobileVehicleId,
                newVehicle.tripTrigger,
                true
            )

            setupManager.startTripTriggerWizard(
                true,
                tripTriggerWizardParameters
            )
        } else if (it.newVehicleTripTriggerWasSelected) {
            val tripTriggerWizardParameters = TripTriggerWizardParameters(
                newVehicle.mobileVehicleId,
                newVehicle.tripTrigger,
                true
            )

            setupManager.startTripTriggerWizard(
                true,
                tripTriggerWizardParameters
            )
        }

        //trigger vehicle add edit done here
        triggerVehicleAddedEditedDoNext()
    }

    /**
     * This and triggerPlaceAddEditDone share the same guard and differ only in the caller tag
     * passed on.
     */
    private fun triggerVehicleAddedEditedDoNext() {
        if (setupManager.isTriggerEnabled(EnumTripTriggerCallingSource.Vehicles)) {
            startAutomaticLogging("${logTag}-vehicleAddedEditedDoNext")
        }
    }

    private fun triggerPlaceAddEditDone() {
        if (setupManager.isTriggerEnabled(EnumTripTriggerCallingSource.Vehicles)) {
            startAutomaticLogging("${logTag}-placeAddEditDone")
        }
    }

    /**
     * Does nothing while the SetupManager reports a running process, so repeated triggers from the
     * two editor signals or a settings result start no second setup. The what argument already
     * begins with logTag.
     */
    private fun startAutomaticLogging(what: String) {
        if (!setupManager.isProcessRunning()) {
            setupManager.setupAutomaticLogging(
                EnumTripTriggerCallingSource.Vehicles,
                AndroidUiHelper.describeCaller(logTag, "setupAutomaticLogging-$what")
            )
        }
    }

    /**
     * A list with no value yet counts as 0, so the no-results text is shown before the first
     * emission.
     */
    private suspend fun updateNoResultsInfo() {
        val count = itemsLive.value?.size ?: 0

        this.updateInfoText(
            count,
            BoilerplateViewModelWithRecyclerView.EnumInfoTextString.NoResultsAddFirst,
            "Vehicles"
        )
    }

    /**
     * For example, with 3 trips and registration ABC 123, it returns "There are 3 trip(s) logged
     * against ABC 123.  Deleting the vehicle will delete all these trip logs too." followed by a
     * blank line and "Are you sure you want to delete ABC 123?". A null registration is printed as
     * "null" by the string template.
     */
    suspend fun getDeleteMessageForVehicleBackground(
        mobileVehicleId: String?,
        vehicleRegistration: String?,
        forDeletedVehicle: Boolean
    ): String? {
        var deleteMessage =
            "Are you sure you want to delete ${vehicleRegistration}?"

        val numberOfTripsLogged =
            withContext(ioScope.coroutineContext) {
                vehiclesRepository.getNumberOfTripsLogged(
                    mobileVehicleId
                )
            }

        // A count of zero leaves only the delete question.
        if (numberOfTripsLogged > 0) {
            val addTo = "There are $numberOfTripsLogged trip(s) logged against ${vehicleRegistration}.  " +
                    "Deleting the vehicle will delete all these trip logs too.\n\n"

            deleteMessage = addTo + deleteMessage
        }

        return deleteMessage
    }

    override fun onSetupStarted() {

    }

    /**
     * Hides the progress that onSetupMessage and onTripTriggerSetupComplete show.
     */
    override fun onSetupProcessDone() {
        hideProgress()
    }

    //region vehicle trip trigger
    override fun onSetupMessage(withMessage: String) {
        showProgress(withMessage)
    }

    /**
     * Live tracking is switched on only when three things hold: no tracking accuracy has been
     * saved, the vehicle is null or needs live tracking, and the user was not updated to live
     * tracking before. For example, with the accuracy unset, a null vehicle and the preference not
     * yet set, the preference is written and the logging mode changes to LIVE.
     */
    override fun onTripTriggerSetupComplete(vehicle: AppSetupVehicle?) {
        //only set the tracking accuracy if it has not been set yet
        var setLivePreferenceToTrue = !settingsRepository.isTrackingAccuracySet()

        //a provided vehicle that does not require live tracking leaves the preference unchanged
        if (setLivePreferenceToTrue && vehicle != null) {
            if (!vehicle.liveTrackingRequired) {
                setLivePreferenceToTrue = false
            }
        }

        //no update needed if live tracking is already on
        if (setLivePreferenceToTrue) {
            if (ElreBexPreferences.instance.isUserWasUpdatedToLiveTracking(getApp().applicationContext)) {
                setLivePreferenceToTrue = false
            }
        }

        //check if the live update preference should be set to true
        if (setLivePreferenceToTrue) {
            //inform the user we are updating this for them
            showProgress("Setting your Tracking Accuracy...")

            //update the preference
            ElreBexPreferences.instance.setUserWasUpdatedToLiveTracking(
                true,
                getApp().applicationContext
            )

            //inform the setup manager to switch to live logging mode
            setupManager.changeLoggingMode(
                "LIVE",
                "${logTag}-onSetupManagerChangeLoggingModeProcessDoneSuccess"
            )
        }
    }

    /**
     * Looks up the vehicle synchronously on the calling thread by its id and posts the result,
     * which may be null, with the flag passed through.
     */
    override fun onEditVehicle(forVehicle: AppSetupVehicle, returnResultForDraraRexFragment: Boolean) {
        editVehicleRequests.postValue(
            Event(
                Pair(
                    vehiclesRepository.getVehicle(
                        forVehicle.vehicleId
                    ), returnResultForDraraRexFragment
                )
            )
        )
    }

    /**
     * Returns the same fixed flags for every call.
     */
    override fun getLocationPermissionTrackingAccuracy(): LocationPermissionTrackingAccuracy? {
        return LocationPermissionTrackingAccuracy(false, false, true)
    }

    /**
     * Only the last two arguments vary: true and the caller's flag. The forVehicle argument is not
     * passed on.
     */
    override fun onShowTrackingAccuracy(forVehicle: AppSetupVehicle, returnResultForDraraRexFragment: Boolean) {
        trackingAccuracyRequests.postValue(
            Event(TLBPlaceSelection(null, null, null, null, true, returnResultForDraraRexFragment))
        )
    }

    override fun onShowDriveSafePro(showDriveSafePro: Boolean) {

    }

    override fun onTrackingAccuracyOptionSelected(forNewTrackingAccuracyOptionKey: String) {

    }

    override fun onTrackingAccuracyOptionConfirmed(forNewTrackingAccuracyOptionKey: String) {

    }

    override fun onSetupCompleted() {

    }

    /**
     * Returns a fixed explanation, shown before location permission is asked.
     */
    override fun getLocationPermissionWhy(): LocationPermissionWhyResult2? {
        return LocationPermissionWhyResult2(
            "As you drive, Trip Logbook will be able to track your location to determine the route travelled and the associated distance.",
            null,
            false
        )
    }

    /**
     * Allows every trip trigger for this screen.
     */
    override fun canUseTripTrigger(forTrigger: ProjectConstants.EnumVehicleTripTrigger): Boolean {
        return true
    }

    override fun onSetupVehicleChanged(vehicle: AppSetupVehicle?) {

    }
    //endregion

    fun isAutomaticLoggingOn(): Boolean {
        return setupManager.isAutomaticLoggingOn()
    }

    fun isLocationAccessOn(): Boolean {
        return setupManager.isLocationAccessOn()
    }

    //region salespitch
    override fun onItemSelected(whichItem: Any) {
        if (!userLevelManager().isPremiumUser()) {
            val window = salesPitchTitle(
                ProjectConstants.EnumSalesPitchViewAction.Edit,
                ProjectConstants.EnumSalesPitchViewArea.Vehicles
            )
            showSalesPitch(
                window,
                salesPitchMessage(
                    ProjectConstants.EnumSalesPitchViewAction.Edit,
                    ProjectConstants.EnumSalesPitchViewArea.Vehicles
                )
            )
        } else if (whichItem is Vehicle) {
            editVehicleRequests.postValue(
                Event(
                    Pair(
                        whichItem,
                        false
                    )
                )
            )
        }
    }

    /**
     * Opens the vehicle settings with the vehicle's mobile id and the other four arguments null.
     * Users without full access get the Edit sales pitch instead.
     */
    fun onVehicleSettingsSelected(whichItem: Vehicle) {
        if (!userLevelManager().isPremiumUser()) {
            val window = salesPitchTitle(
                ProjectConstants.EnumSalesPitchViewAction.Edit,
                ProjectConstants.EnumSalesPitchViewArea.Vehicles
            )
            showSalesPitch(
                window,
                salesPitchMessage(
                    ProjectConstants.EnumSalesPitchViewAction.Edit,
                    ProjectConstants.EnumSalesPitchViewArea.Vehicles
                )
            )
        } else {
            vehicleSettingsRequests.value =
                Event(ReportCalculatorArgs(whichItem.mobileVehicleId, null, null, null, null))
        }
    }

    /**
     * A user with full access gets an editor request with a null vehicle, which the fragment takes
     * as adding. The DEED entry is logged after the branch, so the tap is recorded whether or not
     * the pitch was shown.
     */
    override fun onAddClick() {
        if (!userLevelManager().isPremiumUser()) {
            val window = salesPitchTitle(
                ProjectConstants.EnumSalesPitchViewAction.Add,
                ProjectConstants.EnumSalesPitchViewArea.Vehicles
            )
            showSalesPitch(
                window,
                salesPitchMessage(
                    ProjectConstants.EnumSalesPitchViewAction.Add,
                    ProjectConstants.EnumSalesPitchViewArea.Vehicles
                )
            )
        } else {
            editVehicleRequests.postValue(
                Event(
                    Pair(
                        null,
                        false
                    )
                )
            )
        }

        deedsRepository.logDEED(
            ProjectConstants.EnumDEED.UTO,
            "Tapped on 'Add Vehicle' in vehicles."
        )
    }

    /**
     * Shows progress, then deletes on ioScope. An Error is handed on as it is, and a Failure is
     * turned into an error result for "Deleting Vehicle" first. Any other result only hides the
     * progress. A non-Vehicle item is ignored and shows no progress.
     */
    override fun deleteItem(whichItem: Any) {
        if (whichItem is Vehicle) {
            showProgress("Deleting...")

            ioScope.launch {
                val result = vehiclesRepository.deleteVehicle(whichItem, this).await()

                when (result) {
                    is Result2.Error -> {
                        handleError(result)
                    }
                    is Result2.Failure -> {
                        val errorResult =
                            ProjectGeneralHelper.buildErrorResult(
                                result,
                                "Deleting Vehicle", "deleting your vehicle"
                            )
                        handleError(errorResult)
                    }
                    else -> {
                        hideProgress()
                    }
                }
            }
        }
    }

    /**
     * Both the pending item and its position must be set, or the selection error is shown. Then
     * only users with full access may go ahead. Others see the Delete sales pitch and get false.
     */
    override fun canDeleteItem(): Boolean {
        if (pendingDeleteItem() == null || pendingDeletePosition() == null) {
            showSelectionError()
            return false
        } else {
            if (userLevelManager().isPremiumUser()) {
                return true
            } else {
                val window = salesPitchTitle(
                    ProjectConstants.EnumSalesPitchViewAction.Delete,
                    ProjectConstants.EnumSalesPitchViewArea.Vehicles
                )
                showSalesPitch(
                    window,
                    salesPitchMessage(
                        ProjectConstants.EnumSalesPitchViewAction.Delete,
                        ProjectConstants.EnumSalesPitchViewArea.Vehicles
                    )
                )

                return false
            }
        }
    }

    override fun onSetupError(
        infoTechnical: String,
        userInfoHeading: String,
        userInfoText: String
    ) {

    }
    //endregion

    override fun loadImage(
        imageView: LibraryImageDownloaderImageViewV2,
        forObject: Any
    ) {
        // Downloads only for a Vehicle that has a main image URI. Otherwise the view is left as it
        // is.
        if (forObject is Vehicle) {
            val imageUrl = forObject.imageMainUri

            if (imageUrl != null) {
                getImageDownloader().download(
                    imageView,
                    imageUrl,
                    getDownloadOptions(),
                    null
                )
            }
        }
    }

    /**
     * Passes launcher results straight to the SetupManager, which received the launchers in
     * initialize.
     */
    fun onSetupActivityResult(result: ActivityResult) {
        setupManager.onActivityResult(result)
    }

    fun onPermissionResult(result: LibraryGeneralHelperPermissionContractResult) {
        setupManager.onPermissionResult(result)
    }

    /**
     * runBlocking holds the calling thread until the trip count is read, because this override
     * must return a String at once. A null message falls back to deleteConfirmationText, and
     * non-vehicles use the base message.
     */
    override fun getDeleteMessage(forObject: Any): String {
        if (forObject is Vehicle) {
            return runBlocking {
                getDeleteMessageForVehicleBackground(
                    forObject.mobileVehicleId,
                    forObject.registration,
                    true
                )
            } ?: deleteConfirmationText
        }

        return super.getDeleteMessage(forObject)
    }

    override fun onFAQRequested(whichOne: ProjectConstants.EnumFAQItemIdentifier) {
        faqRequests.postValue(Event(whichOne))
    }

    /**
     * Base resources are released before the SetupManager.
     */
    override fun releaseResources() {
        super.releaseResources()

        setupManager.release()
    }

    /**
     * Counts vehiclesData, not itemsLive. With no vehicles and no sync pending, interaction is
     * turned off and the method returns. With no vehicles but a sync pending, or with any
     * vehicles, interaction is turned back on only when nothing is busy.
     */
    fun updateEmptyState() {
        val vehiclesCount = vehiclesData.value?.size ?: 0

        if (vehiclesCount == 0) {
            if (vehiclesRepository.hasSyncPending()) {
            } else {
                setInteractionEnabled(false)

                return
            }
        }

        //only unlock if not busy
        if (!isBusy()) {
            setInteractionEnabled(true)
        }
    }

    /**
     * Attaches the SetupManager to the fragment's launchers before anything else, then sets up the
     * list and shows the loading text. The launcher order here differs from registerLaunchers,
     * which swaps its first two launchers to match it.
     */
    fun initialize(
        parentFragment: Fragment?,
        onEventActivityResult: ActivityResultLauncher<Intent>?,
        onPermissionResult: ActivityResultLauncher<LibraryGeneralHelperPermissionContractInput>?,
        onLocationSettingsResult: ActivityResultLauncher<IntentSenderRequest>?
    ) {
        setupManager.attach(
            this,
            parentFragment,
            onEventActivityResult,
            onPermissionResult,
            onLocationSettingsResult
        )
        initialiseRecyclerView()

        this.showLoading("Loading Vehicles ...")

        val displayMetrics = DeviceHelper.getScreenSize(getApp().applicationContext)
        // Columns are 150 dp wide and the list is the screen width less 30 dp of padding. If
        // dpToPx(30) gives 90 pixels, a 1080-pixel screen gives a width of 990. If no screen size
        // is available, both are left unset.
        if (displayMetrics != null) {
            val columnWidth = DeviceHelper.dpToPx(150)
            setColumnWidth(columnWidth)

            val recyclerViewPaddingHorizontal = DeviceHelper.dpToPx(30)
            setRecyclerViewWidth(displayMetrics.width - recyclerViewPaddingHorizontal)
        }
    }

    fun doneLoading() {
        // Runs on uiScope in this order: the no-results text, the cloud sync with
        // syncCloudComplete as its completion callback, then the empty-state lock.
        uiScope.launch {
            updateNoResultsInfo()

            syncFromCloud {
                vehiclesRepository.syncWithCloud(this@FragmentVehiclesViewModel::syncCloudComplete)
            }

            updateEmptyState()
        }
    }

    fun onSetupManagerSettingResult() {
        // Uses the same guard as the editor paths, so a settings result also starts automatic
        // logging only when the Vehicles trigger is enabled.
        if (setupManager.isTriggerEnabled(EnumTripTriggerCallingSource.Vehicles)) {
            startAutomaticLogging("${logTag}-processSetupManagerSettingResult")
        }
    }

    /**
     * The user's level: a premium user is one with full access to the app.
     */
    private fun userLevelManager() = object {
        // A new object is built on each call, so every check reads the current value of
        // dataRepository.hasFullAccess().
        fun isPremiumUser() = dataRepository.hasFullAccess()
    }

    //region the names the vehicles fragment calls these by
    fun getIsLocationAccessOn() = isLocationAccessOn()

    fun getIsAutomaticLoggingOn() = isAutomaticLoggingOn()

    fun getEditVehicleFragmentNavigateLive() = editVehicleLive

    fun getAddEditVehicleObserverLive() = addEditVehicleLive

    fun getAddEditPlaceObserverLive() = addEditPlaceLive

    /**
     * Another name for doneLoading, with the same steps.
     */
    fun finishLoading() = doneLoading()

    /**
     * The fragment's launchers, in the order it registers them, handed to initialize.
     */
    fun registerLaunchers(
        parentFragment: Fragment?,
        onPermissionResult: ActivityResultLauncher<LibraryGeneralHelperPermissionContractInput>?,
        onEventActivityResult: ActivityResultLauncher<Intent>?,
        onLocationSettingsResult: ActivityResultLauncher<IntentSenderRequest>?
    ) = initialize(parentFragment, onEventActivityResult, onPermissionResult, onLocationSettingsResult)
    //endregion
    /** Opening the FAQ hides the progress a FAQ search showed. */
    override fun onFaqOpened() {
        hideProgress()
    }

    override fun onFaqSearched(query: String) {
        // The search query itself is the progress text. onFaqOpened hides it.
        showProgress(query)
    }

    override fun onFaqClosed() {
    }

    // The vehicles' photos keep their own cache
    override val imageCacheName = "vehicles"

    /**
     * Adapts the four-argument download used in loadImage to the receiver's loader.
     */
    private fun bitmaps.ImageLoaderLifecycleObserver.download(view: LibraryImageDownloaderImageViewV2, uri: android.net.Uri, params: app.imageloader.ImageDownloaderParams, listener: app.image.ImageLoadListener?) {
        // The loader reads the source back from the view, so the view carries it first.
        view.setMInternalUri(uri)
        // The view model's own loadImage takes two arguments, so this four-argument call resolves
        // to the receiver's loadImage.
        loadImage(view, uri, params, listener)
    }

    // The names the vehicle card's binding calls
    fun onWhichItemSelected(whichItem: Vehicle?) {
        // A null item from the binding is ignored. Any other item goes through the same access
        // check as a tap.
        whichItem?.let { onItemSelected(it) }
    }

    fun onVehicleSettingsClicked(whichItem: Vehicle?) {
        // A null item is ignored. Any other item opens the settings through the access check in
        // onVehicleSettingsSelected.
        whichItem?.let { onVehicleSettingsSelected(it) }
    }

    // The card's financials button shows salesPitchSection beside the vehicle header icon
    fun getIconPlaceholderImage(): Int = headerIcon
}
