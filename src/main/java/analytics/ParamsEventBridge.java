/*
 * Connects an AppMeasurementSdk to a connector listener by registering a NamedEventListener at
 * construction; that listener reads the connector listener back through getListener for each
 * event.
 */
package analytics;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.AnalyticsConnector;

public final class ParamsEventBridge {
    public NamedEventListener eventListener;
    public AppMeasurementSdk eventSource;
    public AnalyticsConnector.AnalyticsConnectorListener listener;

    public ParamsEventBridge(AppMeasurementSdk eventSource, AnalyticsConnector.AnalyticsConnectorListener listener) {
        // The connector listener is stored before registration, so an event delivered right after
        // registration finds it already set.
        this.listener = listener;
        this.eventSource = eventSource;
        NamedEventListener namedEventListener = new NamedEventListener(this);
        this.eventListener = namedEventListener;
        this.eventSource.registerOnMeasurementEventListener(namedEventListener);
    }

    public static AnalyticsConnector.AnalyticsConnectorListener getListener(ParamsEventBridge bridge) {
        return bridge.listener;
    }
}
