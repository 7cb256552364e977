package za.co.elrebex.triplogbookandroid.views

import androidx.paging.PagingDataAdapter
import androidx.paging.b_2
import kotlinx.coroutines.flow.FlowCollector
import paging.PagingLoadStates

internal class FragmentTripLogsCombinedLoadsCollector(private val logs: FragmentTripLogs): FlowCollector<PagingLoadStates> {

    /**
     * When loadState is b_2.b_3 the view model gets onSnapshotLoading, otherwise onSnapshotLoaded;
     * both pass adapter.f() and do nothing without a view model.
     */
    override suspend fun emit(value: PagingLoadStates){
        if(value.loadState is b_2.b_3){
            val model = logs.findViewModel()
            if(model != null){
                (logs.recyclerView.adapter as PagingDataAdapter<*,*>)?.let { adapter ->
                    model.onSnapshotLoading(adapter.f())
                }
            }
        } else {
            val model = logs.findViewModel()
            if(model != null){
                (logs.recyclerView.adapter as PagingDataAdapter<*,*>)?.let { adapter ->
                    model.onSnapshotLoaded(adapter.f())
                }
            }
        }
    }
}
