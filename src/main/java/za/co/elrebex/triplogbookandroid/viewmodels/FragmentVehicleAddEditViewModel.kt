/*
 * ViewModel behind the add/edit vehicle screen. loadVehicleForEdit fills the form LiveData and the
 * trip-trigger option texts, either from an existing vehicle or for a new one. User choices reach
 * the volatile fields through setTripTrigger and updateConnectedDevice. onSaveClicked validates in
 * a fixed order and hands off to submitRecord, which picks addNewRecord or editExistingRecord;
 * both build a Vehicle on ioScope, save it through RepositoryVehicles, then report back on uiScope
 * through reportVehicleSave. One-shot Event LiveData tells the fragment what to show or where to
 * go, and the alias properties at the end expose the same state under the names the fragment and
 * layout use.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.bluetooth.BluetoothHelper2
import app.event.Event
import app.device.DeviceHelper
import app.resources.AndroidUiHelper
import kotlinx.coroutines.launch
import app.navigation.VehicleNavigation
import permissions.PermissionHelper
import places.PlacesHelper
import results.Result2
import typeface.TypefaceSpan
import app.model2.UserDialogInfo
import app.model2.VehicleTripTriggerItem
import za.co.brivevo.librarybluetooth.util.LibraryBluetoothConstants.LibraryBluetoothBluetoothState
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionType
import za.co.brivevo.librarythemehelper.LibraryThemeHelper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentVehicleAddEdit
import za.co.elrebex.triplogbookandroid.communication.EnumVehicleAddEditCalledFromProcess
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDEEDS
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySettings
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDraraRex
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryVehicles
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.models.VehicleConnectedDevice
import za.co.elrebex.triplogbookandroid.models.VehicleConnectedDeviceBluetoothDevice
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumDEED
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemIdentifier
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumImageCRUDType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumUserDialogType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleConnectedDeviceType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger
import za.co.elrebex.triplogbookandroid.utils.SpannableTextBuilder
import za.co.elrebex.triplogbookandroid.utils.DraraRexAndroidApplication

/**
 * Relies on the base class for the shared add/edit flow: progress, dialogs, the new/loaded flags,
 * the image source pair and image CRUD state.
 */
class FragmentVehicleAddEditViewModel(app: Application) : BoilerplateViewModelWithAddEditAndImage(app) {

    /**
     * Closing odometer of the vehicle's previous trip. It is written from the IO coroutine in
     * loadLastTripForOdoValidation and read on the UI side in onSaveClicked, which is why it is
     * volatile. 0.0 means no reading was found, and onSaveClicked then skips the odometer check.
     */
    @Volatile
    var lastTripOdometer: Double = 0.0

    /**
     * Connection currently chosen on the form, not yet saved. The save coroutines read it and may
     * replace it. It is set only through updateConnectedDevice, so the button text and visibility
     * stay in step with it.
     */
    @Volatile
    var connectedDevice: VehicleConnectedDevice? = null
    /**
     * Trigger picked on the form. null means nothing has been chosen yet, and onSaveClicked
     * refuses to save while it stays null.
     */
    @Volatile
    var tripTrigger: EnumVehicleTripTrigger? = null
    /**
     * Vehicle as it was loaded, kept unchanged. It is the baseline for hasUnsavedChanges,
     * isTriggerChanged and the old-device text in reportVehicleSave. It is null when adding.
     */
    private var vehicle: Vehicle? = null
    /**
     * Together with calledFromProcess, this decides the auto-start flag in computeAutoStartTrips.
     * Both are set only when loadVehicleForEdit loads a different vehicle.
     */
    private var calledFromTrips = false

    override val logTag: String = "FragmentVehicleAddEditViewModel"
    override var placeholderResId: Int? = R.drawable.vehicle_200
    val imageDescription: String? = "A vehicle image is optional, but we recommend adding one to personalise your app experience.\n\nThe vehicle image is used in your list of vehicles, when plotting your location on the map, and when vehicle summary information is displayed."
    val entityName: String = "vehicle"
    val titleResId: Int = R.string.vehicle

    private val draraRexRepositoryLazy = lazy { RepositoryDraraRex(database, app.applicationContext) }
    private val draraRexRepository: RepositoryDraraRex get() = draraRexRepositoryLazy.value
    private val deedsRepositoryLazy = lazy { RepositoryDEEDS(database, app.applicationContext) }
    private val deedsRepository: RepositoryDEEDS get() = deedsRepositoryLazy.value
    private val vehiclesRepositoryLazy = lazy { RepositoryVehicles(database, app.applicationContext) }
    private val vehiclesRepository: RepositoryVehicles get() = vehiclesRepositoryLazy.value
    /**
     * This repository is created eagerly, unlike the lazy ones above, because loadVehicleForEdit
     * reads it on every call.
     */
    private val settingsRepository: RepositorySettings = RepositorySettings(database, app.applicationContext)

    override val addTitle: String = "Add Vehicle"
    override val editTitle: String = "Edit Vehicle"
    override val discardMessage: String = "Do you want to continue editing or discard the changes you made to this Vehicle?"
    val unsavedChangesMessage: String = "Do you want to continue editing or discard the changes you made to this Vehicle?"

    private var calledFromProcess: EnumVehicleAddEditCalledFromProcess = EnumVehicleAddEditCalledFromProcess.None
    /**
     * Id used for the record being edited or added. loadVehicleForEdit replaces it with the
     * existing vehicle's id. For a new vehicle the random id is already passed to the
     * add-connection screen, so a connection set up before saving and the inserted vehicle share
     * one id.
     */
    private var newVehicleId = DeviceHelper.randomUuid()

