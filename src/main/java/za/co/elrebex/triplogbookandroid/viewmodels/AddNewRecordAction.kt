/*
 * Reports a failed trip insert through the view model's send-email error dialog, titled for adding
 * a trip, with a generic message when the exception has none.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import results.InsertTripResult

internal class AddNewRecordAction(
    private val model: FragmentDraraRexAddEditViewModel,
    private val tag: String,
    private val result: InsertTripResult,
) {
    suspend fun invokeTyped() {
        (result as InsertTripResult.InsertTripFailure).let {
            model.showSendEmailErrorDialog(
                tag, "Adding Trip", it.exception.localizedMessage ?: "An error occurred", it.exception, null
            )
        }
    }
}
