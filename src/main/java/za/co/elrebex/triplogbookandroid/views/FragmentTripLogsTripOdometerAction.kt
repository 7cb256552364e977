/*
 * Sends an odometer value for the info's trip to the view model, and falls back to the info's
 * shown value when the prompt gives null.
 */
package za.co.elrebex.triplogbookandroid.views

import app.model2.OdometerUpdateInfo

internal class FragmentTripLogsTripOdometerAction(private val logs: FragmentTripLogs, private val info: OdometerUpdateInfo): (Double?) -> Unit {
    override fun invoke(value: Double?){
        logs.findViewModel()?.updateTripOdometer(info.tripId, value ?: info.valueToShowInText)
    }
}
