package app.notification;

/**
 * Raw resource ids, not looked up by name at run time.
 */
public abstract class NotificationResourceIds {
    public static final int channelNameResId = 2131100477;
    public static final int channelDescriptionResId = 2131100478;
}
