/*
 * Holds two fixed integer constants, 10 and 15, for shared use.
 */
package app.binding2;

public abstract class NumericConstants {
	public static final int FIRST_VALUE = 10;
	public static final int SECOND_VALUE = 15;
}
