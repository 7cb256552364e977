package app.dordavik.ui;

/**
 * Delegate for a range row's button.
 */
public interface DoubleValueListener {
	/**
	 * Called when the row's button is tapped.
	 * @param rangeStart the range start of the row
	 */
	void onValueChanged(double rangeStart);
}
