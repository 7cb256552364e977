package app.ui.library;

/**
 * Handed to rows of view type 9007 only when the view model implements it.
 */
public interface ItemActionListener {
    public default void onItemSelected(SettingModel item) { onLibraryGeneralHelperSettingHandlerTypeGDecrement(item); }
    public default void onItemPlay(SettingModel item) { onLibraryGeneralHelperSettingHandlerTypeGIncrement(item); }

    // The down / up buttons of a whole-number setting (the row's leading and trailing icons): the settings screen's names for them.
    void onLibraryGeneralHelperSettingHandlerTypeGIncrement(SettingModel theRelatedSetting);
    void onLibraryGeneralHelperSettingHandlerTypeGDecrement(SettingModel theRelatedSetting);
}
