package analytics;

import android.os.Bundle;

import analytics.c_2;
import l2.a_2;

public final class UserEventsListener implements a_2.a_3 {
    public final UserEventsBridge bridge;

    public UserEventsListener(UserEventsBridge bridge) {
        this.bridge = bridge;
    }

    // Only events registered on the bridge are forwarded.
    @Override
    public final void a(String category, String eventName, Bundle parameters, long timestampInMillis) {
        if (!this.bridge.eventNames.contains(eventName)) {
            return;
        }
        Bundle event = new Bundle();
        event.putString("events", c_2.a(eventName));
        UserEventsBridge.access$getListener(this.bridge).a(2, event);
    }
}
