package analytics;

import android.os.Bundle;

import analytics.c_2;
import l2.a_2;

public final class NamedEventListener implements a_2.a_3 {
    public final ParamsEventBridge bridge;

    public NamedEventListener(ParamsEventBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void a(String category, String eventName, Bundle parameters, long timestampInMillis) {
        if (category == null || !c_2.e(eventName)) {
            return;
        }
        Bundle event = new Bundle();
        event.putString("name", eventName);
        event.putLong("timestampInMillis", timestampInMillis);
        event.putBundle("params", parameters);
        ParamsEventBridge.access$getListener(this.bridge).a(3, event);
    }
}
