/*
 * Drives the email-confirmation screen. It holds the email and one-time code bound from the
 * layout, sends verify, resend and sign-in requests on ioScope through dataRepository, and turns
 * each Result2 into a dialog, a one-shot Event, or a pendingNavigation target followed by
 * fragmentIsDone. initialize must run first: it stores the password that decides which verify call
 * addNewRecord makes, and it posts the texts the layout shows. Every request reads emailLiveData
 * with !! and the verify calls also read otpLiveData with !!, so those values must be set before
 * an action starts. A successful verify with sign-in can stop at a device-change prompt on
 * messageEvent; signInAfterConfirm then repeats the sign-in with the device question marked
 * confirmed, and cancelSignIn finishes with no target.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import base.AddEditViewModel
import app.data.ConfigSecrets
import app.device.DeviceHelper
import app.event.Event
import helpers.ErrorReporter
import kotlinx.coroutines.launch
import com.google.gson.JsonObject
import app.model2.UserDialogInfo
import results.Result2
import androidx.lifecycle.MutableLiveData
import app.drararex.binding.PatienceTimer
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryAPI
import za.co.elrebex.triplogbookandroid.navigation.NavigateModelToFragmentAuth
import za.co.elrebex.triplogbookandroid.utils.AlertQueue
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.SpannableTextBuilder

/**
 * Screen model for confirming an email address with a one-time code. addNewRecord picks
 * verifyEmailAndSignIn when a password was supplied to initialize, otherwise verifyEmail; every
 * action clears pendingNavigation first so a target left by an earlier attempt is never reused.
 */
class FragmentAuthVerifyEmailViewModel(private val app: Application) : AddEditViewModel(app) {
    /**
     * Copy of the email passed to initialize; the requests read emailLiveData instead, so the
     * value sent is whatever the binding holds at that moment.
     */
    private var email: String? = null
    /**
     * A non-null password switches addNewRecord to verifyEmailAndSignIn and lets signIn send a
     * sign-in request; with null, signIn only finishes with a NavigateToSignIn target.
     */
    private var password: String? = null
    /**
     * Target read after fragmentIsDone. Each action resets it to null first, and any path that
     * ends in a dialog leaves it null, as does the device prompt.
     */
    var pendingNavigation: NavigateModelToFragmentAuth? = null

    /**
     * Built on first use, and used only by the two sign-in requests to look up the local device
     * identifier.
     */
    private val repositoryApi by lazy { 
        RepositoryAPI(database, app.applicationContext) 
    }
    
    /**
     * Set only by signInAfterConfirm and never reset. It goes into the sign-in request and into
     * every target signIn builds.
     */
    private var multipleDeviceConfirmed = false

    /**
     * Two-way bound email, read with !! by every request. The postValue from initialize is applied
     * later on the main thread, so a value must be in place before any action runs.
     */
    val emailLiveData = MutableLiveData<String>()
    /**
     * Two-way bound one-time code. verifyEmail and verifyEmailAndSignIn read it with !!, so it
     * must be non-null before either runs; an empty string is sent as it is.
     */
    val otpLiveData = MutableLiveData<String>()
    /**
     * Carries the two schedule date-time values from initialize as one Event, posted only when
     * both are non-null.
     */
    private val credentialsLiveData = MutableLiveData<Event<Pair<String, String>>>()
    val infoTextLiveData = MutableLiveData<SpannableStringBuilder>()
    val sendCodeTextLiveData = MutableLiveData<String>()
    val supportTextLiveData = MutableLiveData<SpannableStringBuilder>()
    // The screen's heading, bound to the layout's title view
    val title = MutableLiveData<SpannableStringBuilder>()
    /**
     * Posted true only when verifyEmailAndSignIn succeeds without authInfo and the server asks the
     * device-change question; it is exposed as messageEvent.
     */
    private val busyLiveData = MutableLiveData<Event<Boolean>>()
    /**
     * Posted only by resendVerifyOtp, when the server reports ConfirmationEmailSent.
     */
    private val confirmationSentLiveData = MutableLiveData<Event<Boolean>>()
    /**
     * Posted by requestNavigateToSignIn, which onSecondaryTextClick calls.
     */
    private val navigateToSignInLiveData = MutableLiveData<Event<Boolean>>()
    /**
     * Posted by closeVerification, which onButtonClick calls; the value is always true and does
     * not reflect any server result.
     */
    private val verifyResultLiveData = MutableLiveData<Event<Boolean>>()

