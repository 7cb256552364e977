/*
 * Builds every screen of the Bluetooth setup walkthrough as WalkthroughView data: an icon
 * resource, an identifier, a heading, text items and buttons. createLaunchView checks the
 * preconditions in a fixed order and returns the first view. After that, the caller passes
 * createNextView the identifier of the view on screen and the button that was pressed, and gets
 * back the next view or null. Most System* buttons pick their view on their own, while Next, Yes,
 * No and the screen-opening buttons depend on the current view. All views are assembled by the
 * private helpers at the end, so icons, text items and the Close button come from one place.
 */
package za.co.elrebex.triplogbookandroid.utils

import android.content.Context
import app.model2.WalkthroughButtonItem
import app.model2.WalkthroughCommonButtonsAndViews
import app.model2.WalkthroughView
import app.model2.WalkthroughViewItem
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.models.VehicleConnectedDeviceBluetoothDevice

/**
 * The walkthrough's vocabulary (types, views, buttons, masks, destinations) and the views shown
 * at each step. createNextView is the step machine: the view showing and the button pressed (by
 * the user or by the walkthrough itself) give the next view.
 */
object WalkthroughHelper {

    @JvmField
    val instance: WalkthroughHelper = this

    /**
     * Only BluetoothSetup has views; createLaunchView returns null for None.
     */
    enum class EnumWalkthroughType(val value: String) { None("None"), BluetoothSetup("Bluetooth Setup") }

    /**
     * Passed to createLaunchView, where null means Bluetooth is usable. Off gets the turn-on
     * message, and any other value gets the not-supported message.
     */
    enum class EnumBluetoothStateIssue { Off, NotSupported }

    /**
     * Text items come from text(). TextTappable items are built only in notLinkedView, one per
     * device, and each carries an identifier and an info list.
     */
    enum class EnumWalkthroughViewItemType { Text, TextTappable, Image }

    /**
     * BluetoothChooseCorrectDevice marks each device row in notLinkedView. Its info holds
     * "isForConnect" and "correctBluetoothDevice", the same keys as the Yes button of the
     * change-device confirmation.
     */
    enum class EnumWalkthroughViewTextTappableIdentifier { None, BluetoothChooseCorrectDevice }

    enum class EnumWalkthroughMaskArea { None, TripCountDown, TripTripInProgress }

    enum class EnumWalkthroughViewDisplayArea { None, Top, Bottom }

    enum class EnumWalkthroughViewToNavigateTo {
        AppPermissions, AutoLoggingErrors, FAQs, SettingsGlobal, TripLogs, TroubleshootTripLogging, ValueProposition, Vehicles
    }

    /**
     * view() chooses the icon from the constant's name: any name starting with "Bluetooth" gets
     * the Bluetooth icon, so OneMoment, Error and ErrorStopTripInProgressFirst get the default
     * one. Renaming a constant can therefore change its icon. createNextView switches on these
     * constants, so a new step needs a branch there.
     */
    enum class EnumWalkthroughViewIdentifier(val value: String) {
        OneMoment("One Moment"),
        Error("Error"),
        ErrorStopTripInProgressFirst("Error Stop Trip In Progress First"),
        BluetoothSetupFailDependencyBluetoothPermission("Bluetooth Setup Fail Dependency Bluetooth Permission"),
        BluetoothSetupFailDependencyBluetoothStateIssue("Bluetooth Setup Fail Dependency Bluetooth State Issue"),
        BluetoothSetupFailDependencyBluetoothNoConnectionConfigured("Bluetooth Setup Fail Dependency No Connection Configured"),
        BluetoothSetupBeforeBegin("Bluetooth Setup Before Begin"),
        BluetoothSetupConnect("Bluetooth Setup Connect"),
        BluetoothSetupConnectFail("Bluetooth Setup Connect Fail"),
        BluetoothSetupConnectVerify("Bluetooth Setup Connect Verify"),
        BluetoothSetupConnectFailDependency("Bluetooth Setup Connect Fail Dependency"),
        BluetoothSetupConnectFailNotLinkedToAnyVehicle("Bluetooth Setup Connect Fail Not Linked To Any Vehicle"),
        BluetoothSetupConnectedSuccessTripInProgress("Bluetooth Setup Connected Success Trip In Progress"),
        BluetoothSetupChooseNewConnectedDeviceConfirm("Bluetooth Setup Choose New Connected Device Confirm"),
        BluetoothSetupChooseNewConnectedDeviceConfirmSucceeded("Bluetooth Setup Choose New Connected Device Confirm Succeeded"),
        BluetoothSetupChooseNewConnectedDeviceConfirmFailed("Bluetooth Setup Choose New Connected Device Confirm Failed"),
        BluetoothSetupDisconnect("Bluetooth Setup Disconnect"),
        BluetoothSetupDisconnectFail("Bluetooth Setup Disconnect Fail"),
        BluetoothSetupDisconnectVerify("Bluetooth Setup Disconnect Verify"),
        BluetoothSetupDisconnectFailDependency("Bluetooth Setup Disconnect Fail Dependency"),
        BluetoothSetupDisconnectFailNotLinkedToAnyVehicle("Bluetooth Setup Disconnect Fail Not Linked To Any Vehicle"),
        BluetoothSetupDisconnectSuccessCountdown("Bluetooth Setup Disconnect Success Countdown"),
        BluetoothSetupDone("Bluetooth Setup Done")
    }

