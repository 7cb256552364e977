/*
 * Callback for enabled-state changes; it ignores the value and does nothing.
 */
package za.co.elrebex.triplogbookandroid.views

internal class FragmentTripLogsOnEnabledChanged: (Boolean) -> Unit {
    override fun invoke(enabled: Boolean){}
}
