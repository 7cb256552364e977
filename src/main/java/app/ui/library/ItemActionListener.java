package app.ui.library;

/**
 * Handed to rows of view type 9007 only when the view model implements it.
 */
public interface ItemActionListener {
    public void onItemSelected(SettingModel item);
    public void onItemPlay(SettingModel item);
}