    /**
     * Buttons the user taps, and System* buttons that the walkthrough presses itself when a
     * broadcast or a timer moves it on. Ignore means the step is already handled.
     */
    enum class EnumWalkthroughButtonIdentifier(val value: String) {
        /**
         * Next, SystemNext and ShowMe lead to the same transitions in createNextView. Keep, Close
         * and Ignore have no branch there and give null.
         */
        Close("Close"), Next("Next"), Yes("Yes"), No("No"), Keep("Keep"), Verify("Verify"), ShowMe("Show Me"),
        AppPermissions("App Permissions"), SettingsGlobal("Settings Global"), Preferences("Preferences"), Ignore("Ignore"),
        /**
         * Of the System* buttons, SystemNext follows the Next rules, and SystemTroubleshoot,
         * SystemVehicles and SystemValueProposition follow the screen-opening rules. Every other
         * System* button picks its view without looking at the current view.
         */
        SystemNext("System Next"), SystemOneMoment("System One Moment"), SystemTroubleshoot("System Troubleshoot"),
        SystemVehicles("System Vehicles"), SystemValueProposition("System Value Proposition"),
        SystemBluetoothTripsCountdown("System Bluetooth Trips Countdown"),
        SystemBluetoothTripsTripInProgress("System Bluetooth Trips Trip In Progress"),
        SystemBluetoothVerifySetupConnect("System Bluetooth Verify Setup Connect"),
        SystemBluetoothVerifySetupDisconnect("System Bluetooth Verify Setup Disconnect"),
        SystemBluetoothGoBackToWaitingForConnect("System Bluetooth Go Back To Waiting For Connect"),
        SystemBluetoothGoBackToWaitingForDisconnect("System Bluetooth Go Back To Waiting For Disconnect"),
        SystemBluetoothChangeConnectedDeviceConfirmConnect("System Bluetooth Change Connected Device Confirm Connect"),
        SystemBluetoothChangeConnectedDeviceConfirmDisconnect("System Bluetooth Change Connected Device Confirm Disconnect"),
        SystemBluetoothChangeConnectedDeviceConfirmSucceeded("System Bluetooth Change Connected Device Confirm Succeeded"),
        SystemBluetoothChangeConnectedDeviceConfirmFailed("System Bluetooth Change Connected Device Confirm Failed"),
        /**
         * The SetupFailure pair leads to notLinkedView and the DependencyFailure group to
         * dependencyFailureView. The part after Connect or Disconnect names the reason, which
         * dependencyFailureView turns into a text and a fixing button.
         */
        SystemSetupFailureBluetoothConnectNotLinkedToAnyVehicle("System Setup Failure Bluetooth Connect Not Linked To Any Vehicle"),
        SystemSetupFailureBluetoothDisconnectNotLinkedToAnyVehicle("System Setup Failure Bluetooth Disconnect Not Linked To Any Vehicle"),
        SystemDependencyFailureBluetoothConnectNotCorrectVehicle("System Dependency Failure Bluetooth Connect Not Correct Vehicle"),
        SystemDependencyFailureBluetoothConnectVehicleTriggerMismatch("System Dependency Failure Bluetooth Connect Vehicle Trigger Mismatch"),
        SystemDependencyFailureBluetoothConnectAutoLoggingSuspended("System Dependency Failure Bluetooth Connect Auto Logging Suspended"),
        SystemDependencyFailureBluetoothConnectNotEntitled("System Dependency Failure Bluetooth Connect Not Entitled"),
        SystemDependencyFailureBluetoothConnectNoLocationPermission("System Dependency Failure Bluetooth Connect No Location Permission"),
        SystemDependencyFailureBluetoothDisconnectNotCorrectVehicle("System Dependency Failure Bluetooth Disconnect Not Correct Vehicle"),
        SystemDependencyFailureBluetoothDisconnectVehicleTriggerMismatch("System Dependency Failure Bluetooth Disconnect Vehicle Trigger Mismatch"),
        SystemDependencyFailureBluetoothDisconnectAutoLoggingSuspended("System Dependency Failure Bluetooth Disconnect Auto Logging Suspended"),
        SystemDependencyFailureBluetoothDisconnectNotEntitled("System Dependency Failure Bluetooth Disconnect Not Entitled"),
        SystemDependencyFailureBluetoothDisconnectNoLocationPermission("System Dependency Failure Bluetooth Disconnect No Location Permission"),
        SystemDependencyFailureBluetoothDisconnectNoTripInProgress("System Dependency Failure Bluetooth Disconnect No Trip In Progress")
    }

