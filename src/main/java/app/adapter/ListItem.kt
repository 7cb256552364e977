package app.adapter

/** The picker item the list dialogs offer (value, id, label), under the name the adapter's callers use. */
typealias ListItem = za.co.brivevo.librarygeneralhelperforlibraries.pickers.LibraryGeneralHelperLibsPickerItem
