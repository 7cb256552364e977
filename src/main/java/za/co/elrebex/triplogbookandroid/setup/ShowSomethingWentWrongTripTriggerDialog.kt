/*
 * Shows a warning when a trip-trigger change fails. With a trigger, the user can switch to manual
 * only or retry. Without one, a single OK button closes the alert flag and clears the current
 * trigger.
 */
package za.co.elrebex.triplogbookandroid.setup

import androidx.fragment.app.Fragment
import app.model2.SetupChangeTripTrigger
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper

fun showSomethingWentWrongTripTriggerDialog(trigger: SetupChangeTripTrigger?, title: String, messageText: String, fragment: Fragment, manager: SetupManager) {
    // TRY AGAIN clears the alert flag first, then retries with the same trigger.
    trigger?.let { trig->
        LibraryDialogsAlertCustom01Helper.showTwoActionFragmentDialog(
            title,
            messageText,
            fragment,
            true,
            ProjectGeneralHelper.getDrawable(getManagerContext(manager).applicationContext, R.drawable.ic_baseline_warning_24),
            "MANUALLY ONLY",
            {
                changeTripTrigger(manager, trig.relatedVehicle, trig.callingSource)
            },
            negativeButtonText = "TRY AGAIN",
            negativeAction = {
                setShowingAlert(manager, false)
                retryTripTrigger(manager, trig)
            }
        )
    }

    // This check is the exact complement of the let above, so exactly one dialog is shown.
    if (trigger == null) {
        LibraryDialogsAlertCustom01Helper.showOneActionPositionFragmentDialog(
            title,
            messageText,
            fragment,
            true,
            ProjectGeneralHelper.getDrawable(getManagerContext(manager).applicationContext, R.drawable.ic_baseline_warning_24),
            "OK",
            {
                setShowingAlert(manager, false)
                // Nothing can be retried here, so the stored current trigger is reset.
                setCurrentTrigger(manager, null)
            }
        )
    }
}
