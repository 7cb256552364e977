/*
 * Backs an account-registration screen: it holds LiveData for styled static texts, the form inputs
 * and feedback for each password rule, and it sends the form to a repository. populateTexts builds
 * the styled texts, ends the loading state and pings the backend. Each password edit drives
 * updatePasswordRequirements, which restyles the text and icon of every rule. addNewRecord reads
 * the email, password and first name and calls createAccount on the IO scope. Back on the UI scope
 * it either shows a dialog or sets pendingNavigation and then calls onSaveSuccess.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import base.AddEditViewModel
import androidx.core.content.ContextCompat
import app.data.ConfigSecrets
import app.device.DeviceHelper
import app.event.Event
import androidx.core.content.res.ResourcesCompat
import helpers.ErrorReporter
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import app.model2.UserDialogInfo
import results.Result2
import com.google.gson.JsonObject
import app.drararex.binding.PatienceTimer
import typeface.TypefaceSpan
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.navigation.NavigateModelToFragmentAuth
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.SpannableTextBuilder

/**
 * Holds one registration attempt at a time; the add and edit titles read the same, and
 * editExistingRecord does nothing.
 */
class FragmentAuthRegisterViewModel(private val app: Application) : AddEditViewModel(app) {
    override val logTag: String
        get() = "FragmentAuthRegisterViewModel"
    override val addTitle: String
        get() = "Create Account"
    override val editTitle: String
        get() = "Create Account"
    override val savingMessage: String
        get() = "Creating Account..."
    override val discardMessage: String
        get() = "Do you want to continue creating an account or discard this information?"

    /**
     * These styled texts start empty and are filled only by populateTexts.
     */
    val supportText = MutableLiveData<SpannableStringBuilder>()
    val introText = MutableLiveData<SpannableStringBuilder>()
    val signInText = MutableLiveData<SpannableStringBuilder>()
    /**
     * Form inputs; addNewRecord force-unwraps email, password and firstName, so each must hold a
     * value before a save starts.
     */
    val email = MutableLiveData<String>()
    val confirmEmail = MutableLiveData<String>()
    val firstName = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    /**
     * Each requirement pairs a text with an icon resource; both start in the neutral dot state,
     * and applyRequirementStyle replaces them as the password changes.
     */
    val passwordRequirementsHeader = "Password must include at least:"
    val upperCaseRequirement = MutableLiveData<SpannableStringBuilder>(SpannableStringBuilder("1 upper case"))
    val upperCaseIcon = MutableLiveData<Int>(R.drawable.selector_icon_dot)
    val lowerCaseRequirement = MutableLiveData<SpannableStringBuilder>(SpannableStringBuilder("1 lower case"))
    val lowerCaseIcon = MutableLiveData<Int>(R.drawable.selector_icon_dot)
    val numberRequirement = MutableLiveData<SpannableStringBuilder>(SpannableStringBuilder("1 number"))
    val numberIcon = MutableLiveData<Int>(R.drawable.selector_icon_dot)
    val lengthRequirement = MutableLiveData<SpannableStringBuilder>(SpannableStringBuilder("8 characters"))
    val lengthIcon = MutableLiveData<Int>(R.drawable.selector_icon_dot)
    val specialCharRequirement = MutableLiveData<SpannableStringBuilder>(SpannableStringBuilder(ProjectConstants.specialCharacterRequirementText()))
    val specialCharIcon = MutableLiveData<Int>(R.drawable.selector_icon_dot)
    val termsText = MutableLiveData<SpannableStringBuilder>()
    val privacyText = MutableLiveData<SpannableStringBuilder>()
    val verificationHint = MutableLiveData<String>()
    val titleText = MutableLiveData<String>()

