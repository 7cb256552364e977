/*
 * Takes an odometer value from a prompt and uses the mode in the info to choose a view model call:
 * the starting odometer is set, or the current odometer is aligned.
 */
package za.co.elrebex.triplogbookandroid.views

import app.model2.AlignOdometerInfo
import za.co.elrebex.triplogbookandroid.viewmodels.EnumAdjustTIPOdometerMode

internal class FragmentTripLogsAlignOdometerAction(private val info: AlignOdometerInfo, private val logs: FragmentTripLogs): (Double?) -> Unit {
    override fun invoke(value: Double?){
        // Any other mode ignores the value, and a null value is passed on to the view model
        // unchanged.
        when(info.mode){
            EnumAdjustTIPOdometerMode.VehicleStartingOdo -> {

                logs.findViewModel()?.setStartingOdometer(value)

            }
            EnumAdjustTIPOdometerMode.VehicleAlignCurrentOdo -> {

                logs.findViewModel()?.alignOdometer(value)

            }
            else -> {}
        }
    }
}