    // region Views

    fun createOneMomentView(heading: String, message: String): WalkthroughView =
        view(EnumWalkthroughViewIdentifier.OneMoment, heading, listOf(message), emptyList())

    /**
     * Fixed text and only a Close button.
     */
    fun createErrorView(): WalkthroughView =
        view(EnumWalkthroughViewIdentifier.Error, "Something went wrong", listOf("Something went wrong. Please try again."), listOf(close()))

    /**
     * Like createErrorView, this view offers only Close.
     */
    fun createErrorStopTripInProgressFirstView(context: Context): WalkthroughView =
        view(EnumWalkthroughViewIdentifier.ErrorStopTripInProgressFirst, "Trip In Progress",
            listOf("Please end the current Trip In Progress before starting this walkthrough."), listOf(close()))

    /**
     * The first view of a walkthrough, or null for a type that has none. Each precondition that
     * fails (permission, Bluetooth state, a vehicle connection) has its own view; with Bluetooth
     * still connected the user is first asked to disconnect.
     */
    fun createLaunchView(context: Context, type: EnumWalkthroughType, vehicleName: String?, hasBluetoothPermission: Boolean, bluetoothStateIssue: EnumBluetoothStateIssue?, hasVehicleDevice: Boolean, isBluetoothConnected: Boolean, deviceInformation: VehicleConnectedDeviceBluetoothDevice?): WalkthroughView? {
        // None, the only other type, gets null.
        if (type != EnumWalkthroughType.BluetoothSetup) return null
        // The checks run in order and the first one that holds wins: with no permission and
        // Bluetooth off, only the permission view shows. The connected check comes last, so a
        // phone that is still connected but whose vehicle has no Bluetooth device sees the
        // no-connection view, not Before You Begin.
        return when {
            !hasBluetoothPermission -> view(EnumWalkthroughViewIdentifier.BluetoothSetupFailDependencyBluetoothPermission, "Bluetooth Permission",
                listOf("You have not granted Bluetooth Permission. Tap Permissions to fix this."),
                listOf(button(EnumWalkthroughButtonIdentifier.AppPermissions, "PERMISSIONS"), close()))
            // A non-null issue leaves the user only Close; this view offers no way forward.
            bluetoothStateIssue != null -> view(EnumWalkthroughViewIdentifier.BluetoothSetupFailDependencyBluetoothStateIssue, "Bluetooth",
                listOf(if (bluetoothStateIssue == EnumBluetoothStateIssue.Off) "Bluetooth is OFF. Turn Bluetooth ON, then try again." else "Bluetooth is NOT SUPPORTED on this device."),
                listOf(close()))
            // Offers SystemVehicles as a tapped button, which createNextView treats as opening
            // another screen. A null vehicleName reads as "This vehicle".
            !hasVehicleDevice -> view(EnumWalkthroughViewIdentifier.BluetoothSetupFailDependencyBluetoothNoConnectionConfigured, "No Bluetooth Connection",
                listOf("${vehicleName ?: "This vehicle"} does not have a Bluetooth Vehicle Connection. Edit your vehicle and add one, then try again."),
                listOf(button(EnumWalkthroughButtonIdentifier.SystemVehicles, "VEHICLES"), close()))
            // Next from here leads to the connect view in createNextView. The second line falls
            // back to "your vehicle" and "its Bluetooth" when the names are null.
            isBluetoothConnected -> view(EnumWalkthroughViewIdentifier.BluetoothSetupBeforeBegin, "Before You Begin",
                listOf("Bluetooth must be DISCONNECTED before you begin.", "Switch off ${vehicleName ?: "your vehicle"} so that ${deviceInformation?.name ?: "its Bluetooth"} disconnects, then tap Next."),
                listOf(close(), button(EnumWalkthroughButtonIdentifier.Next, "NEXT")))
            else -> connectView(vehicleName, null)
        }
    }

