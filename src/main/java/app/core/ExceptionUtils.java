/*
 * Attaches the second throwable to the first as suppressed through the platform support hook,
 * after null checks, never attaching one to itself.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public abstract class ExceptionUtils {
    public static void addSuppressed(Throwable first, Throwable second) {
        Intrinsics.checkNotNull(first, "<this>");
        Intrinsics.checkNotNull(second, "exception");
        if (first != second) {
            platform.PlatformSupport.IMPLEMENTATIONS.addSuppressed(first, second);
        }
    }
}
