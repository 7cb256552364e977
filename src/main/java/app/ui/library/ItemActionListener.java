package app.ui.library;

/**
 * Handed to rows of view type 9007 only when the view model implements it.
 */
public interface ItemActionListener {
    public default void onItemSelected(SettingModel item) {}
    public default void onItemPlay(SettingModel item) {}

    // The up / down buttons of a whole-number setting.
    void onLibraryGeneralHelperSettingHandlerTypeGIncrement(SettingModel theRelatedSetting);
    void onLibraryGeneralHelperSettingHandlerTypeGDecrement(SettingModel theRelatedSetting);
}
