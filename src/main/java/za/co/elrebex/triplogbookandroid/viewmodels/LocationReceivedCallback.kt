/*
 * Runs once a location is received: it may show a status message, then always calls
 * afterLocationReceived.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

internal class LocationReceivedCallback(private val type: ProjectConstants.EnumUserTripActionType, private val viewModel: FragmentTripLogsViewModel) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // The message shows only for actions other than Start and Stop when the argument is false;
        // short-circuiting skips the Boolean cast for Start and Stop.
        if (this.type != ProjectConstants.EnumUserTripActionType.Start && this.type != ProjectConstants.EnumUserTripActionType.Stop && !(p1 as Boolean))
            this.viewModel.showMessage("Your location is current.")

        this.viewModel.afterLocationReceived()
    }
}
