/*
 * Listener for a switched setting. onToggleChanged forwards the identifier and new value to the
 * one abstract method.
 */
package app.ui.library;

public interface ToggleListener {
    public default void onToggleChanged(String title,boolean newValue) { onLibraryGeneralHelperSettingHandlerTypeIToggled(title, newValue); }

    // The settings screen's name for it.
    void onLibraryGeneralHelperSettingHandlerTypeIToggled(String forSettingIdentifier, boolean newValue);
}
