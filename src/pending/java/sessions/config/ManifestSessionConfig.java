/*
 * Reads session settings from the app's manifest meta-data, loaded once in the constructor into
 * metaData. Each getter first checks whether its key is present and returns null when it is
 * absent, so callers can tell an unset value from false or zero. updateConfig uses the interface's
 * no-op default.
 */
package sessions.config;

import android.content.Context;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.time.DurationUnit;

public final class ManifestSessionConfig implements SessionConfigSource {
    public static final Companion Companion = new Companion(null);
    public final Bundle metaData;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override // sessions.config.SessionConfigSource
    public Object updateConfig(Continuation<? super Unit> continuation) {
        return SessionConfigSource.Defaults.updateConfig(this, continuation);
    }

    public ManifestSessionConfig(Context context) {
        Bundle bundle;
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            // Flag 128 is GET_META_DATA; without it metaData would not be filled.
            bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
        } catch (Throwable throwable) {
            // Any failure, including the checked NameNotFoundException, is rethrown unchanged. The
            // throw keyword is only there because sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
        // An app with no meta-data gives null, and the empty bundle keeps every getter free of
        // null checks.
        if (bundle == null) {
            bundle = Bundle.EMPTY;
        }
        this.metaData = bundle;
    }

    @Override // sessions.config.SessionConfigSource
    public Boolean isSessionEnabled() {
        // getBoolean alone would return false for a missing key, so containsKey decides between
        // null and a real value.
        if (this.metaData.containsKey("firebase_sessions_enabled")) {
            return Boolean.valueOf(this.metaData.getBoolean("firebase_sessions_enabled"));
        }
        return null;
    }

    @Override // sessions.config.SessionConfigSource
    public Double getSamplingRate() {
        if (this.metaData.containsKey("firebase_sessions_sampling_rate")) {
            return Double.valueOf(this.metaData.getDouble("firebase_sessions_sampling_rate"));
        }
        return null;
    }

    @Override // sessions.config.SessionConfigSource
    public Duration getRestartTimeout() {
        if (this.metaData.containsKey("firebase_sessions_sessions_restart_timeout")) {
            // The stored int is read as whole seconds: 1800 becomes a 30-minute Duration.
            return Duration.j(DurationKt.toDuration(this.metaData.getInt("firebase_sessions_sessions_restart_timeout"), DurationUnit.SECONDS));
        }
        return null;
    }

    // Rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown unwrapped.
        throw (T) thrown;
    }
}
