/*
 * Callback for emptiness changes; it ignores the value and does nothing.
 */
package za.co.elrebex.triplogbookandroid.views

internal class FragmentTripLogsOnEmptyChanged: (Boolean) -> Unit {
    override fun invoke(empty: Boolean){}
}
