/*
 * Reports a failed backup: it hides the progress indicator and then shows an error dialog through
 * the model.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import app.model2.UserDialogInfo

internal class CreateBackupFailureScope(
    private val model: FragmentBackupsViewModel,
    private val exception: Exception,
    private val failureContext: String
) {
    /**
     * Shows an error dialog that offers to send the failure details by e-mail.
     */
    suspend fun invokeWithScope(scope: CoroutineScope) {

        model.hideProgress()

        // Both texts fall back to toString() when localizedMessage is null; the fifth argument
        // prefixes failureContext and a colon, giving, say, "export:Disk full".
        val userDialogInfo = UserDialogInfo(
            "Backup Failed",
            "${exception.localizedMessage ?: exception.toString()}",
            null,
            ProjectConstants.EnumUserDialogType.ErrorSendEmail,
            "$failureContext:${exception.localizedMessage ?: exception.toString()}",
            null
        )
        model.showUserDialog(userDialogInfo)
    }
}
