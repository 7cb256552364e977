package o4;

import app.core.h_2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;

import functions.p_2;

import app.util2.j_2;

public abstract class b_2 {

    /**
     * Starts block with object as its receiver and reports the outcome to completion. Neither
     * block nor completion may be null.
     */
    public static final void a(p_2 block, Object object, a_2 completion) {
        j_2.k(block, "<this>");
        j_2.k(completion, "completion");
        a_2 intercepted = IntrinsicsKt__IntrinsicsJvmKt.b(IntrinsicsKt__IntrinsicsJvmKt.a(block, object, completion));
        Result.a_2 companion = Result.m;
        intercepted.j(Result.a(h_2.a));

    }

}
