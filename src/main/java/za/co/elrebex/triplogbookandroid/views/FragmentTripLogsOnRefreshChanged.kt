/*
 * Callback for refresh changes; it ignores the value and does nothing.
 */
package za.co.elrebex.triplogbookandroid.views

internal class FragmentTripLogsOnRefreshChanged: (Boolean) -> Unit {
    override fun invoke(enabled: Boolean){}
}
