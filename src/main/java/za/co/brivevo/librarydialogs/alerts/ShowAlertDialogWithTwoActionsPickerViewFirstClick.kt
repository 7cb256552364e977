/*
 * Holds an optional callback taking a picker item; selectItem passes the item on, doing nothing
 * when null.
 */
package za.co.brivevo.librarydialogs.alerts

import za.co.brivevo.librarygeneralhelperforlibraries.pickers.LibraryGeneralHelperLibsPickerItem as ListItem

private class ShowAlertDialogWithTwoActionsPickerViewFirstClick (val action: ((ListItem) -> Unit)?) {
    fun selectItem(item: ListItem) {
        action?.invoke(item)
    }
}
