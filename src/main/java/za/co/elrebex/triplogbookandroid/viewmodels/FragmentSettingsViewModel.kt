/*
 * Builds the settings screen's rows and handles what the user does with them. Each emission of the
 * repository's settings flow is mapped into SettingModel rows, two fixed rows are added, the rows
 * are sorted by `number`, and the result is mirrored into settingItems so indexOfSetting can find
 * a row's position later. User actions arrive through the listener interfaces. They either save a
 * key and value through the repository on ioScope, or post one-shot Event values on LiveData that
 * the fragment observes. A one-off location lookup, and tracking-accuracy changes, go through
 * SetupManager and LocationHelperMultiProvider. SetupManager needs launchers registered by
 * requestLocationPermission before it can prompt, and it is released in onCleared.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import android.text.SpannableStringBuilder
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.device.DeviceHelper
import app.event.Event
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import locationcallbacks.LocationHelperListener
import app.mapper.LocalSettingMapper
import models.LocationPermissionBackground
import app.model2.LocationPermissionForeground
import app.model2.LocationPermissionTrackingAccuracy
import app.model2.UserDialogInfo
import permissions.PermissionHelper
import permissions.PermissionStatus
import app.data.ElreBexPreferences
import results.InsertTripResult
import app.ui.library.ItemActionListener
import app.ui.library.OptionSelectListener
import app.ui.library.SettingDetailItemModel
import app.ui.library.SettingModel
import app.ui.library.SettingOptionModel
import app.ui.library.SettingSoundModel
import app.ui.library.SettingsListener
import app.ui.library.ToggleListener
import app.ixmevan.FaqListener
import app.ixmevan.LocationListener2
import app.ixmevan.VehicleSetupListener
import sound.NotificationSoundPlayer
import za.co.brivevo.libraryactivityrecognition.models.LibraryActivityRecognitionDetectedActivity
import za.co.brivevo.librarygeneralhelper.LibraryGeneralHelperConstants.EnumLibraryGeneralHelperSettingCellIdentifier
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionContractResult
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionType
import za.co.brivevo.librarylocation.LibraryLocationConstants
import za.co.brivevo.librarylocation.models.LibraryLocationExtractedLocationInfo
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySettings
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants
import za.co.elrebex.triplogbookandroid.location.LocationHelperMultiProvider
import za.co.elrebex.triplogbookandroid.setup.SetupManager
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLocationUpdateRequestedBy
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumSettingIdentifier
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumUserDialogType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils
import za.co.elrebex.triplogbookandroid.utils.SpannableTextBuilder
import java.util.Currency

/**
 * Registers itself as the listener for setup, location, FAQ and setting-cell callbacks, so most
 * public overrides below are entry points called from outside rather than by this class.
 */
