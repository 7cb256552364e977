/*
 * Hands a flow collector all items of the repository's filtered trip flow for one filter value,
 * suspending until that flow ends or the collecting coroutine is cancelled.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.model2.TripLogsFilteredWithDistanceMetric
import za.co.elrebex.triplogbookandroid.models.DraraRex

class DraraRexFlatMapLatest(private val _repository: RepositoryDraraRex) {
    suspend operator fun invoke(scope: FlowCollector<DraraRex>, filterValue: TripLogsFilteredWithDistanceMetric) {
        val flow = _repository.observeLocalTripsForVehicleFilteredFlow(filterValue)
        scope.emitAll(flow)
    }
}
