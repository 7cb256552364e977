/*
 * Passes the picked list item, null included, to the view model's selectVehicle when a view model
 * is found.
 */
package za.co.elrebex.triplogbookandroid.views

import za.co.brivevo.librarygeneralhelperforlibraries.pickers.LibraryGeneralHelperLibsPickerItem as ListItem

internal class FragmentTripLogsVehicleSelectedAction(private val logs: FragmentTripLogs): (ListItem?) -> Unit {
    override fun invoke(item: ListItem?){
        logs.findViewModel()?.selectVehicle(item)
    }
}