    val detailsTitle: String = "Vehicle Details"
    val make = MutableLiveData<String?>()
    val model = MutableLiveData<String?>()
    val registrationNumber = MutableLiveData<String?>()
    val registrationNumberHelp: String = "Your vehicle registration number is used in your list of vehicles and on your reports. Your Vehicle Details are stored locally on your device only. It is never sent to Mileage Diary's servers."
    val odometerHelp: String = "Record your current vehicle odometer reading here. As trips get logged, this value will be incremented automatically.\n\nIf you're not in your vehicle right now, enter an approximate value. You can update this value any time, even while a trip is in progress."
    val vehicleNameLabel = MutableLiveData(app.getString(R.string.vehicle_name_hint))
    val odometerReading = MutableLiveData<String?>()
    val tripTriggerLabel = MutableLiveData("Trip Trigger")
    val triggerErrorVisible = MutableLiveData(false)
    val tripTriggerError: String = "Please choose a Trip Trigger!"
    val tripTriggerHelp: String = "Mileage Diary can start and end trips automatically when your phone connects to, or disconnects from, this vehicle.\n\nSelect the best option based on how you connect your phone to this vehicle."
    /**
     * Each icon LiveData starts with the error drawable until the fragment marks a choice.
     */
    val tripTriggerIcon = MutableLiveData(ContextCompat.getDrawable(app.applicationContext, R.drawable.error))
    val vehicleConnectionSummary = MutableLiveData<CharSequence?>()
    val connectionSubtitle = MutableLiveData<String?>()
    val bluetoothPrompt: String = "Want to add Bluetooth to your vehicle? Tap here."
    val bluetoothPromptVisible = MutableLiveData(true)
    val bluetoothButtonText = MutableLiveData("Add Bluetooth Connection")
    val connectedDeviceName = MutableLiveData<String?>()
    /**
     * Backing for primaryButtonVisible. It starts true and is not changed anywhere in this class.
     */
    private val _bluetoothToggle = MutableLiveData(true)
    val bluetoothToggle: LiveData<Boolean> = _bluetoothToggle
    /**
     * True while a connection is present. updateConnectedDevice sets it with setValue, so that
     * method must run on the main thread.
     */
    private val _hasBluetoothConnection = MutableLiveData(true)
    val hasBluetoothConnection: LiveData<Boolean> = _hasBluetoothConnection
    val autoTripEnabled = MutableLiveData<Boolean>()
    val bluetoothIcon = MutableLiveData(ContextCompat.getDrawable(app.applicationContext, R.drawable.error))
    val placesSummary = MutableLiveData<CharSequence?>()
    val placesSubtitle = MutableLiveData<CharSequence?>()
    val placesSectionVisible = MutableLiveData(false)
    val placesDefaultLabel = "Default for ${EnumVehicleTripTrigger.Places.title} Trip Triggers"
    val placesDefault = MutableLiveData(false)
    val placesIcon = MutableLiveData(ContextCompat.getDrawable(app.applicationContext, R.drawable.error))
    val autoTripSummary = MutableLiveData<CharSequence?>()
    val autoTripSubtitle = MutableLiveData<String?>()
    val goodToKnowSummary = MutableLiveData<CharSequence?>()
    /**
     * Carries (entered reading, last trip closing reading) when a save is refused because the
     * odometer would go backwards.
     */
    private var _odometerErrorEvent = MutableLiveData<Event<Pair<Double, Double>>>()
    val odometerErrorEvent: LiveData<Event<Pair<Double, Double>>> = _odometerErrorEvent
    private val _bluetoothTriggerEvent = MutableLiveData<Event<Boolean>>()
    val bluetoothTriggerEvent: LiveData<Event<Boolean>> = _bluetoothTriggerEvent
    private val _tripTriggerEvent = MutableLiveData<Event<EnumVehicleTripTrigger?>>()
    val tripTriggerEvent: LiveData<Event<EnumVehicleTripTrigger?>> = _tripTriggerEvent
    private val _addBluetoothEvent = MutableLiveData<Event<VehicleNavigation>>()
    val addBluetoothEvent: LiveData<Event<VehicleNavigation>> = _addBluetoothEvent
    private var _bluetoothErrorMessage = MutableLiveData<Event<String>>()
    val bluetoothErrorMessage: LiveData<Event<String>> = _bluetoothErrorMessage
    private var _bluetoothPermissionEvent = MutableLiveData<Event<Boolean>>()
    val bluetoothPermissionEvent: LiveData<Event<Boolean>> = _bluetoothPermissionEvent
    private val _faqEvent = MutableLiveData<Event<EnumFAQItemIdentifier>>()
    val faqEvent: LiveData<Event<EnumFAQItemIdentifier>> = _faqEvent

    /**
     * Returns false both when no device is set and when the device is of another type.
     */
    fun isBluetoothConnected(): Boolean = connectedDevice?.deviceType == EnumVehicleConnectedDeviceType.Bluetooth

    override fun hasUnsavedChanges(): Boolean {
        return vehicle?.let { it.make != make.value || it.model != model.value || it.registration != registrationNumber.value || it.currentOdometer != odometerReading.value?.toDouble() } ?: false
    }

