/*
 * Base type for failure values that each carry a message, read through getMessage. Four nested
 * subclasses use fixed messages. ExceptionFailure wraps an exception and takes its message from
 * that exception's toString.
 */
package app.location;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LocationFailure {
    public final String message;

    /**
     * The marker is ignored. The nested subclasses call this overload with null.
     */
    public LocationFailure(String theMessage, DefaultConstructorMarker marker) {
        this(theMessage);
    }

    public final String getMessage() {
        return this.message;
    }

    public LocationFailure(String message) {
        this.message = message;
    }

    public static final class ExceptionFailure extends LocationFailure {

        public final Exception exception;

        public ExceptionFailure(Exception exception) {
            // The message is built from exception.toString() inside the super call, which runs
            // before the null check below. A null exception therefore fails at that toString call.
            super(exception.toString(), null);
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }

        public final Exception getException() {
            return this.exception;
        }
    }

    public static final class FeatureUnavailableFailure extends LocationFailure {
        public FeatureUnavailableFailure() {
            super("Location Feature Not Unavailable", null);
        }
    }

    public static final class PermissionDeniedFailure extends LocationFailure {
        public PermissionDeniedFailure() {
            super("Location Permission Not Granted", null);
        }
    }

    public static final class ProvidersDisabledFailure extends LocationFailure {
        public ProvidersDisabledFailure() {
            super("Location Providers Not Enabled", null);
        }
    }

    public static final class ProvidersUnavailableFailure extends LocationFailure {
        public ProvidersUnavailableFailure() {
            super("Location Providers Unavailable", null);
        }
    }
}