class FragmentSettingsViewModel(app: Application) : BoilerplateViewModelWithRecyclerView(app), OptionSelectListener,
    SettingsListener, VehicleSetupListener, ItemActionListener, ToggleListener, FaqListener, LocationListener2,
    LocationHelperListener {

    /**
     * Used as the prefix of the tag strings passed to SetupManager requests, so those calls can be
     * told apart by caller.
     */
    override val logTag: String = "FragmentSettingsViewModel"

    /**
     * Must be declared before settingsFlow, because that initializer calls getSettingsFlow on it
     * while the object is being built.
     */
    private val settingsRepository: RepositorySettings = RepositorySettings(this.getDatabase(), app.applicationContext)
    /**
     * Starts false and is only changed by postValue from isLocationAvailable, in
     * requestLocationPermission and refreshSettings.
     */
    val locationEnabledData = MutableLiveData(false)
    /**
     * Reused both as the foreground rationale and as the text for the permission request in
     * evaluateLocationPermission.
     */
    private val locationRationaleText = "Some settings are region specific and require your location before they can be displayed.\n\nYour location needs to be determined only once for Trip Logbook to make this evaluation."
    private val locationButtonText = "GET CURRENT LOCATION"
    private val locationIconResId = R.drawable.ic_location_73dp

    /**
     * Volatile because location callbacks may arrive off the main thread while
     * retrieveCurrentLocation resets this flag for each new request.
     */
    @Volatile
    private var locationResolved = false

    /**
     * Replaced on every emission of settingsFlow: cleared, then refilled with the sorted rows. It
     * is the only list indexOfSetting searches, so indexes match what was last emitted.
     */
    private var settingItems: ArrayList<SettingModel> = arrayListOf()

    /**
     * The transform runs once per upstream emission for each collector. Each run clears and
     * refills the shared settingItems and overwrites settingCount as a side effect.
     */
    private val settingsFlow: Flow<List<SettingModel>> = this.settingsRepository.getSettingsFlow().map { localSettings ->

        val finalSettingsList: ArrayList<SettingModel> = arrayListOf()

        //  Map -------------------------------------------------------------------------------------------------------------------
        val (mappedKeys: List<String>, mappedValues: List<String>) = localSettings.map { LocalSettingMapper.toPair(it) }.unzip()

        // Transform ---------------------------------------------------------------------------------------------------------------
        mappedKeys.forEachIndexed { index: Int, currentKey: String ->
            val currentOneValue: String = mappedValues[index]
            // buildSettingByKey returns null for keys it does not know, and those pairs are
            // dropped. For example, the keys ["settingsKeyFuelUnit", "otherKey"] give a single
            // row.
            val settingFound: SettingModel? = this@FragmentSettingsViewModel.buildSettingByKey(currentKey, currentOneValue)
            if (settingFound != null) finalSettingsList.add(settingFound)
        }

        // apply returns the same list after appending, so the trip-gaps and suspension rows are
        // added on every emission, whatever keys were stored.
        val trips = finalSettingsList.apply {
            // Add hard coded value(s).
            add(this@FragmentSettingsViewModel.buildHighlightTripGaps())
            add(this@FragmentSettingsViewModel.buildSuspendAutoLogging())
        }

        // Filter ------------------------------------------------------------------------------------------------------------------
        // Clear the settings array.
        this@FragmentSettingsViewModel.settingItems.clear()
        // sortedWith is a stable sort, so rows with equal numbers keep the order they were mapped
        // in. For example, rows numbered 3, 1, 3 come out as 1, then the first 3, then the second
        // 3.
        return@map if (trips.isNotEmpty()) {
            // The count is set before showEmptyState runs, because that method reads settingCount
            // to build the info text.
            this@FragmentSettingsViewModel.settingCount = trips.size
            // Sort.
            val tripsOrdered = trips.sortedWith(FragmentSettingsViewModel.SettingOrderComparator())
            this@FragmentSettingsViewModel.settingItems.addAll(tripsOrdered)
            // Runs on the non-empty path too, so the info text is refreshed with the current count
            // on every emission.
            this@FragmentSettingsViewModel.showEmptyState()
            tripsOrdered
        } else {
            this@FragmentSettingsViewModel.settingCount = 0
            this@FragmentSettingsViewModel.showEmptyState()
            // The empty list returned here comes from the base class.
            this@FragmentSettingsViewModel.getEmptyResultList()
        }
    }

    /**
     * Written only inside the settingsFlow transform and read by showEmptyState. It stays 0 until
     * the flow is first collected.
     */
    private var settingCount: Int = 0

    /**
     * Returns the same mapped flow object on each call; collecting it is what runs the transform
     * above.
     */
    fun getSettingsFlow(): Flow<List<SettingModel>> {
        return this.settingsFlow
    }

    // Each time the screen's view is made, as the drawer shows it again
    override fun onViewReady() = showLoading("Preferences and Settings")

    /**
     * Passes the current row count and the screen title to the base class info text, with the "no
     * results" variant as the string choice.
     */
    fun showEmptyState() {
        this.updateInfoText(this.settingCount, BoilerplateViewModelWithRecyclerView.EnumInfoTextString.NoResultsAddFirst, "Preferences and Settings")
    }

    val loadingText: String = "Loading..."

    // Sound players
    private val notificationSoundPlayer = NotificationSoundPlayer()

    // Events
    private val generalSettingsState = MutableLiveData<Event<Pair<String, String>>>()
    /**
     * Heading and text pairs posted by postUserInfo, which receives them from onSetupUserInfo.
     */
    val generalSettingsData: LiveData<Event<Pair<String, String>>> = this.generalSettingsState
    /**
     * Posted from onAutomaticLoggingChanged with the value read again from the repository, not
     * with the callback's argument.
     */
    private var suspensionState = MutableLiveData<Event<Boolean>>()
    var suspensionStateData: LiveData<Event<Boolean>> = this.suspensionState
    /**
     * The pair holds the row index found by indexOfSetting and a freshly built tracking-accuracy
     * row, so the observer can replace that single row.
     */
    private var trackingAccuracyState = MutableLiveData<Event<Pair<Int, SettingModel>>>()
    var trackingAccuracyData: LiveData<Event<Pair<Int, SettingModel>>> = this.trackingAccuracyState
    /**
     * Carries the limit message when the long-running-trip hours would leave the 2 to 5 range.
     */
    private var maxHoursState = MutableLiveData<Event<String>>()
    val maxHoursData: LiveData<Event<String>> = this.maxHoursState
    /**
     * Generic text passed to the "Selection Incomplete" dialogs in updateSettingForKey.
     */
    private val errorMessage = "Something went wrong. Please try again."
    /**
     * Posted true when OPTIMISED tracking is picked while the repository reports no route
     * attributes; no accuracy change is requested in that case.
     */
    private var optimisedWarningState = MutableLiveData<Event<Boolean>>()
    val optimisedWarningData: LiveData<Event<Boolean>> = this.optimisedWarningState

    /**
     * Lazy, so the helper is only created on the first location request; it reports back to this
     * object through the LocationHelperListener overrides.
     */
    private val locationHelper by lazy { LocationHelperMultiProvider(this.getApp().applicationContext, this, true) }

    override fun onPreferredProviderChanged(currentProvider: LibraryLocationConstants.EnumLibraryLocationServicesPreferredProvider) {
        // Do nothing.
    }

    override fun onLocationReceived(
        result: LibraryLocationExtractedLocationInfo,
        activity: LibraryActivityRecognitionDetectedActivity?,
        timestamp: Long,
    ) {
        // Only the first received location triggers a refresh. The flag is cleared when a new
        // request starts, so later fixes for the same request are ignored. Timeout and failure do
        // not set the flag.
        if (!locationResolved) { locationResolved = true; locationDone() }
    }

    /**
     * A timeout ends the request the same way as a fix, hiding the progress and refreshing the
     * settings, but it leaves locationResolved unset.
     */
    override fun onLocationTimeout() {
        locationDone()
    }

    override fun onLocationFailed(
        anErrorOccurred: Boolean,
        forceSharedPreferencesForUpdates: Boolean,
        anError: Exception?,
    ) {
        // A failure is handled like a timeout: the error details are not used, and the screen just
        // refreshes with whatever availability the repository now reports.
        locationDone()
    }

    /**
     * Status messages are debounced by 700 ms before observers see them. For example, messages
     * posted at 0, 300 and 500 ms produce a single emission of the 500 ms message at about 1200
     * ms.
     */
    private var locationMessageState = MutableLiveData<Event<String>>()

    // Location messages are debounced before they reach the progress view.
    @OptIn(FlowPreview::class)
    var locationMessageData: LiveData<Event<String>> = locationMessageState.asFlow().debounce(700L).asLiveData()

    /**
     * Lets the location helper close the progress view that retrieveCurrentLocation opened.
     */
    override fun onHideProgressRequested() {
        this.hideProgress()
    }

    /**
     * Cancelling setup needs no action here.
     */
    override fun onSetupCancelled() { }

    /**
     * Each status line is shown under the fixed heading, for example "Determining your
     * Location...\nSearching". postValue allows this to be called from any thread.
     */
    override fun onLocationStatusMessage(message: String) {
        locationMessageState.postValue(Event(this.determiningLocationText + "\n" + message))
    }

    /**
     * True from the start of retrieveCurrentLocation until locationDone.
     * updateGeneralProgressViewLocationMessage only shows text while it is set.
     */
    @Volatile
    private var locationUpdating: Boolean = false

    /**
     * First line of every location progress message, both the initial wait text and the status
     * updates.
     */
    private val determiningLocationText: String = "Determining your Location..."

    /**
     * Only ever posted true, and only when the permission status is blocked.
     */
    private val locationReadyState = MutableLiveData<Event<Boolean>>()
    val locationReadyData: LiveData<Event<Boolean>> = this.locationReadyState

    // Define constants for location button text and icon
    fun getLocationRationale(): String = locationRationaleText
    /**
     * Plain getters for the location prompt's button text and icon, used by the fragment.
     */
    fun getLocationButtonText(): String = locationButtonText
    fun getLocationIconResId(): Int = locationIconResId
    /** The names the settings screen's binding reads */
    fun getLocationEnabledState(): LiveData<Boolean> = locationEnabledData
    /**
     * Returns the same drawable as getLocationIconResId.
     */
    fun getLocationButtonImage(): Int = locationIconResId

    /**
     * Returns a new object with the same fixed arguments on every call.
     */
    override fun getLocationTrackingAccuracy(): LocationPermissionTrackingAccuracy {
        return LocationPermissionTrackingAccuracy(true, false, true)
    }

    /**
     * Uses the same rationale text as the permission request made in evaluateLocationPermission.
     */
    override fun getLocationForegroundRationale(): LocationPermissionForeground {
        return LocationPermissionForeground(false, locationRationaleText, null)
    }

    /**
     * Checks the location permission status and either reports it as blocked, retrieves the current location,
     * or asks the setup manager to request the permission.
     */
    fun evaluateLocationPermission() {
        // The checks run in order, so a blocked status wins even if granted is also set. Only a
        // status that is neither blocked nor granted leads to a permission request; once the
        // permission is granted, onLocationPermissionGranted calls retrieveCurrentLocation.
        val permissionType: LibraryGeneralHelperPermissionType = LibraryGeneralHelperPermissionType.Location
        val status: PermissionStatus = PermissionHelper.getStatus(permissionType, this.getApp().applicationContext)
        when {
            // No request is started here; the observer of locationReadyData decides what to show.
            status.blocked -> locationReadyState.postValue(Event(true))
            status.granted -> retrieveCurrentLocation() // Location is granted; retrieve it
            else -> this@FragmentSettingsViewModel.setupManager.requestLocationPermission(logTag + "-evaluateLocationPermission", locationRationaleText)
        }
    }

    /**
     * Runs the full evaluation again, for example after the user returns from a permission prompt.
     */
    fun reEvaluateLocationPermission() {
        this.evaluateLocationPermission()
    }

    fun requestLocationPermission(fragment: Fragment, permissionLauncher: ActivityResultLauncher<*>, locationSettingsLauncher: ActivityResultLauncher<*>) {
        // The launchers must be registered before setupManager can request permissions; null is
        // passed for a launcher slot this screen does not supply.
        setupManager.registerLaunchers(this, fragment, permissionLauncher, null, locationSettingsLauncher)

        // Refresh the location availability and the setting keys.
        this.locationEnabledData.postValue(this.settingsRepository.isLocationAvailable())
        // Also refreshes which setting keys are shown, because the location result affects
        // region-specific rows.
        this.refreshSettingKeys()
    }

    /**
     * Retrieves the current location after a short delay.
     */
    private fun retrieveCurrentLocation() {
        val permissionType: LibraryGeneralHelperPermissionType = LibraryGeneralHelperPermissionType.Location
        // Checked again because this can also be reached from onLocationPermissionGranted. Without
        // the permission it returns quietly, with no progress shown and no flags changed.
        val isGranted: Boolean = PermissionHelper.isGranted(permissionType, this.getApp().applicationContext)
        if (!isGranted) {
            // Location permission is not granted.
            return
        }

        // The flag is reset before the request so the first fix of this request triggers
        // locationDone, and locationUpdating is set so status messages reach the progress view.
        this.locationResolved = false
        this.locationUpdating = true
        this.showProgress(this.determiningLocationText + "\n(Waiting for Android...)")
        // Waits 500 ms off the main thread, then switches to uiScope to make the request, so the
        // progress view is shown before the location helper starts.
        this.ioScope.launch {
            delay(500L)
            // forceAGUpdate and the Settings requester are passed on every request from this
            // screen.
            this@FragmentSettingsViewModel.uiScope.launch {
                // Request location after Android UI delay
                this@FragmentSettingsViewModel.locationHelper.requestLocation(forDate = DeviceHelper.errorTag(20), forLocationTag = "Location General", requestedBy = EnumLocationUpdateRequestedBy.Settings, forceAGUpdate = true, notificationDetailForAvailability = ProjectConstants.getLocationNotificationDetail(this@FragmentSettingsViewModel.getApp().applicationContext))
            }
        }
    }

    /**
     * Can be reached from location callbacks on any thread, so the flag is cleared at once while
     * the view work is moved onto uiScope.
     */
    fun locationDone() {
        this.locationUpdating = false
        // Hide the progress view and refresh the settings on the main scope.
        this.uiScope.launch {
            this@FragmentSettingsViewModel.hideProgress()
            // refreshSettings posts location availability and the setting key filter again, so
            // region-specific rows appear once a location result exists.
            this@FragmentSettingsViewModel.refreshSettings()
        }
    }

    /**
     * Declared before the init block because property initializers and init blocks run in textual
     * order; otherwise setupManager would still be null when the listeners are registered.
     */
    private val setupManager: SetupManager = SetupManager(app.applicationContext)

    /**
     * Registers this object as the setup and permission listener, clears the loading flag, then
     * runs the base class initialise.
     */
    init {
        setupManager.setSetupListener(this)
        setupManager.setLocationPermissionListener(this)
        this.setLoading(false)
        this.initialise()
    }

    /**
     * The toggle argument is ignored; the posted value always comes from the repository, so it
     * matches what was actually stored.
     */
    override fun onAutomaticLoggingChanged(z: Boolean) {
        this.suspensionState.postValue(Event(this.settingsRepository.isAutomaticLoggingSuspended()))
    }

    /**
     * Setup progress text goes straight to the shared progress view.
     */
    override fun onSetupProgress(withMessage: String) {
        this.showProgress(withMessage)
    }

    /**
     * Only the heading and text are posted; the technical detail is dropped.
     */
    override fun onSetupUserInfo(infoTechnical: String, userInfoHeading: String, userInfoText: String) {
        this.postUserInfo(userInfoHeading, userInfoText)
    }

    /**
     * Returns a new rationale object with fixed text on every call.
     */
    override fun getLocationBackgroundRationale(): LocationPermissionBackground {
        return LocationPermissionBackground("As you drive, Trip Logbook will be able to track your location to determine the route travelled and the associated distance.", null, false)
    }

    /**
     * Drop-down selections, such as the financial reporting country, are saved directly under
     * their identifier.
     */
    override fun onLibraryGeneralHelperSettingHandlerTypeHOptionSelected(forSettingIdentifier: String, newOptionName: String) {
        this.updateSettingForKey(forSettingIdentifier, newOptionName)
    }

    /**
     * Toggle-button selections are saved directly, except tracking accuracy. For that setting the
     * row is first reposted from the stored value, then either the warning is posted or
     * SetupManager is asked to change the accuracy; its outcome comes back through
     * onTrackingAccuracyChanged or onTrackingAccuracyUnchanged.
     */
    override fun onLibraryGeneralHelperSettingHandlerTypeEOptionSelected(forSettingIdentifier: String, newOptionName: String) {
        if (forSettingIdentifier == EnumSettingIdentifier.LiveTracking.identifier) {
            this.postTrackingAccuracy()
            // Only the combination of OPTIMISED and missing route attributes is held back;
            // choosing LIVE always goes to the setup manager.
            if (newOptionName == "OPTIMISED" && !this.settingsRepository.hasRouteAttributes()) {
                this.optimisedWarningState.postValue(Event(true))
            } else {
                setupManager.changeTrackingAccuracy(newOptionName, logTag + "-onLibraryGeneralHelperSettingHandlerTypeEOptionSelected")
            }
        } else {
            this.updateSettingForKey(forSettingIdentifier, newOptionName)
        }
    }

    override fun onLibraryGeneralHelperSettingHandlerTypeIToggled(forSettingIdentifier: String, newValue: Boolean) {
        // valueOf matches the enum constant's name, so forSettingIdentifier must equal a constant
        // name exactly or valueOf throws; identifiers not listed below are ignored.
        when (EnumSettingIdentifier.valueOf(forSettingIdentifier)) {
            // Trip gaps are kept in ElreBexPreferences, not in the repository, so this write does
            // not go through updateSettingForKey.
            EnumSettingIdentifier.ShowTripGaps -> setHighlightTripGaps(established = newValue)
            // Saved through setAutoLoggingSuspended, which stores "Manual" for suspended and
            // "Auto" for active.
            EnumSettingIdentifier.AutomaticLoggingSuspended -> setAutoLoggingSuspended(suspended = newValue)
            EnumSettingIdentifier.FinancialReportingCurrencyIsCountry -> {
                // The changed flag is set before the value is saved, and the value is stored as
                // the text "true" or "false".
                ElreBexPreferences.instance.setFinancialReportingCurrencyChanged(true, this.getApp().applicationContext)
                this.updateSettingForKey(forSettingIdentifier, newValue.toString())
            }
            else -> { }
        }
    }

    /**
     * Both outcomes repost the row built from the stored key, so the row shows what was actually
     * saved.
     */
    override fun onTrackingAccuracyChanged(forNewTrackingAccuracyOptionKey: String) {
        this.postTrackingAccuracy()
    }

    override fun onTrackingAccuracyUnchanged(forNewTrackingAccuracyOptionKey: String) {
        this.postTrackingAccuracy()
    }

    /**
     * Keeps the hours at 2 or more. For example, a current value of 2 gives 1, which is below 2,
     * so only the message is posted; a value of 4 saves "3".
     */
    override fun onLibraryGeneralHelperSettingHandlerTypeGDecrement(theRelatedSetting: SettingModel) {
        if (theRelatedSetting.intCurrentValue - 1 < 2) this.maxHoursState.postValue(Event("Min 2 Hours"))
        else this.updateSettingForKey(theRelatedSetting.uniqueIdentifier, (theRelatedSetting.intCurrentValue - 1).toString())
    }

    /**
     * Keeps the hours at 5 or less. For example, 5 gives 6, which is above 5, so only the message
     * is posted; 3 saves "4".
     */
    override fun onLibraryGeneralHelperSettingHandlerTypeGIncrement(theRelatedSetting: SettingModel) {
        if (theRelatedSetting.intCurrentValue + 1 > 5) this.maxHoursState.postValue(Event("5 Hours Max"))
        else this.updateSettingForKey(theRelatedSetting.uniqueIdentifier, (theRelatedSetting.intCurrentValue + 1).toString())
    }

    /**
     * Reached once the setup manager reports the permission granted; the permission is checked
     * again inside retrieveCurrentLocation.
     */
    override fun onLocationPermissionGranted() {
        retrieveCurrentLocation()
    }

    override fun onLibraryGeneralHelperSettingHandlerTypeFPlaySound(theSound: SettingSoundModel) {
        // A missing sound resource shows a dialog and returns early, through the elvis run block,
        // before anything is played.
        val soundRawResourceId: Int = theSound.soundResource ?: run {
            val userInfoHeading = "No Sound"
            val userInfoText = "The notification sound could not be found"
            this.showUserDialog(UserDialogInfo(userInfoHeading = userInfoHeading, userInfoText = userInfoText, errorType = EnumUserDialogType.ErrorSendEmail, technicalErrorInfo = "FrSTVM:onLibraryGeneralHelperSettingHandlerTypeFPlaySound()" + ":" + userInfoText))
            return
        }

        // Any exception from playing is caught and shown to the user with its message, so a failed
        // sound does not stop the screen.
        try {
            this.notificationSoundPlayer.play(this.getApp().applicationContext, soundRawResourceId)
        } catch (e: Exception) {
            val userInfoHeading = "No Sound"
            val userInfoText = "Something went wrong.: " + (e.localizedMessage ?: e.toString())
            this.showUserDialog(UserDialogInfo(userInfoHeading = userInfoHeading, userInfoText = userInfoText, errorType = EnumUserDialogType.Error, technicalErrorInfo = "FrSTVM:onLibraryGeneralHelperSettingHandlerTypeFPlaySound():Something went wrong.:" + (e.localizedMessage ?: e.toString())))
        }
    }

    /* Start Building Settings Section */
    fun indexOfSetting(identifier: EnumSettingIdentifier?): Int? {
        // Returns null only for a null identifier. If no row matches, indexOfFirst gives -1. For
        // example, LiveTracking gives its position in settingItems, or -1 before the first
        // emission.
        return identifier?.let { id ->
            settingItems.indexOfFirst { it.uniqueIdentifier == id.identifier }
        }
    }

    /**
     * The toggle value is read from ElreBexPreferences each time the list is rebuilt, matching
     * where setHighlightTripGaps writes it.
     */
    private fun buildHighlightTripGaps(): SettingModel {
        val uniqueIdentifier = EnumSettingIdentifier.ShowTripGaps.identifier
        val settingCellIdentifier = EnumLibraryGeneralHelperSettingCellIdentifier.TypeIHeadingDescriptionToggleSwitch
        // The word "gaps" is styled in the description text.
        val fullMessage = ProjectUtils.buildStyledDescription(this.getApp().applicationContext, ProjectUtils.getFilledInMarker(), ProjectConstants.getTripGapsMessage(this.getApp().applicationContext), listOf("gaps"), ProjectUtils.getForegroundColors(), emptyList())
        val boolCurrentValue = ElreBexPreferences.instance.isShowTripGaps(this.getApp().applicationContext)
        return SettingModel(
            uniqueIdentifier, settingCellIdentifier, "Highlight Trip Gaps", "", fullMessage, "Highlight Trip Gaps",
            null, null, null, false, null, false, false, null, false, false, null, false, false, null, false, false,
            null, false, null, false, null, null, null, null, null, 6, null, 0, null,
            boolCurrentValue = boolCurrentValue
        )
    }

    private fun buildSuspendAutoLogging(): SettingModel {
        // Read once and used three times: for the heading text, the toggle position and
        // alphaEnabled, so all three agree.
        val suspended = this.settingsRepository.isAutomaticLoggingSuspended()
        // For example, suspended true gives the heading "Automatic Logging is SUSPENDED!".
        val nameText = if (suspended) {
            "Automatic Logging is SUSPENDED!"
        } else {
            "Automatic Logging is not suspended."
        }
        val uniqueIdentifier = EnumSettingIdentifier.AutomaticLoggingSuspended.identifier
        val settingCellIdentifier = EnumLibraryGeneralHelperSettingCellIdentifier.TypeIHeadingDescriptionToggleSwitchCritical
        val fullMessage = ProjectUtils.buildStyledDescription(
            this.getApp().applicationContext,
            ProjectUtils.getFilledInMarker(),
            "Under normal circumstances, when you do not want to automate trip logging for a vehicle, you set the vehicle's Trip Trigger to 'Do Not Automate'.\n\nThere may be times when you want to only temporarily suspend Automatic Logging across all your vehicles without changing each vehicle's Trip Trigger.\n\nImportant: Your vehicles' Automatic Trip Triggers will be ignored when this setting is turned ON.",
            listOf(
                EnumVehicleTripTrigger.None.displayName,
                "Important:", "only temporarily", "without", "NOTE:", "ignored", "ON"
            ),
            ProjectUtils.getForegroundColors(),
            listOf("ignored")
        )
        return SettingModel(
            uniqueIdentifier, settingCellIdentifier, "Suspend Automatic Logging", "", fullMessage, nameText,
            null, null, null, false, null, false, false, null, false, false, null, false, false, null, false, false,
            null, false, null, false, null, null, null, null, null, 6, null, 0, null,
            boolCurrentValue = suspended,
            alphaEnabled = suspended
        )
    }

    /**
     * Only these seven keys produce rows. Which keys are shown is filtered separately, through the
     * list refreshSettingKeys posts to the repository.
     */
    private fun buildSettingByKey(key: String, value: String): SettingModel? {
        return when (key) {
            "settingsKeyAutoLoggingNotificationSound" -> this.buildAutoLoggingSound(value)
            "settingsKeyCurrencyFinancialReporting" -> this.buildCurrencySetting(value)
            "settingsKeyCountryFinancialReporting" -> this.buildCountrySetting(value)
            "settingsKeyUseLiveTracking" -> this.buildTrackingAccuracy(value)
            "settingsKeyDistanceMeasuringMetric" -> this.buildDistanceUnit(value)
            "settingsKeyFuelUnit" -> this.buildFuelUnit(value)
            "settingsKeyLongRunningTripWarnHour" -> this.buildLongRunningTripWarn(value)
            else -> null
        }
    }

    private fun buildAutoLoggingSound(value: String): SettingModel {
        val defaultOption = SettingOptionModel("DEFAULT", "DEFAULT")
        val distinctOption = SettingOptionModel("DISTINCT", "DISTINCT")
        // Any stored value other than "DEFAULT", including an empty one, selects DISTINCT.
        val chosenOption = if (value == "DEFAULT") defaultOption else distinctOption

        // Each sound entry holds a raw resource id;
        // onLibraryGeneralHelperSettingHandlerTypeFPlaySound plays the one the user taps.
        val defaultSelection = arrayListOf(SettingSoundModel("Default Notification Sound", R.raw.default_notification))
        val distinctSelections = arrayListOf(SettingSoundModel("Your Vehicle is Detected", R.raw.vehicle_detected), SettingSoundModel("A Trip is Started", R.raw.trip_started), SettingSoundModel("A Trip is Logged", R.raw.trip_logged))
        val options = arrayListOf(defaultOption, distinctOption)

        val settingItem = SettingModel(
            EnumSettingIdentifier.AutoLoggingNotificationSounds.identifier,
            EnumLibraryGeneralHelperSettingCellIdentifier.TypeFHeadingDescriptionToggleButtonsPlaySound,
            "Automatic Logging Notification Sounds",
            "Note: Ensure your sound is unmuted and the volume is high enough when listening to the sounds below.\n\nBy DEFAULT, Trip Logbook uses the following sound for all notifications:",
            null,
            "For Automatic Logging events specifically, you can change the notification sounds to the following DISTINCT sounds:",
            "Select DISTINCT to distinguish audibly between the Automatic Logging notification sounds.",
            chosenOption, options,
            false, null, false, false, null, false, false, null, false, false, null, false, false, null, false,
            null, false, null, null, null, distinctSelections, defaultSelection, 4, null, 0, null
        )
        return settingItem
    }

    private fun buildCurrencySetting(value: String): SettingModel {
        // parseBoolean returns true only for "true" in any letter case. Anything else, such as "1"
        // or "", gives false.
        val boolCurrentValue = try {
            java.lang.Boolean.parseBoolean(value)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            false
        }

        // Retrieve device locale information.
        val deviceLocale = this.settingsRepository.getDeviceLocale(this.getApp())
        val currency = Currency.getInstance(deviceLocale)

        // Detailed currency name + code.
        val currencyName: String = "${currency.displayName} (${currency.currencyCode})"

        // Create spannableList with full descriptions.
        val spannableListStart = SpannableTextBuilder(this.getApp().applicationContext).addText("By default, the Region, Country, Language and Currency settings on your device determines the currency used in Trip Logbook.\n\nThese settings can be found in the 'Settings' app on your device.\n\nTIP: Use the search function in the 'Settings' app to find the 'Language' settings.").boldWords(ProjectConstants.getCurrencyBoldWords()).build()
        val spannableListDeviceInfo: SpannableStringBuilder = SpannableTextBuilder(this.getApp().applicationContext).addText("\n\nYour device reports the following information:\nLanguage: ${deviceLocale.displayName}\nCountry: ${deviceLocale.displayCountry}\nCurrency: $currencyName").boldWords(listOf("Your device reports the following information:", "Language:", "Country:", "Currency:")).build()
        // append on SpannableStringBuilder changes the builder and returns it, so the joined
        // message below is spannableListStart itself with the other two parts added.
        val spannableListEnd = SpannableTextBuilder(this.getApp().applicationContext).addText("\n\nIf your device does not support ZAR, you can use the switch below to force Trip Logbook to use the ZAR currency.").boldWords(emptyList()).build()

        // Append the spannable lists.
        val newLongFormMessage: SpannableStringBuilder = spannableListStart.append(spannableListDeviceInfo).append(spannableListEnd)

        // Evaluate the message to display.
        val currentCountryKey = this.settingsRepository.getFinancialReportingCountryKey()
        // Find the country, falling back to South Africa.
        val countryValue = CalculationConstants.getCountryInfo(currentCountryKey) ?: CalculationConstants.getCountryInfo("SAfrica")
        // The label names the reporting country's currency. For example, currency code "EUR" gives
        // "Use Euro (EUR)", with the name in the device language. "Force ZAR Currency" is used
        // only when both country lookups return null.
        val countIfNoResultMessageNew: String
        if (countryValue != null) {
            val countryCurrency = Currency.getInstance(countryValue.currencyCode)
            countIfNoResultMessageNew = "Use ${countryCurrency.displayName} (${countryCurrency.currencyCode})"
        } else {
            countIfNoResultMessageNew = "Force ZAR Currency"
        }

        // Unlike the other toggle rows, the current value is passed after three extra trailing
        // zeros, as the final argument.
        val settingItem = SettingModel(
            EnumSettingIdentifier.FinancialReportingCurrencyIsCountry.identifier,
            EnumLibraryGeneralHelperSettingCellIdentifier.TypeIHeadingDescriptionToggleSwitch,
            "Force ZAR Currency", "", newLongFormMessage, countIfNoResultMessageNew,
            null, null, null, false, null, false, false, null, false, false, null, false, false, null, false, false,
            null, false, null, false, null, null, null, null, null, 5, null, 0, null, 0, 0, 0, boolCurrentValue
        )

        return settingItem
    }

    private fun buildCountrySetting(value: String): SettingModel {
        // Looked up once as the fallback for a stored value that matches no option.
        val vat = CalculationConstants.getCountryInfo("SAfrica")
        val options = CalculationConstants.getCountryOptions()

        // The stored value is matched against each option's name. If nothing matches, a new option
        // is built from the fallback country's key and name; if that lookup also fails, the
        // current value stays null.
        var currentValueMapped = options.firstOrNull { it.name == value }
        // Fall back to South Africa when the stored country is not among the options.
        if (currentValueMapped == null && vat != null) {
            currentValueMapped = SettingOptionModel(vat.countryKey, vat.countryName)
        }

        val settingItem = SettingModel(
            EnumSettingIdentifier.FinancialReportingCountry.identifier,
            EnumLibraryGeneralHelperSettingCellIdentifier.TypeHHeadingDescriptionDropDownList,
            "Financial Reporting Country",
            "The country information to use when showing available financial reports and calculators, and what financial year to use.",
            null, null, null, currentValueMapped, options,
            false, null, false, false, null, false, false, null, false, false, null, false, false, null, false,
            null, false, null, null, null, null, null, 5, null, 0, null, 0, 0, 0
        )
        return settingItem
    }

    /**
     * Any stored value other than "LIVE" selects OPTIMISED, the same default
     * getTrackingAccuracyKey uses when nothing is stored.
     */
    private fun buildTrackingAccuracy(value: String): SettingModel {
        val liveTracking = SettingOptionModel(
            "LIVE",
            "The GPS on your phone will be used to track your location in near real time, producing the highest level of trip distance accuracy.\n\nLIVE Tracking uses significantly more battery power. To offset the increased power usage associated with LIVE Tracking, consider keeping your phone connected to your car charger.\n\nThe estimated current Odometer reading and Speed will be displayed on the Trip in Progress Map."
        )
        val optimisedTracking = SettingOptionModel(
            "OPTIMISED",
            "For OPTIMISED Tracking to work optimally, Route Attributes are required. More specifically, the Route Attribute Distance value will be used when logging the trip distance between two places.\n\nThe more accurate your Route Attribute information, the greater the accuracy of the logged trip.\n\nIf Route Attribute information is not available, straight line distances between waypoints are used to calculate trip distance. This will not be accurate.\n\nOPTIMISED Tracking will use less battery power.\n\nThe estimated current Odometer reading and Speed will NOT be displayed on the Trip in Progress Map because real time tracked GPS data is not available when using Optimised Tracking."
        )
        val currentValue: SettingOptionModel = if (value == "LIVE") liveTracking else optimisedTracking
        val fullMessage = SpannableStringBuilder("Select the required level of accuracy to use when determining trip distance.")
        val trackingAccuracyOptions = arrayListOf(
            liveTracking,
            optimisedTracking
        )
        // The detail entries repeat the option texts as styled spannables with an icon each; "Trip
        // in Progress" is styled in both, and "NOT" is passed in a second list only for OPTIMISED.
        val itemDetails = listOf(
            SettingDetailItemModel("LIVE", "LIVE", "", ProjectUtils.buildSpannable("The GPS on your phone will be used to track your location in near real time, producing the highest level of trip distance accuracy.\n\nLIVE Tracking uses significantly more battery power. To offset the increased power usage associated with LIVE Tracking, consider keeping your phone connected to your car charger.\n\nThe estimated current Odometer reading and Speed will be displayed on the Trip in Progress Map.", listOf("Trip in Progress"), emptyList()), R.drawable.ic_power_live_tracking_logo_72dp),
            SettingDetailItemModel("OPTIMISED", "OPTIMISED", "", ProjectUtils.buildSpannable("For OPTIMISED Tracking to work optimally, Route Attributes are required. More specifically, the Route Attribute Distance value will be used when logging the trip distance between two places.\n\nThe more accurate your Route Attribute information, the greater the accuracy of the logged trip.\n\nIf Route Attribute information is not available, straight line distances between waypoints are used to calculate trip distance. This will not be accurate.\n\nOPTIMISED Tracking will use less battery power.\n\nThe estimated current Odometer reading and Speed will NOT be displayed on the Trip in Progress Map because real time tracked GPS data is not available when using Optimised Tracking.", listOf("Trip in Progress"), listOf("NOT")), R.drawable.ic_optimised_tracking_logo_72dp)
        )
        // Uses the Custom cell, with the detail items as the final argument. postTrackingAccuracy
        // rebuilds this same row to replace it by index.
        val settingItem = SettingModel(
            EnumSettingIdentifier.LiveTracking.identifier,
            EnumLibraryGeneralHelperSettingCellIdentifier.Custom,
            "Trip Tracking Accuracy", "", fullMessage, null, null, currentValue, trackingAccuracyOptions,
            false, null, false, false, null, false, false, null, false, false, null, false, false, null, false,
            null, false, null, null, null, null, null, 3, null, 1, itemDetails
        )
        return settingItem
    }

    private fun buildDistanceUnit(value: String): SettingModel {
        val optionKm = SettingOptionModel("KM", "Log in kilometers.")
        val optionMile = SettingOptionModel("MI", "Log in miles.")
        // Only "MI" selects miles; any other stored value falls back to kilometers.
        val currentOption = if (value == "MI") optionMile else optionKm
        val settingItem = SettingModel(
            EnumSettingIdentifier.DistanceMetric.identifier,
            EnumLibraryGeneralHelperSettingCellIdentifier.TypeEHeadingDescriptionToggleButtons,
            "Distance Unit", "Preferred unit of measure for distances.", null, null, null,
            currentOption, arrayListOf(optionKm, optionMile),
            false, null, false, false, null, false, false, null, false, false, null, false, false, null, false,
            null, false, null, null, null, null, null, 1, null, 0, null
        )
        return settingItem
    }

    private fun buildFuelUnit(value: String): SettingModel {
        val optionLiter = SettingOptionModel("Liter", "Liters")
        val optionUSGal = SettingOptionModel("US gal", "US Gallon")
        val optionUKGal = SettingOptionModel("UK gal", "UK Imperial Gallon")
        // Matched exactly, so for example "us gal" falls back to liters.
        val currentOption = when (value) {
            "US gal" -> optionUSGal
            "UK gal" -> optionUKGal
            else -> optionLiter
        }
        val settingItem = SettingModel(
            EnumSettingIdentifier.FuelUnit.identifier,
            EnumLibraryGeneralHelperSettingCellIdentifier.TypeEHeadingDescriptionToggleButtons,
            "Fuel Unit", "Preferred unit of measure for fuel.", null, null, null,
            currentOption, arrayListOf(optionLiter, optionUSGal, optionUKGal),
            false, null, false, false, null, false, false, null, false, false, null, false, false, null, false,
            null, false, null, null, null, null, null, 2, null, 0, null
        )
        return settingItem
    }

    private fun buildLongRunningTripWarn(value: String): SettingModel {
        // parseInt throws on text that is not a number. The exception is recorded and the value
        // falls back to 3. For example, "4" gives 4 and "abc" gives 3. The parsed value is not
        // clamped.
        val intValue = try {
            Integer.parseInt(value)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            3
        }

        val shortTitle = "Long Running Trips"
        val cellIdentifier = EnumLibraryGeneralHelperSettingCellIdentifier.TypeGHeadingDescriptionUpDownInt
        val baseMessage: String = ProjectConstants.getLongRunningTripsMessage()
        val boldWords = listOf(
            EnumVehicleTripTrigger.Places.displayName + " Trip Trigger",
            "end the active trip manually",
            "create a new Place",
            "have not",
            "forget to end your trip",
            "vehicle aware Trip Triggers",
            "These are more reliable trip trigger mechanisms"
        )
        val fullMessage = ProjectUtils.buildSpannable(baseMessage, boldWords, emptyList())
        // The trailing 2 and 5 passed after the current value are the same limits the increment
        // and decrement handlers check.
        val settingItem = SettingModel(
            EnumSettingIdentifier.LongRunningTripWarn.identifier,
            cellIdentifier, shortTitle, "", fullMessage, "HOURS",
            null, null, null, false, null, false, false, null, false, false, null, false, false, null, false, false,
            null, false, null, false, null, null, null, null, null, 5, null, 0, null, intValue, 2, 5
        )
        return settingItem
    }

    /**
     * Releases the setup manager when the ViewModel is cleared, so it no longer refers to this
     * listener or to the registered launchers.
     */
    override fun onCleared() {
        super.onCleared()
        this.setupManager.release()
    }

    /* End Building Settings Section */

    /* Start Saving Settings Section */
    fun updateSettingForKey(with: String, newValue: String) {
        // Built from the current time and date and passed to either error dialog this call may
        // show.
        val guid = "${DeviceHelper.currentTime()}-${DeviceHelper.currentDate()}"

        Log.i("setting", "Updating $with to $newValue")

        // Resolve the error message and the data store key for the setting.
        val settingDetails: Pair<String?, String?> = (when (with) {
            EnumSettingIdentifier.AutoLoggingNotificationSounds.identifier -> "There was a problem updating to $newValue.  Please refresh." to "settingsKeyAutoLoggingNotificationSound"
            // The message depends on the new value: "Manual", as setAutoLoggingSuspended sends for
            // suspending, picks the suspending text.
            EnumSettingIdentifier.AutomaticLoggingSuspended.identifier -> (if (newValue == "Manual") "There was an problem suspending Automatic Logging. Please try again." else "There was an problem resuming Automatic Logging. Please try again.") to "settingsKeyAutomaticLoggingMode"
            EnumSettingIdentifier.DistanceMetric.identifier -> "There was a problem updating to $newValue.  Please refresh." to "settingsKeyDistanceMeasuringMetric"
            EnumSettingIdentifier.FinancialReportingCountry.identifier -> "There was a problem updating your Financial Reporting Country.  Please refresh." to "settingsKeyCountryFinancialReporting"
            EnumSettingIdentifier.FinancialReportingCurrencyIsCountry.identifier -> "There was a problem updating your Financial Reporting Currency.  Please refresh." to "settingsKeyCurrencyFinancialReporting"
            EnumSettingIdentifier.FuelUnit.identifier -> "There was a problem updating to $newValue.  Please refresh." to "settingsKeyFuelUnit"
            EnumSettingIdentifier.LiveTracking.identifier -> "There was a problem updating to $newValue.  Please refresh." to "settingsKeyUseLiveTracking"
            EnumSettingIdentifier.LongRunningTripWarn.identifier -> "There was a problem updating to $newValue.  Please refresh." to "settingsKeyLongRunningTripWarnHour"
            else -> null to null
        })

        // Unknown identifiers fall to the else branch, giving an empty message and a null key.
        val errorMessage = settingDetails.first ?: ""
        val dataStoreKey = settingDetails.second

        // The save is only launched when a data store key was found; the job is null otherwise,
        // and that is what the check below relies on.
        val processTripLoggingJob = dataStoreKey?.let { key ->
            this.ioScope.launch {
                // The launching coroutine's scope is passed in, so the repository's async work
                // runs as a child of this ioScope job.
                val insertThisResult: Deferred<InsertTripResult> = this@FragmentSettingsViewModel.settingsRepository.updateSettingAsync(this, key, newValue, errorMessage)

                // A successful save needs nothing more here; only a failure shows a dialog.
                when (val insertResult: InsertTripResult = insertThisResult.await()) {
                    is InsertTripResult.InsertTripSuccess -> { }
                    is InsertTripResult.InsertTripFailure -> {
                        // Show the failure on the main scope.
                        this@FragmentSettingsViewModel.uiScope.launch {
                            // Moved to uiScope because the dialog must be shown on the main
                            // thread, and it carries the repository's exception.
                            this@FragmentSettingsViewModel.showErrorDialog(guid, "Selection Incomplete", this@FragmentSettingsViewModel.errorMessage, insertResult.exception, null)
                        }
                    }
                    else -> { }
                }
            }
        }
        // For an unknown identifier the dialog is shown at once on the calling thread, without any
        // save attempt.
        if (processTripLoggingJob == null) this.showErrorDialog(guid, "Selection Incomplete", this.errorMessage, null, null)
    }
    /* End Saving Settings Section */

    fun getTrackingAccuracyKey(): String {
        // Falls back to "OPTIMISED" when no value is stored.
        return this.settingsRepository.getSettingValue("settingsKeyUseLiveTracking") ?: "OPTIMISED"
    }

    /**
     * Suspension is stored as a mode value, not a boolean: "Manual" when suspended and "Auto" when
     * active.
     */
    fun setAutoLoggingSuspended(suspended: Boolean) {
        if (suspended) {
            // Suspended.
            this.updateSettingForKey(EnumSettingIdentifier.AutomaticLoggingSuspended.identifier, "Manual")
        } else {
            // Active.
            this.updateSettingForKey(EnumSettingIdentifier.AutomaticLoggingSuspended.identifier, "Auto")
        }
    }

    /**
     * A setup refresh needs no action here.
     */
    override fun onSetupRefresh() { }

    /**
     * Posts location availability first, then the key filter.
     */
    fun refreshSettings() {
        this.locationEnabledData.postValue(this.settingsRepository.isLocationAvailable())
        this.refreshSettingKeys()
    }

    fun refreshSettingKeys() {
        // Collects the keys to show and posts them with postValue to the repository's key filter,
        // so it can be called from any thread.
        val su: ArrayList<String> = arrayListOf()

        // These four keys are included every time.
        val filterKeys = listOf(
            "settingsKeyDistanceMeasuringMetric",
            "settingsKeyFuelUnit",
            "settingsKeyUseLiveTracking",
            "settingsKeyAutoLoggingNotificationSound")
        su.addAll(filterKeys)

        // Long Running Trips setting.
        val reportLongRunningTrips = this.settingsRepository.isLongRunningTripWarningEnabled()
        // The hours row is added only while the repository reports the warning as enabled.
        when (reportLongRunningTrips) {
            true -> su.add("settingsKeyLongRunningTripWarnHour")
            else -> { /* Do nothing */ }
        }

        // Country Specific settings.
        val currentCountryVat = this.settingsRepository.isCurrencySettingApplicable()
        // When the currency setting does not apply, its key is left out and the stored currency
        // setting is cleared through the repository.
        when (currentCountryVat) {
            true -> {
                // Add the currency setting.
                su.add("settingsKeyCurrencyFinancialReporting")
            }
            else -> { this.settingsRepository.clearCurrencySetting() }
        }

        // Notify.
        this.settingsRepository.getSettingKeysFilter().postValue(su)
    }

    /**
     * Forwards the launcher result to the setup manager, which holds the permission flow state.
     */
    fun handlePermissionResult(result: LibraryGeneralHelperPermissionContractResult) {
        this.setupManager.handlePermissionResult(result)
    }

    /**
     * Forwards settings-screen results, such as the location settings launcher, to the setup
     * manager.
     */
    fun handleActivityResult(result: ActivityResult) {
        this.setupManager.handleActivityResult(result)
    }

    /**
     * Both flags are read from the setup manager on each access, not cached.
     */
    val isSetupBlocked: Boolean get() = this.setupManager.isSetupBlocked()
    val isSetupRunning: Boolean get() = this.setupManager.isSetupRunning()

    /**
     * Both conditions are checked when the launched block runs on the main scope, so a message
     * that arrives after locationDone or after the progress closed is dropped.
     */
    fun updateGeneralProgressViewLocationMessage(message: String) {
        // Process on main.
        uiScope.launch { if (progressShowing && locationUpdating) { this@FragmentSettingsViewModel.showProgress(message) } }
    }

    /**
     * Rebuilds the row from the stored key. The let runs for any non-null index, and
     * indexOfSetting returns an index or -1 here, never null.
     */
    fun postTrackingAccuracy() {
        this.indexOfSetting(EnumSettingIdentifier.LiveTracking)?.let {
            this.trackingAccuracyState.postValue(Event(Pair(it, this.buildTrackingAccuracy(this.getTrackingAccuracyKey()))))
        }
    }

    /**
     * postValue allows setup callbacks on any thread to pass the heading and text on.
     */
    fun postUserInfo(userInfoHeading: String, userInfoText: String) {
        this.generalSettingsState.postValue(Event(Pair(userInfoHeading, userInfoText)))
    }

    /**
     * Written straight to preferences; buildHighlightTripGaps reads the same value the next time
     * the list is built.
     */
    fun setHighlightTripGaps(established: Boolean) {
        ElreBexPreferences.instance.setShowTripGaps(established, this.getApp().applicationContext)
    }

    /**
     * Orders rows by their number alone; compareValues returns a negative, zero or positive
     * result, as Comparator needs.
     */
    class SettingOrderComparator : Comparator<SettingModel> {

        override fun compare(settingOne: SettingModel, settingTwo: SettingModel): Int {
            return compareValues(settingOne.number, settingTwo.number)
        }
    }

    // The names the settings screen reads.
    val optimisedWarning: LiveData<Event<Boolean>> get() = optimisedWarningData
    /**
     * Alias under the name the fragment calls; it takes the same progress and location checks.
     */
    fun updateLocationMessage(message: String) = updateGeneralProgressViewLocationMessage(message)
    /**
     * Opening the FAQ hides any progress view left showing.
     */
    override fun onFaqOpened() {
        hideProgress()
    }

    /**
     * Closing the FAQ needs no action here.
     */
    override fun onFaqClosed() {
    }

    /**
     * The search query is shown as the progress message while the search runs.
     */
    override fun onFaqSearched(query: String) {
        showProgress(query)
    }
}
