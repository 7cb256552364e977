/*
 * Abstract coroutine exception handler that joins AbstractExceptionHandler with
 * CoroutineExceptionHandler; the marker constructor only calls the no-argument one.
 */
package app.dispatch;

import kotlin.jvm.internal.DefaultConstructorMarker;

import coroutines.dispatch.AbstractExceptionHandler;

import kotlinx.coroutines.CoroutineExceptionHandler;

public abstract class ExceptionHandlerBase extends AbstractExceptionHandler implements CoroutineExceptionHandler {
    public ExceptionHandlerBase(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public ExceptionHandlerBase() {
    }
}
