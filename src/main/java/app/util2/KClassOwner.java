package app.util2;

import kotlin.Function;

/**
 * Implemented by types that expose their associated Function.
 */
public interface KClassOwner {
	public Function getKotlinClass();
}
