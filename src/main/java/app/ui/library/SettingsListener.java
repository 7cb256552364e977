/*
 * Listener for settings rows. The two default methods forward an option change and a sound click
 * to the abstract methods, so implementers only write those two.
 */
package app.ui.library;

public interface SettingsListener {

    public default void onSettingChanged(String title,String value) { onLibraryGeneralHelperSettingHandlerTypeHOptionSelected(title, value); }
    public default void onSoundClicked(SettingSoundModel setting) { onLibraryGeneralHelperSettingHandlerTypeFPlaySound(setting); }

    // The settings screen's names for the two above.
    void onLibraryGeneralHelperSettingHandlerTypeHOptionSelected(String forSettingIdentifier, String newOptionName);
    void onLibraryGeneralHelperSettingHandlerTypeFPlaySound(SettingSoundModel theSound);
}
