/*
 * Drives the authentication screens: it turns navigation requests into one-shot LiveData events,
 * runs the sign-in flow and supplies static texts and a feature list for display. Fragments
 * observe the read-only LiveData getters, each backed by a private mutable field that only this
 * class posts to. Sign-in starts in signIn, which either hands the info back through
 * signInRequired or continues with userSignInContinue. clearUserData is the other entry into that
 * continuation, clearing stored data first. initialize should be called once the screen is set up,
 * since it builds the verification message, loads the reporting setting and wakes the backend.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LiveData
import app.event.Event
import app.model2.AppFeature
import app.model2.UserDialogInfo
import app.navigation.FragmentTarget
import app.navigation.ResetPasswordInfo
import app.navigation.VerifyEmailInfo
import results.Result2
import androidx.core.content.ContextCompat
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySettings
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants
import za.co.elrebex.triplogbookandroid.financialinformation.FinancialReportProvider
import za.co.elrebex.triplogbookandroid.models.UserAuthenticationInfo
import za.co.elrebex.triplogbookandroid.navigation.NavigateModelToFragmentAuth
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

class FragmentAuthViewModel  (app: Application) : BoilerplateViewModel(app)  {

    override var logTag = "FragmentAuthViewModel"

    /**
     * Built on first access, which here is the settings lookup in initialize, so no settings
     * repository is created until then.
     */
    private val repositorySettings : RepositorySettings by lazy {
        RepositorySettings(database, app.applicationContext)
    }
    var signInPrompt = "Existing User? Sign In here."
    var createAccountPrompt = "New User? Create Account here."
    /**
     * Holds the styled text built in initialize, and stays empty until initialize has run.
     */
    var verificationMessage  = MutableLiveData<SpannableStringBuilder>()
    var featuresTitle = "Get the most out of RoadLedger with these Features"
    /**
     * Stays null unless initialize finds both a stored setting and a provider for it.
     */
    var financialReporting : FinancialReportProvider? = null

    /**
     * Each navigation and state signal below pairs a private MutableLiveData, posted from this
     * class, with a LiveData getter that observers cannot write to.
     */
    private val mutableProgress = MutableLiveData<Event<Boolean>>()
    val progress: LiveData<Event<Boolean>>
        get() = mutableProgress

    private val mutableRegister = MutableLiveData<Event<Boolean>>()
    val register: LiveData<Event<Boolean>>
        get() = mutableRegister

    private val mutableSignIn = MutableLiveData<Event<FragmentTarget>>()
    val signIn: LiveData<Event<FragmentTarget>>
        get() = mutableSignIn

    private val mutableVerifyEmail = MutableLiveData<Event<VerifyEmailInfo>>()
    val verifyEmail: LiveData<Event<VerifyEmailInfo>>
        get() = mutableVerifyEmail

    private val mutableResetPassword = MutableLiveData<Event<ResetPasswordInfo>>()
    val resetPassword: LiveData<Event<ResetPasswordInfo>>
        get() = mutableResetPassword

    private val mutableSignInRequired = MutableLiveData<Event<UserAuthenticationInfo>>()
    val signInRequired: LiveData<Event<UserAuthenticationInfo>>
        get() = mutableSignInRequired

    private val mutableSignedIn = MutableLiveData<Event<Boolean>>()
    val signedIn: LiveData<Event<Boolean>>
        get() = mutableSignedIn

    fun initialize() {
        val str = "I received an Email with a Verification Code"
        val span = SpannableStringBuilder(str)
        val queryStr = "a Verification Code"
        // indexOf returns -1 if the query is missing, which would make setSpan throw, so queryStr
        // must stay a substring of str; here it starts at 25 and the span runs to 44, the full
        // length.
        val spanStartIndex = span.indexOf(queryStr)
        val spanEndIndex = span.length
        val color = ContextCompat.getColor(getApplication<Application>().applicationContext, R.color.colorFreeWarningScreenError)
        span.setSpan(ForegroundColorSpan(color), spanStartIndex, spanEndIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        // postValue delivers on the main thread, so initialize may be called from any thread.
        verificationMessage.postValue(span)

        // A missing setting returns null and leaves financialReporting unchanged.
        val reportingSetting = repositorySettings.getSettingForKey("settingsKeyCountryFinancialReporting")
        if (reportingSetting != null){
            // The provider lookup can also return null for an unrecognised setting value, which is
            // likewise ignored.
            val reporting = CalculationConstants.getFinancialReportProvider( reportingSetting)
            if (reporting != null){
                financialReporting = reporting
            }
        }

        // Runs last and does not wait, because wakeBackend only launches a coroutine on ioScope.
        wakeBackend()
    }

    private fun wakeBackend() {
        ioScope.launch {
            dataRepository.wakeBackend("AuthMain")
        }
    }

    /**
     * Like navigateToSignInBlank, this posts a sign-in target with no email and rememberMe false.
     */
    fun navigateToSignInDefault() {
        navigateToSignIn(null, false)
    }

    fun navigateToSignInBlank() {
        navigateToSignIn(null, false)
    }

    /**
     * Public entry to the private navigateToRegister, which posts a true register event.
     */
    fun navigateToRegisterAgain() {
        navigateToRegister()
    }

    fun navigateToResetPasswordBlank() {
        navigateToResetPassword(null, null, null)
    }

    fun navigateToVerifyEmailBlank() {
        navigateToVerifyEmail(null, null, null, null)
    }

    private fun navigateToRegister() {
        mutableRegister.postValue(Event(true))
    }

    /**
     * Any argument may be null, and the values are passed to ResetPasswordInfo unchanged.
     */
    fun navigateToResetPassword(emailAddress: String?, accessCode: String?, pin: String?) {
        mutableResetPassword.postValue(Event(ResetPasswordInfo(
            emailAddress, accessCode, pin
        )))
    }

    fun navigateToSignIn(emailAddress: String?, rememberMe: Boolean) {
        mutableSignIn.postValue(Event(FragmentTarget(emailAddress, rememberMe)))
    }

    fun navigateToVerifyEmail(emailAddress: String?, password: String?, accessCode: String?, pin: String?) {
        mutableVerifyEmail.postValue(Event(VerifyEmailInfo(
            emailAddress,
            password,
            accessCode,
            pin
        )))
    }

    /**
     * Maps each auth action onto the matching navigation method, copying only the fields that
     * target needs. Any other action returns without posting.
     */
    fun handleNavigation(info: NavigateModelToFragmentAuth) {
        when (info.authAction) {
            ProjectConstants.EnumAuthAction.NavigateToSignIn -> {
                navigateToSignIn(info.emailAddress, info.rememberMe)
            }
            ProjectConstants.EnumAuthAction.NavigateToRegister -> {
                navigateToRegister()
            }
            ProjectConstants.EnumAuthAction.NavigateToVerifyEmail -> {
                navigateToVerifyEmail(info.emailAddress, info.password, info.accessCode, info.pin)
            }
            ProjectConstants.EnumAuthAction.NavigateToResetPassword -> {
                navigateToResetPassword(info.emailAddress, info.accessCode, info.pin)
            }
            ProjectConstants.EnumAuthAction.SignIn -> {
                // A SignIn action without userAuthenticationInfo does nothing.
                info.userAuthenticationInfo?.let { signIn(it) }
            }
            else -> return
        }

    }

    fun showProgress() {
        mutableProgress.postValue(Event(true))
    }

    fun clearUserData(authInfo: UserAuthenticationInfo) {
        // Uses the message overload from the base class. Progress is hidden in the
        // userSignInContinue callback only after the data has been cleared successfully.
        showProgress("One Moment...")
        ioScope.launch {
            val result = dataRepository.clearUserData()
            // Results that are neither Error nor Success fall through both branches and do
            // nothing.
            if (result is Result2.Error ) {
                handleError(result)
            } else if (result is Result2.Success) {
                // Continues via uiScope, but userSignInContinue at once launches its repository
                // work back on ioScope.
                uiScope.launch {
                    userSignInContinue(authInfo)
                }
            }
        }
    }

    private fun userSignInContinue(userAuthInfo: UserAuthenticationInfo) {
        ioScope.launch {
            // The callback argument is null on success, or an error whose message is logged and
            // shown otherwise. Both outcomes switch to uiScope and hide progress first.
            dataRepository.updateUserAuthInfoReceivedFromCloud(
                userAuthInfo, {
                    uiScope.launch {
                        hideProgress()
                        if (it != null) {
                            // Falls back to toString when the error has no localized message, so
                            // the dialog and log always get text.
                            val exceptionString = it.localizedMessage ?: it.toString()
                            dataRepository.logError("Account",
                                "updateUserAuthInfoReceivedFromCloud", exceptionString, false, true)
                            showUserDialog(
                                UserDialogInfo(
                                    "Sign In Failed",
                                    exceptionString,
                                    null, ProjectConstants.EnumUserDialogType.ErrorSendEmail,
                                    "FrAUVM:userSignInContinue:" + exceptionString,
                                    R.drawable.ic_about,
                                    false

                                )
                            )
                        } else {
                            // Posted only when the repository reports no error.
                            mutableSignedIn.postValue(Event(true))
                        }
                    }

                }
            )
        }
    }

    /**
     * If userId matches the current user, sign-in continues with progress still shown until the
     * repository callback. Otherwise progress is hidden and the same info is posted on
     * signInRequired. clearUserData takes that info and resumes the same continuation after
     * clearing.
     */
    fun signIn(userAuthInfo: UserAuthenticationInfo) {
        showProgress("One Moment...")
        (if (dataRepository.isCurrentUser(userAuthInfo.userId )) userSignInContinue(userAuthInfo) else {
            hideProgress()
            mutableSignInRequired.postValue(Event(userAuthInfo))
        })
    }

    /**
     * Builds a new list on every call, with nine features in display order, each created with the
     * flag false.
     */
    fun getFeatures(): List<AppFeature> {
        val allFeatures = java.util.ArrayList<AppFeature>()
        allFeatures.add(AppFeature(
            "Free up your time and simplify your day with Automatic and Zero Touch Trip Logging.",
            R.drawable.ic_auto, false))

        allFeatures.add(AppFeature(
             "Put money back in your pocket by complying with SARS travel claim requirements. Recover your business mileage cost from your employer or clients using the Travel Reimbursement Rate per KM Calculator and Report.",
            R.drawable.ic_money_back_in_your_pocket, false))

        allFeatures.add(AppFeature(
             "Maintain Full Control over your logbook data using Data Quality & Integrity reports, granular Search & Filter capability and Vehicle & Trip Summary stats. Trip data can be added, deleted and edited at any time. Backup and Restore your data.",
            R.drawable.ic_control, false))

        allFeatures.add(AppFeature(
             "Gain valuable insight from Tax and Expense Calculators & Reports, and Fuel & Maintenance Reports.",
            R.drawable.ic_expenses, false))

        allFeatures.add(AppFeature(
            "Instantly Export all reports to CSV and PDF.",
            R.drawable.ic_export, false))

        allFeatures.add(AppFeature(
            "Designed for South African users with a strong focus on SARS requirements.",
            R.drawable.ic_free, false))

        allFeatures.add(AppFeature(
            "Produce your SARS Logbook in the exact SARS format.",
            R.drawable.ic_sars_logbook, false))

        allFeatures.add(AppFeature(
            "Need Support? We respond. We assist. We fix.",
            R.drawable.ic_support, false))

        allFeatures.add(AppFeature(
            "Ongoing improvements driven by your feedback and requirements.",
            R.drawable.ic_improvement, false))

       return allFeatures
    }
}
