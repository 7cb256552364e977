/*
 * Drives the sign-in screen: it sends the entered email, password and device details to the
 * server, and turns each reply into a dialog, a navigation target or a device-change prompt. Work
 * starts on ioScope and switches to uiScope before touching LiveData or dialogs, and actionGate
 * shows a "still busy" message if the reply is slow. The reply path and navigation calls fill
 * navigateModel with the next auth destination, and the fragment reads it when the screen
 * finishes. multipleDeviceConfirmed is set by showSignInScreen or confirmMultipleDeviceSignIn, is
 * sent with each sign-in request, and is carried into every navigation model. showSignInScreen
 * must run first so that the intro text and email are in place before the user acts.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import base.AddEditViewModel
import com.google.gson.JsonObject
import app.data.ConfigSecrets
import app.device.DeviceHelper
import app.event.Event
import helpers.ErrorReporter
import kotlinx.coroutines.launch
import app.model2.BooleanWithString
import app.model2.UserAuthResult
import app.model2.UserDialogInfo
import androidx.lifecycle.MutableLiveData
import app.util.NumberFormatKt
import results.Result2
import typeface.TypefaceSpan
import app.drararex.binding.PatienceTimer
import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDateStringFormatRequired
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryAPI
import za.co.elrebex.triplogbookandroid.navigation.NavigateModelToFragmentAuth
import za.co.elrebex.triplogbookandroid.utils.AlertQueue
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.R

class FragmentAuthSignInViewModel(application: Application): AddEditViewModel(application) {

    /**
     * Screen texts read by the base AddEditViewModel; editTitle and savingMessage both describe
     * the sign-in in progress.
     */
    override var addTitle = "Sign In to Your Existing Account"
    var signInButtonText = "Sign In"
    override var savingMessage = "Signing In..."
    override var editTitle = "Signing In..."

    override var discardMessage = "Do you want to continue Signing In or discard the changes you made?"

    /**
     * Destination for the fragment once the screen closes; null means no onward navigation. Each
     * action clears or replaces it before it is read.
     */
    var navigateModel: NavigateModelToFragmentAuth? = null

    override var logTag = "FragmentAuthSignInViewModel"

    /**
     * RepositoryAPI is built on first use, so no instance exists until a sign-in attempt asks for
     * the device identifier.
     */
    private val repositoryLazy = lazy { RepositoryAPI(database, application.applicationContext) }

    private val repositoryApi get() = repositoryLazy.value

    /**
     * Styled intro paragraph built by showSignInScreen and observed by the layout.
     */
    val messageText = MutableLiveData<SpannableStringBuilder>()

    val forgotPasswordLabel = "I forgot my password"

    /**
     * Sent as MultipleDeviceQuestionHasBeenAskedAndConfirmed; it starts false and only
     * confirmMultipleDeviceSignIn or showSignInScreen changes it.
     */
    private var multipleDeviceConfirmed = false

    init {
        // The screen starts with no recorded changes, so leaving before typing does not trigger
        // the discard prompt.
        setModified(false)
    }

    //<editor-fold desc="Navigation">
    private val dismissEvent = MutableLiveData<Event<Boolean>>()
    /**
     * Exposed read-only; the Event wrapper lets an observer take each dismissal once.
     */
    val dismissEvents: LiveData<Event<Boolean>> = dismissEvent

    private val navigateEvent = MutableLiveData<Event<Boolean>>()
    /**
     * Fired only when the server asks the device-change question during sign-in.
     */
    val navigateEvents: LiveData<Event<Boolean>> = navigateEvent

    /**
     * Built with 15000; each request schedules a "still busy" message on it and cancels it as soon
     * as the server replies.
     */
    private val actionGate = PatienceTimer(15000)
    //</editor-fold>

    val email = MutableLiveData<String>()
    val password = MutableLiveData<String>()

    val signInLabel = "Sign In"

    /**
     * The base class's save action is mapped to sign-in, so the shared save button signs the user
     * in.
     */
    override fun addNewRecord() {
        startSignIn()
    }
    fun loadData() {
    }

    private fun startSignIn() {
        // Cleared first so that a failed attempt cannot leave the destination from an earlier
        // reply in place.
        navigateModel = null

        actionGate.schedule {
            uiScope.launch {
                showProgress("Still busy, one moment...")
            }
        }

        ioScope.launch {

            val methodDescriptor = "FrAUSIVM:anr"
            // Captured before the request and only used in the failure report, so it records when
            // the attempt started.
            val dateTimeNow = "${DeviceHelper.currentDate()}-${DeviceHelper.currentTime()}"

            // Sign the user in
            val params = JsonObject()

            // Both fields use !!, so a null email or password throws inside the coroutine before
            // any request is sent.
            params.addProperty("Email", email.value!!)
            params.addProperty("Password", password.value!!)
            params.addProperty("Applicationkey", ConfigSecrets.getInstance().secondaryValue)
            val context = getApplication<Application>().applicationContext
            params.addProperty("CurrentAppVersion", DeviceHelper.appVersionCodeAndName(context))
            val deviceIdentifierDeferred = repositoryApi.getLocalDVIAsync(this)
            // Suspends until the stored device identifier is ready; the request body is not
            // complete without it.
            val deviceIdentifier = deviceIdentifierDeferred.await()
            params.addProperty("CurrentDeviceIdentifier", deviceIdentifier)
            params.addProperty("CurrentDevicePlatform", DeviceHelper.deviceDescription(context))
            params.addProperty("CurrentDeviceName", DeviceHelper.deviceModelName())
            params.addProperty("MultipleDeviceQuestionHasBeenAskedAndConfirmed", multipleDeviceConfirmed)

            // The request goes through the base class's dataRepository, not repositoryApi.
            val response = dataRepository.signIn(params)
            // Cancelled without interrupting (false) once any reply arrives, so the slow-reply
            // message is not shown after the fact.
            actionGate.cancel(false)

            when (response) {
                is Result2.Success -> {

                    // LiveData values and dialogs are set on the main thread, so the whole reply
                    // is handled inside uiScope.
                    uiScope.launch {

                        hideProgress()

                        var showAlert = false
                        var alertTitle = "Sign In Failed"
                        var alertMessage = "Please try again."
                        // set while the user is asked to confirm signing in on this device
                        var userDoubleCheck = false
                        var alertImage: Int? = R.drawable.ic_alert_sign_in_failed
                        // The cast throws ClassCastException if a success carries any other
                        // payload type.
                        val userAuthResult = response.data as UserAuthResult
                        // A true result is routed by its heading; a false one shows the server's
                        // own heading and text as the alert.
                        if (userAuthResult.result.theBooleanResult) {
                            when (userAuthResult.result.theStringResultHeading) {
                                "SignUserIn" -> {
                                    // With no authInfo, a sign-in is only completed through the
                                    // device-change question; otherwise it is reported as an
                                    // error.
                                    if(userAuthResult.authInfo == null){
                                        if (userAuthResult.askDeviceChangeQuestion) {
                                            navigateEvent.value = Event(true)
                                            // Marks that the user is being asked to confirm
                                            // signing in on this device. No alert is shown and
                                            // onSaveSuccess is skipped, so the screen stays open.
                                            // confirmMultipleDeviceSignIn then repeats the request
                                            // with the flag set to true.
                                            userDoubleCheck = true
                                        } else {
                                            showAlert = true
                                            alertMessage =
                                                "No authorisation result was returned. Please let us know, we'd like to resolve this."
                                        }
                                    }else {
                                        // The device notice is queued rather than shown here, so
                                        // it does not compete with the screen closing through
                                        // onSaveSuccess.
                                        if (userAuthResult.deviceIdWasUpdated) {
                                            AlertQueue.instance.addAlert(
                                                "New Device or New App Instance",
                                                "This device and app instance is now used for your trip logging.  Your other device/instance will be Signed Out automatically to avoid duplicate logging.",
                                                R.drawable.ic_alert_new_device
                                            )
                                        }
                                        // authInfo and the confirmation flag are handed on for the
                                        // SignIn action; the other fields stay null.
                                        navigateModel = NavigateModelToFragmentAuth(
                                            ProjectConstants.EnumAuthAction.SignIn,
                                            null,
                                            null,
                                            userAuthResult.authInfo,
                                            null,
                                            null,
                                            multipleDeviceConfirmed
                                        )
                                    }
                                }
                                "SignedInConfirmEmail" -> {
                                    // the identifiers are just being passed on...
                                    navigateModel = NavigateModelToFragmentAuth(
                                        ProjectConstants.EnumAuthAction.NavigateToVerifyEmail,
                                        email.value.toString(),
                                        password.value.toString(),
                                        null,
                                        "Confirm your Email Address",
                                        "A confirmation email with a Verification Code is on it's way to your inbox.\n\nThe email should arrive within five minutes.  If not, please check your Junk or Spam Email folders and whitelist our email address to avoid future inconvenience.",
                                        multipleDeviceConfirmed
                                    )
                                }
                                "LockedOut" -> {
                                    showAlert = true
                                    alertTitle = "Your Account is Locked Out"
                                    // The lock time comes as text and is parsed with the device
                                    // locale; for example "1234.9" gives 1234.9, and toLong
                                    // truncates it to 1234.
                                    val lockedOutOffectTime = userAuthResult.result.theStringResult
                                    val unlockTime = NumberFormatKt.parseLocaleDouble(lockedOutOffectTime)
                                    // A missing, unparsable or zero value falls back to the fixed
                                    // one-hour wording instead of a formatted time.
                                    val timePart =
                                        if (unlockTime == null || unlockTime == 0.0) {
                                            "an hour after the last failed Sign In attempt"
                                        } else {
                                            val unlockBeforeTime = unlockTime.toLong()
                                            "after ${DeviceHelper.formatMillisLocal(unlockBeforeTime, EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTime)}"
                                        }
                                    alertMessage =
                                        "Due to a number of failed Sign In attempts, your account is temporarily locked out. Your account will automatically be unlocked $timePart.\n\nIf you did not trigger the lock and think your account has been compromised, please send an email to support@company.example."

                                    alertImage = R.drawable.ic_alert_locked
                                }
                                else -> {
                                    // An unknown success heading keeps the default "Sign In
                                    // Failed" / "Please try again." alert.
                                    showAlert = true
                                }
                            }
                        } else {
                            // Server-supplied heading and message replace the defaults only when
                            // they are non-null, so a partial reply still gives a complete alert.
                            val errorType = userAuthResult.result.theStringResultHeading
                            if (errorType != null) {
                                alertTitle = errorType
                            }
                            val messsage = userAuthResult.result.theStringResult
                            if (messsage != null) {
                                alertMessage = messsage
                            }
                            showAlert = true
                        }
                        // Exactly one outcome follows: an alert, a pending device confirmation, or
                        // closing the screen via onSaveSuccess with navigateModel set.
                        if (showAlert) {
                            val dialogInfo = UserDialogInfo(
                                alertTitle,
                                alertMessage,
                                null, ProjectConstants.EnumUserDialogType.Alert,
                                "$methodDescriptor:$alertMessage",
                                alertImage, false
                            )
                            showUserDialog(dialogInfo)
                        } else {
                            if (!userDoubleCheck) {
                                onSaveSuccess()
                            }
                        }
                    }
                }
                is Result2.Error -> {
                    // Called straight from the IO coroutine, unlike the other branches, which
                    // switch to uiScope first.
                    handleError(response)
                }
                is Result2.Failure -> {
                    uiScope.launch {
                        hideProgress()
                        // localizedMessage can be null, so the exception's toString is used
                        // instead, giving a non-empty reason in both the report and the dialog.
                        val message = response.exception.localizedMessage ?: response.exception.toString()
                        val alertMessage = "Could not Sign You In: $message."
                        // The failure is reported before the dialog appears, with the start time
                        // captured earlier.
                        ErrorReporter.report(alertMessage, dateTimeNow, response.exception)
                        val dialogInfo = UserDialogInfo(
                            "Sign In Failed",
                            alertMessage,
                            null, ProjectConstants.EnumUserDialogType.ErrorSendEmail,
                            "$methodDescriptor:$alertMessage",
                            R.drawable.ic_alert_sign_in_failed, false
                        )
                        showUserDialog(dialogInfo)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Clears the destination before dismissing so that the fragment does not navigate anywhere on
     * close; dismissEvent is set with .value and must be called on the main thread.
     */
    fun cancelNavigation() {
        navigateModel = null
        dismissEvent.value = Event(true)
    }

    /**
     * Requests a password-reset code for the entered email, following the same progress, gate and
     * reply pattern as sign-in.
     */
    fun forgotPassword() {
        // Unlike sign-in, this path hides the keyboard and shows progress itself because it does
        // not start from the base save action.
        hideKeyboard()
        showProgress("One Moment...")
        navigateModel = null
        actionGate.schedule {
            uiScope.launch {
                showProgress("Still busy, one moment...")
            }
        }

        ioScope.launch {

            val methodDescriptor = "FrAUSIVM:ofpt"
            val dateTimeNow = "${DeviceHelper.currentDate()}-${DeviceHelper.currentTime()}"

            val params = JsonObject()

            // Only the email and application key are sent; email must be non-null or !! throws
            // before the request.
            params.addProperty("Email", email.value!!)
            params.addProperty("Applicationkey", ConfigSecrets.getInstance().secondaryValue)

            // Any reply cancels the gate so that the slow-reply message is not shown afterwards.
            val response = dataRepository.requestOtp(params)
            actionGate.cancel(false)

            when (response) {
                is Result2.Success -> {

                    uiScope.launch {

                        hideProgress()

                        var showAlert = false
                        var alertTitle = "Send Code Failed"
                        var alertMessage = "Please try again."
                        var alertImage: Int? = R.drawable.ic_alert_send_code_failed
                        // The reply is expected as BooleanWithString; any other payload type
                        // throws at the cast.
                        val booleanWithString = response.data as BooleanWithString
                        if (booleanWithString.theBooleanResult) {
                            // Only "ResetPasswordEmailSent" leads on to the reset screen; any
                            // other true heading shows the default "Send Code Failed" alert.
                            when (booleanWithString.theStringResultHeading) {
                                "ResetPasswordEmailSent" -> {
                                    // the identifiers are just being passed on...
                                    navigateModel = NavigateModelToFragmentAuth(
                                        ProjectConstants.EnumAuthAction.NavigateToResetPassword,
                                        email.value,
                                        null,
                                        null,
                                        "Verification Code Sent",
                                        "An email with a Verification Code is on it's way to your inbox.\n\nThe email should arrive within five minutes.  If not, please check your Junk or Spam Email folders and whitelist our email address to avoid future inconvenience.",
                                        multipleDeviceConfirmed
                                    )
                                }
                                else -> {
                                    showAlert = true
                                }
                            }
                        } else {
                            booleanWithString.theStringResultHeading?.let {
                                alertTitle = it
                            }
                            // Server text overrides the default message only when present.
                            booleanWithString.theStringResult?.let {
                                alertMessage = it
                            }
                            showAlert = true
                        }
                        if (showAlert) {
                            val dialogInfo = UserDialogInfo(
                                alertTitle,
                                alertMessage,
                                null, ProjectConstants.EnumUserDialogType.Alert,
                                "$methodDescriptor:$alertMessage",
                                alertImage, false
                            )
                            showUserDialog(dialogInfo)
                        } else {
                            // Closes the screen so that the fragment can act on the reset-password
                            // navigateModel set above.
                            onSaveSuccess()
                        }
                    }
                }
                is Result2.Error -> {
                    // As in sign-in, the shared handler runs on the IO coroutine.
                    handleError(response)

                }
                is Result2.Failure -> {
                    uiScope.launch {
                        hideProgress()
                        val message = response.exception.localizedMessage ?: response.exception.toString()
                        // The reason falls back to toString when the exception has no localized
                        // message.
                        val alertMessage =
                            "Could not send your Verification Code: $message."
                        ErrorReporter.report(alertMessage, dateTimeNow, response.exception)
                        val dialogInfo = UserDialogInfo(
                            "Send Code Failed",
                            alertMessage,
                            null, ProjectConstants.EnumUserDialogType.ErrorSendEmail,
                            "$methodDescriptor:$alertMessage",
                            R.drawable.ic_alert_send_code_failed, false
                        )
                        showUserDialog(dialogInfo)
                    }
                }
                else -> {}
            }
        }
    }

    fun navigateToRegister() {
        // The model must be set before fragmentIsDone so the destination is known when the screen
        // closes. The multi-device confirmation is carried along.
        navigateModel = NavigateModelToFragmentAuth(
            ProjectConstants.EnumAuthAction.NavigateToRegister,
            null,
            null,
            null,
            null,
            null,
            multipleDeviceConfirmed
        )
        // Base-class call that finishes the screen; navigateModel must already be set.
        fragmentIsDone()
    }

    override fun onCleared() {
        super.onCleared()

        // Cancelled with true when the ViewModel is destroyed, so no pending busy message can run
        // on a cleared screen.
        actionGate.cancel(true)
    }

    /**
     * Called once the user confirms using this device; the flag stays true for later requests and
     * navigation models on this ViewModel.
     */
    fun confirmMultipleDeviceSignIn() {
        multipleDeviceConfirmed = true
        startSignIn()
    }

    /**
     * Fills the screen from the caller's email and confirmation flag, builds the styled intro
     * text, and then marks loading finished.
     */
    fun showSignInScreen(email: String?, multipleDeviceConfirmed: Boolean) {

        // Loading state is shown first and cleared by onDataLoaded at the end, so the form is not
        // usable before the fields are set.
        showLoading("Sign In to Your Existing Account")
        val introText =
            "This screen is for users that already have an account. If you are a new Route Diary user, please tap here to Create an Account."
        val word = "tap here to Create an Account"
        val builder = SpannableStringBuilder(introText)
        // indexOf returns -1 if the phrase is missing, and then no colour or bold span is added.
        val startIndex = introText.indexOf(word)
        if (startIndex != -1) {
            // The end is the builder's length, not the phrase's end, so the styling runs from the
            // phrase through the closing full stop.
            val endIndex = builder.length
            val textColor = R.color.colorTextDark
            val color = ContextCompat.getColor(getApplication<Application>().applicationContext, textColor)
            val colorSpan = ForegroundColorSpan(color)
            // The colour span is inclusive at both ends, while the bold span below is exclusive;
            // this only matters if the text is later edited at the span edges.
            builder.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            val boldFontId = R.font.font_bold
            val typeface =
                Typeface.create(
                    ResourcesCompat.getFont(getApplication<Application>().applicationContext, boldFontId),
                    Typeface.NORMAL
                )
            // TypefaceSpan here is the project's own typeface.TypefaceSpan, built from a Typeface
            // object and not from a family name.
            val span = TypefaceSpan(typeface)
            builder.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val underlineWord = "new"
        // indexOf finds the first occurrence of "new", which is the one in "a new ... user", since
        // no earlier word contains it.
        val newStartIndex = introText.indexOf(underlineWord)
        if (newStartIndex != -1) {
            // With "new" three characters long, the underline and bold cover exactly those three
            // characters.
            val newEndIndex = newStartIndex + underlineWord.length
            val underlineSpan = UnderlineSpan()
            builder.setSpan(
                underlineSpan,
                newStartIndex,
                newEndIndex,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            // The bold font is loaded a second time here; each styled range gets its own span
            // object.
            val boldFontId = R.font.font_bold
            val typeface =
                Typeface.create(
                    ResourcesCompat.getFont(getApplication<Application>().applicationContext, boldFontId),
                    Typeface.NORMAL
                )
            val typefaceSpan = TypefaceSpan(typeface)
            builder.setSpan(
                typefaceSpan,
                newStartIndex,
                newEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        }

        // The builder is published only after all spans are set, so observers never see partial
        // styling.
        messageText.value = builder

        // email may be null, which leaves the field empty; a later sign-in then fails at the !!
        // check.
        this.email.value = email
        // Overwrites any earlier confirmation, so a caller passing false resets the device-change
        // state.
        this.multipleDeviceConfirmed = multipleDeviceConfirmed

        // Ends the loading started above and lets the base class show the form.
        onDataLoaded()

    }

}
