package za.co.brivevo.librarydialogs.alerts.models

object LibraryAlertDialogsCustomiseConstants {

    /**
     * The kinds of row a customised alert can be built from.
     */
    enum class EnumLibraryAlertDialogCustomiseType {
        Heading,
        Text,
        BulletPoints,
        Buttons,
        Divider,
        Space
    }
}