    /**
     * No vehicle name is passed, so the first line reads "your vehicle". With 30 seconds, the view
     * gets a second text item, "30 seconds remaining.".
     */
    fun createConnectCountdownView(context: Context, secondsRemaining: Int): WalkthroughView = connectView(null, secondsRemaining)

    /**
     * The same view that pressing Next on the connect view gives, asking whether the phone
     * connected.
     */
    fun createConnectTimeExpiredView(context: Context): WalkthroughView = connectFailView()

    /**
     * Unlike the connect countdown, this keeps the vehicle name. A secondsRemaining of 5 adds the
     * item "5 seconds remaining.".
     */
    fun createDisconnectCountdownView(context: Context, vehicleName: String?, secondsRemaining: Int): WalkthroughView = disconnectView(vehicleName, secondsRemaining)

    /**
     * The same view that pressing Next on the disconnect view gives, asking whether the phone
     * disconnected.
     */
    fun createDisconnectTimeExpiredView(context: Context): WalkthroughView = disconnectFailView()

    /**
     * hasTripInProgress changes only the text: with a trip, the success lines; without one, a
     * waiting line. Both keep Close and Next, and Next goes on to the disconnect view.
     */
    fun createConnectedSuccessTripInProgressView(context: Context, hasTripInProgress: Boolean, vehicleName: String?): WalkthroughView =
        view(EnumWalkthroughViewIdentifier.BluetoothSetupConnectedSuccessTripInProgress, "Bluetooth Connected",
            if (hasTripInProgress) listOf("Success! A trip started for ${vehicleName ?: "your vehicle"}. See the Trip In Progress on the Trips screen.", "Tap Next to test the disconnect.")
            else listOf("Bluetooth connected. Waiting for the Trip In Progress to start..."),
            listOf(close(), button(EnumWalkthroughButtonIdentifier.Next, "NEXT")))

    /**
     * The disconnect was received: the trip in progress counts down before it ends. Once it has
     * ended (or no seconds remain) the user can see what was logged.
     */
    fun createDisconnectSuccessCountdownView(context: Context, hasTripInProgress: Boolean, vehicleName: String?, secondsRemaining: Int?): WalkthroughView {
        // Ended when there is no trip in progress or exactly 0 seconds remain. With a trip and 12
        // seconds, the text ends "12 seconds remaining." and only Close shows. With a trip and
        // null seconds, no seconds sentence is added. With 0 seconds, the view switches to Show Me
        // without Close, and Show Me leads to the Done view.
        val ended = !hasTripInProgress || secondsRemaining == 0
        return view(EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectSuccessCountdown, "Bluetooth Disconnected",
            if (ended) listOf("Success! The trip for ${vehicleName ?: "your vehicle"} has ended. Tap Show Me to see it.")
            else listOf("Success! See the countdown on the Trips screen. WAIT for the countdown to end." + (secondsRemaining?.let { " $it seconds remaining." } ?: "")),
            if (ended) listOf(button(EnumWalkthroughButtonIdentifier.ShowMe, "SHOW ME")) else listOf(close()))
    }

