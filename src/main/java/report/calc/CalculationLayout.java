/*
 * Abstract ConstraintLayout for one calculation report entry; subclasses expose the section that
 * holds its state and the item that holds its data.
 */
package report.calc;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.model2.CalculationReportItem;
import app.model2.CalculationReportSection;

public abstract class CalculationLayout extends ConstraintLayout {
	public CalculationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public abstract CalculationReportSection getStateHolder();

	public abstract CalculationReportItem getDataHolder();
}
