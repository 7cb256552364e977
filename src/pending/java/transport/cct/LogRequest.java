/*
 * Describes one log request: its times, client info, a list of log events, a log source given as
 * an Integer code or as a name, and a QoS tier. It is built through an abstract Builder that
 * builder() supplies as LogRequestImpl.BuilderImpl.
 */
package transport.cct;

import com.google.android.datatransport.cct.internal.ClientInfo;
import com.google.android.datatransport.cct.internal.QosTier;

import java.util.List;

public abstract class LogRequest {
    public static Builder builder() { return new LogRequestImpl.BuilderImpl(); }

    public abstract long getRequestTimeMs();
    public abstract long getRequestUptimeMs();
    public abstract ClientInfo getClientInfo();
    public abstract List getLogEvents();

    public abstract Integer getLogSource();
    public abstract QosTier getQosTier();
    public abstract String getLogSourceName();

    public static abstract class Builder {
        public abstract Builder setRequestTimeMs(long requestTimeMs);
        public abstract Builder setRequestUptimeMs(long requestUptimeMs);
        public abstract Builder setClientInfo(ClientInfo clientInfo);
        public abstract Builder setLogEvents(List logEvents);

        public abstract Builder setLogSource(Integer logSource);
        public abstract Builder setQosTier(QosTier qosTier);
        public abstract Builder setLogSourceName(String logSourceName);

				public abstract LogRequest build();

        /**
         * The int overload boxes its value and forwards to the Integer setter, and setSourceName
         * forwards to setLogSourceName, so both shortcuts reach the same abstract setters.
         */
        public Builder setLogSource(int logSource) { return setLogSource((Integer)logSource); }
		public Builder setSourceName(String name) { return setLogSourceName(name); }
	}
}
