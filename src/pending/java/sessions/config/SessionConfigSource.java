package sessions.config;

import app.core.UnitValue;
import app.coroutines.Continuation;
import app.duration.Duration;

/**
 * Supplies session settings; the getters may return null.
 */
public interface SessionConfigSource {
    Double getSamplingRate();

    Duration getRestartTimeout();

    Boolean isSessionEnabled();

    Object updateConfig(Continuation<? super UnitValue> continuation);

    // Default implementation of updateConfig: there is nothing to refresh
    abstract class Defaults {
        /**
         * Returns Unit at once without suspending, so callers resume immediately.
         */
        public static Object updateConfig(SessionConfigSource sessionConfigSource, Continuation<? super UnitValue> continuation) {
            return UnitValue.INSTANCE;
        }
    }
}
