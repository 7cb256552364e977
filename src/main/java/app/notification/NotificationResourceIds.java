/*
 * Exposes two dimension resource ids from the app's generated R class as constants for
 * notification code.
 */
package app.notification;

import za.co.elrebex.triplogbookandroid.R;

public abstract class NotificationResourceIds {
    public static final int channelNameResId = R.dimen.notification_channel_name_size;
    public static final int channelDescriptionResId = R.dimen.notification_channel_description_size;
}
