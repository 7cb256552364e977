package za.co.elrebex.triplogbookandroid.views

import adapters.TripLogsAdapter

/**
 * Turns the adapter's refresh into a no-argument callback. The refresh rebinds only rows whose trip
 * changed, so the rows shown are rebound too: a cost known since they were bound then shows.
 */
internal class FragmentTripLogsRefreshAdapterAction(private val adapter: TripLogsAdapter): () -> Unit {
    override fun invoke(){
        adapter.refresh()
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }
}
