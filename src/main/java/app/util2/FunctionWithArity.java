package app.util2;

import kotlin.Function;

// Represents a function with [arity] parameters.
public interface FunctionWithArity extends Function {
	/**
	 * Returns the number of parameters the function is invoked with.
	 */
	public int getArity();
}
