/*
 * Filters measurement events by the bridge's name set and sends each match to the bridge's
 * connector listener as message code 2.
 */
package analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.internal.zzd;

public final class UserEventsListener implements AppMeasurementSdk.OnEventListener {
    public final UserEventsBridge bridge;

    public UserEventsListener(UserEventsBridge bridge) {
        this.bridge = bridge;
    }

    // Only events registered on the bridge are forwarded.
    @Override
    public final void onEvent(String category, String eventName, Bundle parameters, long timestampInMillis) {
        if (!this.bridge.eventNames.contains(eventName)) {
            return;
        }
        Bundle event = new Bundle();
        // The Bundle carries only zzd.zza of the name under "events"; the category, parameters and
        // timestamp are not passed on.
        event.putString("events", zzd.zza(eventName));
        UserEventsBridge.getListener(this.bridge).onMessageTriggered(2, event);
    }
}
