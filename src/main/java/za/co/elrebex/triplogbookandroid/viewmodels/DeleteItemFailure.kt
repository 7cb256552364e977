/*
 * Shows the email error dialog for a failed trip deletion.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import results.InsertTripResult
import results.InsertTripResult.InsertTripFailure

internal class DeleteItemFailure(private val model: FragmentTripLogsViewModel, private val subject: String, private val result: InsertTripResult) {
    operator fun invoke() {
        model.showSendEmailErrorDialog(
            subject,
            "Deleting Trip",
            (result as InsertTripFailure).exception.localizedMessage ?: "An error occurred",
            result.exception,
            null
        )

    }
}
