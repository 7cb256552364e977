package za.co.elrebex.triplogbookandroid.views

import adapters.TripLogsAdapter

/**
 * Turns the adapter's refresh into a no-argument callback.
 */
internal class FragmentTripLogsRefreshAdapterAction(private val adapter: TripLogsAdapter): () -> Unit {
    override fun invoke(){
        adapter.refresh()
    }
}
