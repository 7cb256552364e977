/*
 * Shows the error dialog for a failed route insert. invoke launches on the view model's uiScope
 * and passes the failure's exception and its message, or "An error occurred" when the message is
 * null.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import results.InsertTripResult

// Reports a failed insert from a coroutine started in the view model's UI scope.
internal class AddNewRecordLauncher(
    val model: FragmentRouteAttributesAddEditViewModel,
    val title: String,
    val result: InsertTripResult
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.uiScope.launch {
            // The result must be an InsertTripFailure, or these casts throw.
            model.showSendEmailErrorDialog(
                title,
                "Updating Route",
                (result as InsertTripResult.InsertTripFailure).exception.localizedMessage ?: "An error occurred",
                (result as InsertTripResult.InsertTripFailure).exception,
                null
            )
        }
    }
}
