/*
 * Sets a trip's closing odometer by loading the trip, copying it into a DraraRexHelperTrip in
 * manual add/edit mode and saving through that helper. The lookup is awaited before any editing,
 * and a trip id that finds nothing leaves all data as it is.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import results.InsertTripResult
import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.DraraRexHelperTrip

internal class UpdateTripClosingOdometerTask(private val _tripId: String, private val _repository: RepositoryDraraRex, private val _odometer: Double) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val trip = LocalDraraRex.getTripAsync(_tripId, _repository.database, scope).await()
        if (trip != null) {
            val helperTrip = DraraRexHelperTrip(_repository.context.getApplicationContext(), ProjectConstants.EnumDraraRexHelperMode.ManualDraraRexAddEdit, null)
            helperTrip.loadFromDraraRex(trip, null)
            helperTrip.setClosingOdometer(ProjectConstants.formatOdometer(_odometer))
            // Only failures are handled, logged under the repository tag plus the method name;
            // success and the other two callback values are ignored.
            helperTrip.updateTrip(true) {
                result, _, _ -> if (result is InsertTripResult.InsertTripFailure) {
                    _repository.logDbError(_repository.tag + ":updateTripClosingOdometer", result.exception)
                }
            }
        }
    }
}
