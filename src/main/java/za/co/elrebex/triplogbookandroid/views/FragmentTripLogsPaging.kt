package za.co.elrebex.triplogbookandroid.views

import adapters.TripLogsAdapter
import androidx.paging.PagingData
import kotlinx.coroutines.flow.collectLatest
import app.ui.library.ListItem

/**
 * Collect Paging Data
 *
 * 1) Provide the paging data to the recycler view adapter.
 *
 * Called from 'onSetupViewModel'.
 */
@Suppress("SpellCheckingInspection", "UNCHECKED_CAST")
internal suspend fun FragmentTripLogs.collectPagingData() {
    // collectLatest drops work on older paging data when newer data arrives. The adapter must be a
    // TripLogsAdapter or the cast throws. Returns at once without a view model.
    viewModel?.getPagingDataFlow()?.collectLatest { pagingData ->
        // 1) Provide the paging data to the recycler view adapter.
        (recyclerView.adapter as TripLogsAdapter).submitData(
            viewLifecycleOwner.lifecycle,
            pagingData as PagingData<ListItem>
        )
    }
}
