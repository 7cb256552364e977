/*
 * Handles taps on notification actions. The intent extras carry an action type and a trip id,
 * which select whether the repository confirms or deletes that trip. They can also carry a
 * notification id and tag, which are used to cancel the originating notification afterwards.
 */
package za.co.elrebex.triplogbookandroid.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase;
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDraraRex;

public final class NotificationActionsBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(@Nullable Context context, @Nullable Intent intent) {
        if (context != null && intent != null) {
            BaseBundle bundle = intent.getExtras();
            // Both keys must be present; if either is missing nothing happens, not even the
            // notification cancel.
            if (bundle != null && bundle.containsKey("notificationKeyType") && bundle.containsKey("notificationKeyTripId")) {
                String notificationValueType = bundle.getString("notificationKeyType");
                String notificationValueTripId = bundle.getString("notificationKeyTripId");
                // Keys that are present but hold null values skip the trip action and still reach
                // the cancel step below.
                if (notificationValueType != null && notificationValueTripId != null) {
                    ProjectDatabase database = ProjectDatabase.Companion.getDatabase(context);
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    final RepositoryDraraRex draraRexRepository = new RepositoryDraraRex(database, applicationContext);
                    // Any other type value builds the repository but confirms or deletes nothing.
                    if (Intrinsics.areEqual(notificationValueType, "notificationValueConfirm")) {
                        draraRexRepository.notificationConfirmTrip(notificationValueTripId);
                    } else if (Intrinsics.areEqual(notificationValueType, "notificationValueDelete")) {
                        draraRexRepository.notificationDeleteTrip(notificationValueTripId);
                    }
                }

                // The default of -1 stands for an absent id, and then no cancel is attempted.
                int notificationNotificationId = bundle.getInt("notificationKeyNotificationIdToCancelWhenDone", -1);
                String notificationNotificationTag = bundle.getString("notificationKeyNotificationTagToCancelWhenDone");
                if (notificationNotificationId != -1) {
                    // A null tag cancels the notification that was posted under this id without a
                    // tag.
                    NotificationManagerCompat.from(context.getApplicationContext()).cancel(notificationNotificationTag, notificationNotificationId);
                }
            }
        }

    }
}
