/*
 * Registers a UserEventsListener with the measurement SDK at construction and keeps the set of
 * event names that listener may forward to the connector listener as message code 2.
 */
package analytics;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.util.HashSet;
import java.util.Set;

public final class UserEventsBridge {
    public UserEventsListener eventListener;
    public AppMeasurementSdk eventSource;
    public Set eventNames;
    public AnalyticsConnector.AnalyticsConnectorListener listener;

    public UserEventsBridge(AppMeasurementSdk eventSource, AnalyticsConnector.AnalyticsConnectorListener listener) {
        this.listener = listener;
        this.eventSource = eventSource;
        UserEventsListener userEventsListener = new UserEventsListener(this);
        this.eventListener = userEventsListener;
        this.eventSource.registerOnMeasurementEventListener(userEventsListener);
        // The set starts empty, so no event is forwarded until names are added to it.
        this.eventNames = new HashSet();
    }

    public static AnalyticsConnector.AnalyticsConnectorListener getListener(UserEventsBridge bridge) {
        return bridge.listener;
    }
}
