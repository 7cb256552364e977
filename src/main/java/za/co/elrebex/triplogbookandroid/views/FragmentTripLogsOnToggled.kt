/*
 * Callback for toggle changes; it ignores the state and does nothing.
 */
package za.co.elrebex.triplogbookandroid.views

internal class FragmentTripLogsOnToggled: (Boolean) -> Unit {
    override fun invoke(state: Boolean){}
}
