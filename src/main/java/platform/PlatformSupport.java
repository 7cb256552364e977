package platform;

import java.lang.reflect.Method;

import kotlin.collections.ArraysKt;
import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;
import kotlin.jvm.internal.Intrinsics;
/**
 * Base for platform helpers; the Throwable method lookups are cached once in MethodCache, not per
 * call.
 */
public abstract class PlatformSupport {

    /**
     * The implementation this runtime uses: the SDK-aware one, which calls Throwable.addSuppressed
     * directly where the platform has it.
     */
    public static final PlatformSupport IMPLEMENTATIONS = new app.compat.SuppressionCompat() { };

    /**
     * Adds {@code exception} as a suppressed exception of {@code cause} through the reflectively
     * looked-up {@code addSuppressed(Throwable)} method, if it was found.
     *
     * Any error raised during the reflective call is rethrown.
     *
     * @param cause the throwable that receives the suppressed exception
     * @param exception the exception to add as suppressed to {@code cause}
     */
    public void addSuppressed(Throwable cause, Throwable exception) {
        // Failures of the reflective call reach the catch below and are rethrown unchanged, not
        // wrapped again here.
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            // When no matching addSuppressed was found, the call does nothing and the exception is
            // silently not attached.
            if(MethodCache.addSuppressedMethod != null) {
                MethodCache.addSuppressedMethod.invoke(cause, exception);
            }
        } catch (Throwable th) {
            // Method.invoke wraps anything the target throws in InvocationTargetException, so that
            // wrapper is what callers see.
            rethrow(th);
        }
    }

    /**
     * Returns a new {@link Random} instance.
     */
    public Random createRandom() {
        // Every call builds a fresh instance; nothing is shared between callers.
        return new FallbackThreadLocalRandom();
    }

    /**
     * The static block runs once, on first use of this class, so both lookups cost nothing after
     * that.
     */
    public static final class MethodCache {

        public static final MethodCache INSTANCE = new MethodCache();
        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;

        /**
         * Looks up the `addSuppressed(Throwable)` and `getSuppressed` methods of Throwable.
         */
        static {
            // getMethods lists public methods, inherited ones included, not only those declared on
            // Throwable.
            Method[] declaredMethods = Throwable.class.getMethods();
            Intrinsics.checkNotNull(declaredMethods);
            Method method = null;
            int length = declaredMethods.length;
            int i = 0;
            while (true) {
                // Reaching the end without a match must leave method null, or addSuppressedMethod
                // would hold an unrelated method.
                if (i >= length) {
                    method = null;
                    break;
                }
               method = declaredMethods[i];
                if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                    Class[] parameterTypes = method.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
                    // A name match alone does not stop the loop; the parameter types must also
                    // compare equal to Throwable.
                    if (Intrinsics.areEqual(ArraysKt.singleOrNull(parameterTypes), Throwable.class)) {
                        break;
                    }
                }
                i++;
            }
            addSuppressedMethod = method;
            Object getSuppressedCandidate = null;
            int length2 = declaredMethods.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length2) {
                    break;
                }
                method = declaredMethods[i2];
                if (Intrinsics.areEqual(method.getName(), "getSuppressed")) {
                    getSuppressedCandidate = method;
                    break;
                }
                i2++;
            }
            // Stays null when no getSuppressed is listed; the first method with that name is taken
            // regardless of its parameters.
            getSuppressedMethod = (Method) getSuppressedCandidate;
        }
    }

    /**
     * Rethrows the given throwable without having to declare it as a checked exception.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // T is inferred as an unchecked type at the call site, so checked throwables pass through
        // without a throws clause; nothing is ever returned.
        throw (T) th;
    }

}
