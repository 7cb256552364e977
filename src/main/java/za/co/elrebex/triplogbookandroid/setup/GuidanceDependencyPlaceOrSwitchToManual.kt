/*
 * Extension on SetupManager that shows a cancellable options alert letting the user either add a
 * place for a vehicle or use it manually only. Each button gets its own action object holding this
 * manager and the vehicle. The manual-only action also holds the calling source, and the add-place
 * action holds the enabled flag.
 */
package za.co.elrebex.triplogbookandroid.setup

import androidx.fragment.app.Fragment
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.elrebex.triplogbookandroid.models.AppSetupVehicle
import za.co.elrebex.triplogbookandroid.models.EnumTripTriggerCallingSource
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.R

/**
 * enabled is not read here; PlaceOrSwitchChoiceAction later passes it as shouldContinueSetup, so
 * picking ADD PLACE continues setup only when it is true.
 */
fun SetupManager.guidanceDependencyPlaceOrSwitchToManual(
    fragment: Fragment,
    vehicle: AppSetupVehicle,
    source: EnumTripTriggerCallingSource,
    enabled: Boolean
) {
    // The icon is loaded through the application context from getContext(), not through the
    // fragment's context.
    LibraryDialogsAlertCustom01Helper.showOptionsAlertCustom(
        title = ProjectConstants.placeOrManualDialogTitle(),
        message = ProjectConstants.placeOrManualDialogMessage(),
        fragment = fragment,
        cancellable = true,
        int1 = ProjectGeneralHelper.getDrawable(getContext().applicationContext, R.drawable.ic_guidance_place),
        string1 = "MANUALLY ONLY",
        unitSelectionCallbackFour = PlaceOrSwitchToManualOnlyAction(
            manager = this,
            vehicle = vehicle,
            source = source
        ),
        string2 = "ADD PLACE",
        unitSelectionCallbackThree = PlaceOrSwitchChoiceAction(
            manager = this,
            vehicle = vehicle,
            enabled = enabled
        ),
        int2 = 25
    )
}
