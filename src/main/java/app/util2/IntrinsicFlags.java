/*
 * Holds logIndex, which takes an index and does nothing with it.
 */
package app.util2;

public abstract class IntrinsicFlags {
	public static void logIndex(int udx) {
	}
}
