package za.co.elrebex.triplogbookandroid.views

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import kotlinx.coroutines.flow.FlowCollector

internal class FragmentTripLogsCombinedLoadsCollector(private val logs: FragmentTripLogs): FlowCollector<CombinedLoadStates> {

    /**
     * When the refresh state is LoadState.Loading the view model gets onSnapshotLoading, otherwise onSnapshotLoaded;
     * both pass adapter.snapshot() and do nothing without a view model.
     */
    override suspend fun emit(value: CombinedLoadStates){
        if(value.refresh is LoadState.Loading){
            val model = logs.findViewModel()
            if(model != null){
                (logs.recyclerView.adapter as PagingDataAdapter<*,*>)?.let { adapter ->
                    model.onSnapshotLoading(adapter.snapshot())
                }
            }
        } else {
            val model = logs.findViewModel()
            if(model != null){
                (logs.recyclerView.adapter as PagingDataAdapter<*,*>)?.let { adapter ->
                    model.onSnapshotLoaded(adapter.snapshot())
                }
            }
        }
    }
}
