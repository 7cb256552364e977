package o4;

import kotlin.coroutines.CoroutineContext;

/**
 * Continuation contract: supplies the coroutine context and accepts the coroutine's single final
 * result.
 */
public interface a_2 {

    // A function designed to be called when an async suspension function completes

    // The context of the coroutine
    CoroutineContext getContext();

    // Resumes the coroutine with the given result
    void resumeWith(Object obj);
}
