package app.core;

import app.util2.NullChecks;

public abstract class ExceptionUtils {
    public static void addSuppressed(Throwable first, Throwable second) {
        NullChecks.checkNotNull(first, "<this>");
        NullChecks.checkNotNull(second, "exception");
        if (first != second) {
            // Passing the same throwable twice is skipped, because Java's Throwable.addSuppressed
            // rejects self-suppression.
            platform.PlatformSupport.IMPLEMENTATIONS.addSuppressed(first, second);
        }
    }
}
