/*
 * Describes one log event as abstract getters plus a matching abstract Builder. builder() returns
 * a LogEventImpl.BuilderImpl, and two shortcut factories start a builder with the source extension
 * already set, either as raw bytes or as JSON proto3 text.
 */
package transport.cct;

import com.google.android.datatransport.cct.internal.ComplianceData;
import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;

public abstract class LogEvent {
    public static Builder builder() { return new LogEventImpl.BuilderImpl(); }
    /**
     * Returns the builder, not a built event, so further setters and build still follow.
     */
    public static Builder withSourceExtensionJsonProto3(String b64jsonText) {
        return builder().setSourceExtensionJsonProto3(b64jsonText); }
    public static Builder withSourceExtension(byte[] extensionBytes) {
        return builder().setSourceExtension(extensionBytes); }

    public abstract long getEventTimeMs();
    /**
     * A boxed Integer, so its type allows null, unlike the long time fields.
     */
    public abstract Integer getEventCode();
    public abstract byte[] getSourceExtension();
    public abstract String getSourceExtensionJsonProto3();

    public abstract long getEventUptimeMs();
    public abstract ProductId getProductId();
    public abstract NetworkConnectionInfo getNetworkConnectionInfo();
    public abstract long getTimezoneOffsetSeconds();
    public abstract ComplianceData getComplianceData();

    /**
     * Each setter returns a Builder so that calls chain and end in build.
     */
    public static abstract class Builder {
        public abstract Builder setEventTimeMs(long eventTimeMs);
        public abstract Builder setEventCode(Integer eventCode);
        public abstract Builder setSourceExtension(byte[] sourceExtension);
        public abstract Builder setSourceExtensionJsonProto3(String sourceExtensionJsonProto3);

        public abstract Builder setEventUptimeMs(long eventUptimeMs);
        public abstract Builder setProductId(ProductId productId);
        public abstract Builder setNetworkConnectionInfo(NetworkConnectionInfo networkConnectionInfo);
        public abstract Builder setTimezoneOffsetSeconds(long timezoneOffsetSeconds);
        public abstract Builder setComplianceData(ComplianceData complianceData);

		public abstract LogEvent build();
	}
}
