package app.compat2;

import kotlin.random.Random;

import app.compat.SuppressionCompat;
import app.random.ThreadLocalRandomSource;

/**
 * Platform helper whose random source is a {@link ThreadLocalRandomSource} on SDK 34 or later,
 * or when the SDK level cannot be determined.
 *
 * <p>
 * On Android below SDK 34 the {@link SuppressionCompat} behavior is kept.
 */
public class SdkAwareRandom extends SuppressionCompat {
    /**
     * Creates a random source appropriate for the current platform runtime.
     *
     * @return thread-local source on SDK 34+ or unknown SDK, otherwise the default implementation.
     */
    @Override
    public Random createRandom() {

        // An undetermined SDK level counts as at least 34, so runtimes other than Android get the
        // thread-local source. Only Android below 34 falls back to the inherited source.
        return this.isSdkAtLeast(34) ? new ThreadLocalRandomSource() : super.createRandom();
    }

    /**
     * Checks runtime SDK level via {@link SdkVersion#SDK_INT}.
     *
     * @param sdk minimum SDK level to satisfy.
     * @return {@code true} when {@code SDK_INT >= sdk} or when SDK detection is unavailable.
     */
    public final boolean isSdkAtLeast(int sdk) {
        var sdkInt = SdkVersion.SDK_INT;
        // Null means the level could not be read. It satisfies every requested level.
        return sdkInt == null || sdkInt >= sdk;
    }

    /**
     * Reads the Android SDK level by reflection once, when the class is initialised.
     */
    public static final class SdkVersion {
        public static final SdkVersion INSTANCE = new SdkVersion();
        /** The SDK level, or {@code null} when it is unavailable or not positive. */
        public static final Integer SDK_INT = resolveSdkInt();

        /**
         * Probes Android SDK level using reflection.
         *
         * @return the resolved positive SDK level, or {@code null} if unsupported by this runtime.
         */
        private static Integer resolveSdkInt() {
            Integer sdk = null;
            try {

                // Reflection means no compile-time link to Android is needed. Any failure, such as
                // a missing class or field or denied access, is caught and leaves the level null.
                var buildClass = Class.forName("android.os.Build$VERSION");
                var field = buildClass.getField("SDK_INT");
                var value = field.get(null);
                if (value instanceof Integer integerValue) {
                    sdk = integerValue;
                }

            } catch (Throwable ignored) {
                // Not Android or restricted API access.
            }
            // Zero or negative readings are treated the same as an unreadable level.
            return sdk != null && sdk > 0 ? sdk : null;
        }
    }
}
