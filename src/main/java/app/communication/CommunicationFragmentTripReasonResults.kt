package app.communication

import za.co.elrebex.triplogbookandroid.communication.EnumTripReasonAddEditCalledFromProcess
import za.co.elrebex.triplogbookandroid.models.TripReason

private typealias TripReasonAddEditResult = CommunicationFragmentTripReasonAddEditResult

/**
 * Builds the trip reason add/edit result with the argument names its Kotlin sender uses.
 */
fun CommunicationFragmentTripReasonAddEditResult(
    tripReason: TripReason?,
    calledFromProcess: EnumTripReasonAddEditCalledFromProcess
) = TripReasonAddEditResult(calledFromProcess, tripReason)
