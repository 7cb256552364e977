/*
 * Backs the account screen: it turns the signed-in user's stored account info into an ordered list
 * of profile cells, and runs the refresh, usage-data consent update and account deletion
 * operations behind those cells. Data flows one way. Writing userInfo passes through
 * mergedUserInfo and rawItems, which rebuild the cell list from DataApi.authInfo and publish it on
 * items, and that also refreshes the empty-state text. Taps and switch changes come back through
 * onActionSelected and onSwitchChanged, which either post a ProfileInstruction event for the
 * screen or start a repository call. Each long call shares busyTimer for its "still busy" message,
 * runs its work on ioScope and its UI updates on uiScope.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import app.model2.BooleanWithString
import app.model2.UserAuthResult
import app.model2.UserDialogInfo
import app.event.Event
import app.device.DeviceHelper
import results.Result2
import app.drararex.binding.PatienceTimer
import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDateStringFormatRequired
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDEEDS
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryProfile
import za.co.elrebex.triplogbookandroid.models.ProfileCellItem
import za.co.elrebex.triplogbookandroid.models.ProfileDoneWithInfo
import za.co.elrebex.triplogbookandroid.models.UserAuthenticationInfo
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumProfileCellItemActionType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumUpdateUserAuthInfoSource
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumUserDialogType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.ProfileInstruction
import za.co.elrebex.triplogbookandroid.utils.ProjectValidation
import za.co.elrebex.triplogbookandroid.utils.ProjectValidation.EnumValidationFieldNames

/**
 * The profile screen.
 */
class FragmentProfileViewModel(app: Application) : BoilerplateViewModelWithRecyclerView(app) {

    //region Properties
    private val tag = "FragmentProfileViewModel"

    /**
     * Also cancels the shared busyTimer, so a pending "still busy" callback cannot fire after the
     * model's resources are released. It passes true here, while every result handler below passes
     * false.
     */
    public override fun releaseResources() {
        super.releaseResources()

        busyTimer.cancel(true)

    }

    /**
     * Private source of the chain. Every write here (refresh, load, local update) sets it to
     * DataApi.authInfo, so a write mainly serves to make the cell list rebuild.
     */
    private val userInfo = MutableLiveData<UserAuthenticationInfo?>()
    /**
     * Forwards every userInfo value unchanged. As a MediatorLiveData, it only listens to userInfo
     * while it has an active observer, which rawItems becomes once items is observed.
     */
    var mergedUserInfo = MediatorLiveData<UserAuthenticationInfo?>().also {
        it.addSource(userInfo) { event -> it.value = event }
    }


    /**
     * Ignores the emitted value and calls buildProfileCells, which reads DataApi.authInfo
     * directly. Any emission, even a null one, therefore rebuilds the whole list from the current
     * global info.
     */
    private val rawItems: LiveData<List<ProfileCellItem?>?> =
            MediatorLiveData<List<ProfileCellItem?>?>().also {
                it.addSource(mergedUserInfo) { _ ->
                    it.value = buildProfileCells()
                }
            }

    /**
     * Public list for the adapter. Each rebuilt list is stored first, and only then is the
     * empty-state update launched, so updateEmptyState reads the new size and not the previous
     * one.
     */
    val items: LiveData<List<ProfileCellItem?>?> =
            MediatorLiveData<List<ProfileCellItem?>?>().also {
                it.addSource(rawItems) { event ->
                    it.value = event
                    uiScope.launch {
                        updateEmptyState()
                    }
                }
            }

    /**
     * Private and mutable, written only by onActionSelected. The screen receives it through the
     * read-only instructions view, or through instructionEvents.
     */
    private val instructionChannel = MutableLiveData<Event<ProfileInstruction>>()
    val instructions: LiveData<Event<ProfileInstruction>> = instructionChannel

    /**
     * One timer is shared by refreshProfileFromCloud, updateHasConsentForUsageData and
     * deleteAccount. Each schedules the "Still busy" callback before its call starts, and the
     * result paths cancel it with false. It is constructed with 15000.
     */
    private val busyTimer = PatienceTimer(15000)

