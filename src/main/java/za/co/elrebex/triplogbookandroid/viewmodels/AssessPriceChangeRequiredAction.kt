/*
 * Reports the price-change check as finished by moving the model's start routine to its done step.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripLogsViewModel.EnumStartRoutine

internal class AssessPriceChangeRequiredAction(private val model: FragmentTripLogsViewModel) {
    operator fun invoke() {
        model.advanceRoutine(EnumStartRoutine.CheckPriceChangeRequiredDone)
    }
}
