package app.viewmodel;

import androidx.lifecycle.w_2;

import java.util.LinkedHashMap;
import java.util.Map;

import functions.l_2;

import app.util2.j_2;

public final class InitializerBuilder {
    /**
     * Keyed by class and kept in insertion order, so build sees initializers in the order they
     * were added.
     */
    public final Map initializers = new LinkedHashMap();

    public final w_2.c_2 build() {
        return w0.g_2.a.a(this.initializers.values());
    }

    public final void addInitializer(F4.b_2 clazz, l_2 initializer) {
        j_2.k(clazz, "clazz");
        j_2.k(initializer, "initializer");
        // Each class may be registered only once. A second add throws IllegalArgumentException and
        // keeps the first entry.
        if (!this.initializers.containsKey(clazz)) {
            this.initializers.put(clazz, new Initializer(clazz, initializer));
            return;
        }
        throw new IllegalArgumentException(("A `initializer` with the same `clazz` has already been added: " + w0.h_2.a(clazz) + ".").toString());
    }
}
