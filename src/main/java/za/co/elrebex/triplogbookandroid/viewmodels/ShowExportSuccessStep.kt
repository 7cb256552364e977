/*
 * Shows the export result dialog: it hides the view model's progress indicator, then builds an
 * alert from the title, message and image held in shared Ref cells.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import app.model2.UserDialogInfo
import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

internal class ShowExportSuccessStep(
    private val model: FragmentReportExportViewModel,
    private val title: Ref.ObjectRef<String>,
    private val message: Ref.ObjectRef<String>,
    private val dialogImageResourceId: Ref.IntRef
) {

    internal operator fun invoke() {
        this.model.hideProgress()

        // The Ref cells are read only at this point, so the dialog shows whatever the caller
        // stored in them before invoking.
        this.model.showUserDialog(
            userDialogInfo = UserDialogInfo(
                title = this.title.element,
                message = this.message.element,
                userDialogType = ProjectConstants.EnumUserDialogType.Alert,
                dialogAction = null,
                dialogImageResourceId = this.dialogImageResourceId.element
            )
        )
    }

}
