package za.co.elrebex.triplogbookandroid.setup

import androidx.fragment.app.Fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import za.co.elrebex.triplogbookandroid.models.AppSetupVehicle
import za.co.elrebex.triplogbookandroid.models.EnumTripTriggerCallingSource
import za.co.elrebex.triplogbookandroid.utils.BluetoothHelper
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/**
 * Shows the Bluetooth denied dialog with three outcomes: OK runs the manager's permission
 * callback, the alternative switches the vehicle to manual logging, and cancel resets the trip
 * trigger process.
 */
class BluetoothDeniedHandler(
    private val fragment: Fragment,
    private val manager: SetupManager,
    private val vehicle: AppSetupVehicle,
    private val source: EnumTripTriggerCallingSource,
) {
    /**
     * Handles the scenario where the Bluetooth permission is denied.
     *
     * This method shows a dialog with an alternative action (Manual Only); on cancel it
     * updates the trip trigger step to reset the process.
     */
    suspend fun runWithScope(scope: CoroutineScope) {
        // Handle Bluetooth denied case
        BluetoothHelper.showBTMessageWithAltAction(
            ProjectConstants.bluetoothTitle(),
            fragment,
            manager.hostContext.applicationContext,
            altActionText = "MANUALLY ONLY",
            alternateAction = { manager.switchToManual(vehicle, source) },
            alternateActionTextFirst = true,
            millis = true,
            defaultCancelActionIfNull = true,
            endText = "\n\nIf you don't want to grant this permission, you can continue to log trips Manually only.",
            theLauncher = manager.permissionCallback,
            doBeforeShowSettings = {
                manager.scope.launch {
                    // On cancel the trip trigger process is reset to StopReset on the manager's
                    // scope; busy is cleared right away without waiting for that reset.
                    manager.changeTripTriggerStep(
                        SetupConstants.EnumChangeTripTriggerProcessSteps.StopReset,
                        "requestPermissionActivityRecognitionDenied",
                    )
                }

                manager.setBusy(false)
            },
        )
    }
}
