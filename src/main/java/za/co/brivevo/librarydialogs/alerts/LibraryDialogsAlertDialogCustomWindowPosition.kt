package za.co.brivevo.librarydialogs.alerts

/**
 * Where a custom alert's window sits on the screen: Default leaves it centred.
 */
enum class LibraryDialogsAlertDialogCustomWindowPosition {
    Default,
    Top,
    Bottom
}