    /**
     * Called from submitRecord after the progress dialog is shown. It ends either in an error
     * dialog or in reportVehicleSave.
     */
    override fun addNewRecord() {
        // Date-time tag attached to any error logged by this save.
        val tag = DeviceHelper.currentDate() + "-" + DeviceHelper.currentTime()
        // The check runs before the coroutine starts, so the !! calls on getUserId and getUsername
        // inside it hold unless auth changes in between.
        if (getUserId() == null || getUsername() == null) {
            handleMissingUser()
            return
        }
        ioScope.launch {
            // make, model, registration and odometer text are dereferenced with !!, so they must
            // already hold text when saving. A null throws inside the coroutine.
            val registration = DeviceHelper.removeWhitespace(registrationNumber.value!!)
            // When adding, an unset trigger is stored as None.
            val selectedTrigger = tripTrigger ?: EnumVehicleTripTrigger.None
            // The Places-default switch only counts for the Places trigger. With any other trigger
            // false is stored, even if the switch was left on.
            val placesDefaultValue = if (selectedTrigger != EnumVehicleTripTrigger.Places) false else placesDefault.value ?: false
            // Passes true for "trigger changed", because a new vehicle always counts as a change.
            // Opened from Trips with process Trips, auto-start is therefore always true.
            val autoStartTrips = computeAutoStartTrips(true, selectedTrigger.isAutomatic)

            val newVehicle = Vehicle(
                newVehicleId,
                make.value!!.trim(),
                model.value!!.trim(),
                registration,
                ProjectConstants.roundOdometer(odometerReading.value!!.toDouble()),
                DeviceHelper.utcNowMillis(),
                getUserId()!!,
                getUsername()!!,
                false,
                true,
                // No image details yet for a new vehicle
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                connectedDevice,
                DeviceHelper.utcNowMillis(),
                getUserId()!!,
                false,
                // No ownership details yet for a new vehicle
                null,
                null,
                null,
                selectedTrigger,
                autoStartTrips
            )

            var originalDrawable: Drawable? = null
            var originalImageName: String? = null
            var pendingDrawable: Drawable? = null
            var pendingImageName: String? = null
            // When a new image was picked, the main and thumbnail URIs are loaded as drawables and
            // given file names built from the vehicle id (first for the main image, second for the
            // thumbnail). Otherwise all four stay null and no image is stored.
            val sourcePair = newSourcePair
            if (sourcePair != null) {
                originalDrawable = AndroidUiHelper.loadDrawableFromUri(sourcePair.mainUri, getApp().applicationContext)
                pendingDrawable = AndroidUiHelper.loadDrawableFromUri(sourcePair.thumbUri, getApp().applicationContext)
                val fileNames = createFileNames(newVehicle.vehicleId)
                originalImageName = fileNames.first
                pendingImageName = fileNames.second
            }

            // The call runs while the coroutine waits on await(). Its result is one of three
            // outcomes: Failure, Error or success.
            val result = vehiclesRepository.insertVehicle(
                getApp().applicationContext,
                this,
                newVehicle,
                originalDrawable,
                originalImageName,
                pendingDrawable,
                pendingImageName,
                true,
                placesDefaultValue
            ).await()

            // A Failure gets a dialog on the UI scope. The fallback text is used when the
            // exception has no localized message. The same text goes into additionalInfo, prefixed
            // with the method name.
            if (result is Result2.Failure) {
                uiScope.launch {
                    hideProgress()
                    val msg = result.exception.localizedMessage
                        ?: "An error occurred"
                    logError(tag, result.exception)
                    showUserDialog(
                        UserDialogInfo(
                            heading = "Adding Vehicle",
                            message = msg,
                            type = EnumUserDialogType.ErrorSendEmail,
                            additionalInfo = "FrVehAEVM:addNewRecord():$msg"
                        )
                    )
                }
            } else if (result is Result2.Error) {
                // Error results go to the shared base handler, not to a dialog built here.
                handleError(result)
            } else {
                // Reporting and closing the screen happen on the UI scope, because they post
                // results and finish the fragment.
                uiScope.launch { reportVehicleSave(newVehicle, true) }
            }
        }
    }

