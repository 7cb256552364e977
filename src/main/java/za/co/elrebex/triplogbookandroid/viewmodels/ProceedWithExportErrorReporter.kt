/*
 * Reports an export failure: the exception goes to Crashlytics, the model's progress indicator is
 * hidden, and then an alert dialog shows the error.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import app.model2.UserDialogInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

class ProceedWithExportErrorReporter(private val exception: Exception, private val model: FragmentReportCalculatorViewModel)
{
    suspend fun invoke()
    {
        FirebaseCrashlytics.getInstance().recordException(exception)

        this.model.hideProgress()

        // Uses toString() when localizedMessage is null, so the dialog never shows "null".
        val requestDialog = UserDialogInfo(
            title = "Export Error",
            message = "Something went wrong while retrieving your data: " + (exception.localizedMessage ?: exception.toString()),
            type = ProjectConstants.EnumUserDialogType.Alert
        )

        model.showUserDialog(requestDialog)
    }
}
