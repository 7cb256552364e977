/*
 * Drives the change-password form. addNewRecord builds a JSON request from the entered password,
 * the user id and a configured application key, sends it through the data repository on ioScope,
 * then on uiScope turns the result into a save-success callback or a user dialog. A patience timer
 * is scheduled before the request and cancelled once the call returns, so the "still busy" text is
 * queued only while the call is outstanding. After a successful change, the auth data is stored in
 * profileDoneWithInfo before onSaveSuccess runs.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import base.AddEditViewModel
import com.google.gson.JsonObject
import app.data.ConfigSecrets
import app.device.DeviceHelper
import helpers.ErrorReporter
import kotlinx.coroutines.launch
import model.ProfileDataResponse
import app.model2.UserDialogInfo
import androidx.lifecycle.MutableLiveData
import results.Result2
import app.drararex.binding.PatienceTimer
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.models.ProfileDoneWithInfo
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumUserDialogType

class FragmentProfileAddEditPasswordViewModel(app: Application) : AddEditViewModel(app) {
    override val logTag: String
        get() = "FragmentProfileAddEditPasswordViewModel"
    val dialogTitleDefault: String
        get() = "Change Your Password"
    override val addTitle: String
        get() = dialogTitleDefault
    val discardPromptDefault: String
        get() = "Do you want to continue editing or discard the changes you made?"
    override val discardMessage: String
        get() = discardPromptDefault
    val updatingTextDefault = "Updating..."
    override val savingMessage = updatingTextDefault

    val passwordLiveData = MutableLiveData<String>()

    /**
     * Scheduled and cancelled around each request in addNewRecord, and cancelled again with true
     * in releaseResources.
     */
    private val debounceTimer = PatienceTimer(15000L)

    /**
     * Stays null until a change succeeds and returns auth info; it is set just before
     * onSaveSuccess, so it is ready when the save is reported.
     */
    var profileDoneWithInfo: ProfileDoneWithInfo? = null

    override fun addNewRecord() {
        // Without a user id no request can be built, so triggerReview is called and nothing is
        // sent.
        if (userId == null) {
            // we have an error
            triggerReview()
            return
        }
        // Tell the user we are still busy if the request takes a while
        debounceTimer.schedule {
            uiScope.launch {
                showProgress("Still busy, one moment...")
            }
        }
        ioScope.launch {
            // Push the change password
            val timeStamp = "${DeviceHelper.currentDate()}-${DeviceHelper.currentTime()}"
            // Prefix for the details shown in user dialogs
            val errorTag = "FrPFAEPVM:eer"

            // passwordLiveData must already hold a value here, or the !! throws inside the IO
            // coroutine.
            val params = JsonObject().apply {
                addProperty("Applicationkey", ConfigSecrets.getInstance().secondaryValue)
                addProperty("Password", passwordLiveData.value!!)
                addProperty("UserId", userId!!)
            }
            val result = dataRepository.changePassword(params)
            // Cancelled as soon as the call returns, whatever the outcome, so the busy message is
            // not queued after the result is handled.
            debounceTimer.cancel(false)
            when (result) {
                is Result2.Error -> {
                    handleError(result)
                }
                is Result2.Failure -> {
                    // Progress and dialog changes are posted to uiScope because this code runs on
                    // ioScope.
                    uiScope.launch {
                        hideProgress()
                        // Falls back to the exception's own string when it has no localized
                        // message. The same text is reported, shown to the user, and prefixed with
                        // errorTag in the dialog details.
                        val message = "Could not change your password: ${result.exception.localizedMessage ?: result.exception}."
                        ErrorReporter.report(message, timeStamp, result.exception)
                        showUserDialog(
                            UserDialogInfo(
                                "Change Password Failed", message, null,
                                EnumUserDialogType.ErrorSendEmail,
                                "$errorTag:${message}",
                                R.drawable.icon_small_alert
                            )
                        )
                    }
                }
                is Result2.Success -> {
                    // Check if we got auth data
                    uiScope.launch {
                        hideProgress()
                        val authResult: ProfileDataResponse = result.data!!

                        // A Success result only means a response came back; the response's own
                        // result flag decides between storing the auth info and showing its title
                        // and message.
                        if (authResult.result.isSuccess) {
                            if (authResult.authInfo != null) {
                                profileDoneWithInfo = ProfileDoneWithInfo(
                                    authResult.authInfo!!, "Password Changed",
                                    "Remember to use it next time you Sign In",
                                    R.drawable.icon_small_success
                                )
                                onSaveSuccess()

                            } else {
                                showUserDialog(
                                    UserDialogInfo(
                                        "Change Password Failed", "No authorisation result was returned. Please let us know, we'd like to resolve this.",
                                        null, EnumUserDialogType.Alert,
                                        "$errorTag:No authorisation result was returned. Please let us know, we'd like to resolve this.",
                                        R.drawable.icon_small_alert
                                    )
                                )
                            }
                        } else {
                            // Something went wrong
                            val title = authResult.result.title ?: "Change Password Failed"
                            // For example, a response with a title but no message shows that title
                            // with "Please try again."
                            val message = authResult.result.message ?: "Please try again."
                            showUserDialog(
                                UserDialogInfo(
                                    title,
                                    message,
                                    null, EnumUserDialogType.Alert,
                                    "$errorTag:$message",
                                    R.drawable.icon_small_alert
                                )
                            )
                        }
                    }
                }
                else -> {
                    // Any other result kind is treated as a completed save, with no dialog shown.
                    onSaveSuccess()
                }
            }
        }
    }

    // Called as the screen's view is set up: the form is ready, so its save button and its title show
    fun goBack() {
        onDataLoaded()
        updateTitle()
    }

    override fun releaseResources() {
        super.releaseResources()
        // Cancels the timer after the base cleanup, so a pending busy message is not left
        // scheduled once resources are released.
        debounceTimer.cancel(true)
    }
}
