/*
 * Immutable pairing of a Kotlin class with the one-argument function that builds it; both are
 * rejected when null, and InitializerBuilder keeps one per class.
 */
package app.viewmodel;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

import kotlin.jvm.internal.Intrinsics;

public final class Initializer {
    public final KClass clazz;
    public final Function1 initializer;

    public Initializer(KClass clazz, Function1 initializer) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.clazz = clazz;
        this.initializer = initializer;
    }

    public final KClass getClazz() {
        return this.clazz;
    }

    public final Function1 getInitializer() {
        return this.initializer;
    }
}