    /**
     * The step machine: the next view after button on the view current, or null when the pair
     * leads nowhere. A button that only opens another screen keeps the current view.
     */
    fun createNextView(context: Context, current: EnumWalkthroughViewIdentifier, button: EnumWalkthroughButtonIdentifier, hasTripInProgress: Boolean, primaryItemName: String?, secondaryItemName: String?, secondsRemaining: Int?, connectedDevice: VehicleConnectedDeviceBluetoothDevice?, deviceInformation: List<VehicleConnectedDeviceBluetoothDevice>?): WalkthroughView? {
        // Dispatch is on the button first: most System* buttons build their view from the
        // arguments alone. Only the Next-like, Yes, No and screen-opening buttons consult current.
        // Any unmatched pair, including Close, Keep and Ignore, returns null, which the caller
        // must handle.
        return when (button) {
            // The One Moment view has an empty button list, so only another System* button moves
            // on from it.
            EnumWalkthroughButtonIdentifier.SystemOneMoment -> createOneMomentView("One moment...", "Updating the vehicle's Bluetooth connection...")
            // primaryItemName serves as the vehicle name here and in most branches below.
            EnumWalkthroughButtonIdentifier.SystemBluetoothTripsTripInProgress -> createConnectedSuccessTripInProgressView(context, hasTripInProgress, primaryItemName)
            EnumWalkthroughButtonIdentifier.SystemBluetoothTripsCountdown -> createDisconnectSuccessCountdownView(context, hasTripInProgress, primaryItemName, secondsRemaining)
            EnumWalkthroughButtonIdentifier.SystemBluetoothVerifySetupConnect -> verifyView(EnumWalkthroughViewIdentifier.BluetoothSetupConnectVerify, "Connect")
            EnumWalkthroughButtonIdentifier.SystemBluetoothVerifySetupDisconnect -> verifyView(EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectVerify, "Disconnect")
            // Both go-back branches rebuild the waiting view without a countdown line.
            EnumWalkthroughButtonIdentifier.SystemBluetoothGoBackToWaitingForConnect -> connectView(primaryItemName, null)
            EnumWalkthroughButtonIdentifier.SystemBluetoothGoBackToWaitingForDisconnect -> disconnectView(primaryItemName, null)
            EnumWalkthroughButtonIdentifier.SystemBluetoothChangeConnectedDeviceConfirmConnect,
            EnumWalkthroughButtonIdentifier.SystemBluetoothChangeConnectedDeviceConfirmDisconnect -> {
                // Both buttons carry the pair "isForConnect", which is true only for the Connect
                // variant. Only Yes adds connectedDevice under "correctBluetoothDevice", the same
                // keys notLinkedView puts on each device row.
                val forConnect = "isForConnect" to (button == EnumWalkthroughButtonIdentifier.SystemBluetoothChangeConnectedDeviceConfirmConnect)
                view(EnumWalkthroughViewIdentifier.BluetoothSetupChooseNewConnectedDeviceConfirm, "Change Bluetooth Connection?",
                    listOf("Are you sure ${connectedDevice?.name ?: "this new Bluetooth connection"} represents the Bluetooth connection of ${primaryItemName ?: "your vehicle"}?"),
                    listOf(button(EnumWalkthroughButtonIdentifier.No, "NO", listOf(forConnect)),
                        button(EnumWalkthroughButtonIdentifier.Yes, "YES", listOf(forConnect, "correctBluetoothDevice" to connectedDevice))))
            }
            // Next from this view restarts at the connect view, and its text asks the user to
            // disconnect Bluetooth first.
            EnumWalkthroughButtonIdentifier.SystemBluetoothChangeConnectedDeviceConfirmSucceeded -> view(EnumWalkthroughViewIdentifier.BluetoothSetupChooseNewConnectedDeviceConfirmSucceeded, "Bluetooth Connection Updated",
                listOf("${primaryItemName ?: "Your vehicle"} now uses ${connectedDevice?.name ?: "the chosen Bluetooth connection"}.", "To restart this test, switch your vehicle OFF so that Bluetooth DISCONNECTS. Tap Next when ready."),
                listOf(close(), button(EnumWalkthroughButtonIdentifier.Next, "NEXT")))
            // Offers only Close, so the walkthrough ends here.
            EnumWalkthroughButtonIdentifier.SystemBluetoothChangeConnectedDeviceConfirmFailed -> view(EnumWalkthroughViewIdentifier.BluetoothSetupChooseNewConnectedDeviceConfirmFailed, "Update Failed",
                listOf("Something went wrong while linking ${connectedDevice?.name ?: "the Bluetooth connection"} to ${primaryItemName ?: "your vehicle"}. Please try manually via Vehicles, alternatively contact support."),
                listOf(close()))
            // The flag changes only the first sentence: "connected" for the Connect failure,
            // "disconnected" for the Disconnect failure. deviceInformation supplies the tappable
            // rows.
            EnumWalkthroughButtonIdentifier.SystemSetupFailureBluetoothConnectNotLinkedToAnyVehicle -> notLinkedView(EnumWalkthroughViewIdentifier.BluetoothSetupConnectFailNotLinkedToAnyVehicle, true, primaryItemName, connectedDevice, deviceInformation)
            EnumWalkthroughButtonIdentifier.SystemSetupFailureBluetoothDisconnectNotLinkedToAnyVehicle -> notLinkedView(EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectFailNotLinkedToAnyVehicle, false, primaryItemName, connectedDevice, deviceInformation)
            // All five connect reasons share one view identifier, so the identifier alone does not
            // tell them apart. dependencyFailureView picks the text and fixing button from the
            // button passed as the reason, and "connected" fills the heading "Bluetooth Connected,
            // But...".
            EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothConnectNotCorrectVehicle,
            EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothConnectVehicleTriggerMismatch,
            EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothConnectAutoLoggingSuspended,
            EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothConnectNotEntitled,
            EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothConnectNoLocationPermission ->
                dependencyFailureView(EnumWalkthroughViewIdentifier.BluetoothSetupConnectFailDependency, "connected", button, primaryItemName, secondaryItemName)
            // Six disconnect reasons. NoTripInProgress has no matching connect reason and falls to
            // the else branch in dependencyFailureView, which adds no fixing button.
            EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothDisconnectNotCorrectVehicle,
            EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothDisconnectVehicleTriggerMismatch,
            EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothDisconnectAutoLoggingSuspended,
            EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothDisconnectNotEntitled,
            EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothDisconnectNoLocationPermission,
            EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothDisconnectNoTripInProgress ->
                dependencyFailureView(EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectFailDependency, "disconnected", button, primaryItemName, secondaryItemName)
            // Next moves along the test: BeforeBegin and ChooseNewConnectedDeviceConfirmSucceeded
            // go to Connect, ConnectedSuccessTripInProgress goes to Disconnect, and
            // DisconnectSuccessCountdown goes to Done. On Connect or Disconnect, Next means
            // nothing was received, so it leads to the fail view; the success views come only from
            // the System* buttons above.
            EnumWalkthroughButtonIdentifier.Next, EnumWalkthroughButtonIdentifier.SystemNext, EnumWalkthroughButtonIdentifier.ShowMe -> when (current) {
                EnumWalkthroughViewIdentifier.BluetoothSetupBeforeBegin,
                EnumWalkthroughViewIdentifier.BluetoothSetupChooseNewConnectedDeviceConfirmSucceeded -> connectView(primaryItemName, null)
                EnumWalkthroughViewIdentifier.BluetoothSetupConnect -> connectFailView()
                EnumWalkthroughViewIdentifier.BluetoothSetupConnectedSuccessTripInProgress -> disconnectView(primaryItemName, null)
                EnumWalkthroughViewIdentifier.BluetoothSetupDisconnect -> disconnectFailView()
                // Done offers Verify and Close; its text says the test trip was discarded.
                EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectSuccessCountdown -> view(EnumWalkthroughViewIdentifier.BluetoothSetupDone, "Walkthrough Complete",
                    listOf("The test trip was discarded and a Trip Discarded Alert is showing in the background.", "If the steps didn't go as expected, tap Verify."),
                    listOf(button(EnumWalkthroughButtonIdentifier.Verify, "VERIFY"), close()))
                else -> null
            }
            // Yes on a fail view means the user did connect or disconnect but nothing arrived, so
            // it leads to the matching verify view. The SystemBluetoothVerifySetup* buttons
            // produce the same views.
            EnumWalkthroughButtonIdentifier.Yes -> when (current) {
                EnumWalkthroughViewIdentifier.BluetoothSetupConnectFail -> verifyView(EnumWalkthroughViewIdentifier.BluetoothSetupConnectVerify, "Connect")
                EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectFail -> verifyView(EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectVerify, "Disconnect")
                else -> null
            }
            // No sends the user back to the matching waiting view to try again, without a
            // countdown line.
            EnumWalkthroughButtonIdentifier.No -> when (current) {
                EnumWalkthroughViewIdentifier.BluetoothSetupConnectFail -> connectView(primaryItemName, null)
                EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectFail -> disconnectView(primaryItemName, null)
                else -> null
            }
            // These open another screen (see the view model's navigateForButton); the view stays.
            EnumWalkthroughButtonIdentifier.AppPermissions, EnumWalkthroughButtonIdentifier.SettingsGlobal, EnumWalkthroughButtonIdentifier.Preferences,
            EnumWalkthroughButtonIdentifier.SystemTroubleshoot, EnumWalkthroughButtonIdentifier.SystemVehicles, EnumWalkthroughButtonIdentifier.SystemValueProposition,
            EnumWalkthroughButtonIdentifier.Verify -> when (current) {
                // Only the two waiting views are rebuilt, without a countdown line; from any other
                // view the result is null.
                EnumWalkthroughViewIdentifier.BluetoothSetupConnect -> connectView(primaryItemName, null)
                EnumWalkthroughViewIdentifier.BluetoothSetupDisconnect -> disconnectView(primaryItemName, null)
                else -> null
            }
            else -> null
        }
    }

