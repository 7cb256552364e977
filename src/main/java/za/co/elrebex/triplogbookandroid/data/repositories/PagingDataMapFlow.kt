/*
 * Adapts a Unit flow into a PagingData flow, where each upstream signal becomes one empty
 * PagingData for the collector.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.PagingData

class PagingDataMapFlow<T : Any>(private val _upstream: Flow<Unit>) : Flow<PagingData<T>> {
    override suspend fun collect(collector: FlowCollector<PagingData<T>>) {
        _upstream.collect(PagingDataMapCollector(collector))
    }
}
