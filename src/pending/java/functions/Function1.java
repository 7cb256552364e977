package functions;

import app.core.KotlinClass;

public interface Function1 extends KotlinClass {
    /**
     * One-argument callable; argument and result are both untyped Objects.
     */
    Object invoke(Object p1);
};
