/*
 * Callback for selection changes; it ignores the value and does nothing.
 */
package za.co.elrebex.triplogbookandroid.views

internal class FragmentTripLogsOnSelectionChanged: (Boolean) -> Unit {
    override fun invoke(enabled: Boolean){}
}