    // endregion

    // region Building

    private fun connectView(vehicleName: String?, secondsRemaining: Int?): WalkthroughView =
        view(EnumWalkthroughViewIdentifier.BluetoothSetupConnect, "Connect",
            listOf("Turn on ${vehicleName ?: "your vehicle"}. Wait for Bluetooth to connect.") + listOfNotNull(secondsRemaining?.let { "$it seconds remaining." }),
            listOf(close(), button(EnumWalkthroughButtonIdentifier.Next, "NEXT")))

    /**
     * Offers only No and Yes, with no Close, so the user must answer. Yes leads to the connect
     * verify view, and No leads back to the connect view.
     */
    private fun connectFailView(): WalkthroughView =
        view(EnumWalkthroughViewIdentifier.BluetoothSetupConnectFail, "No Bluetooth Connect Received",
            listOf("Have you connected your phone to your vehicle's Bluetooth connection?"),
            listOf(button(EnumWalkthroughButtonIdentifier.No, "NO"), button(EnumWalkthroughButtonIdentifier.Yes, "YES")))

    /**
     * Mirrors connectView for the disconnect leg; a non-null secondsRemaining adds its own text
     * item.
     */
    private fun disconnectView(vehicleName: String?, secondsRemaining: Int?): WalkthroughView =
        view(EnumWalkthroughViewIdentifier.BluetoothSetupDisconnect, "Disconnect",
            listOf("Switch off ${vehicleName ?: "your vehicle"}. Wait for Bluetooth to disconnect.") + listOfNotNull(secondsRemaining?.let { "$it seconds remaining." }),
            listOf(close(), button(EnumWalkthroughButtonIdentifier.Next, "NEXT")))

