package za.co.brivevo.librarygeneralhelperforlibraries.pickers

/**
 * One choice in a picker: the label is shown, id identifies the chosen record, and value is what a
 * picker compares with the value to preselect.
 */
data class LibraryGeneralHelperLibsPickerItem(val value: String, val id: String, private val label: String) {

    fun getLabel(): String = label

    override fun toString(): String = label
}
