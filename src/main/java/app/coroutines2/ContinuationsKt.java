/*
 * Static helpers. passthroughCompletion returns its completion argument unchanged, and the two
 * frame validation methods have empty bodies.
 */
package app.coroutines2;

import kotlin.coroutines.Continuation;

public abstract class ContinuationsKt {

    public static final Continuation passthroughCompletion(Continuation completion) {
        return completion;
    }

    public static final void validateFrameBeforeResume(Continuation frame) {
        // No-op
    }

    public static final void validateFrameAfterSuspend(Continuation frame) {
        // No-op
    }
}