    //endregion

    /** Repositories used here.
     */
    private val repoDEED by lazy { RepositoryDEEDS(database, app.applicationContext) }
    //
    val repoProfile by lazy { RepositoryProfile(database, app.applicationContext) }

    /** Set up initial values.
     */
    init {
        // Starts the screen in the not-busy state before any load or refresh is requested.
        setBusy(false)
        showBusySvUseThisInstead()
    }

    /** Update the empty-state text from the item count.
     */
    private suspend fun updateEmptyState() {
        // Passes the current item count, or 0 when items has no value yet. For example, a null
        // list and an empty list both count as 0 and are treated the same.
        updateInfoText(
                items.value?.size ?: 0,
                EnumInfoTextString.NoResultsAddFirst,
                "My Account"
        )
    }

    /**
     * Rebuilds the full cell list from DataApi.authInfo in fixed order: user info and account
     * actions, then subscription, support and usage-data sections. Each section after the first is
     * opened with a divider and a heading. The third argument of every factory call is an id
     * string, and the ids in one built list are all distinct. With no auth info it returns an
     * empty list and switches the app to signed-out mode.
     */
    fun buildProfileCells(): MutableList<ProfileCellItem?> {

        val list: MutableList<ProfileCellItem?> = mutableListOf()

        // The let block ends with list.add, which returns a non-null Boolean. The run branch
        // therefore executes only when DataApi.authInfo is null, and not when any cell fails.
        DataApi.authInfo?.let { info ->

            //
            // USER INFO
            //

            list.add(ProfileCellItem.factory.createTextDisplay(ProjectValidation.fieldDisplayName(EnumValidationFieldNames.ProfileName, getApp().applicationContext),
                    info.firstName,
                    "theFirstName"))

            // The email is shown as plain text. Changing it goes through the ChangeEmail action
            // cell below, which only posts an instruction.
            list.add(ProfileCellItem.factory.createTextDisplay(ProjectValidation.fieldDisplayName(EnumValidationFieldNames.ProfileEmailAddress, getApp().applicationContext),
                    info.emailAddress,
                    "theEmail"))

            list.add(ProfileCellItem.factory.createActionItem(EnumProfileCellItemActionType.UpdateProfile,
                    "Change Name",
                    "actionChangeName"))

            list.add(ProfileCellItem.factory.createActionItem(EnumProfileCellItemActionType.ChangeEmail,
                    "Change Email Address",
                    "actionChangeEmail"))

            list.add(ProfileCellItem.factory.createActionItem(EnumProfileCellItemActionType.ChangePassword,
                    "Change Password",
                    "actionChangePassword"))

            //
            // DELETE ACCOUNT
            //

            list.add(ProfileCellItem.factory.createActionItem(EnumProfileCellItemActionType.DeleteAccount,
                    "Delete My Account",
                    "actionDeleteAccount"))

            //
            // SUBSCRIPTION
            //

            list.add(ProfileCellItem.factory.createDivider("divOne"))

            list.add(ProfileCellItem.factory.createHeading("Subscription", "headingSubscription"))

            list.add(ProfileCellItem.factory.createTextDisplay("Subscription Status",
                    info.entitlementReasonHeading ?: "Unknown",
                    "theSubscriptionStatus"))

            // Shows the server's entitlement reason when one exists; otherwise it shows this
            // fallback text. See entitlementMessage for the date substitution.
            list.add(ProfileCellItem.factory.createTextOnly(entitlementMessage("Your entitlement could not be determined. Please refresh or contact us to resolve the issue."),
                    "theSubscriptionDescription"))

            // The billing action is added only for this problem state, so onActionSelected can
            // receive BillingIssue only while the flag is true.
            if (info.isNotEntitledBillingOrAccountProblem) {
                list.add(ProfileCellItem.factory.createActionItem(EnumProfileCellItemActionType.BillingIssue,
                        "Update Billing Details",
                        "actionUpdateBilling"))
            }

            // The second argument is the negation of hasExportedData. A user who has not exported
            // yet gets true passed to exportReminderText.
            list.add(ProfileCellItem.factory.createTextDisplay("Your Data Is Yours",
                    ProjectConstants.exportReminderText(getApp().applicationContext, !userDataHelper().hasExportedData()),
                    "theExportReminder"))

            // Both branches add the same id, theManageSubscription. Only the text differs: users
            // not being charged also get the resubscribe and resume wording.
            if (info.isEntitlementChargedFor) {
                list.add(ProfileCellItem.factory.createTextDisplay("Manage",
                        "You can manage your Trip Logbook subscription in the Google Play Store app.",
                        "theManageSubscription"))
            } else {
                list.add(ProfileCellItem.factory.createTextDisplay("Manage",
                        "You can manage your Trip Logbook subscription in the Google Play Store app.\n\nHere you can resubscribe if you had a subscription before and resume your existing subscription if it is paused at the moment.",
                        "theManageSubscription"))
            }

            list.add(ProfileCellItem.factory.createActionItem(EnumProfileCellItemActionType.ManageSubscription,
                    "Manage Subscriptions",
                    "actionManageSubscription"))

            //
            // PURCHASE SKUs
            //

            if (!info.isEntitlementChargedFor) {

                //
                // SUBSCRIBE
                //

                list.add(ProfileCellItem.factory.createTextDisplay("Subscribe",
                        "Buy a subscription to unlock continued use of app features.",
                        "textSubscribe"))

                // This Subscribe and RestorePurchase block sits inside the not-charged check.
                // Users whose entitlement is charged for never see these two buttons, so
                // onActionSelected only gets those action types from unpaid users.
                list.add(ProfileCellItem.factory.createFilledActionItem(EnumProfileCellItemActionType.Subscribe,
                        "Subscribe".uppercase(),
                        "actionSubscribe"))

                //
                // RESTORE A PURCHASE
                //

                list.add(ProfileCellItem.factory.createTextDisplay("Restore Purchase",
                        "If you're already subscribed, restore your existing purchase.",
                        "textRestore"))

                // The button labels are uppercased at build time. The action type, not the label,
                // decides what a tap does.
                list.add(ProfileCellItem.factory.createFilledActionItem(EnumProfileCellItemActionType.RestorePurchase,
                        "Restore Purchase".uppercase(),
                        "actionRestore"))
            }

            //
            // SUPPORT
            //

            list.add(ProfileCellItem.factory.createDivider("divTwo"))

            // The support email label is display text only. A tap posts the ContactSupport
            // instruction, and the screen decides what to open.
            list.add(ProfileCellItem.factory.createHeading("Support", "headingSupport"))

            list.add(ProfileCellItem.factory.createTextOnly("For any questions regarding your account, please contact customer support.",
                    "theSupportContact"))

            list.add(ProfileCellItem.factory.createActionItem(EnumProfileCellItemActionType.ContactSupport,
                    "support@company.example",
                    "actionEmailSupport"))

            list.add(ProfileCellItem.factory.createTextDisplay("App Version",
                    DeviceHelper.appVersionName(getApp().applicationContext),
                    "theAppVersion"))

            // Reads DataApi.authInfo again instead of using info. Both a null info and a null
            // isDebugMode produce "is not", so the text says "is" only when the flag is present
            // and true.
            list.add(ProfileCellItem.factory.createTextDisplay("Debug Mode",
                    "Your app ${
                        if (DataApi.authInfo?.isDebugMode != null) {
                            if (DataApi.authInfo!!.isDebugMode) "is" else "is not"
                        } else "is not"
                    } in Debug Mode.",
                    "theDebugMode"))

            //
            // USAGE DATA
            //

            list.add(ProfileCellItem.factory.createDivider("divThree"))

            list.add(ProfileCellItem.factory.createHeading("Analytic and Improvement Information",
                    "headingUsage"))

            list.add(ProfileCellItem.factory.createTextOnly("Help us improve Trip Logbook by automatically sending diagnostic, statistical and usage data.",
                    "theUsageInto"))

            list.add(ProfileCellItem.factory.createTextDisplay("We do NOT collect:",
                    "Your location, vehicles, places, reasons, route attributes, trips and the routes you travelled are not collected. This is your private information and remain on your local device.",
                    "theUsageNot"))

            list.add(ProfileCellItem.factory.createTextDisplay("What may be collected",
                    "Analytics may include general statistics and data about how you use Trip Logbook. This helps us focus on features that provide you with the most value. It also assists in identifying features and functionality that must be changed to better suit your needs.\n\nIn the event of app crashes, technical and diagnostic data about what caused a crash is sent to us. This allows us to fix bugs in future releases, thereby improving the stability of the app.\n\nOur objective is to ensure that our users get the most value out of Trip Logbook.",
                    "theUsageDo"))

            // The switch starts from the stored consent value. onSwitchChanged compares against
            // that same stored value, so redrawing the cell with its current state does not start
            // an update.
            list.add(ProfileCellItem.factory.createSwitchItem("Share Analytic, Diagnostic and Usage Information",
                    EnumProfileCellItemActionType.ConsentForUsageData,
                    info.hasConsentForUsageData,
                    "switchUsage"))

            list.add(ProfileCellItem.factory.createActionItem(EnumProfileCellItemActionType.PrivacyPolicy,
                    "Privacy Policy",
                    "thePrivacyPolicy"))

            list.add(ProfileCellItem.factory.createActionItem(EnumProfileCellItemActionType.TermsAndConditions,
                    "Terms & Conditions",
                    "theTerms"))

        } ?: kotlin.run {

            //
            // NO AUTH INFO?
            // SOMETHING'S NOT RIGHT
            //

            goToSignedOut()
        }

