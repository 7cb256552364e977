/*
 * Contract for turning a float into text and accepting a label string.
 */
package app.chart.bar;

public interface BarLabelFormatter {
    String formatValue(float value);

    void setLabel(String label);
}
