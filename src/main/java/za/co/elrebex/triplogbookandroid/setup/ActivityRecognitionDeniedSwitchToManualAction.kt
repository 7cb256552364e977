package za.co.elrebex.triplogbookandroid.setup

import za.co.elrebex.triplogbookandroid.models.AppSetupVehicle
import za.co.elrebex.triplogbookandroid.models.EnumTripTriggerCallingSource

/**
 * Callback for choosing manual logging after activity recognition is denied; it only calls
 * switchToManual and neither clears busy nor resets a step.
 */
class ActivityRecognitionDeniedSwitchToManualAction(
    private val manager: SetupManager,
    private val vehicle: AppSetupVehicle,
    private val source: EnumTripTriggerCallingSource,
) : () -> Unit {
    override fun invoke() {
        switchToManualMode()
    }

    /**
     * Switches the trip trigger to manual mode for the specified vehicle.
     *
     * This function is called when the user denies the activity recognition permission
     * and chooses to switch to manual mode instead.
     */
    fun switchToManualMode() {
        manager.switchToManual(vehicle, source)
    }
}
