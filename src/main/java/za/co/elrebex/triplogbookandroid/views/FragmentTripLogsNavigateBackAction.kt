/*
 * Casts the fragment's activity to ActivityNavigationManager and, when the activity is present,
 * navigates to the logbook.
 */
package za.co.elrebex.triplogbookandroid.views

internal class FragmentTripLogsNavigateBackAction(private val logs: FragmentTripLogs): () -> Unit {
    override fun invoke(){
        val navigation = logs.activity as ActivityNavigationManager?
        navigation?.navigateToLogbook()
    }
}
