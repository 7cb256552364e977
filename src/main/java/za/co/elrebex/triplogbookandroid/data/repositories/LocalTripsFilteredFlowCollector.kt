package za.co.elrebex.triplogbookandroid.data.repositories

import androidx.paging.PagingData
import androidx.paging.map
import app.model2.TripLogsFilteredWithDistanceMetric
import kotlinx.coroutines.flow.FlowCollector
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex
import za.co.elrebex.triplogbookandroid.models.DraraRex

/**
 * Flow collector for paging local trip data to cast into trips with in metrics.
 * @param collector to pass result of processing to.
 * @param log repository to help with conversion.
 * @param filter distance metrics to help with conversion.
 */
class LocalTripsFilteredFlowCollector(
    private val collector: FlowCollector<PagingData<DraraRex>>,
    private val log: RepositoryDraraRex,
    private val filter: TripLogsFilteredWithDistanceMetric
): FlowCollector<PagingData<LocalDraraRex>>{
    /**
     * Each page is converted as it is emitted and then passed on to the wrapped collector.
     */
    override suspend fun emit(value: PagingData<LocalDraraRex>) =
        collector.emit(
            value = value.map {
                // Every item is converted with the repository and distance-metric filter given at
                // construction.
                // read off the main thread, where Room refuses to run
                kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { it.toDraraRex(
                    repository = log,
                    filter = filter
                ) }
            }
        )
}
