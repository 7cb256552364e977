/*
 * Ends an export when no trips match the criteria: it hides the view model's progress indicator,
 * then shows an alert.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import app.model2.UserDialogInfo
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.R

internal class NoTripsDialogStep(
    private val model: FragmentReportExportViewModel
) {

    internal operator fun invoke() {
        this.model.hideProgress()

        // The alert reuses the no-fuel-trips image and attaches no dialog action.
        this.model.showUserDialog(
            userDialogInfo = UserDialogInfo(
                title = "No Trips",
                message = "No trips match your current criteria.",
                userDialogType = ProjectConstants.EnumUserDialogType.Alert,
                dialogAction = null,
                dialogImageResourceId = R.drawable.ic_dialog_no_fuel_trips
            )
        )
    }

}
