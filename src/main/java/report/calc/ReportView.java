/*
 * Report view that can refresh and supplies its trips and rate items.
 */
package report.calc;

import java.util.List;

public interface ReportView {
	boolean isEnabled();

	void refresh();

	List getTrips();

	List<app.model2.CalculationParameter> getRateItems();
}
