package app.coroutines2;

import app.coroutines.a_2;

/**
 * Every method leaves its argument untouched. passthroughCompletion returns the same reference it
 * gets.
 */
public abstract class ContinuationsKt {

    public static final a_2 passthroughCompletion(a_2 completion) {
        return completion;
    }

    public static final void validateFrameBeforeResume(a_2 frame) {
        // No-op
    }

    public static final void validateFrameAfterSuspend(a_2 frame) {
        // No-op
    }
}
