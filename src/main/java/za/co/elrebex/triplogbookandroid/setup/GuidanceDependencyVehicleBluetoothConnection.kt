/*
 * Extension on SetupManager that shows a cancellable alert saying a Bluetooth connection is
 * required for the vehicle. It first builds two action objects. The first confirms the vehicle's
 * trigger as active and is passed as the default OK callback. The second switches the vehicle to
 * manual and is passed as a selection callback.
 */
package za.co.elrebex.triplogbookandroid.setup

import androidx.fragment.app.Fragment
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.elrebex.triplogbookandroid.models.AppSetupVehicle
import za.co.elrebex.triplogbookandroid.models.EnumTripTriggerCallingSource
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.R

fun SetupManager.guidanceDependencyVehicleBluetoothConnection(
    fragment: Fragment,
    vehicle: AppSetupVehicle,
    source: EnumTripTriggerCallingSource
) {
    // This action needs only the vehicle; the calling source is held by the switch action alone.
    val unitDefaultOkAction = BluetoothConnectionOkAction(manager = this, vehicle = vehicle)
    val unitSelectionCallbackTwo = BluetoothConnectionSwitchAction(
        manager = this,
        vehicle = vehicle,
        source = source
    )

    // This uses showOptionsAlert rather than the custom variant used by the place dialog, and it
    // passes no int2.
    LibraryDialogsAlertCustom01Helper.showOptionsAlert(
        title = "Bluetooth Connection Required",
        message = ProjectConstants.bluetoothConnectionMessage(),
        fragment = fragment,
        cancellable = true,
        int1 = ProjectGeneralHelper.getDrawable(getContext().applicationContext, R.drawable.ic_guidance_bluetooth),
        string1 = "MANUALLY ONLY",
        unitSelectionCallbackThree = unitSelectionCallbackTwo,
        string2 = "ADD",
        unitDefaultOkSelected = unitDefaultOkAction
    )
}
