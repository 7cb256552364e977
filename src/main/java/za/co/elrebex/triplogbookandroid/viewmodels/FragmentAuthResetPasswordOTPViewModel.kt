/*
 * Backs the screen where a user enters an emailed code and a new password, then signs in.
 * showVerificationPrompt must run first, because it fills emailData, which every request later
 * reads with a non-null assertion. addNewRecord submits the code and new password,
 * resendResetPwdOTP asks for another code, and signIn signs in with the new password. Each builds
 * a JsonObject, awaits a dataRepository call, then moves to uiScope to hide progress and either
 * show a dialog or set navigateModel and call fragmentIsDone. The multipleDeviceConfirmed flag is
 * shared state: it is copied into the sign-in request and into every navigation target.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LiveData
import app.data.ConfigSecrets
import app.device.DeviceHelper
import app.event.Event
import app.model2.UserDialogInfo
import app.drararex.binding.PatienceTimer
import results.Result2
import base.AddEditViewModel
import helpers.ErrorReporter
import androidx.core.content.ContextCompat
import com.google.gson.JsonObject
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryAPI
import za.co.elrebex.triplogbookandroid.navigation.NavigateModelToFragmentAuth
import za.co.elrebex.triplogbookandroid.utils.AlertQueue
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.SpannableTextBuilder

/**
 * Drives the reset-password-by-code screen. It can resend the code, submit the code with a new
 * password, and sign in afterwards. Outcomes reach the UI as one-shot Event values, or as
 * navigateModel set just before fragmentIsDone.
 */
class FragmentAuthResetPasswordOTPViewModel : AddEditViewModel {

    override val logTag: String = "FragmentAuthResetPasswordOTPViewModel"
    /**
     * Copy of the email passed to showVerificationPrompt; the requests in this class read
     * emailData instead.
     */
    var email: String? = null
    /**
     * Created on first access, which happens inside addNewRecord or signIn, where it supplies the
     * local device identifier for the request.
     */
    private val repoDVI: RepositoryAPI by lazy { RepositoryAPI(database, getApp().applicationContext) }
    /**
     * Starts false and becomes true only through confirmMultipleDeviceAndSignIn. Nothing here
     * resets it, so once confirmed it stays true for the rest of this view model's life.
     */
    private var multipleDeviceConfirmed: Boolean = false

    /**
     * addTitle returns this value; editTitle returns a fixed string with the same text.
     */
    private var title: String = "Reset Password"
    /**
     * Target handed to the UI alongside fragmentIsDone. cancelReset, closeFlow and navigateAway
     * set it to null, and the request handlers assign it only in uiScope, right before
     * fragmentIsDone.
     */
    var navigateModel: NavigateModelToFragmentAuth? = null
    override val addTitle: String
        get() = title
    override val editTitle: String
        get() = "Reset Password"
    override val discardMessage: String
        get() = "Do you want to continue resetting your password or discard the changes you made?"
    override val savingMessage: String
        get() = "Resetting Your Password..."

    constructor(app: Application) : super(app)

    fun onLoad() {}

    /**
     * Set by showVerificationPrompt. Every request asserts it with !!, so a request started before
     * the prompt throws inside its coroutine.
     */
    val emailData = MutableLiveData<String?>(null)
    /**
     * Filled from the UI. addNewRecord asserts both this and passwordData, and signIn asserts
     * passwordData, so they must hold values before those calls.
     */
    val otpData = MutableLiveData<String?>()
    val passwordData = MutableLiveData<String?>()

    /**
     * These three are built once in showVerificationPrompt; nothing else here changes them.
     */
    val noteText = MutableLiveData<SpannableStringBuilder>()
    val resendLabel = MutableLiveData<String>()
    val supportText = MutableLiveData<SpannableStringBuilder>()

    /**
     * Carries the device identifier and name given to showVerificationPrompt. It is emitted only
     * when both are non-null; otherwise no event is sent.
     */
    private var credentialsPending = MutableLiveData<Event<Pair<String,String>>>()
    val credentialsEvent: LiveData<Event<Pair<String,String>>> = credentialsPending