    /**
     * Read-only views of the private streams, so only this model can post to them.
     */
    val credentialsEvent: LiveData<Event<Pair<String, String>>> = credentialsLiveData
    val messageEvent: LiveData<Event<Boolean>> = busyLiveData
    val confirmationSentEvent: LiveData<Event<Boolean>> = confirmationSentLiveData
    val navigateToSignInEvent: LiveData<Event<Boolean>> = navigateToSignInLiveData
    val verifyResultEvent: LiveData<Event<Boolean>> = verifyResultLiveData

    /**
     * One timer shared by resendVerifyOtp, verifyEmail and verifyEmailAndSignIn, built with
     * 15000L. Each of them schedules it when a request starts and cancels it once the repository
     * returns, so its callback replaces the progress text only if it fires before the result.
     */
    private val resendTimer = PatienceTimer(15000L)

    override val logTag get() = "FragmentAuthVerifyEmailViewModel"

    /**
     * addTitle and editTitle are the same, so the heading does not depend on which mode the base
     * model is in.
     */
    override val addTitle get() = "Confirm Your Email"

    override val editTitle get() = "Confirm Your Email"


    /**
     * Clears errors and any stored target, then posts verifyResultEvent true; no request is sent.
     */
    fun closeVerification() {
        clearErrors()
        pendingNavigation = null
        verifyResultLiveData.postValue(Event(true))
    }

    /**
     * Drops any stored target and posts navigateToSignInEvent; no request is made.
     */
    fun requestNavigateToSignIn() {
        pendingNavigation = null
        navigateToSignInLiveData.postValue(Event(true))
    }

    override val savingMessage: String get() = "Confirming..."

    override val discardMessage: String get() = "Do you want to continue Confirming Your Email or discard this information?"

