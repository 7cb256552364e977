/*
 * Handles a failed data fetch during an export: it records the exception with Crashlytics, hides
 * the view model's progress indicator, then shows an alert that quotes the error.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import app.model2.UserDialogInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

internal class ExportErrorDialogStep(
    private val exception: Exception,
    private val model: FragmentReportExportViewModel
) {

    internal operator fun invoke() {
        FirebaseCrashlytics.getInstance().recordException(this.exception)

        this.model.hideProgress()

        // When the exception has no localized message, the text falls back to toString(), so the
        // message never ends in the word null.
        this.model.showUserDialog(
            userDialogInfo = UserDialogInfo(
                title = "Export Error",
                message = "Something went wrong while retrieving your data: ${ this.exception.localizedMessage ?: this.exception.toString() }",
                userDialogType = ProjectConstants.EnumUserDialogType.Alert,
                dialogAction = null,
                dialogImageResourceId = null
            )
        )
    }

}