        // Empty when there was no auth info; otherwise it holds every cell added above, in order.
        return list
    }

    /**
     * If we have a reason for why the user is not entitled,
     * supply that as a replacement instead of the specified message.
     */
    fun entitlementMessage(msg: String): String {

        // Falls back to msg unless the auth info has a reason description, which then replaces it
        // completely.
        var finalMessage = msg
        DataApi.authInfo?.let {

            //
            // USER HAS AT LEAST A REASON DESCRIPTION
            //

            it.entitlementReasonDescription?.let {
                // The date is only substituted when a related date exists and the description
                // contains the "||" marker, and every occurrence is replaced. For example, "Paused
                // until ||" with a date becomes "Paused until " plus the local formatted date;
                // without the marker the date is ignored.
                finalMessage = DataApi.authInfo!!.entitlementReasonDescription!!

                //
                // USER HAS A DATE WITH THE DESCRIPTION?
                //

                DataApi.authInfo?.entitlementReasonRelatedDateUtc?.let {

                    //
                    // ONLY IF THE DESCRIPTION HAS A DATE SEPARATOR
                    //

                    if (DataApi.authInfo!!.entitlementReasonDescription!!.contains("||")) {

                        //
                        // AT THIS POINT IT'S VALID TO TRY INSERT A DATE INTO A MESSAGE THAT ALL THIS HAS BEEN VALIDATED
                        //

                        finalMessage = finalMessage.replace("||",
                                DeviceHelper.formatMillisLocal(DataApi.authInfo!!.entitlementReasonRelatedDateUtc!!, EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTime),
                                true)
                    }
                }
            }
        }
        // Returns msg unchanged when there is no auth info or no reason description.
        return finalMessage
    }



    /** Expose the profile items.
     */
    fun itemList() = items

    /** Expose instructions.
     */
    fun instructionEvents() = instructions

    /** Refresh the latest auth info.
     */
    fun refreshProfileFromCloud() {

        //
        // EXECUTE
        //

        busyTimer.schedule {

            //
            // CALLED FROM ANOTHER THREAD
            //

            uiScope.launch {

                //
                // STILL BUSY
                //

                showProgress("Still busy, one moment...")

            }
        }
        // The timer callback was scheduled just before this progress message. If the call outlasts
        // it, the text changes to "Still busy, one moment...".
        showProgress("Refreshing...")
        ioScope.launch {

            // The repository reports through a callback, so all UI work after it is posted back to
            // uiScope.
            repoProfile.getUserLatestAuthDetails(EnumUpdateUserAuthInfoSource.Profile) { result ->

                uiScope.launch {

                    // Cancelling before hideProgress stops a late "still busy" callback from
                    // showing progress again after it has been hidden.
                    busyTimer.cancel(false)
                    hideProgress()
                    // Runs on every outcome, success or not, so the cell list always rebuilds from
                    // whatever DataApi.authInfo now holds.
                    userInfo.value = DataApi.authInfo

                    // These are the defaults for Failure. Error overrides the heading, message
                    // and, when one is given, the icon.
                    var heading = "Account Retrieval Failed"
                    var image = R.drawable.ic_alert_red_24dp
                    var msg = ""
                    var showAlert = false

                    // Success and any other result fall into else: msg is set but showAlert stays
                    // false, so no dialog appears and the rebuilt list is the only visible result.
                    when (result) {

                        is Result2.Failure -> {

                            //
                            // FAILED
                            //

                            msg = "Could not retrieve your latest account information: ${result.exception.localizedMessage
                                    ?: result.exception.toString()}."

                            // The Failure message uses the exception's localized message, or its
                            // toString when that is null.
                            showAlert = true

                        }
                        is Result2.Error -> {

                            //
                            // FAILED
                            //

                            heading = result.title
                            // Uses the error's own title and message. The red alert icon is kept
                            // when iconResId is null.
                            msg = result.message
                            result.iconResId?.let {
                                image = it
                            }
                            showAlert = true

                        }
                        else -> {

                            //
                            // FAILED
                            //

                            msg = "Could not retrieve your latest account information."
                        }
                    }

                    // The dialog tag joins "FPVM:rpfc:" with the final message text.
                    if (showAlert) {

                        showUserDialog(UserDialogInfo(heading,
                                msg,
                                null,
                                EnumUserDialogType.Alert,
                                "FPVM:rpfc:$msg",
                                image))
                    }

                }


            }

        }
    }

    /** Stop waiting and hide the progress indicator.
     */
    fun resultReturnedHideProgressStopWaiting() {

        // Posts to uiScope, so the IO-side result handlers can call this directly. The timer is
        // cancelled before the progress is hidden, for the same reason as in the refresh callback.
        uiScope.launch {

            busyTimer.cancel(false)
            hideProgress()

        }
    }

    /** Load user info.
     */
    fun loadUserInfo() {
        // Sets userInfo from the global auth info, which makes the cell list rebuild; refreshItems
        // is then called with the loading text.
        userInfo.value = DataApi.authInfo
        refreshItems("Loading account information...")
    }

    /** Update the send-usage-data preference.
     */
    fun updateHasConsentForUsageData(newValue: Boolean) {

        //
        // EXECUTE
        //

        busyTimer.schedule {

            //
            // CALLED FROM ANOTHER THREAD
            //

            uiScope.launch {

                //
                // STILL BUSY
                //

                showProgress("Still busy, one moment...")
            }
        }


        // The "Still busy" callback was scheduled just above. It is cancelled either by
        // resultReturnedHideProgressStopWaiting or by the callback in
        // updateLocalUserDataWithReceivedInfo.
        showProgress("One Moment...")
        ioScope.launch {

            // Passes the current IO coroutine as the scope and suspends on await until the
            // repository returns a Result2.
            repoProfile.updatePreferenceAsync(newValue, this).await().let { result ->

                when (result) {
                    is Result2.Failure -> {

                        // Each error branch stops the timer and hides progress before its dialog,
                        // so no progress stays on screen behind the alert.
                        resultReturnedHideProgressStopWaiting()
                        (result.exception.localizedMessage ?: result.exception.toString()).let {

                            //
                            // FAILED
                            //

                            showUserDialog(UserDialogInfo("Update Failed",
                                    "Could not update your preference: $it.",
                                    null,
                                    EnumUserDialogType.Alert,
                                    "FPVM:uhcfud:$it",
                                    R.drawable.ic_alert_red_24dp))
                        }
                    }
                    is Result2.Error -> {

                        //
                        // ERROR
                        //

                        resultReturnedHideProgressStopWaiting()
                        // For Error results the dialog tag is null, unlike the other failure
                        // dialogs, which are tagged "FPVM:uhcfud:" plus their message.
                        showUserDialog(UserDialogInfo(result.title,
                                result.message,
                                null,
                                EnumUserDialogType.Alert,
                                null,
                                result.iconResId))
                    }

                    is Result2.Success -> {
                        (result.content as UserAuthResult).let { result1 ->
                            if (result1.result.success) {
                                // On success, the content must be a UserAuthResult, since the cast
                                // throws for any other type. The returned info is handed to
                                // updateLocalUserDataWithReceivedInfo with no heading or text, so
                                // no dialog follows, and that method hides progress once the local
                                // store is updated.
                                result1.authInfo?.let {

                                    //
                                    // STORE THE RETURNED INFO LOCALLY
                                    //

                                    updateLocalUserDataWithReceivedInfo(ProfileDoneWithInfo(it, null, null, 0))
                                } ?: run {

                                    //
                                    // ERROR
                                    //

                                    resultReturnedHideProgressStopWaiting()
                                    // A successful result with no auth info is treated as a
                                    // failure. The wording of this message differs from its tag,
                                    // which ends in a single period.
                                    showUserDialog(UserDialogInfo("Update Failed",
                                            "Could not update your preference: No authorisation result was returned. Please let us know, we'd like to resolve this..",
                                            null,
                                            EnumUserDialogType.Alert,
                                            "FPVM:uhcfud:No authorisation result was returned. Please let us know, we'd like to resolve this.",
                                            R.drawable.ic_alert_red_24dp))
                                }
                            } else {

                                //
                                // FAILED
                                //

                                resultReturnedHideProgressStopWaiting()
                                // A false success flag shows the result's message when getMessage
                                // returns one; otherwise it shows a generic "Please contact us."
                                // text.
                                result1.result.getMessage()?.let {
                                    showUserDialog(UserDialogInfo("Update Failed",
                                            "Could not update your preference: $it.",
                                            null,
                                            EnumUserDialogType.Alert,
                                            "FPVM:uhcfud:$it",
                                            R.drawable.ic_alert_red_24dp))
                                } ?: run {
                                    showUserDialog(UserDialogInfo("Update Failed",
                                            "Could not update your preference: Please contact us.",
                                            null,
                                            EnumUserDialogType.Alert,
                                            "FPVM:uhcfud:Please contact us.",
                                            R.drawable.ic_alert_red_24dp))
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }


        }
    }



    /** Store the received user info locally.
     * If a heading and text are supplied, an alert dialog appears.
     */
    fun updateLocalUserDataWithReceivedInfo(updatedInfo: ProfileDoneWithInfo) {

        // Shows progress here itself, because callers such as the consent update reach this method
        // while the earlier progress is still showing.
        showProgress("One Moment...")
        ioScope.launch {

            //
            // UPDATE PROFILE INFO
            //

            userDataHelper().updateLocalUserData(updatedInfo.authInfo) { error ->

                uiScope.launch {

                    //
                    // UI THREAD
                    //

                    busyTimer.cancel(false)
                    // Cancelling and hiding happen whatever error the local update reported, since
                    // the callback's error argument is not read.
                    hideProgress()

                    // Re-reads DataApi.authInfo rather than using updatedInfo.authInfo, so the
                    // rebuilt cells show whatever the helper left in the global info.
                    userInfo.value = DataApi.authInfo

                    // A dialog appears only when both heading and text are non-null; if either is
                    // missing the update finishes silently.
                    if (updatedInfo.heading != null && updatedInfo.text != null) {
                        //
                        // SHOW ALERT
                        //

                        showUserDialog(UserDialogInfo(updatedInfo.heading,
                                updatedInfo.text,
                                null,
                                EnumUserDialogType.Alert,
                                null,
                                updatedInfo.imageId))
                    }

                }

            }

        }
    }

    //region Implementation

    fun logTag() = tag

    /** Handle a switch change on a profile cell.
     */
    fun onSwitchChanged(whichOne: ProfileCellItem, newValue: Boolean) {
        // Only the consent switch is handled; a switch with any other action type is ignored.
        when (whichOne.actionType) {
            EnumProfileCellItemActionType.ConsentForUsageData -> {

                // Prevent double calls..
                if (DataApi.authInfo?.hasConsentForUsageData ?: true != newValue) {
                    updateHasConsentForUsageData(newValue)
                }
            }
            else -> {
            }
        }
    }

    /** Handle a tap on an action cell.
     */
    fun onActionSelected(whichOne: ProfileCellItem) {
        // Each action type is mapped to one instruction event for the screen. ConsentForUsageData
        // and any unlisted type fall to the empty else branch.
        when (whichOne.actionType) {
            EnumProfileCellItemActionType.ChangeEmail ->
                instructionChannel.value = Event(ProfileInstruction.ChangeEmail)

            EnumProfileCellItemActionType.ChangePassword ->
                instructionChannel.value = Event(ProfileInstruction.ChangePassword)

            EnumProfileCellItemActionType.DeleteAccount ->
                instructionChannel.value = Event(ProfileInstruction.DeleteAccountConfirm)

            EnumProfileCellItemActionType.ManageSubscription ->
                instructionChannel.value = Event(ProfileInstruction.PlayManageSubscriptions)

            EnumProfileCellItemActionType.BillingIssue ->
                instructionChannel.value = Event(ProfileInstruction.PlayPaymentMethods)

            // Subscribe and RestorePurchase log a UTO DEED tagged with this view model's log tag
            // before posting their instruction. They are the only actions that log.
            EnumProfileCellItemActionType.Subscribe -> {
                //
                // ANALYTICS
                //

                repoDEED.logDEED(ProjectConstants.EnumDEED.UTO,
                        "Subscribe in ${logTag()}")

                instructionChannel.value = Event(ProfileInstruction.Subscribe)
            }

            EnumProfileCellItemActionType.RestorePurchase -> {
                //
                // ANALYTICS
                //

                repoDEED.logDEED(ProjectConstants.EnumDEED.UTO,
                        "Restore Purchase in ${logTag()}")

                instructionChannel.value = Event(ProfileInstruction.RestorePurchase)
            }

            EnumProfileCellItemActionType.ContactSupport ->
                instructionChannel.value = Event(ProfileInstruction.ContactSupport)

            EnumProfileCellItemActionType.UpdateProfile ->
                instructionChannel.value = Event(ProfileInstruction.UpdateProfile)

            EnumProfileCellItemActionType.PrivacyPolicy ->
                instructionChannel.value = Event(ProfileInstruction.OpenPrivacyPolicy)

            EnumProfileCellItemActionType.TermsAndConditions ->
                instructionChannel.value = Event(ProfileInstruction.OpenTerms)

            else -> {

            }
        }
    }
    /** Delete my account.
     */
    fun deleteAccount() {

        //
        // EXECUTE
        //

        busyTimer.schedule {

            //
            // CALLED FROM ANOTHER THREAD
            //

            uiScope.launch {

                //
                // STILL BUSY
                //

                showProgress("Still busy, one moment...")

            }
        }


        // Same busy-timer pattern as the refresh. Every branch except a successful sign-out ends
        // in resultReturnedHideProgressStopWaiting.
        showProgress("Deleting your account...")
        ioScope.launch {

            // The Success content must be a BooleanWithString, because the cast below throws for
            // any other type. Its boolean says whether the account was deleted.
            repoProfile.deleteAccountAsync(this).await().let { result ->

                when (result) {
                    is Result2.Failure -> {

                        //
                        // FAILED
                        //

                        resultReturnedHideProgressStopWaiting()
                        (result.exception.localizedMessage ?: result.exception.toString()).let {

                            showUserDialog(UserDialogInfo("Delete Account Failed",
                                    "Could not delete your account: $it.",
                                    null,
                                    EnumUserDialogType.Alert,
                                    "FPVM:da:$it",
                                    R.drawable.ic_alert_red_24dp))

                        }

                    }
                    is Result2.Error -> {

                        //
                        // RESULT ERROR
                        //

                        resultReturnedHideProgressStopWaiting()
                        showUserDialog(UserDialogInfo(result.title,
                                result.message,
                                null,
                                EnumUserDialogType.Alert,
                                null,
                                result.iconResId))

                    }

                    is Result2.Success -> {
                        (result.content as BooleanWithString).let { r ->
                            if (r.theBooleanResult) {

                                //
                                // NOW SIGN OUT user
                                //

                                when(val signOutResult = userDataHelper().signOut()) {
                                    is Result2.Success -> {
                                        //
                                        // NOW GO TO SIGNED OUT MODE
                                        //

                                        uiScope.launch {
                                            // The successful sign-out path only switches to
                                            // signed-out mode on uiScope, and does not cancel the
                                            // timer or hide progress.
                                            goToSignedOut()
                                        }
                                    }
                                    is Result2.Error -> {

                                        //
                                        // FAILED
                                        //

                                        resultReturnedHideProgressStopWaiting()
                                        showUserDialog(UserDialogInfo(signOutResult.title,
                                                signOutResult.message,
                                                null,
                                                EnumUserDialogType.Alert,
                                                null,
                                                signOutResult.iconResId))

                                    }
                                    is Result2.Failure -> {

                                        //
                                        // RESULT ERROR
                                        //

                                        resultReturnedHideProgressStopWaiting()
                                        (signOutResult.exception.localizedMessage ?: signOutResult.exception.toString()).let {

                                            showUserDialog(UserDialogInfo("Delete Account Failed",
                                                    "Could not delete your account: $it.",
                                                    null,
                                                    EnumUserDialogType.Alert,
                                                    "FPVM:da:$it",
                                                    R.drawable.ic_alert_red_24dp))

                                        }
                                    }
                                    else -> {
                                        // Any other sign-out result stops the timer and hides
                                        // progress without showing a dialog.
                                        resultReturnedHideProgressStopWaiting()
                                    }
                                }

                            } else {

                                //
                                // FAILED
                                //

                                resultReturnedHideProgressStopWaiting()
                                // A false deletion result shows the returned string when there is
                                // one; otherwise it shows a generic "Please contact us." message.
                                r.theStringResult?.let {
                                    showUserDialog(UserDialogInfo("Delete Account Failed",
                                            "Could not delete your account: $it.",
                                            null,
                                            EnumUserDialogType.Alert,
                                            "FPVM:da:$it",
                                            R.drawable.ic_alert_red_24dp))
                                } ?: run {
                                    showUserDialog(UserDialogInfo("Delete Account Failed",
                                            "Could not delete your account: Please contact us.",
                                            null,
                                            EnumUserDialogType.Alert,
                                            "FPVM:da:Please contact us.",
                                            R.drawable.ic_alert_red_24dp))
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }

        }
    }
    //endregion


    // The user's data on this device: export state, the stored account info and sign-out.
    private val userData = UserDataHelper(database, DataApi.getInstance(getApp().applicationContext), ioScope)

    /**
     * Returns the one UserDataHelper built when the model was created, with the database, the
     * DataApi instance and ioScope. buildProfileCells, the local update and the sign-out in
     * deleteAccount all use it.
     */
    fun userDataHelper() = userData

    /** Loads the account info the profile cells show: loadUserInfo under the name the screen calls. */
    fun loadAccountInfo() = loadUserInfo()

    /** The name the profile cells' bindings call on a cell's action */
    fun onActionClicked(whichOne: ProfileCellItem) = onActionSelected(whichOne)
}
