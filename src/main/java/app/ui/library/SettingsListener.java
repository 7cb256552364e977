package app.ui.library;

public interface SettingsListener {

    /**
     * bindOptionGroup passes the setting's unique identifier as title and the chosen option's name
     * as value.
     */
    public void onSettingChanged(String title,String value);
    /**
     * Called on a click of an image bound through setOnSoundClick with a non-null item.
     */
    public void onSoundClicked(SettingSoundModel setting);

}