    /**
     * The same No/Yes pair as connectFailView, leading to the disconnect verify view or back to
     * the disconnect view.
     */
    private fun disconnectFailView(): WalkthroughView =
        view(EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectFail, "No Bluetooth Disconnect Received",
            listOf("Have you disconnected your phone from your vehicle's Bluetooth connection?"),
            listOf(button(EnumWalkthroughButtonIdentifier.No, "NO"), button(EnumWalkthroughButtonIdentifier.Yes, "YES")))

    /**
     * The what argument is inserted as is, so "Connect" gives "The app is not receiving the
     * Bluetooth Connect.". The heading and the Close and Verify buttons are the same for both
     * legs.
     */
    private fun verifyView(identifier: EnumWalkthroughViewIdentifier, what: String): WalkthroughView =
        view(identifier, "Verify Your Setup",
            listOf("The app is not receiving the Bluetooth $what.", "Tap Verify to see how to check your setup."),
            listOf(close(), button(EnumWalkthroughButtonIdentifier.Verify, "VERIFY")))

    /**
     * Lists the devices that connected but belong to no vehicle; tapping one offers to link it
     * to this vehicle, Keep leaves the configuration as it is.
     */
    private fun notLinkedView(identifier: EnumWalkthroughViewIdentifier, isForConnect: Boolean, vehicleName: String?, connectedDevice: VehicleConnectedDeviceBluetoothDevice?, devices: List<VehicleConnectedDeviceBluetoothDevice>?): WalkthroughView {
        // The first item says whether the unlinked device connected or disconnected. It names
        // connectedDevice as the one the vehicle is linked to, falling back to "another
        // connection" when that is null.
        val items = mutableListOf(text("A Bluetooth connection ${if (isForConnect) "connected" else "disconnected"} that is not linked to any vehicle. ${vehicleName ?: "This vehicle"} is linked to ${connectedDevice?.name ?: "another connection"}."),
            text("If one of these is your vehicle's connection, tap it:"))
        // A null or empty list yields no rows, leaving only the two text items. Each row's info
        // uses the same keys as the confirm view's Yes button, so a tapped row and Yes carry data
        // of one shape.
        devices.orEmpty().forEach { device ->
            items.add(WalkthroughViewItem(EnumWalkthroughViewItemType.TextTappable, device.name, null, null,
                EnumWalkthroughViewTextTappableIdentifier.BluetoothChooseCorrectDevice, listOf("isForConnect" to isForConnect, "correctBluetoothDevice" to device)))
        }
        // Built directly instead of through view(), because view() makes only plain Text items.
        // The icon is always the Bluetooth one, and the buttons are Close and Keep.
        return WalkthroughView(R.drawable.ic_bluetooth_blue, identifier, "Bluetooth Connection Not Linked", null, items,
            listOf(close(), button(EnumWalkthroughButtonIdentifier.Keep, "KEEP")))
    }

