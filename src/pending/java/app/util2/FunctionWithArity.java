package app.util2;

import app.core.KotlinClass;

// Represents a function with [arity] parameters.
public interface FunctionWithArity extends KotlinClass {
	/**
	 * Returns the number of parameters the function is invoked with.
	 */
	public int getArity();
}
