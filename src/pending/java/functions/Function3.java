package functions;

import app.core.KotlinClass;

public interface Function3 extends KotlinClass{
    /**
     * Three-argument callable; arguments and result are all untyped Objects.
     */
    Object invoke(Object p1, Object p2, Object p3);
};
