/*
 * Shows a one-button location-failure alert that offers to log trips manually. The manual-only
 * choice calls changeTripTrigger with the vehicle and calling source given by the caller, not with
 * any stored trigger.
 */
package za.co.elrebex.triplogbookandroid.setup

import androidx.fragment.app.Fragment
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.elrebex.triplogbookandroid.models.AppSetupVehicle
import za.co.elrebex.triplogbookandroid.models.EnumTripTriggerCallingSource
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper

fun showFailedSettingsLocationFixTripTriggerDialog(title: String, messageText: String, fragment: Fragment, manager: SetupManager, setupGuidanceIconResID: Int, vehicle: AppSetupVehicle, source: EnumTripTriggerCallingSource) {
    // The caller's message is always followed by a fixed paragraph that explains the manual-only
    // fallback, separated by a blank line.
    LibraryDialogsAlertCustom01Helper.showOneActionPositionFragmentDialog(
        title,
        "$messageText\n\nIf this device is unable to deliver locations, or Mileage Journal has insufficient location feature access, you can continue to log trips Manually only.",
        fragment,
        true,
        ProjectGeneralHelper.getDrawable(getManagerContext(manager).applicationContext, setupGuidanceIconResID),
        "MANUALLY ONLY",
        {
            // The captured vehicle and source are what the manual-only change acts on.
            changeTripTrigger(manager, vehicle, source)
        }
    )
}
