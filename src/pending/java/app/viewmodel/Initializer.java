package app.viewmodel;

import functions.l_2;

import app.util2.j_2;

/**
 * Immutable pairing of a class with its initializer. Neither can be changed after construction.
 */
public final class Initializer {
    public final F4.b_2 clazz;
    public final l_2 initializer;

    public Initializer(F4.b_2 clazz, l_2 initializer) {
        j_2.k(clazz, "clazz");
        j_2.k(initializer, "initializer");
        this.clazz = clazz;
        this.initializer = initializer;
    }

    public final F4.b_2 getClazz() {
        return this.clazz;
    }

    public final l_2 getInitializer() {
        return this.initializer;
    }
}
