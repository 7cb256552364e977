/*
 * Forwards measurement events to the bridge's connector listener as message code 3, repackaged in
 * a Bundle that holds the event name, the timestamp and the original parameters.
 */
package analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.internal.zzd;

public final class NamedEventListener implements AppMeasurementSdk.OnEventListener {
    public final ParamsEventBridge bridge;

    public NamedEventListener(ParamsEventBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void onEvent(String category, String eventName, Bundle parameters, long timestampInMillis) {
        // An event with a null category, or whose name fails zzd.zze, is dropped without notice.
        if (category == null || !zzd.zze(eventName)) {
            return;
        }
        Bundle event = new Bundle();
        event.putString("name", eventName);
        event.putLong("timestampInMillis", timestampInMillis);
        event.putBundle("params", parameters);
        ParamsEventBridge.getListener(this.bridge).onMessageTriggered(3, event);
    }
}
