/*
 * Confirms a trip log: after a short pause it marks the log confirmed and not yet sent to the
 * cloud, stamps it with the current user and saves it through the log repository. On the UI scope
 * it then shows the email error dialog or refreshes the trip status.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.models.DraraRex
import results.InsertTripResult.InsertTripFailure

internal class ActionOnConfirmTrip(private val log: DraraRex, private val model: FragmentTripLogsViewModel, private val subject: String) {
    suspend operator fun invoke() {
        delay(500)
        log.apply {
            tripConfirmed = true
            tripUpdatedToCloud = false
            // Both the user id and the email must be set on the model, or a null throws here
            // before anything is saved.
            tripLastModifiedById = model.userId!!
            tripLastModifiedByName = model.userEmail!!
        }

        when (val con = getLogRepository(model).updateTrip(log, false, false)) {
            is InsertTripFailure -> model.uiScope.launch {
                model.showSendEmailErrorDialog(
                    subject,
                    "Confirming Trip",
                    con.exception.localizedMessage ?: "An error occurred",
                    con.exception,
                    null
                )
            }
            else -> {
                model.uiScope.launch {
                    updateTripStatus(model, log.tripId, false)
                }
            }
        }
    }
}