    /**
     * Mirrors addNewRecord but starts from the loaded vehicle. It keeps its selection state,
     * ownership fields and connected user, and hands both old and new records to updateVehicle.
     */
    override fun editExistingRecord() {
        val tag = DeviceHelper.currentDate() + "-" + DeviceHelper.currentTime()
        if (getUserId() == null || getUsername() == null) {
            handleMissingUser()
            return
        }

        // With no loaded vehicle there is nothing to update, and the method returns without
        // further work.
        if (vehicle == null) {
            return
        }

        ioScope.launch {

            // A Bluetooth connection without full device details gets rebuilt from its identifier and name
            val device = connectedDevice
            if (device != null && device.deviceType == EnumVehicleConnectedDeviceType.Bluetooth && (device.bluetoothDevice == null || device.bluetoothDevice?.address == null || device.bluetoothDevice?.name == null)) {
                connectedDevice = VehicleConnectedDevice(newVehicleId, device.deviceIdentifier, device.deviceName, VehicleConnectedDeviceBluetoothDevice(device.deviceIdentifier, device.deviceName))
            }

            // The repair of the device above runs before the Vehicle is built, so the rebuilt
            // device is the one saved in the record.
            val registration = DeviceHelper.removeWhitespace(registrationNumber.value!!)
            // Differs from addNewRecord: here an unset trigger falls back to Places. onSaveClicked
            // rejects a null trigger before submitRecord, so this fallback is reached only by
            // other callers.
            val selectedTrigger = tripTrigger ?: EnumVehicleTripTrigger.Places
            val placesDefaultValue = if (selectedTrigger == EnumVehicleTripTrigger.Places) placesDefault.value ?: false else false

            val newVehicle = Vehicle(
                newVehicleId,
                make.value!!.trim(),
                model.value!!.trim(),
                registration,
                ProjectConstants.roundOdometer(odometerReading.value!!.toDouble()),
                DeviceHelper.utcNowMillis(),
                getUserId()!!,
                getUsername()!!,
                false,
                vehicle?.isLastSelected ?: false,
                if (isOriginalSet() && imageCrudType == EnumImageCRUDType.OriginalSource) { vehicle?.imageMainUri } else { null },
                if (isOriginalSet() && imageCrudType == EnumImageCRUDType.OriginalSource) { vehicle?.imageMainLocalAbsolutePath } else { null },
                if (isOriginalSet() && imageCrudType == EnumImageCRUDType.OriginalSource) { vehicle?.imageMainLocalFileName } else { null },
                if (isOriginalSet() && imageCrudType == EnumImageCRUDType.OriginalSource) { vehicle?.imageMainCloudUrl } else { null },
                if (isOriginalSet() && imageCrudType == EnumImageCRUDType.OriginalSource) { vehicle?.imageThumbUri } else { null },
                if (isOriginalSet() && imageCrudType == EnumImageCRUDType.OriginalSource) { vehicle?.imageThumbLocalAbsolutePath } else { null },
                if (isOriginalSet() && imageCrudType == EnumImageCRUDType.OriginalSource) { vehicle?.imageThumbLocalFileName } else { null },
                if (isOriginalSet() && imageCrudType == EnumImageCRUDType.OriginalSource) { vehicle?.imageThumbCloudUrl } else { null },
                false,
                connectedDevice,
                DeviceHelper.utcNowMillis(),
                vehicle!!.connectedToUserId,
                vehicle!!.isDefaultForNoConnectionLogging,
                vehicle!!.ownershipType,
                vehicle!!.costPrice,
                vehicle!!.dateOfPurchaseUtc,
                selectedTrigger,
                computeAutoStartTrips(isTriggerChanged(false, selectedTrigger), selectedTrigger.isAutomatic)
            )

            // The old image fields above are copied only while the original image is still set and
            // the CRUD type is OriginalSource. In every other case they are cleared, and the new
            // image data below, together with the two image flags, decides what updateVehicle
            // stores.
            var newOriginalDrawable: Drawable? = null
            var newOriginalImageName: String? = null
            var newPendingDrawable: Drawable? = null
            var newPendingImageName: String? = null
            val sourcePair = newSourcePair
            if (sourcePair != null) {
                newOriginalDrawable = AndroidUiHelper.loadDrawableFromUri(sourcePair.mainUri, getApp().applicationContext)
                newPendingDrawable = AndroidUiHelper.loadDrawableFromUri(sourcePair.thumbUri, getApp().applicationContext)
                val fileNames = createFileNames(newVehicle.vehicleId)
                newOriginalImageName = fileNames.first
                newPendingImageName = fileNames.second
            }

            // The flag is reset after the new Vehicle has read it.
            setOriginalSet(false)
            imageCrudType

            // Takes the loaded vehicle as the old record, which lets the repository compare old
            // and new records, images included.
            val resultUIInfoContainer = vehiclesRepository.updateVehicle(
                getApp().applicationContext,
                this,
                vehicle!!,
                newVehicle,
                isNewImageSet(),
                isImageSourceChanged(),
                newOriginalDrawable,
                newOriginalImageName,
                newPendingDrawable,
                newPendingImageName,
                placesDefaultValue
            ).await()

            // Same three-way handling as in addNewRecord, with an "Updating Vehicle" heading and
            // this method's name in additionalInfo.
            if (resultUIInfoContainer is Result2.Failure) {
                uiScope.launch {
                    hideProgress()
                    val msg = resultUIInfoContainer.exception.localizedMessage
                        ?: "An error occurred"
                    logError(tag, resultUIInfoContainer.exception)
                    showUserDialog(
                        UserDialogInfo(
                            heading = "Updating Vehicle",
                            message = msg,
                            type = EnumUserDialogType.ErrorSendEmail,
                            additionalInfo = "FrVehAEVM:editExistingRecord():$msg"
                        )
                    )
                }
            } else if (resultUIInfoContainer is Result2.Error) {
                handleError(resultUIInfoContainer)
            } else {
                // Passes false for vehicleAdded, so reportVehicleSave works out a trigger change
                // against the loaded vehicle.
                uiScope.launch { reportVehicleSave(newVehicle, false) }
            }
        }
    }

    /**
     * Does nothing for a new vehicle, so lastTripOdometer stays 0.0 and no odometer floor applies.
     */
    fun loadLastTripForOdoValidation() {
        val localVehicle = vehicle
        if (localVehicle == null) return

        ioScope.launch {
            // Asks for the previous trip's closing odometer relative to now. The result also
            // carries a trip date, which is ignored here.
            val tripClosingOdoPair = draraRexRepository.getVehiclePreviousTripODOClosingAndTripDate(
                localVehicle.vehicleId,
                DeviceHelper.utcNowMillis(),
                null,
            )
            // A missing reading leaves the earlier value in place instead of resetting it to 0.0.
            if (tripClosingOdoPair.closingODO != null) {
                lastTripOdometer = tripClosingOdoPair.closingODO
            }
        }
    }

    /**
     * Auto-start is true only when the screen was opened from trips with process Trips. In that
     * case either a changed trigger or an automatic trigger enables it; every other entry point
     * gives false.
     */
    // The signed-in user who saves the vehicle
    @JvmName("getSignedInUserId")
    private fun getUserId() = getAuthInfo()?.userId

    /**
     * The user's first name is what gets stored as the username on the vehicle record.
     */
    private fun getUsername() = getAuthInfo()?.firstName

    /**
     * addNewRecord passes true for triggerChanged. editExistingRecord passes
     * isTriggerChanged(false, selected). For example, editing from Trips while the trigger changes
     * from Places to Bluetooth gives true; an unchanged trigger that is not automatic gives false.
     */
    private fun computeAutoStartTrips(triggerChanged: Boolean, isAutomaticTrigger: Boolean): Boolean {
        // Without the Trips entry point the process value is not consulted at all.
        if (!calledFromTrips) return false

        return when (calledFromProcess) {
            EnumVehicleAddEditCalledFromProcess.Trips -> triggerChanged || isAutomaticTrigger
            else -> false
        }
    }

