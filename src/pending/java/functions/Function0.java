package functions;

import app.core.KotlinClass;

// Function0 interface
public interface Function0 extends KotlinClass {
    /**
     * Zero-argument callable; its result is returned untyped as Object.
     */
    Object invoke();
};
