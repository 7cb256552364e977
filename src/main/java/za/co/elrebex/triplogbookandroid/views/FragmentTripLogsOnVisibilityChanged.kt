/*
 * Callback for visibility changes; it ignores the value and does nothing.
 */
package za.co.elrebex.triplogbookandroid.views

internal class FragmentTripLogsOnVisibilityChanged: (Boolean) ->Unit {
    override fun invoke(visible: Boolean){}
}
