package o4;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Result;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.util2.f_2;
import app.util2.j_2;

/**
 * Makes sure the delegate is resumed at most once. A result that arrives before the caller
 * suspends is returned directly and is not forwarded.
 */
public final class c_2 implements o4.a_2, q4.c_2 {

	public final o4.a_2 m;
	private volatile Object result;

	/**
	 * Every state change to result goes through compareAndSet, so a() and j() may race from
	 * different threads.
	 */
	public static final AtomicReferenceFieldUpdater o = AtomicReferenceFieldUpdater.newUpdater(c_2.class, Object.class, "result");

	public static final a_2 n = new a_2(null);

	public c_2(o4.a_2 delegate) {

		this(delegate, CoroutineSingletons.UNDECIDED);
	}

	public c_2(o4.a_2 delegate, Object result) {

		j_2.k(delegate, "delegate");
		this.m = delegate;
		this.result = result;
	}

	/**
	 * Called by the suspending side. Returns p4.a_2.c() when the caller must wait, otherwise the
	 * stored value. A stored failure is thrown.
	 */
	public final Object a() {

		Object obj = result;
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.UNDECIDED;
		if (obj == coroutineSingletons) {

			AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = o;
			if (atomicReferenceFieldUpdater.compareAndSet(this, coroutineSingletons, p4.a_2.c())) {

				return p4.a_2.c();
			}
			// j() won the race and stored its result first, so read it again.
			obj = result;
		}
		// The result has already gone to the delegate, so the caller still reports p4.a_2.c().
		if (obj == CoroutineSingletons.RESUMED) {

			return p4.a_2.c();
		}
		if (obj instanceof Result.Failure) {
			// Rethrow the failure's exception

			throw rethrow(((Result.Failure) obj).m);
		}
		return obj;

	}

	@Override
	public CoroutineContext b() {
		return m.b();
	}

	@Override
	public q4.c_2 h() {
		o4.a_2 current = m;
		return current instanceof q4.c_2 ? (q4.c_2) current : null;
	}

	@Override
	public void j(Object result) {

		// Loops until one compareAndSet wins against a concurrent a().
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
				// Any state other than UNDECIDED or p4.a_2.c() means a result was already
				// delivered.
				if (obj != p4.a_2.c()) {
					// Already resumed
					throw new IllegalStateException("Already resumed");
				}

				AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2 = o;
				if (atomicReferenceFieldUpdater2.compareAndSet(this, p4.a_2.c(), CoroutineSingletons.RESUMED)) {
					break;
				}
			}
		}

		// Reached only after the caller has suspended, so the delegate receives this result
		// exactly once.
		m.j(result);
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

		public a_2(f_2 marker) {
			this();
		}
	}

}
