/*
 * Callback that receives one selected string value.
 */
package app.dordavik.ui;

public interface StringSelectionListener {
	void onSelected(String value);
}
