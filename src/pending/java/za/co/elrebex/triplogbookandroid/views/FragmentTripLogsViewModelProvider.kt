package za.co.elrebex.triplogbookandroid.views

import host.HostActivity
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripLogsViewModel

/**
 * Builds a new view model from the host activity's application on every call.
 */
internal class FragmentTripLogsViewModelProvider(private val activity: HostActivity): () -> FragmentTripLogsViewModel {
    override fun invoke(): FragmentTripLogsViewModel {
        return FragmentTripLogsViewModel(activity.application)
    }
}