    /**
     * Emits true only when a resend returns theBooleanResult true with the heading
     * ResetPasswordEmailSent.
     */
    private var resendSuccess = MutableLiveData<Event<Boolean>>()
    val resendSuccessEvent: LiveData<Event<Boolean>> = resendSuccess
    /**
     * Set only by navigateAway, after navigateModel has been cleared.
     */
    private var navigateEvent = MutableLiveData<Event<Boolean>>()
    val navigateEventLive: LiveData<Event<Boolean>> = navigateEvent
    /**
     * Set only by closeFlow, which also cancels the patience timer first.
     */
    private val closeEvent = MutableLiveData<Event<Boolean>>()
    val closeEventLive: LiveData<Event<Boolean>> = closeEvent
    /**
     * Emitted only when addNewRecord succeeds with no authInfo and isAskDeviceChangeQuestion set.
     * In that branch it is the only signal sent.
     */
    private val busyMessageEvent = MutableLiveData<Event<Boolean>>()
    val busyMessageEventLive: LiveData<Event<Boolean>> = busyMessageEvent

    /**
     * Shared by resendResetPwdOTP and addNewRecord. Each schedules its patience message on this
     * timer and cancels it once the repository call returns; signIn does not use it.
     */
    private val timer = PatienceTimer(15_000)

    /**
     * Unlike cancelReset, this does not call fragmentIsDone. It emits closeEvent and leaves the
     * rest to the observer.
     */
    fun closeFlow() {
        timer.cancel(false)
        navigateModel = null
        closeEvent.setValue(Event(true))
    }

    /**
     * Clears the target so nothing stale is read, then emits navigateEvent instead of calling
     * fragmentIsDone.
     */
    fun navigateAway() {
        navigateModel = null
        navigateEvent.setValue(Event(true))
    }

    /**
     * Runs after the base cleanup and cancels any pending patience callback when the view model is
     * destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        timer.cancel(true)
    }

    /**
     * Requests a fresh code for emailData. Failure reports the exception and shows an error
     * dialog, and Error goes to handleError. Success emits resendSuccess only for theBooleanResult
     * true with heading ResetPasswordEmailSent; every other Success shows an Alert dialog. This
     * method never calls fragmentIsDone, so the screen stays open.
     */
    fun resendResetPwdOTP() {

        this.showProgress("Sending Again...")
        // Cleared at the start of each request so a target left over from an earlier outcome is
        // never used by fragmentIsDone.
        navigateModel = null
        // Show a patience message if the request is slow
        this.timer.schedule {
            this.uiScope.launch {
                this@FragmentAuthResetPasswordOTPViewModel.showProgress("Still busy, one moment...")
            }
        }

        viewModelScope.launch {

            // Timestamp joined to a random UUID, passed to ErrorReporter on Failure so each report
            // carries its own tag.
            val localSuffix = "${DeviceHelper.timestampString()}-${DeviceHelper.randomUuid()}"

            // Joined to the message for the dialog's last text argument, for example
            // "FrAURPVM:rfpotp:Please try again." for the default error text.
            val functionSuffix = "FrAURPVM:rfpotp"
            val sendParams = JsonObject().apply {
                addProperty("Email", emailData.value!!)
                addProperty("Applicationkey", ConfigSecrets.getInstance().getSecondaryValue())
            }
            val result = dataRepository.requestOtp(sendParams)
            // Cancelled before branching, so the slow-request message cannot appear after an
            // outcome is known.
            timer.cancel(false)
            if (result is Result2.Failure) {
                uiScope.launch {
                    this@FragmentAuthResetPasswordOTPViewModel.hideProgress()
                    // Falls back to toString() when the exception has no localized message, so the
                    // dialog always has some description of the cause.
                    val message = "Could not send your Verification Code: ${result.exception.localizedMessage ?: result.exception.toString()}."
                    ErrorReporter.report(message, localSuffix, result.exception)
                    this@FragmentAuthResetPasswordOTPViewModel.showUserDialog(
                        UserDialogInfo(
                            "Send Code Failed",
                            message,
                            null, ProjectConstants.EnumUserDialogType.ErrorSendEmail,
                            "${functionSuffix}:${message}",
                            R.drawable.ic_alert_send_code_failed, false
                            )
                    )
                }
            } else if (result is Result2.Error) {
                // Error results go unchanged to the inherited handleError; no dialog is built
                // here.
                handleError(result)
            } else if (result is Result2.Success) {
                uiScope.launch {
                    this@FragmentAuthResetPasswordOTPViewModel.hideProgress()
                    // Starts as an error and is cleared only in the one success case below. For
                    // example, theBooleanResult true with any other heading still shows "Send Code
                    // Failed" / "Please try again.".
                    var shouldShowError = true
                    var errorMessageHeading = "Send Code Failed"
                    var errorMessage = "Please try again."
                    // Success is assumed to always carry data; a null here throws.
                    val authResult = result.data!!
                    if (authResult.theBooleanResult) {
                        if (authResult.theStringResultHeading == "ResetPasswordEmailSent") {
                            shouldShowError = false
                            this@FragmentAuthResetPasswordOTPViewModel.resendSuccess.setValue(Event(true))
                        }
                    } else {
                        // Server text replaces each default only when it is non-null, so a missing
                        // heading keeps "Send Code Failed".
                        errorMessageHeading = authResult.theStringResultHeading ?: errorMessageHeading
                        errorMessage = authResult.theStringResult ?: errorMessage
                    }
                    if (shouldShowError) {
                        this@FragmentAuthResetPasswordOTPViewModel.showUserDialog(
                            UserDialogInfo(
                                errorMessageHeading,
                                errorMessage,
                                null, ProjectConstants.EnumUserDialogType.Alert,
                                "${functionSuffix}:${errorMessage}",
                                R.drawable.ic_alert_send_code_failed, false
                                )
                        )
                    }
                }
            }
        }
    }

