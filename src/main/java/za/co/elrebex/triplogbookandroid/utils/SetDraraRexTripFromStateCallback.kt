package za.co.elrebex.triplogbookandroid.utils

import za.co.elrebex.triplogbookandroid.models.DraraRexState

/**
 * A callback implementation that sets trip information from DraraRexState and handles odometer values.
 * This callback can be used to populate trip data during trip operations.
 *
 * Features:
 * - Sets odometer values, preferring saved values from DraraRexState
 * - Sets trip distance information if available
 * - Handles processing the trip after setting values
 * - Optional chaining of additional callbacks
 */
class SetDraraRexTripFromStateCallback(
    private val state: DraraRexState,
    private val trip: DraraRexHelperTrip,
    private val callback: (() -> Unit)?
) : (Exception?) -> Unit {

    /**
     * Main entry point when this object is called as a function
     */
    override fun invoke(e: Exception?) {
        // e is null when the trip operation succeeded.
        handleTripResult(e)
    }

    /**
     * Handles the result of a trip operation, setting odometer and distance values
     * @param e Optional exception that occurred during trip operations
     */
    fun handleTripResult(e: Exception?) {

        // A saved closing odometer of 0.0 counts as unset. If it is unset, the value is
        // calculated, for example opening 12000.0 + distance 35.5 = 12035.5, and marked as not
        // inputted.
        if (state.getTripODOClosing() != null && state.getTripODOClosing() != 0.0) {
            // Use our saved odometer value instead of calculating from distance
            trip.getClosingOdometerOf().setValueDouble(state.getTripODOClosing()!!)
            // Set flag if we have it
            if (state.getTripODOClosingManuallyInputted() != null) {
                // The manual flag is copied only when the state has one; otherwise the trip keeps
                // its current flag.
                trip.getClosingOdometerOf().setValueInputted(state.getTripODOClosingManuallyInputted()!!)
            }
        } else{
            if (e != null){
                // On failure with no saved odometer, the distances are reset and no closing
                // odometer is calculated.
                trip.resetTripDistancesOf()
            } else {
                // Closing odometer is the opening odometer plus the trip distance
                val calculatedOdo = trip.getOpeningOdometerOf().getValueDouble() + trip.getTripDistanceOf().getValueDouble()
                trip.getClosingOdometerOf().setValueDouble(calculatedOdo)
                trip.getClosingOdometerOf().setValueInputted(false)
            }
        }
        // The trip is sent before the saved distance below is applied. That distance is sent
        // separately by sendDistanceOf.
        trip.buildAndSendTrip()

        // Set trip distance if available
        if (state.getTripDistance() != null && state.getTripDistance() != 0.0) {// Don't recalculate distance
                // Set distance values
            trip.getTripDistanceOf().setValueDouble(state.getTripDistance()!!)
            // The flag is copied only when present, as with the odometer.
            if (state.getTripDistanceManuallyInputted() != null) {
                trip.getTripDistanceOf().setValueInputted(state.getTripDistanceManuallyInputted()!!)
            }

            // Store the converted distance
            trip.setDistanceMetersOf(trip.getDistanceHelperOf().convertDistance(state.getTripDistance()!!))
            trip.setDistanceCalcSourceOf(state.getTripDistanceSourcedFrom())

            trip.sendDistanceOf()
        }
        // Runs last, whether or not e was null.
        callback?.invoke()
    }
}
