/*
 * Backs the add or edit screen for one trip reason. initTripReason or loadReason fills
 * currentReason and the bound text from the repository. The overridden addNewRecord and
 * editExistingRecord build a TripReason from the signed-in user's id and first name, then write it
 * on viewModelScope. On success the record goes to the shared communication object and the
 * fragment is marked done. Error results go to handleError, while Failure results are reported and
 * shown in a dialog on the UI scope.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import base.AddEditViewModel
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentTripReasonAddEdit
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryTripReasons
import za.co.elrebex.triplogbookandroid.models.TripReason
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import app.device.DeviceHelper
import results.Result2
import helpers.ErrorReporter
import app.model2.UserDialogInfo

class FragmentTripReasonAddEditViewModel(app: Application) :
    AddEditViewModel(app) {

    override var logTag = "FragmentTripReasonAddEditViewModel"
    override var addTitle = "New Trip Reason"
    override var editTitle = "Update Trip Reason"
    var unsavedChangesMessage =
        "Do you want to continue editing or discard the changes you made to this Reason?"
    override var discardMessage =
        "Do you want to continue editing or discard the changes you made to this Reason?"

    /**
     * Built from the base class's database and the application context, and used for the single
     * read in loadReason and both writes.
     */
    private val repository = RepositoryTripReasons(
        database,
        app.applicationContext
    )

    /**
     * A shared instance: sendResult hands each saved record to it, so whatever listens there
     * receives the new or updated reason.
     */
    private val communication =
        CommunicationFragmentTripReasonAddEdit.instance

    /**
     * Null while creating a new reason and set by loadReason when the id is found;
     * editExistingRecord and hasUnsavedChanges both depend on it.
     */
    var currentReason: TripReason? = null

    /**
     * Saves read this with !!, so it must hold a value before either save method runs.
     */
    val tripReasonText = MutableLiveData<String>()

    override fun addNewRecord() {
        // Copied into locals so the null check smart-casts them for the constructor below; each
        // getter calls getAuthInfo again on every read.
        val currentUserId = currentUserId
        val currentUserName = currentUserName
        if (currentUserId == null || currentUserName == null) {
            showValidationError()
            return
        }
        // Gets a fresh id, and createdAt and modifiedAt come from two separate clock calls. The
        // description is trimmed, so "  Site visit " is stored as "Site visit".
        val tripReason = TripReason(
            id = DeviceHelper.randomUuid(),
            description = tripReasonText.getValue()!!.trim(),
            createdAt = DeviceHelper.utcNowMillis(),
            userId = currentUserId,
            userName = currentUserName,
            isTransactionMarkedForDelete = false,
            defaultForRoute = null,
            modifiedAt = DeviceHelper.utcNowMillis(),
            modifiedByUserId = currentUserId
        )

        viewModelScope.launch {
            // Passing this coroutine as scope ties the insert to the launched job. Error and
            // Failure are handled separately, and any other result counts as success.
            when (val result = repository.insertTripReason(tripReason, false, scope = this)) {
                is Result2.Error -> {
                    handleError(result)
                }

                is Result2.Failure -> {
                    // Error reporting and the dialog run on the UI scope
                    ui.launch {
                        hideProgress()
                        val error = result.exception
                        val errorMessage = error.localizedMessage ?: "An error occurred"
                        ErrorReporter.report(
                            errorMessage,
                            DeviceHelper.currentDate() + "-" + DeviceHelper.currentTime(),
                            error
                        )

                        val userMessage = UserDialogInfo(
                            dialogTitle = "Adding Reason",
                            message = errorMessage,
                            dialogType = ProjectConstants.EnumUserDialogType.ErrorSendEmail,
                            initiatingMember = "FrTrRAEVM:addNewRecord():$errorMessage",
                            callback = null
                        )

                        showUserDialog(userMessage)
                    }
                }

                else -> sendResult(tripReason)
            }
        }
    }

    override fun editExistingRecord() {
        val currentUserId = currentUserId
        val currentUserName = currentUserName
        if (currentUserId == null || currentUserName == null) {
            showValidationError()
            return
        }
        // With no loaded reason there is nothing to update, so the call returns without any
        // message or dialog.
        val original = currentReason ?: return
        // Id, route default and the last user id are carried over from the loaded record
        val tripReason = TripReason(
            id = original.id,
            description = tripReasonText.getValue()!!.trim(),
            createdAt = DeviceHelper.utcNowMillis(),
            userId = currentUserId,
            userName = currentUserName,
            isTransactionMarkedForDelete = false,
            defaultForRoute = original.defaultForRoute,
            modifiedAt = DeviceHelper.utcNowMillis(),
            modifiedByUserId = original.modifiedByUserId
        )

        this.viewModelScope.launch {
            // Result handling matches addNewRecord; only the dialog title and the initiatingMember
            // tag differ.
            when (val result2 = repository.updateTripReason(tripReason, scope = this)) {
                is Result2.Error -> {
                    handleError(result2)
                }

                is Result2.Failure -> {
                    ui.launch {
                        hideProgress()

                        val error = result2.exception
                        val errorMessage = error.localizedMessage ?: "An error occurred"
                        ErrorReporter.report(
                            errorMessage,
                            DeviceHelper.currentDate() + "-" + DeviceHelper.currentTime(),
                            error
                        )

                        val userMessage = UserDialogInfo(
                            dialogTitle = "Updating Reason",
                            message = errorMessage,
                            dialogType = ProjectConstants.EnumUserDialogType.ErrorSendEmail,
                            initiatingMember = "FrTrRAEVM:editExistingRecord():$errorMessage",
                            callback = null
                        )

                        showUserDialog(userMessage)
                    }
                }

                else -> sendResult(tripReason)
            }
        }
    }

    override fun hasUnsavedChanges(): Boolean {
        val reason = currentReason ?: return false
        // Compares against the untrimmed text, so a loaded "Fuel" with "Fuel " typed counts as a
        // change. A new reason, with currentReason null, never reports changes.
        return reason.description != tripReasonText.getValue()
    }

    private fun sendResult(tripReason: TripReason) {
        // The record is sent before the fragment is marked done.
        communication.sendTripReasonResult(tripReason)
        fragmentIsDone()
    }

    fun loadReason(id: String) {
        setLoading(true)
        // Not a suspend call, so it runs on the caller's thread, and loadReason returns only after
        // it does.
        val reason = repository.getTripReason(id, true)
        currentReason = reason
        // An unknown id switches to add mode and leaves the text field as it was.
        setNewRecord(reason == null)
        if (reason != null) {
            tripReasonText.setValue(reason.description)
        }
        // Runs whether or not the reason was found, so the screen leaves its loading state on both
        // paths.
        onDataLoaded()
    }

    // The signed-in user who saves the reason
    private val currentUserId: String?
        get() = getAuthInfo()?.userId

    private val currentUserName: String?
        get() = getAuthInfo()?.firstName

    /**
     * Short alias for the base class's uiScope, used by both Failure branches to report and show
     * the dialog.
     */
    private val ui
        get() = uiScope

    // The binding's name for the reason text
    fun getInputText() = tripReasonText

    /**
     * Opens the screen on the reason with this id, or on a new reason when there is none.
     */
    fun initTripReason(reasonId: String?) {
        if (reasonId != null) {
            loadReason(reasonId)
        } else {
            // With no id the screen opens in add mode without touching the repository, and
            // currentReason stays null.
            setNewRecord(true)
            onDataLoaded()
        }
    }

    // Done on the keyboard saves, as the save button does
    fun onKeyboardDone() {
        submit()
    }
}
