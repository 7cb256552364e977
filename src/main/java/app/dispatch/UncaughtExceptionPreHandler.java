/*
 * Forwards coroutine exceptions to the platform's uncaught-exception pre-handler on Android O up
 * to, but not including, P. The pre-handler comes from Thread's static
 * getUncaughtExceptionPreHandler, which is found once by reflection and cached in _preHandler.
 * handleException calls findPreHandler only after the version check passes, so other API levels
 * never run the lookup.
 */
package app.dispatch;

import kotlinx.coroutines.CoroutineExceptionHandler;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class UncaughtExceptionPreHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds this object until the lookup has run, afterwards the found method or null
    private volatile Object _preHandler;

    public UncaughtExceptionPreHandler() {
        super(CoroutineExceptionHandler.Key);
        // Using this as the not-yet-looked-up marker leaves null free to mean the lookup ran and
        // found nothing.
        this._preHandler = this;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        Method method;
        Object handler;
        // The pre-handler is only used on API 26 and 27
        try {
            // Each test short-circuits the next: on SDK 28 the lookup never runs. invoke gets a
            // null receiver because the method is static, and its result is used only if it is a
            // Thread.UncaughtExceptionHandler.
            if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < Build.VERSION_CODES.P && (method = findPreHandler()) != null && (handler = method.invoke(null, null)) != null && (handler instanceof Thread.UncaughtExceptionHandler)) {
                ((Thread.UncaughtExceptionHandler) handler).uncaughtException(Thread.currentThread(), exception);
            }
        } catch (IllegalAccessException | InvocationTargetException ignored) {
        }
    }

    /**
     * Returns the cached result once a lookup has run, including a cached null. The method is
     * accepted only if it is both public and static, and any failure caches null so the lookup is
     * not retried.
     */
    public final Method findPreHandler() {
        Object obj = this._preHandler;
        if (obj != this) {
            return (Method) obj;
        }
        Method method = null;
        try {
            Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", null);
            if (Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers())) {
                method = declaredMethod;
            }
        } catch (Throwable ignored) {
        }
        this._preHandler = method;
        return method;
    }
}
