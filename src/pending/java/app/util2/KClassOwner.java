package app.util2;

import app.core.KotlinClass;

/**
 * Implemented by types that expose their associated KotlinClass.
 */
public interface KClassOwner {
	public KotlinClass getKotlinClass();
}