    /**
     * Recomputed whenever email changes, not when confirmEmail changes. A null or empty
     * confirmEmail gives Event(false), and any non-empty text gives Event(true), whatever email
     * contains.
     */
    val validateConfirmEmailAddress: LiveData<Event<Boolean>> = email.map {
        val value = confirmEmail.value
        Event(!value.isNullOrEmpty())
    }
    /**
     * The map transformation only runs while something observes this LiveData. Each password
     * change re-checks all five rules and always emits Event(true).
     */
    val updatePasswordRequirements: LiveData<Event<Boolean>> = password.map {
        // The length rule uses a minimum of 8, matching the "8 characters" label.
        applyRequirementStyle(lengthRequirement, lengthIcon, DeviceHelper.hasMinimumLength(it, 8))
        applyRequirementStyle(upperCaseRequirement, upperCaseIcon, DeviceHelper.containsUppercase(it))
        applyRequirementStyle(lowerCaseRequirement, lowerCaseIcon, DeviceHelper.containsLowercase(it))
        applyRequirementStyle(numberRequirement, numberIcon, DeviceHelper.containsDigit(it))
        applyRequirementStyle(
            specialCharRequirement,
            specialCharIcon,
            DeviceHelper.containsSpecialChars("@#!\$%^&+=", it)
        )
        Event(true)
    }
    /**
     * The private mutable source is exposed read-only as webContentEvents, so only
     * showTermsAndConditions and showPrivacyPolicy post to it.
     */
    private val webContentEvent = MutableLiveData<Event<ProjectConstants.EnumGeneralWebContentType>>()
    val webContentEvents: LiveData<Event<ProjectConstants.EnumGeneralWebContentType>> = webContentEvent
    /**
     * Built with 7000L; addNewRecord schedules the progress message on it and cancels it once
     * createAccount returns, and onCleared cancels it with true.
     */
    private val debouncer = PatienceTimer(7000L)
    @Volatile
    private var addingRecord: Boolean = false
    /**
     * Posted by requestSendCode with setValue and exposed read-only as sendCodeEvents.
     */
    private var sendCodeTrigger = MutableLiveData<Event<Boolean>>()
    val sendCodeEvents: LiveData<Event<Boolean>> = sendCodeTrigger
    /**
     * Where the screen should go after completion. It is set by the success branches of
     * addNewRecord and by navigateToSignIn, and cleared at the start of each submission.
     */
    var pendingNavigation: NavigateModelToFragmentAuth? = null

    init {
        setNewRecord(true)
    }

    /**
     * A second call while addingRecord is true returns at once. The flag is cleared as soon as
     * createAccount returns, before the result is shown, so a new submission can begin while a
     * dialog is still up.
     */
    override fun addNewRecord() {
        if (addingRecord) return
        addingRecord = true
        // Clearing here stops a target from an earlier attempt staying in place when this attempt
        // ends in a dialog.
        pendingNavigation = null
        // The progress message is wrapped in uiScope.launch, so it runs on the UI scope whatever
        // thread the timer callback uses.
        debouncer.schedule {
            uiScope.launch {
                showProgress("Emailing a Verification Code. One moment...")
            }
        }
        ioScope.launch {
            // Taken before the request, so an error report records when the attempt started.
            val timeStamp = DeviceHelper.currentDate() + "-" + DeviceHelper.currentTime()
            val logTagAndValues = "FrTrRAEVM:anr"
            val params = JsonObject()
            // A null bound input throws here inside the IO coroutine, before any request is made.
            params.addProperty("Email", email.value!!)
            params.addProperty("Password", password.value!!)
            params.addProperty("FirstName", firstName.value!!)
            params.addProperty("Applicationkey", ConfigSecrets.getInstance().secondaryValue)
            params.addProperty("CurrentAppVersion", DeviceHelper.appVersionCodeAndName(app.applicationContext))
            val result = dataRepository.createAccount(params)
            // Cancelled as soon as createAccount returns, before any branch handles the result.
            debouncer.cancel(false)
            addingRecord = false
            // Failure carries an exception, which is reported and shown here. Error goes to the
            // inherited handleError, and any other Result2 type is ignored.
            when (result) {
                is Result2.Failure -> {
                    uiScope.launch {
                        hideProgress()
                        // Uses the exception's localized message, or its toString when that is
                        // null, giving for example "Could not create your account: timeout."
                        val message = "Could not create your account: " + (result.exception.localizedMessage
                            ?: result.exception.toString()) + "."
                        ErrorReporter.report(message, timeStamp, result.exception)
                        showUserDialog(
                            UserDialogInfo(
                                "Create Account Failed",
                                message,
                                null, ProjectConstants.EnumUserDialogType.ErrorSendEmail,
                                logTagAndValues + ":" + message,
                                R.drawable.icon_05_warning_error_goods_recording, false
                            )
                        )
                    }
                }

                is Result2.Error -> {
                    handleError(result)
                }

                is Result2.Success -> {
                    uiScope.launch {
                        hideProgress()
                        var heading = "Create Account Failed"
                        var message = "Please try again."
                        var dialogType = ProjectConstants.EnumUserDialogType.Alert
                        var showDialog = true
                        // A true result with a known heading navigates without a dialog. For
                        // example, true with "AlreadyRegisteredConfirmEmail" sets showDialog false
                        // and a target with no password. True with a null heading shows "Create
                        // Account Failed" and the fallback text as an ErrorSendEmail dialog.
                        if (result.data!!.theBooleanResult) {
                            when (result.data!!.theStringResultHeading) {
                                "ConfirmationEmailSent" -> {
                                    // New account: the target carries both the email and the
                                    // password to the verify-email step.
                                    showDialog = false
                                    pendingNavigation =
                                        NavigateModelToFragmentAuth(
                                            ProjectConstants.EnumAuthAction.NavigateToVerifyEmail,
                                            email.value.toString(),
                                            password.value.toString(),
                                            null,
                                            "Confirm your Email Address",
                                            "A confirmation email with a Verification Code is on it's way to your inbox.\n\nThe email should arrive within five minutes.  If not, please check your Junk or Spam Email folders and whitelist our email address to avoid future inconvenience.",
                                            false
                                        )
                                }

                                "AlreadyRegisteredConfirmEmail" -> {
                                    // Account exists but is unconfirmed: the same target without
                                    // the password, so the verify step gets only the email.
                                    showDialog = false
                                    pendingNavigation =
                                        NavigateModelToFragmentAuth(
                                            ProjectConstants.EnumAuthAction.NavigateToVerifyEmail,
                                            email.value.toString(),
                                            null,
                                            null,
                                            "Confirm your Email Address",
                                            "A confirmation email with a Verification Code is on it's way to your inbox.\n\nThe email should arrive within five minutes.  If not, please check your Junk or Spam Email folders and whitelist our email address to avoid future inconvenience.",
                                            false
                                        )
                                }

                                else -> {
                                    // Any other heading is shown with its message; only a missing
                                    // heading switches the dialog type to ErrorSendEmail.
                                    heading = result.data!!.theStringResultHeading ?: heading
                                    message = result.data!!.theStringResult ?: "Account creation succeeded but something went wrong. Please let us know about this so we can resolve the issue immediately."
                                    if (result.data!!.theStringResultHeading == null) {
                                        dialogType = ProjectConstants.EnumUserDialogType.ErrorSendEmail
                                    }
                                }
                            }
                        } else {
                            // A false result shows the server's heading and message, falling back
                            // to "Create Account Failed" and "Please try again." as an Alert.
                            heading = result.data!!.theStringResultHeading ?: heading
                            message = result.data!!.theStringResult ?: message
                        }
                        if (showDialog) {
                            showUserDialog(
                                UserDialogInfo(
                                    heading,
                                    message,
                                    null, dialogType,
                                    logTagAndValues + ":$message",
                                    R.drawable.icon_05_warning_error_goods_recording, false
                                )
                            )
                        } else {
                            // pendingNavigation is assigned in both navigation branches before
                            // onSaveSuccess() is called.
                            onSaveSuccess()
                        }
                    }
                }
                else -> {}
            }
        }
    }

