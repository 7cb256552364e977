/*
 * Names the kinds of cell a settings list can be built from, as a single enum inside a constants
 * object; the screens that build the list pick each cell's layout by these identifiers.
 */
package za.co.brivevo.librarygeneralhelper

object LibraryGeneralHelperConstants {

    /**
     * The kinds of cell a settings list shows; each has its own row layout.
     */
    enum class EnumLibraryGeneralHelperSettingCellIdentifier {
        Custom,
        TypeAFourPossibleSettingsListedWithCheckBoxThreePossibleButtons,
        TypeBHeadingDescriptionThreePossibleButtons,
        TypeCHeadingDescriptionOnly,
        TypeDHeadingDescriptionLabelWithDescriptionAndNumberToTheRightThreePossibleButtons,
        TypeEHeadingDescriptionToggleButtons,
        TypeFHeadingDescriptionToggleButtonsPlaySound,
        TypeGHeadingDescriptionUpDownInt,
        TypeHHeadingDescriptionDropDownList,
        TypeIHeadingDescriptionToggleSwitch,
        TypeIHeadingDescriptionToggleSwitchCritical
    }
}
