package o4;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
/**
 * Makes sure the delegate is resumed at most once. A result that arrives before the caller
 * suspends is returned directly and is not forwarded.
 */
public final class c_2 implements Continuation, CoroutineStackFrame {

	public final Continuation m;
	private volatile Object result;

	/**
	 * Every state change to result goes through compareAndSet, so getOrThrow() and resumeWith() may race from
	 * different threads.
	 */
	public static final AtomicReferenceFieldUpdater o = AtomicReferenceFieldUpdater.newUpdater(c_2.class, Object.class, "result");

	public static final a_2 n = new a_2(null);

	public c_2(Continuation delegate) {

		this(delegate, CoroutineSingletons.UNDECIDED);
	}

	public c_2(Continuation delegate, Object result) {

		Intrinsics.checkNotNullParameter(delegate, "delegate");
		this.m = delegate;
		this.result = result;
	}

	/**
	 * Called by the suspending side. Returns COROUTINE_SUSPENDED when the caller must wait, otherwise the
	 * stored value. A stored failure is thrown.
	 */
	public final Object getOrThrow() {

		Object obj = result;
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.UNDECIDED;
		if (obj == coroutineSingletons) {

			AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = o;
			if (atomicReferenceFieldUpdater.compareAndSet(this, coroutineSingletons, IntrinsicsKt.getCOROUTINE_SUSPENDED())) {

				return IntrinsicsKt.getCOROUTINE_SUSPENDED();
			}
			// resumeWith() won the race and stored its result first, so read it again.
			obj = result;
		}
		// The result has already gone to the delegate, so the caller still reports COROUTINE_SUSPENDED.
		if (obj == CoroutineSingletons.RESUMED) {

			return IntrinsicsKt.getCOROUTINE_SUSPENDED();
		}
		if (obj instanceof Result.Failure) {
			// Rethrow the failure's exception

			throw rethrow(((Result.Failure) obj).exception);
		}
		return obj;

	}

	@Override
	public CoroutineContext getContext() {
		return m.getContext();
	}

	@Override
	public CoroutineStackFrame getCallerFrame() {
		Continuation current = m;
		return current instanceof CoroutineStackFrame ? (CoroutineStackFrame) current : null;
	}

	@Override
	public void resumeWith(Object result) {

		// Loops until one compareAndSet wins against a concurrent getOrThrow().
		while (true) {

			Object obj = this.result;
			CoroutineSingletons coroutineSingletons = CoroutineSingletons.UNDECIDED;
			if (obj == coroutineSingletons) {

				AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = o;
				if (atomicReferenceFieldUpdater.compareAndSet(this, coroutineSingletons, result)) {
					// The result arrived before the caller suspended

					return; // Successfully resumed
				}
			} else {
				// Any state other than UNDECIDED or COROUTINE_SUSPENDED means a result was already
				// delivered.
				if (obj != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
					// Already resumed
					throw new IllegalStateException("Already resumed");
				}

				AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2 = o;
				if (atomicReferenceFieldUpdater2.compareAndSet(this, IntrinsicsKt.getCOROUTINE_SUSPENDED(), CoroutineSingletons.RESUMED)) {
					break;
				}
			}
		}

		// Reached only after the caller has suspended, so the delegate receives this result
		// exactly once.
		m.resumeWith(result);
	}

	public String toString() {
		return "SafeContinuation for " + m;
	}

	// Throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast is erased at runtime, so the original throwable propagates unchanged.
		throw (T) thrown;
	}

	public static final class a_2 {
		public a_2() {
		}

		public a_2(DefaultConstructorMarker marker) {
			this();
		}
	}

}