    /**
     * Submits the email, code and new password along with app version and device details. If
     * theBooleanResult is true and authInfo is present, it leaves with SignIn and that authInfo.
     * With no authInfo, the device-question flag decides between busyMessageEvent and
     * NavigateToSignIn with the email. If theBooleanResult is false, it shows the server's error,
     * unless isResultSetBySignIn, which leaves with NavigateToSignIn.
     */
    override fun addNewRecord() {

        navigateModel = null
        // Show a patience message if the request is slow
        this.timer.schedule {
            this.uiScope.launch {
                this@FragmentAuthResetPasswordOTPViewModel.showProgress("Still busy, one moment...")
            }
        }

        viewModelScope.launch {
            val localSuffix = "${DeviceHelper.timestampString()}-${DeviceHelper.randomUuid()}"

            val functionSuffix = "FrAURPVM:anr"
            val saveParams = JsonObject().apply {
                addProperty("Email", emailData.value!!)
                // A null code or password throws here, inside apply, before saveNewRecord is
                // reached.
                addProperty("otp",otpData.value!!)
                addProperty("Password", passwordData.value!!)
                addProperty("Applicationkey", ConfigSecrets.getInstance().getSecondaryValue())
                addProperty("CurrentAppVersion", DeviceHelper.appVersionCodeAndName(getApp().applicationContext))
                // Suspends inside apply until the device-identifier lookup, started in this
                // coroutine's scope, finishes.
                val deviceIdentifier = repoDVI.getLocalDVIAsync(this@launch).await()
                // Keys are sent exactly as spelled. The lowercase otp and currentDevice names here
                // differ from the capitalised keys that signIn sends.
                addProperty("currentDeviceIdentifier", deviceIdentifier)
                addProperty("currentDevicePlatform", DeviceHelper.deviceDescription(getApp().applicationContext))
                addProperty("currentDeviceName", DeviceHelper.deviceModelName())
            }
            // Suspends until the repository answers; every branch below moves back to uiScope
            // before touching UI state.
            val result = dataRepository.saveNewRecord(saveParams)
            timer.cancel(false)
            if (result is Result2.Failure) {
                uiScope.launch {
                    this@FragmentAuthResetPasswordOTPViewModel.hideProgress()
                    // Same fallback as in resendResetPwdOTP: localizedMessage if present,
                    // otherwise the exception's toString().
                    val message = "Could not reset your password: ${result.exception.localizedMessage ?: result.exception.toString()}."
                    ErrorReporter.report(message, localSuffix, result.exception)
                    this@FragmentAuthResetPasswordOTPViewModel.showUserDialog(
                        UserDialogInfo(
                            "Reset Password Failed",
                            message,
                            null, ProjectConstants.EnumUserDialogType.ErrorSendEmail,
                            "${functionSuffix}:${message}",
                            R.drawable.ic_alert_reset_password_failed, false
                            )
                    )
                }
            } else if (result is Result2.Error) {
                handleError(result)
            } else if (result is Result2.Success) {
                uiScope.launch {
                    this@FragmentAuthResetPasswordOTPViewModel.hideProgress()
                    var shouldShowError = true
                    var exitCurrentFlow = false
                    var errorMessageHeading = "Reset Password Failed"
                    var errorMessage = "Please try again."
                    // Success is assumed to carry data; result holds the boolean outcome and
                    // server texts, while authInfo and the flags sit alongside it.
                    val userAuthResult = result.data!!
                    if (userAuthResult.result.theBooleanResult) {
                        if (userAuthResult.authInfo != null) {
                            shouldShowError = false
                            exitCurrentFlow = true
                            // Direct sign-in target. The current multipleDeviceConfirmed value
                            // travels with it.
                            this@FragmentAuthResetPasswordOTPViewModel.navigateModel =
                                NavigateModelToFragmentAuth(
                                    ProjectConstants.EnumAuthAction.SignIn,
                                    null,
                                    null,
                                    userAuthResult.authInfo,
                                    null,
                                    null,
                                    this@FragmentAuthResetPasswordOTPViewModel.multipleDeviceConfirmed,
                                )
                        } else {
                            if (userAuthResult.isAskDeviceChangeQuestion) {
                                shouldShowError = false
                                exitCurrentFlow = false
                                // Here neither the dialog nor fragmentIsDone runs, so the screen stays
                                // open. The user can then answer through
                                // confirmMultipleDeviceAndSignIn.
                                this@FragmentAuthResetPasswordOTPViewModel.busyMessageEvent.setValue(Event(true))
                            } else {
                                shouldShowError = false
                                exitCurrentFlow = true
                                // Success with neither authInfo nor the device question still
                                // exits, sending the user to the sign-in screen with emailData
                                // filled in.
                                this@FragmentAuthResetPasswordOTPViewModel.navigateModel =
                                    NavigateModelToFragmentAuth(
                                        ProjectConstants.EnumAuthAction.NavigateToSignIn,
                                        this@FragmentAuthResetPasswordOTPViewModel.emailData.value.toString(),
                                        null,
                                        null,
                                        null,
                                        null,
                                        this@FragmentAuthResetPasswordOTPViewModel.multipleDeviceConfirmed,
                                    )
                            }
                        }
                    } else {
                        // A false result shows the server's heading and text, each falling back to
                        // its default when null, unless isResultSetBySignIn is set. In that case
                        // the flow exits to the sign-in screen with no dialog.
                        if (!userAuthResult.isResultSetBySignIn) {
                            shouldShowError = true
                            exitCurrentFlow = false
                            errorMessageHeading = userAuthResult.result.theStringResultHeading ?: errorMessageHeading
                            errorMessage = userAuthResult.result.theStringResult ?: errorMessage
                        } else {
                            shouldShowError = false
                            exitCurrentFlow = true
                            this@FragmentAuthResetPasswordOTPViewModel.navigateModel =
                                NavigateModelToFragmentAuth(
                                    ProjectConstants.EnumAuthAction.NavigateToSignIn,
                                    this@FragmentAuthResetPasswordOTPViewModel.emailData.value.toString(),
                                    null,
                                    null,
                                    null,
                                    null,
                                    this@FragmentAuthResetPasswordOTPViewModel.multipleDeviceConfirmed,
                                )
                        }
                    }
                    // shouldShowError and exitCurrentFlow are never both true in any branch above,
                    // so a dialog and an exit never happen together.
                    if (shouldShowError) {
                        this@FragmentAuthResetPasswordOTPViewModel.showUserDialog(
                            UserDialogInfo(
                                errorMessageHeading,
                                errorMessage,
                                null, ProjectConstants.EnumUserDialogType.Alert,
                                "${functionSuffix}:${errorMessage}",
                                R.drawable.ic_alert_reset_password_failed, false
                            )
                        )
                    } else if (exitCurrentFlow) {
                        // navigateModel is assigned before this call in every branch that reaches
                        // it, so fragmentIsDone sees the chosen target.
                        this@FragmentAuthResetPasswordOTPViewModel.fragmentIsDone()
                    }
                }
            }
        }
    }

