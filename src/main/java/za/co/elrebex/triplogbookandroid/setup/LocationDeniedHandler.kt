/*
 * Shows a customised dialog when location permission is denied and acts on the user's choice. The
 * user can switch this vehicle to manual trip logging. The final lambda instead stops and resets
 * the step sequence of whichever setup process asked for the permission. The process kind and the
 * calling method name are passed in so the reset targets the right process and records its caller.
 */
package za.co.elrebex.triplogbookandroid.setup

import androidx.fragment.app.Fragment

import kotlinx.coroutines.launch

import za.co.elrebex.triplogbookandroid.location.LocationPermissionHelper
import za.co.elrebex.triplogbookandroid.models.AppSetupVehicle
import za.co.elrebex.triplogbookandroid.models.EnumTripTriggerCallingSource

/**
 * Holds what the dialog and the reset need: the vehicle, the manager, the hosting fragment, the
 * trip-trigger calling source, and the calling process and method used to choose the reset.
 */
class LocationDeniedHandler(
    private val vehicle: AppSetupVehicle,
    private val manager: SetupManager,
    private val fragment: Fragment,
    private val source: EnumTripTriggerCallingSource,
    private val process: SetupManager.EnumCallingProcess,
    private val callingMethod: String
) {
    /**
     * Handles the scenario where location permission is denied.
     *
     * This method shows a customized dialog for denied location permission, allowing
     * the user to switch to manual mode instead.
     */
    suspend fun runWithScope() {
        // The trigger description comes from the vehicle, and whether background location is
        // needed comes from the manager's setup config. requireActivity means the fragment must
        // still be attached when this runs.
        LocationPermissionHelper.showLocationPermissionDeniedCustomised(
            true,
            LocationPermissionHelper.getTriggerDescription(vehicle),
            manager.setupConfig.isBackgroundRequired(),
            fragment.requireActivity(),
            fragment,
            "MANUALLY ONLY",
            { manager.switchToManual(vehicle, source) },
            true,
            true,
            "If you don't want to grant this permission, you can continue to log trips Manually only.",
            manager.permissionCallback,
            {
                // The reset runs in a coroutine on the manager's scope, so it may finish after
                // busy has already been cleared below.
                manager.scope.launch {
                    // Only four process kinds have a StopReset step here. Any other process
                    // reaches the empty else, so nothing is reset and only busy is cleared.
                    when (process) {
                        // The background-permission process resets through its own step enum,
                        // passing on the caller's method name.
                        SetupManager.EnumCallingProcess.ChangeLocationPermissionGeneralBackground -> {
                            manager.changeLocationPermissionBackgroundStep(
                                SetupConstants.EnumChangeLocationPermissionGeneralBackgroundProcessSteps.StopReset,
                                callingMethod,
                            )
                        }

                        SetupManager.EnumCallingProcess.ChangeLocationPermissionGeneralForeground -> {
                            manager.changeLocationPermissionForegroundStep(
                                SetupConstants.EnumChangeLocationPermissionGeneralForegroundProcessSteps.StopReset,
                                callingMethod,
                            )
                        }

                        SetupManager.EnumCallingProcess.ChangeTrackingAccuracy -> {
                            manager.changeTrackingAccuracyStep(
                                SetupConstants.EnumChangeTrackingAccuracyProcessSteps.StopReset,
                                callingMethod,
                            )
                        }

                        SetupManager.EnumCallingProcess.ChangeTripTrigger -> {
                            manager.changeTripTriggerStep(
                                SetupConstants.EnumChangeTripTriggerProcessSteps.StopReset,
                                callingMethod,
                            )
                        }

                        else -> {
                        }
                    }
                }

                // Runs straight away without waiting for the launched reset, so the UI stops being
                // busy even if the reset is still pending.
                manager.setBusy(false)
            }
        )
    }
}
