/*
 * Ends a places export when there are no places: it hides the view model's progress indicator,
 * then shows an alert with the no-places image.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import app.model2.UserDialogInfo
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.R

internal class NoPlacesDialogStep(
    private val model: FragmentReportExportViewModel
) {

    internal operator fun invoke() {
        this.model.hideProgress()

        // The message refers to all places, not to the current criteria.
        this.model.showUserDialog(
            userDialogInfo = UserDialogInfo(
                title = "No Places",
                message = "You have no places to export.",
                userDialogType = ProjectConstants.EnumUserDialogType.Alert,
                dialogAction = null,
                dialogImageResourceId = R.drawable.ic_dialog_no_places
            )
        )
    }

}