    override fun editExistingRecord() {
        // no-op
    }

    /**
     * Emits a one-shot event with setValue, so it must run on the main thread.
     */
    fun requestSendCode() {
        sendCodeTrigger.value = Event(true)
    }

    /**
     * Sets a sign-in target with every other field null, then signals completion through
     * fragmentIsDone rather than onSaveSuccess.
     */
    fun navigateToSignIn() {
        pendingNavigation = NavigateModelToFragmentAuth(
            ProjectConstants.EnumAuthAction.NavigateToSignIn,
            null,
            null,
            null,
            null,
            null,
            false
        )
        fragmentIsDone()
    }

    /**
     * Posts the content type with setValue, so like showPrivacyPolicy it must be called on the
     * main thread.
     */
    fun showTermsAndConditions() {
        webContentEvent.value = Event(ProjectConstants.EnumGeneralWebContentType.TermsAndConditions)
    }

    fun showPrivacyPolicy() {
        webContentEvent.value = Event(ProjectConstants.EnumGeneralWebContentType.PrivacyPolicy)
    }

    /**
     * Builds every styled text, then ends the loading state and wakes the backend. Every field is
     * set with setValue, so this must run on the main thread.
     */
    fun populateTexts() {
        showLoading("Create Account")
        val introSpannable = SpannableStringBuilder(
            "This screen is for users who are new to Mileage Journal. Complete the fields below to create your account."
        )
        // Each span is applied only when its anchor text is found. If a sentence is reworded
        // without its anchor, the styling is dropped rather than an exception being thrown.
        val newIndex = introSpannable.indexOf("new")
        if (newIndex != -1) {
            val newEnd = newIndex + "new".length
            // The underline is inclusive at both ends and the typeface exclusive, so text inserted
            // at the edges gains the underline but not the font.
            introSpannable.setSpan(UnderlineSpan(), newIndex, newEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            val typeface = Typeface.create(ResourcesCompat.getFont(app.applicationContext, R.font.roboto), Typeface.NORMAL)
            introSpannable.setSpan(TypefaceSpan(typeface), newIndex, newEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        introText.value = introSpannable

        val supportSpannable = SpannableStringBuilder(
            "Need help? Please do not hesitate to send email to: support@mileagejournal.example"
        )
        val supportEmail = "support@mileagejournal.example"
        // The search string must match the sentence text exactly, or neither colour nor font is
        // applied.
        val emailIndex = supportSpannable.indexOf(supportEmail)
        if (emailIndex != -1) {
            val emailEnd = emailIndex + supportEmail.length
            supportSpannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(app.applicationContext, R.color.colorPrimaryDark)),
                emailIndex,
                emailEnd,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            val typeface = Typeface.create(ResourcesCompat.getFont(app.applicationContext, R.font.roboto), Typeface.NORMAL)
            supportSpannable.setSpan(TypefaceSpan(typeface), emailIndex, emailEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        supportText.value = supportSpannable

        val signInSpannable = SpannableStringBuilder(
            "If you're an existing user and you already have a Mileage Journal account, please tap here to Sign In."
        )
        val signInIndex = signInSpannable.indexOf("tap here to Sign In")
        if (signInIndex != -1) {
            // The span runs from the anchor to the end of the sentence, taking in the final
            // period, rather than stopping at the end of the anchor.
            val signInEnd = signInSpannable.length
            signInSpannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(app.applicationContext, R.color.colorPrimaryDark)),
                signInIndex,
                signInEnd,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            val typeface = Typeface.create(ResourcesCompat.getFont(app.applicationContext, R.font.roboto), Typeface.NORMAL)
            signInSpannable.setSpan(TypefaceSpan(typeface), signInIndex, signInEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        signInText.value = signInSpannable

        verificationHint.value = "A Verification Code will be sent to this email address."

        val termsSpannable = SpannableStringBuilder("By continuing, you accept our Terms & Conditions .")
        val termsStart = termsSpannable.indexOf("Terms & Conditions")
        if (termsStart != -1) {
            // The end is length minus 2, which leaves " ." unstyled. The sentence has 50
            // characters and the anchor starts at index 30, so the span covers indices 30 to 47,
            // exactly "Terms & Conditions".
            termsSpannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(app.applicationContext, R.color.colorPrimaryDark)),
                termsStart,
                termsSpannable.length - 2,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        termsText.value = termsSpannable

        val privacySpannable = SpannableStringBuilder("You can view our Privacy Policy here.")
        val privacyStart = privacySpannable.indexOf("Privacy Policy here.")
        if (privacyStart != -1) {
            // Here the anchor includes "here.", so the colour covers the whole phrase up to the
            // period.
            val privacyEnd = privacyStart + "Privacy Policy here.".length
            privacySpannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(app.applicationContext, R.color.colorPrimaryDark)),
                privacyStart,
                privacyEnd,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        privacyText.value = privacySpannable

        titleText.value = "Create Account"
        // Ends the loading state that showLoading started at the top.
        onDataLoaded()
        wakeBackend()
    }

    /**
     * Launched on the IO scope with the tag "AuthRegister"; the caller does not wait, and the
     * returned value is not used.
     */
    fun wakeBackend() {
        ioScope.launch {
            dataRepository.wakeBackend("AuthRegister")
        }
    }

    /**
     * Rebuilds the requirement from its plain text, which drops earlier spans. A met rule turns
     * green with a tick icon; an unmet one turns gray with the unmet dot. A null text leaves both
     * the text and the icon unchanged.
     */
    private fun applyRequirementStyle(
        requirement: MutableLiveData<SpannableStringBuilder>,
        icon: MutableLiveData<Int>,
        isMet: Boolean
    ) {
        val currentText = requirement.value?.toString() ?: return
        if (isMet) {
            requirement.value = SpannableTextBuilder(app.applicationContext)
                .setText(currentText)
                .addColor(R.color.greenTextColor)
                .build()
            icon.value = R.drawable.icon_07_tick_confirm_update
        } else {
            requirement.value = SpannableTextBuilder(app.applicationContext)
                .setText(currentText)
                .addColor(R.color.grayTextColor)
                .build()
            icon.value = R.drawable.selector_icon_dot_unmet
        }
    }

    /**
     * Cancels the pending timer task after the base class cleanup when the model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        debouncer.cancel(true)
    }

    /** The subtitle carries the terms sentence */
    fun onSubtitleClicked() = showTermsAndConditions()
}
