/*
 * Listener for a chosen option. onOptionSelected forwards its setting identifier and option name
 * to the one abstract method.
 */
package app.ui.library;

public interface OptionSelectListener {
    public default void onOptionSelected(String title, String option) { onLibraryGeneralHelperSettingHandlerTypeEOptionSelected(title, option); }

    // The settings screen's name for it.
    void onLibraryGeneralHelperSettingHandlerTypeEOptionSelected(String forSettingIdentifier, String newOptionName);
}