    /**
     * A connect or disconnect arrived but a check stopped the trip: the reason, the button that
     * fixes it where there is one, No to verify the setup, and Close.
     */
    private fun dependencyFailureView(identifier: EnumWalkthroughViewIdentifier, happened: String, reason: EnumWalkthroughButtonIdentifier, primaryItemName: String?, secondaryItemName: String?): WalkthroughView {
        // Maps each reason pair to its explanation and fixing button. For example,
        // AutoLoggingSuspended gives Preferences, and NotEntitled gives a SUBSCRIBE button that
        // sends SystemValueProposition.
        val common: WalkthroughCommonButtonsAndViews = when (reason) {
            EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothConnectNotCorrectVehicle,
            EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothDisconnectNotCorrectVehicle -> WalkthroughCommonButtonsAndViews(
                listOf(text("Bluetooth $happened for $primaryItemName, but this walkthrough is testing $secondaryItemName.")), listOf(button(EnumWalkthroughButtonIdentifier.SystemVehicles, "VEHICLES")))
            EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothConnectVehicleTriggerMismatch,
            EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothDisconnectVehicleTriggerMismatch -> WalkthroughCommonButtonsAndViews(
                listOf(text("Bluetooth $happened, but the Trip Trigger of the $primaryItemName is not Bluetooth.")), listOf(button(EnumWalkthroughButtonIdentifier.SystemVehicles, "VEHICLES")))
            EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothConnectAutoLoggingSuspended,
            EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothDisconnectAutoLoggingSuspended -> WalkthroughCommonButtonsAndViews(
                listOf(text("Bluetooth $happened, but automatic logging is suspended.")), listOf(button(EnumWalkthroughButtonIdentifier.Preferences, "PREFERENCES")))
            EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothConnectNotEntitled,
            EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothDisconnectNotEntitled -> WalkthroughCommonButtonsAndViews(
                listOf(text("Bluetooth $happened, but automatic logging requires an active subscription.")), listOf(button(EnumWalkthroughButtonIdentifier.SystemValueProposition, "SUBSCRIBE")))
            EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothConnectNoLocationPermission,
            EnumWalkthroughButtonIdentifier.SystemDependencyFailureBluetoothDisconnectNoLocationPermission -> WalkthroughCommonButtonsAndViews(
                listOf(text("Bluetooth $happened, but the Location Permission is insufficient.")), listOf(button(EnumWalkthroughButtonIdentifier.AppPermissions, "PERMISSIONS")))
            else -> WalkthroughCommonButtonsAndViews(listOf(text("Bluetooth $happened, but there is no Trip In Progress to end.")), emptyList<WalkthroughButtonItem>())
        }
        // The heading capitalises happened, so "disconnected" becomes "Bluetooth Disconnected,
        // But...". The items are the reason text followed by the hint about No. The buttons are
        // the fixing button if there is one, then No, then Close; for AutoLoggingSuspended that
        // gives Preferences, No, Close.
        @Suppress("UNCHECKED_CAST")
        return WalkthroughView(R.drawable.ic_bluetooth_blue, identifier, "Bluetooth ${happened.replaceFirstChar { it.uppercase() }}, But...", null,
            common.views + text("Not what you expected? Tap No to verify your setup."),
            common.buttons as List<WalkthroughButtonItem> + button(EnumWalkthroughButtonIdentifier.No, "NO") + close())
    }

    /**
     * The icon comes from the identifier's name: names starting with "Bluetooth" get the Bluetooth
     * icon, and all others, such as OneMoment and Error, get the default one. Each string in texts
     * becomes one Text item, in order.
     */
    private fun view(identifier: EnumWalkthroughViewIdentifier, heading: String, texts: List<String>, buttons: List<WalkthroughButtonItem>): WalkthroughView =
        WalkthroughView(if (identifier.name.startsWith("Bluetooth")) R.drawable.ic_bluetooth_blue else R.drawable.ic_walkthrough_default,
            identifier, heading, null, texts.map { text(it) }, buttons)

    /**
     * A plain item: only the type and the text are set, with no tappable identifier or info.
     */
    private fun text(text: String) = WalkthroughViewItem(EnumWalkthroughViewItemType.Text, text, null, null, null, null)

    /**
     * info defaults to null, and only the change-device confirmation buttons pass a list. The text
     * is the last argument of WalkthroughButtonItem, after the identifier and info.
     */
    private fun button(identifier: EnumWalkthroughButtonIdentifier, text: String, info: List<Pair<String, Any?>>? = null) = WalkthroughButtonItem(identifier, info, text)

    /**
     * Close's position varies: it comes first in the waiting, verify and not-linked views and last
     * in the permission and dependency-failure views.
     */
    private fun close() = button(EnumWalkthroughButtonIdentifier.Close, "CLOSE")

    // endregion
}
