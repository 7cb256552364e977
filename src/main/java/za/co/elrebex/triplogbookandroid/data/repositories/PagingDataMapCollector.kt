package za.co.elrebex.triplogbookandroid.data.repositories

import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.PagingData

/**
 * Emits an empty PagingData for every upstream signal.
 */
class PagingDataMapCollector<T : Any>(private val _downstream: FlowCollector<PagingData<T>>) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // The Unit value carries no data, and every signal resets downstream to empty.
        _downstream.emit(PagingData.empty())
    }
}
