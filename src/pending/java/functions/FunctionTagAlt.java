package functions;

import app.core.KotlinClass;

/**
 * Declares no methods of its own; it only extends KotlinClass.
 */
public interface FunctionTagAlt extends KotlinClass {};