    /**
     * Writes one of two DEED log lines, depending on whether the form was changed before leaving.
     */
    override fun logBackPressed(madeChanges: Boolean) {
        if (madeChanges) {
            deedsRepository.logDEED(EnumDEED.UTO, "Pressed back in $logTag after making changes but insisted on discarding information.")
        } else {
            deedsRepository.logDEED(EnumDEED.UTO, "Pressed back in $logTag without making any changes.")
        }
    }

    /**
     * Also hides the trip-trigger error, which the base class does not know about.
     */
    override fun clearErrors() {
        super.clearErrors()
        triggerErrorVisible.postValue(false)
    }

    /**
     * Order matters here: the odometer floor, then that a trigger is chosen, then Bluetooth
     * readiness, then the Places monitoring request. Saving starts only after all of them pass.
     * Each failed check returns after posting its own event or error.
     */
    override fun onSaveClicked() {
        // The odometer may not be set below the closing reading of the last trip
        if (lastTripOdometer != 0.0 && odometerReading.value != null) {
            if (odometerReading.value!!.toDouble() < lastTripOdometer) {
                _odometerErrorEvent.postValue(Event(Pair(odometerReading.value!!.toDouble(), lastTripOdometer)))
                return
            }
        }
        if (tripTrigger == null) {
            triggerErrorVisible.postValue(true)
            showValidationError()
            return
        }
        val trigger = tripTrigger
        // On failure checkBluetoothReady has already posted a permission or error event, so the
        // method just stops.
        if (trigger != null && trigger == EnumVehicleTripTrigger.Bluetooth && !checkBluetoothReady()) {
            return
        }
        // Monitoring is requested only when Places is not already being monitored and the Places
        // trigger is new to this vehicle: either the vehicle is being added, or its saved trigger
        // was something else.
        if (trigger == EnumVehicleTripTrigger.Places) {
            val triggerChanged = vehicle?.tripTrigger != EnumVehicleTripTrigger.Places
            val placesSetupNeeded = isNewRecord() || triggerChanged
            // The application context is cast to the app's own Application class to ask whether
            // monitoring has started.
            val application = getApp().applicationContext as DraraRexAndroidApplication
            if (!application.isPlacesMonitoringStarted() && placesSetupNeeded) {
                PlacesHelper.setPlacesMonitoringRequested(true, application.applicationContext)
            }
        }
        submitRecord()
    }

    /**
     * The edit title uses the vehicle's display name when it has one, for example "Edit <name>".
     * Otherwise it uses the plain edit title.
     */
    override fun updateTitle() {
        if (isNewRecord()) {
            showLoading(addTitle)
        } else {
            val vehicleName = vehicle?.getDisplayName()
            if (vehicleName != null) {
                showLoading("Edit $vehicleName")
            } else {
                showLoading(editTitle)
            }
        }
    }

    /**
     * True for any newly added vehicle. For an edit it is true when the given trigger differs from
     * the loaded vehicle's trigger. With no loaded vehicle and vehicleAdded false it returns
     * false.
     */
    fun isTriggerChanged(vehicleAdded: Boolean, trigger: EnumVehicleTripTrigger?): Boolean {
        val currentVehicle = vehicle
        return vehicleAdded || (currentVehicle != null && trigger != currentVehicle.tripTrigger)
    }

    fun checkBluetoothReady(): Boolean {
        // Maps the adapter state to a ready flag and an optional message. NotSupported gets its
        // own message; NotEnabled and Unknown share the "switch Bluetooth ON" message. Every other
        // state counts as ready.
        val (bluetoothState, errorMessage) = when (BluetoothHelper2(getApp().applicationContext).getBluetoothState()) {
            LibraryBluetoothBluetoothState.NotSupported -> {
                false to "Bluetooth is not supported on this device."
            }
            LibraryBluetoothBluetoothState.NotEnabled, LibraryBluetoothBluetoothState.Unknown -> {
                false to "To detect when you connect to your Vehicle via Bluetooth, your phone's Bluetooth must be switched ON. If you switch your Bluetooth OFF, your vehicle connection will not be detected and your trips will not be logged."
            }
            else -> {
                true to null
            }
        }

        // API 31 and later check the BluetoothConnect permission; older versions check the legacy
        // Bluetooth permission.
        val bluetoothPermissionGranted = if (DeviceHelper.isApi31OrHigher()) {
            PermissionHelper.isGranted(LibraryGeneralHelperPermissionType.BluetoothConnect, getApp().applicationContext)
        } else {
            PermissionHelper.isGranted(LibraryGeneralHelperPermissionType.Bluetooth, getApp().applicationContext)
        }

        // Permission is checked before the adapter state, so a denied permission posts only the
        // permission event, even when Bluetooth is also off.
        if (!bluetoothPermissionGranted) {
            _bluetoothPermissionEvent.postValue(Event(true))
            return false
        } else if (bluetoothState == false && errorMessage != null) {
            _bluetoothErrorMessage.postValue(Event(errorMessage))
            return false
        }

        return true
    }

    /**
     * Posts the FAQ target for the after-market Bluetooth topic.
     */
    fun openBluetoothFaq() {
        _faqEvent.postValue(Event(EnumFAQItemIdentifier.BluetoothAfterMarket))
    }

    fun addVehicleConnection() {
        // beforeNavigation runs first so the base class can do its work before the screen is left.
        beforeNavigation()
        deedsRepository.logDEED(EnumDEED.UOP, "Add Vehicle Connection in $logTag")
        // The navigation target carries newVehicleId, so the connection is tied to this vehicle
        // even before its first save.
        _addBluetoothEvent.postValue(Event(VehicleNavigation(newVehicleId)))
    }