    /**
     * Prepares the screen and must run before any request. It stores the email in both email and
     * emailData and builds the styled note and support texts. It emits the device credentials only
     * when both are given. showLoading and onDataLoaded bracket all of this work.
     */
    fun showVerificationPrompt(email: String?, userDeviceIdentifier: String?, userDeviceName: String?) {
        this.email = email
        emailData.setValue(email)
        this.showLoading("Reset Password")

        // The style goes to both listed phrases, while the colour goes only to the junk-folder
        // phrase.
        val noteText = SpannableTextBuilder(this@FragmentAuthResetPasswordOTPViewModel.getApp().applicationContext)
            .setText("Note: The email should arrive within five minutes.  If not, please check your Junk or Spam Email folders and whitelist our email address to avoid future inconvenience.\nIf you requested multiple emails, always use the last one you received as a new request invalidates all previous requests.")
            .addStyle(listOf("check your Junk or Spam Email", "Note:"))
            .addColor(R.color.colorAutomotiveRed, listOf("check your Junk or Spam Email"))
            .build()
        // The local val shadows the property, so this. is needed to reach the LiveData.
        this.noteText.setValue(noteText)

        // Label for the resend action, which triggers resendResetPwdOTP.
        resendLabel.setValue("Send New Code")

        val supportText = SpannableStringBuilder("Still not receiving the Verification Code? Send us an email: support@helpdesk.example")
        // The span runs from the address to the end of the text. Because the address ends the
        // string, only it is coloured.
        val range = supportText.indexOf("support@helpdesk.example")
        // SPAN_INCLUSIVE_INCLUSIVE makes text later inserted at either edge of the span take the
        // same colour.
        supportText.setSpan(ForegroundColorSpan(ContextCompat.getColor(getApp().applicationContext, R.color.colorPrimaryDark)), range, supportText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        this.supportText.setValue(supportText)

        // If either value is null, no credentials event is emitted.
        if (userDeviceIdentifier != null && userDeviceName != null) {
            credentialsPending.setValue(Event(Pair<String,String>(userDeviceIdentifier, userDeviceName)))
        }

        // Pairs with the showLoading call above, ending the loading state once all LiveData have
        // been set.
        this.onDataLoaded()
    }

    /**
     * Way out of the device-change question raised by addNewRecord. The flag is set first so
     * signIn sends MultipleDeviceQuestionHasBeenAskedAndConfirmed as true and copies it into
     * navigateModel.
     */
    fun confirmMultipleDeviceAndSignIn() {
        this.multipleDeviceConfirmed = true
        this.signIn()
    }

    /**
     * Leaves the screen with no navigation target, since navigateModel is cleared just before
     * fragmentIsDone.
     */
    fun cancelReset() {
        navigateModel = null
        fragmentIsDone()
    }

    /**
     * Every Success outcome ends in fragmentIsDone. Only the navigation target differs: a direct
     * sign-in when authInfo is present, otherwise the sign-in screen with the email prefilled.
     */
    fun signIn() {
        // Unlike the other requests, no patience timer is scheduled here and no progress message
        // is shown before the call.
        navigateModel = null

        viewModelScope.launch {
            val functionSuffix = "FrAURPVM:sin"
            // Used only by ErrorReporter when the sign-in call fails.
            val localSuffix = "${DeviceHelper.timestampString()}-${DeviceHelper.randomUuid()}"
            val signInParams = JsonObject().apply {
                addProperty("Email", emailData.value!!)
                addProperty("Password", passwordData.value!!)
                addProperty("Applicationkey", ConfigSecrets.getInstance().getSecondaryValue())
                addProperty("CurrentAppVersion", DeviceHelper.appVersionCodeAndName(getApp().applicationContext))
                val deviceIdentifier = repoDVI.getLocalDVIAsync(this@launch).await()
                addProperty("CurrentDeviceIdentifier", deviceIdentifier)
                addProperty("CurrentDevicePlatform", DeviceHelper.deviceDescription(getApp().applicationContext))
                addProperty("CurrentDeviceName", DeviceHelper.deviceModelName())
                // False unless confirmMultipleDeviceAndSignIn ran first.
                addProperty("MultipleDeviceQuestionHasBeenAskedAndConfirmed", this@FragmentAuthResetPasswordOTPViewModel.multipleDeviceConfirmed)
            }
            // No timer cancel follows, since this method never scheduled one.
            val result = dataRepository.signIn(signInParams)
            if (result is Result2.Failure) {
                uiScope.launch {
                    this@FragmentAuthResetPasswordOTPViewModel.hideProgress()
                    // Same fallback as the other failures: localizedMessage when present,
                    // otherwise toString().
                    val message = "Could not Sign You In: ${result.exception.localizedMessage ?: result.exception.toString()}."
                    ErrorReporter.report(message, localSuffix, result.exception)
                    this@FragmentAuthResetPasswordOTPViewModel.showUserDialog(
                        UserDialogInfo(
                            "Sign In Failed",
                            message,
                            null, ProjectConstants.EnumUserDialogType.ErrorSendEmail,
                            "${functionSuffix}:${message}",
                            R.drawable.ic_alert_sign_in_failed, false
                            )
                    )
                }
            } else if (result is Result2.Error) {
                // As in the other requests, Error results go straight to the inherited handler.
                handleError(result)
            } else if (result is Result2.Success) {
                uiScope.launch {
                    this@FragmentAuthResetPasswordOTPViewModel.hideProgress()
                    // Success is assumed to carry data; a null here throws inside uiScope.
                    val userAuthResult = result.data!!
                    if (userAuthResult.result.theBooleanResult) {
                        if (userAuthResult.authInfo != null) {
                            // The device-change notice goes into AlertQueue rather than through
                            // showDialog, because fragmentIsDone follows immediately below.
                            if (userAuthResult.isDeviceIdUpdated) {
                                // create and show alert
                                val alert = AlertQueue.getInstance()
                                alert.addAlert("New Device or New App Instance", "This device and app instance is now used for your trip logging.  Your other device/instance will be Signed Out automatically to avoid duplicate logging.",
                                    R.drawable.ic_baseline_warning_24)
                            }
                            this@FragmentAuthResetPasswordOTPViewModel.navigateModel =
                                NavigateModelToFragmentAuth(
                                    ProjectConstants.EnumAuthAction.SignIn,
                                    null,
                                    null,
                                    userAuthResult.authInfo,
                                    null,
                                    null,
                                    this@FragmentAuthResetPasswordOTPViewModel.multipleDeviceConfirmed,
                                )
                        } else {
                            this@FragmentAuthResetPasswordOTPViewModel.navigateModel =
                                NavigateModelToFragmentAuth(
                                    ProjectConstants.EnumAuthAction.NavigateToSignIn,
                                    this@FragmentAuthResetPasswordOTPViewModel.emailData.value.toString(),
                                    null,
                                    null,
                                    null,
                                    null,
                                    this@FragmentAuthResetPasswordOTPViewModel.multipleDeviceConfirmed,
                                )
                        }
                    } else {
                        this@FragmentAuthResetPasswordOTPViewModel.navigateModel =
                            NavigateModelToFragmentAuth(
                                ProjectConstants.EnumAuthAction.NavigateToSignIn,
                                this@FragmentAuthResetPasswordOTPViewModel.emailData.value.toString(),
                                null,
                                null,
                                null,
                                null,
                                this@FragmentAuthResetPasswordOTPViewModel.multipleDeviceConfirmed,
                            )
                    }
                    this@FragmentAuthResetPasswordOTPViewModel.fragmentIsDone()
                }
            }
        }
    }
}
