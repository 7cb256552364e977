/*
 * Maps stored trip entities to DraraRex models lazily: nothing runs until collect, and each
 * collect subscribes to the upstream again with a new TripLogsFilteredCollector bound to the
 * repository and filter.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.model2.TripLogsFilteredWithDistanceMetric
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex
import za.co.elrebex.triplogbookandroid.models.DraraRex

class TripLogsFilteredMapFlow(private val _upstream: Flow<LocalDraraRex>, private val _repository: RepositoryDraraRex, private val _filter: TripLogsFilteredWithDistanceMetric) : Flow<DraraRex> {
    override suspend fun collect(collector: FlowCollector<DraraRex>) {
        _upstream.collect(TripLogsFilteredCollector(collector, _repository, _filter))
    }
}
