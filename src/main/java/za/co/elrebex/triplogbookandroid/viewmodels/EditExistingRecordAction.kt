/*
 * Reports a failed trip save through the view model's send-email error dialog, titled for editing
 * a trip, with a generic message when the exception has none.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import results.InsertTripResult

internal class EditExistingRecordAction(
    private val model: FragmentDraraRexAddEditViewModel,
    private val tag: String,
    private val result: InsertTripResult,
) {
    suspend fun invokeTyped() {
        (result as InsertTripResult.InsertTripFailure).let {
            model.showSendEmailErrorDialog(
                tag, "Editing Trip", it.exception.localizedMessage ?: "An error occurred", it.exception, null
            )
        }
    }
}
