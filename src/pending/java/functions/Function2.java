package functions;

import app.core.KotlinClass;

public interface Function2 extends KotlinClass{
    /**
     * Two-argument callable; arguments and result are all untyped Objects.
     */
    Object invoke(Object p1, Object p2);
};
