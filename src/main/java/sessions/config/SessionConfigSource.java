/*
 * Supplies session settings: sampling rate, restart timeout and enabled flag. The boxed types let
 * a source return null for any value it lacks. updateConfig is a suspend-style refresh.
 */
package sessions.config;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.time.Duration;

public interface SessionConfigSource {
    Double getSamplingRate();

    Duration getRestartTimeout();

    Boolean isSessionEnabled();

    Object updateConfig(Continuation<? super Unit> continuation);

    // Default implementation of updateConfig: there is nothing to refresh
    abstract class Defaults {
        /**
         * Returns Unit at once without suspending, so an implementation that delegates here
         * refreshes nothing.
         */
        public static Object updateConfig(SessionConfigSource sessionConfigSource, Continuation<? super Unit> continuation) {
            return Unit.INSTANCE;
        }
    }
}
