/*
 * Backs the screen where the signed-in user changes their first name. refreshUserInfo copies the
 * stored first name from DataApi.authInfo into the userInfo LiveData, which the view edits, and
 * hasUnsavedChanges compares the two. editExistingRecord sends the user id and edited name to
 * dataRepository.updateUserProfile on the IO scope, with busyGuard showing a busy notice if the
 * call is slow. It then returns to the UI scope to show a failure dialog, or to store
 * profileDoneInfo before calling onSaveSuccess.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import results.Result2
import base.AddEditViewModel
import com.google.gson.JsonObject
import android.app.Application
import app.drararex.binding.PatienceTimer
import app.model2.UserDialogInfo
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.models.ProfileDoneWithInfo
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import helpers.ErrorReporter
import app.device.DeviceHelper

class FragmentProfileAddEditViewModel (app: Application): AddEditViewModel(app) {

    /**
     * The add and edit titles return the same text, so the title reads the same in either mode.
     */
    private val changeNameTitle = "Change Your Name"
    private val changeNameSubtitle = "Change Your Name"
    private val exitPromptMessage = "Do you want to continue editing or discard the changes you made to your Profile?"
    private val exitPromptSubtitle = "Do you want to continue editing or discard the changes you made to your Profile?"
    override val updatingMessage = "Updating..."
    override val logTag = "FragmentProfileAddEditViewModel"

    init {
        // This screen only edits the signed-in user's existing profile
        setNewRecord(false)
    }

    /**
     * Holds the first name being edited. It stays null until refreshUserInfo runs, and both
     * hasUnsavedChanges and editExistingRecord read it.
     */
    private val userInfo = MutableLiveData<String>()
    /**
     * Set here only after a successful update that returned account info, or from outside through
     * setProfileDoneInfo.
     */
    private var profileDoneInfo: ProfileDoneWithInfo? = null

    /**
     * Shows a busy notice if the update has not returned before the guard's delay runs out. It is
     * cancelled when the call returns and when the ViewModel is cleared.
     */
    private val busyGuard: PatienceTimer = PatienceTimer(15000)

    override val addTitle : String get() {
        return changeNameTitle
    }

    override val editTitle : String get() {
        return changeNameSubtitle
    }

    override val discardMessage : String get() {
        return exitPromptMessage
    }

    fun getExitPromptSubtitle() :  String {
        return  exitPromptSubtitle
    }

    // returns whether there are unsaved changes
    override fun hasUnsavedChanges(): Boolean {
        // check if there are any changes made to the name
        val authInfo = DataApi.authInfo
        // True when the edited name differs from the stored one, for example stored "Ann" and
        // edited "Anna". When both are null, no changes are reported.
        return authInfo?.firstName != userInfo.value
    }


    override fun editExistingRecord() {
        // No request can be built without a user id, so the update is not attempted.
        if (userId == null) {
            triggerReview()
            return
        }

        // Show a delayed notification in case the API is a bit slow
        busyGuard.schedule {
            uiScope.launch { showProgress("Still busy, one moment...") }
        }

        ioScope.launch {
            // The timestamp is taken before the request, so a reported failure carries the time
            // the update started.
            val now = DeviceHelper.currentDate() + "-"   + DeviceHelper.currentTime()
            val apiJ = JsonObject()
            // Both values must be non-null here, because the !! operators throw on null.
            apiJ.addProperty("userId", userId!!)
            apiJ.addProperty("firstName", userInfo.value!!)
            // tag prefixed to the dialog cache keys of this call
            val methodTag = "FrPFAEVM:eer"
            val apiResult = dataRepository.updateUserProfile( apiJ )

            // Cancelled for every result, so the busy notice cannot appear after the answer has
            // arrived.
            busyGuard.cancel(false)

            when (apiResult) {
                is Result2.Failure -> {
                    uiScope.launch {
                        hideProgress()
                        val error = "Could not update your name: ${apiResult.throwable.localizedMessage ?: apiResult.throwable.toString()}."
                        ErrorReporter.report(
                                error,
                                now,
                                apiResult.throwable
                        )
                        // The cache key joins the method tag and the message, for example
                        // "FrPFAEVM:eer:Could not update your name: timeout.", so the same failure
                        // always yields the same key.
                        showUserDialog(
                                UserDialogInfo(
                                        title = "Changing your name Failed",
                                        message = error,
                                        dialogType = ProjectConstants.EnumUserDialogType.ErrorSendEmail,
                                        useCacheKey = methodTag + ":" + error,
                                        imageId = R.drawable.ic_name_icon
                                )
                        )
                    }
                }

                is Result2.Error -> handleError(apiResult)

                is Result2.Success -> {
                    uiScope.launch {
                        hideProgress()

                        val userAuthResult = apiResult.data!!
                        // A successful call can still carry a refused status. That case is shown
                        // below as an alert rather than an error dialog.
                        if (userAuthResult.status.success) {
                            if (userAuthResult.authInfo != null) {
                                val authInfo = userAuthResult.authInfo!!
                                // Must be set before onSaveSuccess so that whatever reacts to the
                                // finish can read it.
                                profileDoneInfo = ProfileDoneWithInfo(authInfo, null, null, R.drawable.ic_name_done)
                                onSaveSuccess()
                            } else {
                                // A success without account info is treated as a failure, because
                                // profileDoneInfo cannot be built.
                                showUserDialog(
                                        UserDialogInfo(
                                                title = "Changing your name Failed",
                                                message = "No authorisation result was returned. Please let us know, we'd like to resolve this.",
                                                dialogType = ProjectConstants.EnumUserDialogType.ErrorSendEmail,
                                                useCacheKey = methodTag + ":" + "No authorisation result was returned. Please let us know, we'd like to resolve this.",
                                                imageId = R.drawable.ic_name_icon
                                        )
                                )
                            }
                        } else {
                            // The server's title and message are used when present. The cache key
                            // uses the same fallback as the shown message.
                            showUserDialog(
                                    UserDialogInfo(
                                            title = userAuthResult.status.title ?: "Changing your name Failed",
                                            message = userAuthResult.status.message ?: "Please try again.",
                                            dialogType = ProjectConstants.EnumUserDialogType.Alert,
                                            useCacheKey = methodTag + ":" + (userAuthResult.status.message
                                                ?: "Please try again."),
                                            imageId = R.drawable.ic_name_icon
                                    )
                            )
                        }
                    }
                }

                else -> onSaveSuccess()

            }
        }
    }

    /**
     * Marks the account info as not loaded, copies the current first name into the edited field,
     * then tells the base class the data is ready. Setting LiveData.value must happen on the main
     * thread.
     */
    fun refreshUserInfo() {
        setAuthInfoLoaded(false)
        val authInfo = DataApi.authInfo
        userInfo.value = authInfo?.firstName
        onDataLoaded()
        // The view is made again each time the screen is shown, after another drawer item's title
        updateTitle()
    }

    /**
     * Returns the mutable holder itself, so edits made through it are what the save sends.
     */
    fun getUserInfo () : MutableLiveData<String> {
        return userInfo
    }


    fun getProfileDoneInfo () : ProfileDoneWithInfo? {
        return profileDoneInfo
    }

    fun setProfileDoneInfo (profileDoneInfo: ProfileDoneWithInfo?) {
        this.profileDoneInfo = profileDoneInfo
    }

    override fun onCleared() {
        super.onCleared()
        // Stops a pending busy notice from running once the ViewModel is gone.
        busyGuard.cancel(true)
    }

    /** Marks the stored account info as not loaded, so the next load reads it again and rechecks the latest details. */
    private fun setAuthInfoLoaded(loaded: Boolean) = DataApi.setAuthInfoLoaded(loaded)
}
