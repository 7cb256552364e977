package app.viewmodel;

import androidx.lifecycle.w_2;

import t0.u_2;

import app.util2.j_2;

public abstract class ViewModelCreator {
    /**
     * AbstractMethodError is raised when the factory's class has no body for that method. Any
     * other error propagates unchanged.
     */
    public static final u_2 create(w_2.c_2 factory, F4.b_2 modelClass, CreationExtras extras) {
        j_2.k(factory, "factory");
        j_2.k(modelClass, "modelClass");
        j_2.k(extras, "extras");
        // Fall back to the older factory entry points when the newer ones are not implemented
        try {
            return factory.c(modelClass, extras);
        } catch (AbstractMethodError unused) {
            try {
                return factory.b(w4.a_2.a(modelClass), extras);
            } catch (AbstractMethodError unused2) {
                // The last fallback receives no extras.
                return factory.a(w4.a_2.a(modelClass));
            }
        }
    }
}