    /**
     * Asks the server for a new code for the current email. A success with heading
     * ConfirmationEmailSent posts confirmationSentEvent and shows no dialog. A success with any
     * other heading shows Send Code Failed with Please try again. A false result shows the
     * server's heading and text, falling back to those defaults when either is null.
     */
    fun resendVerifyOtp() {
        // Progress text shows before the request; the two verify methods have no such step and
        // show only the timer's text.
        showProgress("Sending Again...")
        pendingNavigation = null

        // Tells the user the request is still running when it takes long
        resendTimer.schedule {
            // Moves to uiScope before touching the progress UI.
            uiScope.launch {
                showProgress("Still busy, one moment...")
            }
        }

        // The network work runs on ioScope; every UI change below is launched again on uiScope.
        ioScope.launch {
            // A per-call id of the form <millis>-<uuid>, passed with the message to
            // ErrorReporter.report when the call fails.
            val nonce = "${DeviceHelper.utcNowMillis()}-${DeviceHelper.randomUuid()}"

            val requestParams = JsonObject()
            requestParams.addProperty("email", emailLiveData.getValue()!!)
            // Sent as applicationKey with every request in this model; the value comes from
            // ConfigSecrets and is never put on screen.
            requestParams.addProperty("applicationKey", ConfigSecrets.getInstance().secondaryValue)

            // Suspends the IO coroutine until the repository returns a Result2.
            val result = dataRepository.resendVerifyOtp(requestParams)
            // Prefixed to the message to form the dialog's last string argument; each method uses
            // its own key.
            val methodKey = "FrAUVEVM:rvop"
            
            // Cancelled only after the result arrives. If the callback has already fired, the
            // still-busy text stays until hideProgress below.
            resendTimer.cancel(false)

            // Failure and Success move to uiScope for progress and dialogs. Loading goes to
            // handleLoading, and any other result kind is ignored.
            when (result) {
                is Result2.Failure -> {
                    uiScope.launch {
                        hideProgress()
                        // Falls back to toString when the exception has no localized message, so
                        // the text never shows the word null.
                        val errorMsg = result.exception.localizedMessage ?: result.exception.toString()
                        val message = "Could not send your Verification Code: $errorMsg."
                        // Reported before the dialog opens, with the nonce tying the report to
                        // this call.
                        ErrorReporter.report(message, nonce, result.exception)
                        showUserDialog(
                            UserDialogInfo("Send Code Failed", message, null,
                                ProjectConstants.EnumUserDialogType.ErrorSendEmail, "$methodKey:$message", R.drawable.ic_alert_send_code_failed, false)
                        )
                    }
                }
                is Result2.Loading -> { handleLoading(result) }
                is Result2.Success -> {
                    uiScope.launch {
                        hideProgress()
                        // Stays true unless a case is fully handled; only then is the dialog
                        // skipped.
                        var elseCondition = true
                        var heading = "Send Code Failed"
                        var message = "Please try again."

                        // data is asserted non-null, so a Success without data throws on uiScope.
                        if (result.data!!.theBooleanResult) {
                            // Example: true with heading ConfirmationEmailSent posts the event;
                            // true with any other heading keeps the defaults and shows a dialog.
                            if (result.data!!.theStringResultHeading == "ConfirmationEmailSent") {
                                confirmationSentLiveData.postValue(Event(true))
                                elseCondition = false
                            }
                        } else {
                            // A false result takes the server's heading and text, keeping each
                            // default wherever the server sends null.
                            heading = result.data!!.theStringResultHeading ?: heading
                            message = result.data!!.theStringResult ?: message
                        }

                        if (elseCondition) {
                            showUserDialog(
                                UserDialogInfo(heading, message, null,
                                    ProjectConstants.EnumUserDialogType.Alert, "$methodKey:$message", R.drawable.ic_alert_send_code_failed, false)
                            )
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Must run before the screen's actions: it sets email and password and posts every text the
     * layout binds. The schedule pair is forwarded only when both values are non-null, so a single
     * null drops both.
     */
    fun initialize(email: String?, password: String?, newScheduleDateTimeFrom: String?, newScheduleDateTimeTo: String?) {
        this.email = email
        this.password = password
        
        // postValue delivers later on the main thread, so emailLiveData.getValue() may still be
        // null right after this call returns.
        emailLiveData.postValue(email)
        title.postValue(SpannableStringBuilder("Confirm Your Email"))
        // The toolbar's title, as sign-in and reset post theirs
        showLoading("Confirm Your Email")

        val context = app.applicationContext
        // Builds the info note with the two listed phrases styled and the junk-folder phrase
        // coloured alertText.
        infoTextLiveData.postValue(SpannableTextBuilder(context)
            .setText("Note: The email should arrive within five minutes.  If not, please check your Junk or Spam Email folders and whitelist our email address to avoid future inconvenience." +
                    "\nIf you requested multiple emails, always use the last one you received as a new request invalidates all previous requests.")
            .addStyle(listOf("check your Junk or Spam Email", "Note:"))
            .addColor(R.color.alertText, listOf("check your Junk or Spam Email"))
            .build())
            
        sendCodeTextLiveData.postValue("Send New Code")
        
        // The span runs from where the address begins to the end of the text. The address must
        // therefore stay the last part of the string and appear exactly as searched; otherwise
        // indexOf gives -1 and setSpan rejects the range.
        val supportText = "Still not receiving the Verification Code? Send us an email: support@company.example"
        val spannable = SpannableStringBuilder(supportText)
        val start = spannable.indexOf("support@company.example")
        val end = spannable.length
        val color = ContextCompat.getColor(context, R.color.mainLink)
        // INCLUSIVE_INCLUSIVE means text inserted at either edge of the span also takes the link
        // colour.
        spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        supportTextLiveData.postValue(spannable)

        if (newScheduleDateTimeFrom != null && newScheduleDateTimeTo != null) {
            // Example: with both values non-null, one Pair event is posted; with from set and to
            // null, nothing is posted.
            credentialsLiveData.postValue(Event(Pair(newScheduleDateTimeFrom, newScheduleDateTimeTo)))
        }

        // Tells the base model that loading has finished, even though the values posted above may
        // not yet have reached the main thread.
        onDataLoaded()
    }

    /**
     * Empty; dismissing a dialog changes no state here.
     */
    fun onDismiss() {}

    /**
     * Checks the code without signing in. A true result stores a NavigateToSignIn target carrying
     * the email and calls fragmentIsDone. A false result shows the server's heading and text, or
     * the defaults, and leaves no target.
     */
    fun verifyEmail() {
        pendingNavigation = null

        resendTimer.schedule {
            uiScope.launch {
                showProgress("Still busy, one moment...")
            }
        }

        ioScope.launch {
            val nonce = "${DeviceHelper.utcNowMillis()}-${DeviceHelper.randomUuid()}"

            val requestParams = JsonObject()
            // email and otp must both be non-null here, or the !! throws on the IO coroutine.
            requestParams.addProperty("email", emailLiveData.getValue()!!)
            requestParams.addProperty("otp", otpLiveData.getValue()!!)
            requestParams.addProperty("applicationKey", ConfigSecrets.getInstance().secondaryValue)

            val result = dataRepository.verifyEmail(requestParams)
            val methodKey = "FrAUVEVM:vml"
            
            resendTimer.cancel(false)

            when (result) {
                is Result2.Failure -> {
                    uiScope.launch {
                        hideProgress()
                        val errorMsg = result.exception.localizedMessage ?: result.exception.toString()
                        val message = "Could not Confirm your email address: $errorMsg."
                        ErrorReporter.report(message, nonce, result.exception)
                        showUserDialog(
                            UserDialogInfo("Confirming Your Email Address Failed", message, null,
                                ProjectConstants.EnumUserDialogType.ErrorSendEmail, "$methodKey:$message", R.drawable.error_main, false)
                        )
                    }
                }
                is Result2.Loading -> { handleLoading(result) }
                is Result2.Success -> {
                    uiScope.launch {
                        hideProgress()
                        var elseCondition = true
                        var heading = "Confirming Your Email Address Failed"
                        var message = "Please try again."

                        // Example: true sets the target and finishes; false with a null heading
                        // shows Confirming Your Email Address Failed, with the server text or
                        // Please try again.
                        if (result.data!!.theBooleanResult) {
                            elseCondition = false
                            // emailLiveData.getValue().toString() turns a null value into the text
                            // null rather than throwing.
                            pendingNavigation = NavigateModelToFragmentAuth(
                                ProjectConstants.EnumAuthAction.NavigateToSignIn,
                                emailLiveData.getValue().toString(), null, null, null, null, false
                            )
                        } else {
                            heading = result.data!!.theStringResultHeading ?: heading
                            message = result.data!!.theStringResult ?: message
                        }

                        if (elseCondition) {
                            showUserDialog(
                                UserDialogInfo(heading, message, null,
                                    ProjectConstants.EnumUserDialogType.Alert, "$methodKey:$message", R.drawable.error_main, false)
                            )
                        } else {
                            fragmentIsDone()
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Checks the code and signs in with one request, adding the password, app version and device
     * details. A success with authInfo gives a SignIn target. A success without authInfo either
     * posts the device prompt on messageEvent, with no target and no fragmentIsDone, or gives a
     * NavigateToSignIn target. A false result set by sign-in also gives NavigateToSignIn; any
     * other false result shows a dialog.
     */
    fun verifyEmailAndSignIn() {
        pendingNavigation = null

        resendTimer.schedule {
            uiScope.launch {
                showProgress("Still busy, one moment...")
            }
        }

        ioScope.launch {
            val nonce = "${DeviceHelper.utcNowMillis()}-${DeviceHelper.randomUuid()}"

            val requestParams = JsonObject()
            requestParams.addProperty("email", emailLiveData.getValue()!!)
            requestParams.addProperty("otp", otpLiveData.getValue()!!)
            // Only reached through addNewRecord when password is non-null, so this assertion holds on
            // that path.
            requestParams.addProperty("password", password!!)
            requestParams.addProperty("applicationKey", ConfigSecrets.getInstance().secondaryValue)

            val context = app.applicationContext
            requestParams.addProperty("currentAppVersion", DeviceHelper.appVersionCodeAndName(context))

            // Starts the device-identifier lookup in this IO coroutine's scope and awaits it
            // before the request is sent, so the identifier is always included.
            val currentDviOperation = repositoryApi.getLocalDVIAsync(this)
            val methodKey = "FrAUVEVM:vmsi"
            val currentDvi = currentDviOperation.await()
            requestParams.addProperty("currentDeviceIdentifier", currentDvi)
            requestParams.addProperty("currentDevicePlatform", DeviceHelper.deviceDescription(context))
            requestParams.addProperty("currentDeviceName", DeviceHelper.deviceModelName())

            val result = dataRepository.verifyEmailAndSignIn(requestParams)
            // Cancelled only after the request returns, so the device lookup also counts toward
            // the time before the still-busy text.
            resendTimer.cancel(false)

            when (result) {
                is Result2.Failure -> {
                    uiScope.launch {
                        hideProgress()
                        val errorMsg = result.exception.localizedMessage ?: result.exception.toString()
                        val message = "Could not Confirm your email address: $errorMsg."
                        ErrorReporter.report(message, nonce, result.exception)
                        showUserDialog(
                            UserDialogInfo("Confirming Your Email Address Failed", message, null,
                                ProjectConstants.EnumUserDialogType.ErrorSendEmail, "$methodKey:$message", R.drawable.error_main, false)
                        )
                    }
                }
                is Result2.Loading -> { handleLoading(result) }
                is Result2.Success -> {
                    uiScope.launch {
                        hideProgress()
                        // When elseCondition is false no dialog shows; savePending then decides
                        // whether fragmentIsDone runs, and it stays false only on the
                        // device-prompt path.
                        var elseCondition = true
                        var savePending = false
                        var heading = "Confirming Your Email Address Failed"
                        var message = "Please try again."

                        // Here the outcome is nested under result, unlike the flat Success data in
                        // verifyEmail.
                        if (result.data!!.result.theBooleanResult) {
                            elseCondition = false
                            if (result.data!!.authInfo != null) {
                                pendingNavigation = NavigateModelToFragmentAuth(ProjectConstants.EnumAuthAction.SignIn, null, null, result.data!!.authInfo, null, null, false)
                                savePending = true
                            } else {
                                if (result.data!!.askDeviceChangeQuestion) {
                                    // No target is set and fragmentIsDone is skipped, so the model
                                    // does not finish at this point.
                                    busyLiveData.postValue(Event(true)) // Prompt
                                } else {
                                    pendingNavigation = NavigateModelToFragmentAuth(
                                        ProjectConstants.EnumAuthAction.NavigateToSignIn,
                                        emailLiveData.getValue().toString(), null, null, null, null, false
                                    )
                                    savePending = true
                                }
                            }
                        } else {
                            // A false result that the sign-in step set still counts as handled: it
                            // gives a NavigateToSignIn target with the email instead of a dialog.
                            if (!result.data!!.resultSetBySignIn) {
                                heading = result.data!!.result.theStringResultHeading ?: heading
                                message = result.data!!.result.theStringResult ?: message
                            } else {
                                elseCondition = false
                                pendingNavigation = NavigateModelToFragmentAuth(
                                    ProjectConstants.EnumAuthAction.NavigateToSignIn,
                                    emailLiveData.getValue().toString(), null, null, null, null, false
                                )
                                savePending = true
                            }
                        }

                        if (elseCondition) {
                            showUserDialog(
                                UserDialogInfo(heading, message, null,
                                    ProjectConstants.EnumUserDialogType.Alert, "$methodKey:$message", R.drawable.error_main, false)
                            )
                        } else if (savePending) {
                            fragmentIsDone()
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Signs in with the stored password. With a null password it finishes at once with a
     * NavigateToSignIn target. Every Success ends in fragmentIsDone with a target, SignIn when
     * authInfo is present and NavigateToSignIn otherwise; a Failure shows only a dialog. It does
     * not schedule resendTimer, so no still-busy text appears.
     */
    private fun signIn() {
        pendingNavigation = null

        if (password == null) {
            pendingNavigation = NavigateModelToFragmentAuth(
                ProjectConstants.EnumAuthAction.NavigateToSignIn,
                emailLiveData.getValue().toString(), null, null, null, null,
                multipleDeviceConfirmed
            )
            fragmentIsDone()
            return
        }

        ioScope.launch {
            val nonce = "${DeviceHelper.utcNowMillis()}-${DeviceHelper.randomUuid()}"

            val requestParams = JsonObject()
            // Keys here start with capitals, unlike those in the verify requests;
            // dataRepository.signIn receives these exact names.
            requestParams.addProperty("Email", emailLiveData.getValue()!!)
            requestParams.addProperty("Password", password!!)
            requestParams.addProperty("Applicationkey", ConfigSecrets.getInstance().secondaryValue)

            val context = app.applicationContext
            requestParams.addProperty("CurrentAppVersion", DeviceHelper.appVersionCodeAndName(context))

            val currentDviOperation = repositoryApi.getLocalDVIAsync(this)
            val methodKey = "FrAUVEVM:sin"
            val currentDvi = currentDviOperation.await()
            requestParams.addProperty("CurrentDeviceIdentifier", currentDvi)
            requestParams.addProperty("CurrentDevicePlatform", DeviceHelper.deviceDescription(context))
            requestParams.addProperty("CurrentDeviceName", DeviceHelper.deviceModelName())
            // Set by signInAfterConfirm, the only caller of signIn shown, so it is true on that
            // path.
            requestParams.addProperty("MultipleDeviceQuestionHasBeenAskedAndConfirmed", multipleDeviceConfirmed)

            val result = dataRepository.signIn(requestParams)

            when (result) {
                is Result2.Failure -> {
                    uiScope.launch {
                        hideProgress()
                        val errorMsg = result.exception.localizedMessage ?: result.exception.toString()
                        val message = "Could not Sign You In: $errorMsg."
                        ErrorReporter.report(message, nonce, result.exception)
                        showUserDialog(
                            UserDialogInfo("Sign In Failed", message, null,
                                ProjectConstants.EnumUserDialogType.ErrorSendEmail, "$methodKey:$message", R.drawable.error_alert_main, false)
                        )
                    }
                }
                is Result2.Loading -> { handleLoading(result) }
                is Result2.Success -> {
                    uiScope.launch {
                        hideProgress()
                        if (result.data!!.result.theBooleanResult) {
                            if (result.data!!.authInfo != null) {
                                // Queues a notice through AlertQueue, not a dialog, when the
                                // server reports that the device id was updated.
                                if (result.data!!.deviceIdWasUpdated) {
                                    AlertQueue.instance.addAlert("New Device or New App Instance", "This device and app instance is now used for your trip logging.  Your other device/instance will be Signed Out automatically to avoid duplicate logging.", R.drawable.ic_baseline_circle_notifications_24)
                                }
                                pendingNavigation = NavigateModelToFragmentAuth(
                                    ProjectConstants.EnumAuthAction.SignIn,
                                    null, null, result.data!!.authInfo, null, null,
                                    multipleDeviceConfirmed
                                )
                            } else {
                                pendingNavigation = NavigateModelToFragmentAuth(
                                    ProjectConstants.EnumAuthAction.NavigateToSignIn,
                                    emailLiveData.getValue().toString(), null, null, null, null,
                                    multipleDeviceConfirmed
                                )
                            }
                        } else {
                            // A false result still gives a NavigateToSignIn target rather than a
                            // dialog.
                            pendingNavigation = NavigateModelToFragmentAuth(
                                ProjectConstants.EnumAuthAction.NavigateToSignIn,
                                emailLiveData.getValue().toString(), null, null, null, null,
                                multipleDeviceConfirmed
                            )
                        }
                        // Runs for every Success outcome, and a target is always set before it.
                        fragmentIsDone()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Example: initialize(e, "pw", …) routes here to verifyEmailAndSignIn; initialize(e, null, …)
     * routes to verifyEmail.
     */
    override fun addNewRecord() {
        if (password != null) {
            verifyEmailAndSignIn()
        } else {
            verifyEmail()
        }
    }

    /**
     * Marks the device question as confirmed before signIn, so the request and every resulting
     * target carry true.
     */
    fun signInAfterConfirm() {
        multipleDeviceConfirmed = true
        signIn()
    }

    /**
     * Finishes with no target, so anything reading pendingNavigation after fragmentIsDone finds
     * null.
     */
    fun cancelSignIn() {
        pendingNavigation = null
        fragmentIsDone()
    }

    /**
     * Cancels the shared timer when the model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        resendTimer.cancel(true)
    }

    //The names the verify screen's binding reads...
    fun getEmailAddress(): MutableLiveData<String> = emailLiveData
    /**
     * Returns the mutable stream so the binding can write the typed code back.
     */
    fun getVerificationCode(): MutableLiveData<String> = otpLiveData
    /**
     * Exposes the support text, with its coloured address span, as read-only.
     */
    fun getSecondaryText(): LiveData<SpannableStringBuilder> = supportTextLiveData
    /**
     * Exposes the Send New Code label posted by initialize.
     */
    fun getButtonText(): LiveData<String> = sendCodeTextLiveData
    /** The button asks for a new code: the fragment checks the email, then resends */
    fun onButtonClick() = closeVerification()
    /** The support line opens an email to support */
    fun onSecondaryTextClick() = requestNavigateToSignIn()
}
