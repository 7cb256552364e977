/*
 * Collects one Initializer per class and turns them into a ViewModelProvider.Factory through the
 * lifecycle library's internal helper.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.internal.CanonicalName_jvmKt;
import androidx.lifecycle.viewmodel.internal.ViewModelProviders;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

import kotlin.jvm.internal.Intrinsics;

public final class InitializerBuilder {
    /**
     * Keyed by class; LinkedHashMap keeps the order in which initializers were added, and build
     * passes the values in that order.
     */
    public final Map initializers = new LinkedHashMap();

    public final ViewModelProvider.Factory build() {
        return ViewModelProviders.INSTANCE.createInitializerFactory$lifecycle_viewmodel(this.initializers.values());
    }

    public final void addInitializer(KClass clazz, Function1 initializer) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        // A second addInitializer for the same class throws IllegalArgumentException naming the
        // class, and the first entry is kept.
        if (!this.initializers.containsKey(clazz)) {
            this.initializers.put(clazz, new Initializer(clazz, initializer));
            return;
        }
        throw new IllegalArgumentException(("A `initializer` with the same `clazz` has already been added: " + CanonicalName_jvmKt.getCanonicalName(clazz) + ".").toString());
    }
}
