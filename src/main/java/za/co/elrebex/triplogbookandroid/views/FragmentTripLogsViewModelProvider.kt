/*
 * Factory callback that builds a new FragmentTripLogsViewModel from the activity's application
 * each time it is invoked.
 */
package za.co.elrebex.triplogbookandroid.views

import androidx.fragment.app.FragmentActivity
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripLogsViewModel

internal class FragmentTripLogsViewModelProvider(private val activity: FragmentActivity): () -> FragmentTripLogsViewModel {
    override fun invoke(): FragmentTripLogsViewModel {
        return FragmentTripLogsViewModel(activity.application)
    }
}
