package app.viewmodel;

import androidx.lifecycle.w_2;

import java.util.Arrays;

import t0.u_2;

import app.util2.j_2;

public final class ViewModelFactory implements w_2.c_2 {
    public final Initializer[] initializers;

    /**
     * Keeps the varargs array as passed, without copying it.
     */
    public ViewModelFactory(Initializer... initializers) {
        j_2.k(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public u_2 b(Class modelClass, CreationExtras extras) {
        j_2.k(modelClass, "modelClass");
        j_2.k(extras, "extras");
        w0.g_2 family = w0.g_2.a;
        F4.b_2 kotlinClass = w4.a_2.c(modelClass);
        Initializer[] initializerArr = this.initializers;
        // Passes on a copy of the array, so the callee cannot reorder or replace this factory's
        // initializers.
        return family.b(kotlinClass, extras, Arrays.copyOf(initializerArr, initializerArr.length));
    }
}
