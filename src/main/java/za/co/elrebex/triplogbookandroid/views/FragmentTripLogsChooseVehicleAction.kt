/*
 * Handles a picked list item: its id becomes the current trip's vehicle through the view model,
 * and a null pick shows an OK dialog on the fragment instead.
 */
package za.co.elrebex.triplogbookandroid.views

import za.co.brivevo.librarygeneralhelperforlibraries.pickers.LibraryGeneralHelperLibsPickerItem as ListItem
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper

internal class FragmentTripLogsChooseVehicleAction(private val logs: FragmentTripLogs): (ListItem?) -> Unit {
    override fun invoke(item: ListItem?){
        if (item != null) {
            logs.findViewModel()?.setTripVehicle(item.id)
        } else {
            LibraryDialogsAlertCustom01Helper.showOkFragmentDialog("No Vehicle", "Something went wrong while setting the Vehicle for this trip: No vehicle was chosen.", logs, true, ProjectGeneralHelper.getDrawable(logs.activity, R.drawable.ic_vehicles_dark))
        }
    }
}