    /**
     * Passing autoSetBluetooth = true re-runs updateFormState, but the trigger is left as it was,
     * because that branch needs a non-null device.
     */
    fun clearConnectedDevice() {
        updateConnectedDevice(connectedDevice = null, autoSetBluetooth = true, logAction = true)
    }

    /**
     * Shows the matching progress message, then starts the add or update. Both return right away
     * and finish on their coroutines.
     */
    fun submitRecord() {
        if (isNewRecord()) {
            showProgress(savingMessage)
            addNewRecord()
        } else {
            showProgress(updatingMessage)
            editExistingRecord()
        }
    }

    /**
     * Posts the name, button text and visibility for the new or cleared connection. Because
     * _hasBluetoothConnection is set with setValue, callers must be on the main thread.
     */
    fun updateConnectedDevice(connectedDevice: VehicleConnectedDevice?, autoSetBluetooth: Boolean, logAction: Boolean) {
        this.connectedDevice = connectedDevice
        if (connectedDevice != null) {
            connectedDeviceName.postValue(connectedDevice.deviceName)
            bluetoothButtonText.postValue("Change")
            deedsRepository.logDEED(EnumDEED.UTO, "Configured ${connectedDevice.deviceType.title} in $logTag")
            // A newly configured device can switch the trigger to Bluetooth. That path also logs
            // the change as a user edit through setTripTrigger.
            if (autoSetBluetooth) setTripTrigger(EnumVehicleTripTrigger.Bluetooth, setBluetoothToggle = true, logAction = true)
        } else {
            connectedDeviceName.postValue(null)
            bluetoothButtonText.postValue("Add Bluetooth Connection")
            // Removal is logged only when the caller asks, so loading a vehicle without a device
            // writes nothing.
            if (logAction) deedsRepository.logDEED(EnumDEED.UTO, "Removed Bluetooth Connection in $logTag")
        }

        (connectedDevice != null).also { _hasBluetoothConnection.value = it }

        // Form state is refreshed only for user-driven changes, not while loading.
        if (autoSetBluetooth) updateFormState()

        // Re-posts the current trigger, even when it did not change, so the fragment marks the
        // selected option again after the connection changes.
        _tripTriggerEvent.postValue(Event(tripTrigger))
    }

    /**
     * Runs on the UI scope after a successful save. It writes one DEED line describing the save,
     * passes the result to the communication singleton, then finishes the fragment.
     */
    fun reportVehicleSave(vehicle: Vehicle?, vehicleAdded: Boolean) {
        // Compares the form's device with the device on the originally loaded vehicle. Only a
        // changed identifier, when the loaded vehicle had one, produces the "Changed from" text.
        fun connectionSummary(): String {
            val device = connectedDevice
            return if (device != null) {
                val bluetoothDevice = device.bluetoothDevice
                val newDeviceName = bluetoothDevice?.name ?: "Unknown"
                val newDeviceIdentifier = bluetoothDevice?.address ?: "None"
                val oldDeviceName = this.vehicle?.connectedDevice?.bluetoothDevice?.name
                val oldDeviceIdentifier = this.vehicle?.connectedDevice?.bluetoothDevice?.address

                val deviceIdentifier = if (oldDeviceIdentifier != null && oldDeviceIdentifier != newDeviceIdentifier) {
                    "Changed from $oldDeviceName ($oldDeviceIdentifier) to $newDeviceName ($newDeviceIdentifier)"
                } else {
                    "$newDeviceName ($newDeviceIdentifier)"
                }

                " Has Bluetooth Connection: $deviceIdentifier."
            } else {
                " No Bluetooth Connection."
            }
        }
        // Reads the trigger of the saved vehicle passed in, not the tripTrigger field. A null
        // vehicle falls into the Unknown branch.
        fun triggerSummary(base: String): String {
            return when (vehicle?.tripTrigger) {
                EnumVehicleTripTrigger.Bluetooth -> "$base Auto Trigger: Bluetooth"
                EnumVehicleTripTrigger.Places -> "$base Auto Trigger: Places"
                EnumVehicleTripTrigger.None -> "$base Auto Trigger: Do Not Automate"
                else -> "$base Auto Trigger: Unknown?!"
            }
        }
        // The image part reports only whether a new image was picked in this session.
        fun imageSummary(base: String): String {
            val imagePresence = newSourcePair != null

            return if (imagePresence) "$base With vehicle image." else "$base Without vehicle image."
        }

        // The parts are chained connection → trigger → image. For example: " No Bluetooth
        // Connection. Auto Trigger: Places Without vehicle image." is logged inside the "Save Fab
        // in …" parentheses.
        connectionSummary().let(::triggerSummary).let(::imageSummary).let {
            deedsRepository.logDEED(EnumDEED.UTO, "Save Fab in $logTag ($it)")
        }

        // isTriggerChanged is given the saved vehicle's trigger, so an add always reports a
        // changed trigger.
        if (vehicle != null) {
            val isTripTriggerChanged = isTriggerChanged(vehicleAdded, vehicle.tripTrigger)
            CommunicationFragmentVehicleAddEdit.instance.setVehicleAddEditResultData(vehicle, vehicleAdded, isTripTriggerChanged)
        } else {
            CommunicationFragmentVehicleAddEdit.instance.setVehicleAddEditResultClose()
        }
        // Called last, after the result has been handed over.
        fragmentIsDone()
    }

