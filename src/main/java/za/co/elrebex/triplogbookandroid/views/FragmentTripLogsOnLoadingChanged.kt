/*
 * Callback for loading changes; it ignores the value and does nothing.
 */
package za.co.elrebex.triplogbookandroid.views

internal class FragmentTripLogsOnLoadingChanged: (Boolean) -> Unit {
    override fun invoke(enabled: Boolean){}
}
