/*
 * Handles an unexpected failure while creating an export. It records the exception with
 * Crashlytics, hides the view model's progress indicator, then shows an alert that quotes the
 * error and asks the user to report it through the support option on the main menu.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.core.content.ContextCompat
import app.model2.UserDialogInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.R

internal class ReportExceptionStep(
    private val exception: Exception,
    private val model: FragmentReportExportViewModel
) {

    internal operator fun invoke() {
        FirebaseCrashlytics.getInstance().recordException(this.exception)

        this.model.hideProgress()

        // The support option's label is read from the nav_support string resource through the
        // model's Application, so the message names that menu item as it is currently localized.
        // The error text falls back to toString() when the exception has no localized message.
        this.model.showUserDialog(
            userDialogInfo = UserDialogInfo(
                title = "Export Error",
                message = "Something went wrong while creating your export." +
                        "\n\n" +
                        "Error: Something went wrong while retrieving your data: ${ this.exception.localizedMessage ?: this.exception.toString() }" +
                        "\n\n" +
                        "This was not supposed to happen." +
                        "\n\n" +
                        "Please take a screenshot of this error, then send it to us by using the '" +
                        ContextCompat.getString(
                            this.model.getApp().applicationContext,
                            R.string.nav_support
                        ) +
                        "' option on the main menu.",
                userDialogType = ProjectConstants.EnumUserDialogType.Alert,
                dialogAction = null,
                dialogImageResourceId = null
            )
        )
    }

}