    /**
     * Builds "heading - subheading" with separate font and colour styling for each part. Both
     * parts are sized at 17sp, converted to pixels for AbsoluteSizeSpan with dip = false.
     */
    fun buildTriggerSummary(item: VehicleTripTriggerItem): SpannableStringBuilder {
        val headingTextSizePx = DeviceHelper.spToPx(17f, getApp().applicationContext).toInt()
        val summaryText = "${item.triggerHeading} - ${item.triggerSubHeading}"
        val spannable = SpannableStringBuilder(summaryText)

        // Finds the first occurrence of each text. For example, heading "Abc" and subheading "Xy"
        // give "Abc - Xy", with spans 0–3 and 6–8. If the subheading text also occurs inside the
        // heading, its styling lands at that earlier spot. A missing text just gets no spans.
        val headingStart = spannable.indexOf(item.triggerHeading)
        if (headingStart != -1) {
            val headingEnd = headingStart + item.triggerHeading.length
            val headingTypeface = Typeface.create(
                ResourcesCompat.getFont(getApp().applicationContext, R.font.poppins_medium),
                Typeface.NORMAL
            )
            spannable.setSpan(
                TypefaceSpan(headingTypeface),
                headingStart,
                headingEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                AbsoluteSizeSpan(headingTextSizePx, false),
                headingStart,
                headingEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(getApp().applicationContext, R.color.textPrimary)),
                headingStart,
                headingEnd,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        val subHeadingStart = spannable.indexOf(item.triggerSubHeading)
        if (subHeadingStart != -1) {
            val subHeadingEnd = subHeadingStart + item.triggerSubHeading.length
            val subHeadingTypeface = Typeface.create(
                ResourcesCompat.getFont(getApp().applicationContext, R.font.poppins_light_no_spacing),
                Typeface.NORMAL
            )
            spannable.setSpan(
                TypefaceSpan(subHeadingTypeface),
                subHeadingStart,
                subHeadingEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                AbsoluteSizeSpan(headingTextSizePx, false),
                subHeadingStart,
                subHeadingEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(getApp().applicationContext, R.color.textSecondary)),
                subHeadingStart,
                subHeadingEnd,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        return spannable
    }

    /**
     * Called each time the fragment is set up. The option texts are rebuilt on every call; the
     * form fields are reset only when a different vehicle is passed.
     */
    fun loadVehicleForEdit(
        vehicle: Vehicle?,
        calledFromTrips: Boolean,
        calledFromProcess: EnumVehicleAddEditCalledFromProcess
    ) {
        // Marks the form as loading, so the updateTitle and onDataLoaded branches below can end
        // that state.
        setLoading(true)

        val bluetoothItem = VehicleTripTriggerItem.createBluetoothItem()
        vehicleConnectionSummary.postValue(buildTriggerSummary(bluetoothItem))
        connectionSubtitle.postValue(bluetoothItem.triggerDescription)

        val placesItem = VehicleTripTriggerItem.createPlacesItem(
            getApp().applicationContext,
            R.font.font_title,
            14f
        )
        placesSummary.postValue(buildTriggerSummary(placesItem))
        placesSubtitle.postValue(placesItem.triggerAttributedDescription)

        // Whether the Places option is offered at all. The result also decides below whether a
        // saved Places trigger is restored.
        val autoTripsAllowed = settingsRepository.isAuthenticatedOrInSouthAfrica()
        autoTripEnabled.postValue(autoTripsAllowed)

        val manualItem = VehicleTripTriggerItem.createManualItem()
        autoTripSummary.postValue(buildTriggerSummary(manualItem))
        autoTripSubtitle.postValue(manualItem.triggerDescription)

        val goodToKnowTitle = "Good to know:"
        val goodToKnowBody = " Irrespective of your selected trip trigger," +
            " you can add, edit and delete trips manually at any time." +
            " You can also start trip tracking manually whenever you want." +
            " Similarly, you can end an active trip at any time."
        // Applies the light font at offset 0 to the title text.
        val goodToKnowSpannable = SpannableTextBuilder(getApp().applicationContext)
            .setText(goodToKnowTitle + goodToKnowBody)
            .applyFont(
                R.font.poppins_light_no_spacing,
                0,
                listOf(goodToKnowTitle)
            )
            .build()
        goodToKnowSummary.postValue(goodToKnowSpannable)

        // Returning to the same vehicle keeps whatever the user has typed so far and only
        // refreshes the title. The comparison uses Vehicle's equals.
        if (isLoaded() && this.vehicle == vehicle) {
            updateTitle()
        } else {
            // These fields must be set before loadLastTripForOdoValidation and setTripTrigger run,
            // because both read vehicle.
            this.vehicle = vehicle
            this.calledFromTrips = calledFromTrips
            this.calledFromProcess = calledFromProcess
            loadLastTripForOdoValidation()
            setNewRecord(vehicle == null)
            if (vehicle != null) {
                // Edits keep the vehicle's own id, so the saved record and any connection
                // navigation use it.
                newVehicleId = vehicle.vehicleId
                setOriginalUri(vehicle.imageMainUri)
                setPendingUri(vehicle.imageThumbUri)
                make.value = vehicle.make
                model.value = vehicle.model
                registrationNumber.value = vehicle.registration
                // Shown with one decimal place. The form fields are set with setValue, so this
                // branch must run on the main thread.
                odometerReading.value = LibraryThemeHelper.formatDecimals(vehicle.currentOdometer, 1)
                // A saved Places trigger is restored only while Places is allowed. Otherwise
                // tripTrigger stays null and the user must pick another trigger before saving.
                if (vehicle.tripTrigger != EnumVehicleTripTrigger.Places || (vehicle.tripTrigger == EnumVehicleTripTrigger.Places && autoTripsAllowed)) {
                    setTripTrigger(vehicle.tripTrigger, false, false)
                }
            }
            // Runs for new vehicles too, with null, so the button text and visibility start from
            // the "no connection" state without logging.
            updateConnectedDevice(vehicle?.connectedDevice, false, false)
            onDataLoaded()
        }
    }

    /**
     * Stores the trigger and tells the fragment both the trigger and whether it is Bluetooth. It
     * also updates the Places default section.
     */
    fun setTripTrigger(trigger: EnumVehicleTripTrigger?, setBluetoothToggle: Boolean, logAction: Boolean) {
        triggerErrorVisible.postValue(false)
        tripTrigger = trigger
        _tripTriggerEvent.postValue(Event(trigger))

        if (trigger == EnumVehicleTripTrigger.Bluetooth) {
            _bluetoothTriggerEvent.postValue(Event(true))
        } else {
            _bluetoothTriggerEvent.postValue(Event(false))
        }

        if (trigger == EnumVehicleTripTrigger.Places) {
            // Counts other vehicles that use the Places trigger. For a new vehicle the id passed
            // is null.
            val otherVehicleCount = vehiclesRepository.getNumberOfVehiclesHasAutoTripTriggerPlacesExcludingPassedInVehicleId(vehicle?.vehicleId)
            // Example: 0 other vehicles gives 1 > 1, false, so the switch stays hidden. 1 other
            // gives 2 > 1, true, because the default only matters when several vehicles use
            // Places.
            placesSectionVisible.postValue(otherVehicleCount + 1 > 1)
            placesDefault.postValue(vehicle?.isDefaultForNoConnectionLogging ?: false)
        } else {
            placesSectionVisible.postValue(false)
            placesDefault.postValue(false)
        }

        // updateFormState and onUserChange run only when the caller asks. Loading passes false for
        // both, so restoring a saved trigger is not counted as a user change.
        if (setBluetoothToggle) updateFormState()

        if (logAction) onUserChange()
    }

    //region the names the vehicle add/edit fragment observes these by
    val odometerErrorEventLive: LiveData<Event<Pair<Double, Double>>> get() = odometerErrorEvent
    val bluetoothTriggerEventLive: LiveData<Event<Boolean>> get() = bluetoothTriggerEvent
    val tripTriggerEventLiveValue: LiveData<Event<EnumVehicleTripTrigger?>> get() = tripTriggerEvent
    val faqEventLive: LiveData<Event<EnumFAQItemIdentifier>> get() = faqEvent
    val bluetoothErrorMessageLive: LiveData<Event<String>> get() = bluetoothErrorMessage
    val bluetoothPermissionEventLive: LiveData<Event<Boolean>> get() = bluetoothPermissionEvent
    val addBluetoothEventLive: LiveData<Event<VehicleNavigation>> get() = addBluetoothEvent
    //endregion

    //region the names the vehicle add/edit layout's binding reads and calls these by
    val title: String get() = detailsTitle
    // The vehicle's details: make, model, registration, odometer, and the Bluetooth connection
    val middleInputText: MutableLiveData<String?> get() = make
    val firstInputText: MutableLiveData<String?> get() = model
    val footerInputText: MutableLiveData<String?> get() = registrationNumber
    val thirdInputText: MutableLiveData<String?> get() = odometerReading
    val secondInputText: MutableLiveData<String?> get() = connectedDeviceName
    val footer: MutableLiveData<String> get() = vehicleNameLabel
    val sectionLabel: String get() = registrationNumberHelp
    val note: String get() = odometerHelp
    // The trip trigger heading, its error and its help
    val infoValue: MutableLiveData<String> get() = tripTriggerLabel
    val infoVisible: MutableLiveData<Boolean> get() = triggerErrorVisible
    val info: String get() = tripTriggerError
    val sectionHeader: String get() = tripTriggerHelp
    // The three trigger options: Bluetooth, none (manual) and Places. Each starts plain (an error
    // icon stretched behind its texts hid them); the fragment marks the chosen one
    private val optionBackground = MutableLiveData<Drawable?>()
    /**
     * All three option backgrounds return the same LiveData, so one value set on it applies to
     * every option.
     */
    val firstOptionLabel: MutableLiveData<CharSequence?> get() = vehicleConnectionSummary
    val firstOptionBackground: MutableLiveData<Drawable?> get() = optionBackground
    val status: MutableLiveData<String?> get() = connectionSubtitle
    val secondOptionLabel: MutableLiveData<CharSequence?> get() = autoTripSummary
    val secondOptionBackground: MutableLiveData<Drawable?> get() = optionBackground
    val detail: MutableLiveData<String?> get() = autoTripSubtitle
    val thirdOptionLabel: MutableLiveData<CharSequence?> get() = placesSummary
    val thirdOptionBackground: MutableLiveData<Drawable?> get() = optionBackground
    val thirdOptionVisible: MutableLiveData<Boolean> get() = autoTripEnabled
    // A vehicle without Bluetooth: the after-market adapter question
    val actionLabel: String get() = bluetoothPrompt
    val actionTextVisible: MutableLiveData<Boolean> get() = bluetoothPromptVisible
    // Adding or changing the Bluetooth connection, and removing it
    val primaryButtonText: MutableLiveData<String> get() = bluetoothButtonText
    /**
     * Always visible, because bluetoothToggle stays at its initial true.
     */
    val primaryButtonVisible: LiveData<Boolean> get() = bluetoothToggle
    /**
     * The remove button follows whether a connection is present.
     */
    val secondaryButtonVisible: LiveData<Boolean> get() = hasBluetoothConnection
    // The Places default switch
    val switchLabel: String get() = placesDefaultLabel
    val switchLayoutVisible: MutableLiveData<Boolean> get() = placesSectionVisible
    val activeChecked: MutableLiveData<Boolean> get() = placesDefault
    val switchDescription: MutableLiveData<CharSequence?> get() = placesSubtitle
    val summary: MutableLiveData<CharSequence?> get() = goodToKnowSummary

    /**
     * Click handlers named for the layout. Each one forwards to the matching action above.
     */
    fun onActionTextClick() = openBluetoothFaq()

    fun onPrimaryButtonClick() = addVehicleConnection()

    fun onSecondaryButtonClick() = clearConnectedDevice()
    //endregion
}
