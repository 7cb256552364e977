/*
 * Starts a suspend lambda with a receiver as a new coroutine. It creates the coroutine with
 * completion as its final continuation and passes it through the context's interceptor, such as a
 * dispatcher. It then resumes it with Unit to run its first step. The lambda's result or exception
 * reaches completion.
 */
package o4;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
public abstract class b_2 {

    public static final void startCoroutine(Function2 block, Object object, Continuation completion) {
        Intrinsics.checkNotNullParameter(block, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Interception must happen before resuming so the first step runs on the interceptor's
        // thread instead of the caller's.
        Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, object, completion));
        Result.Companion companion = Result.Companion;
        intercepted.resumeWith(Unit.INSTANCE);

    }

}
