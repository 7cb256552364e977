/*
 * Lets a signed-in user change their email address and reports the outcome. addNewRecord checks
 * for a user id, arms a patience timer and logs the attempt, then on ioScope sends the application
 * key, new address and user id through dataRepository.updateEmail. Once the call returns, the
 * timer is cancelled and each outcome moves to uiScope to hide progress and show a dialog, or to
 * fill profileDoneInfo before onSaveSuccess. emailValue must hold the new address before the call,
 * and the timer is shared between addNewRecord and onCleared.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import app.data.ConfigSecrets
import app.model2.UserDialogInfo
import com.google.gson.JsonObject
import androidx.lifecycle.MutableLiveData
import results.Result2
import app.drararex.binding.PatienceTimer
import app.device.DeviceHelper
import helpers.ErrorReporter
import base.AddEditViewModel
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDEEDS
import za.co.elrebex.triplogbookandroid.models.ProfileDoneWithInfo
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

class FragmentProfileAddEditEmailViewModel(app : Application)
    : AddEditViewModel(app){
    override val logTag : String
        get() = "FragmentProfileAddEditEmailViewModel"
    /**
     * Add and edit titles are the same text, so the heading reads the same in either mode.
     */
    override val addTitle : String
        get() = "Change Your Email Address"
    override val editTitle : String
        get() = "Change Your Email Address"
    override val discardMessage: String
        get() = "Do you want to continue editing or discard the changes you made?"
    /**
     * Not an override, and it returns exactly the same text as discardMessage.
     */
    val discardDialogMessage: String
        get() = "Do you want to continue editing or discard the changes you made?"
    override val updatingMessage : String
        get() = "Updating..."
    override val savingMessage : String
        get() = "Updating..."
    /**
     * Read with !! when the request is built, so a null value at that point throws inside the IO
     * coroutine.
     */
    val emailValue = MutableLiveData<String?>()
    /**
     * One timer instance serves every addNewRecord call and is cancelled when the ViewModel is
     * cleared.
     */
    private val patienceTimer = PatienceTimer(15000)
    /**
     * Used here only to write the attempt log entry, built from the base class database and the
     * application context.
     */
    private val deedsRepository = RepositoryDEEDS(
        database,
        app.applicationContext
    )

    override fun addNewRecord(){
        // The later userId!! depends on this return, since no request is built without a signed-in
        // user.
        if(userId == null){
            showSignInRequired()
            return
        }
        // Shows a busy message if the request is still running when the timer fires
        patienceTimer.schedule {
            uiScope.launch {
                showProgress("Still busy, one moment...")
            }
        }
        // The entry records both the current and the requested address, each replaced by "Unknown"
        // when null, and it is written before the request starts.
        deedsRepository.logDEED(ProjectConstants.EnumDEED.GEN, "User attempting to change email address From: ${DataApi.getAuthInfo()?.emailAddress ?: "Unknown"} To: ${emailValue.value ?: "Unknown"}")
        ioScope.launch {
            // This date-time key is passed to ErrorReporter so a failure report can be matched to
            // this attempt.
            val logUID = "${DeviceHelper.currentDate()}-${DeviceHelper.currentTime()}"
            // This prefix is joined with each dialog's message, for example "FrPFAEEVM:eer:Please
            // try again.".
            val eer = "FrPFAEEVM:eer"
            val rp = JsonObject()
            rp.addProperty("applicationKey", ConfigSecrets.getInstance().secondaryValue)
            rp.addProperty("email", emailValue.value!!)
            rp.addProperty("userId", userId!!)
            val result = dataRepository.updateEmail(rp)
            // Cancelled as soon as any result arrives, before branching, so the busy message does
            // not appear after the outcome.
            patienceTimer.cancel(false)
            when(result) {
                is Result2.Failure -> {
                    // This coroutine runs on ioScope, so dialog and progress work is moved onto
                    // uiScope.
                    uiScope.launch {
                        hideProgress()
                        // If the exception has no localized message, its toString() text is used
                        // instead.
                        val message =
                            "Could not change your email address: ${result.exception.localizedMessage
                                ?: result.exception.toString()}."
                        ErrorReporter.report(message, logUID, result.exception)
                        showUserDialog(
                            UserDialogInfo(
                                title = "Change Email Address Failed",
                                message =  message,
                                type = ProjectConstants.EnumUserDialogType.ErrorSendEmail,
                                eer = "${eer}:${message}",
                                icon = R.drawable.fail
                            )
                        )
                    }
                }
                is Result2.Error -> {
                    // Left to the base class; progress is not hidden here.
                    handleError(result)
                }
                is Result2.Success -> {
                    uiScope.launch {
                        hideProgress()
                        // Assumes every Success carries data, since a null here throws.
                        val changeResult = result.data!!
                        // The call can succeed while the server still refuses the change, and that
                        // case goes to the else branch below.
                        if(changeResult.result.isSuccess()){
                            if (changeResult.authInfo != null) {
                                // Assigned before onSaveSuccess() so it is already filled when
                                // completion is handled.
                                profileDoneInfo = ProfileDoneWithInfo(
                                    authInfo = changeResult.authInfo!!,
                                    actionTitle = "Email Address Changed",
                                    actionDescription = "Remember to use it next time you Sign In",
                                    icon =  R.drawable.success
                                )
                                onSaveSuccess()
                            } else {
                                showUserDialog(
                                    UserDialogInfo(
                                        title = "Change Email Address Failed",
                                        message = "No authorisation result was returned. Please let us know, we'd like to resolve this.",
                                        type = ProjectConstants.EnumUserDialogType.ErrorSendEmail,
                                        eer = "${eer}:No authorisation result was returned. Please let us know, we'd like to resolve this.",
                                        icon = R.drawable.fail
                                    )
                                )
                            }
                        } else {
                            // Server text is preferred, with fixed fallbacks when the heading or
                            // message is null.
                            val heading = changeResult.result.getHeading()
                                ?: "Change Email Address Failed"
                            val message = changeResult.result.getMessage()
                                ?: "Please try again."
                            showUserDialog(
                                UserDialogInfo(
                                    title = heading,
                                    message = message,
                                    type = ProjectConstants.EnumUserDialogType.Alert,
                                    eer = "${eer}:$message",
                                    icon = R.drawable.fail
                                )
                            )
                        }
                    }
                }
                else -> {
                    // profileDoneInfo is not set on this path, so it keeps whatever value it had
                    // before, which is null if it was never set.
                    onSaveSuccess()
                }
            }
        }
    }
    /**
     * Assigned only when the change succeeds and authInfo is present.
     */
    var profileDoneInfo : ProfileDoneWithInfo? = null

    override fun onCleared() {
        super.onCleared()
        // Passes true here, unlike the false used after a result, so a pending timer cannot fire
        // once the ViewModel is gone.
        patienceTimer.cancel(true)
    }

    // Called as the screen's view is set up: the form is ready, so its save button and its title show
    fun navigateBack(){
        onDataLoaded()
        updateTitle()
    }
}
