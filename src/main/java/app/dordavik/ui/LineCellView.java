/*
 * A calculation cell that draws a separator line from its layout and reports itself as a Line
 * item. It holds no content. Its only state is the suppressed flag: once suppress sets it,
 * getDataHolder returns null and the line is left out of report data.
 */
package app.dordavik.ui;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import report.calc.CalculationLayout;

import app.model2.CalculationReportItem;
import app.model2.CalculationReportSection;

import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants;

public final class LineCellView extends CalculationLayout {
    public boolean suppressed;

    @Override
    public CalculationReportSection getStateHolder() {
        return null;
    }

    @Override
    public CalculationReportItem getDataHolder() {
        if (this.suppressed) {
            return null;
        }
        // Only the type carries meaning: the text is empty and every other field is null or false.
        // Each call builds a fresh, identical item.
        return new CalculationReportItem(CalculationConstants.CalculationCellReportItemType.Line, null, "", null, null, null, false, false, null, null, null);
    }

    public LineCellView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        inflate(context, R.layout.view_line_cell, this);
    }

    // Bits 2 and 4 of the mask select the defaults for the attribute set and the style.
    public LineCellView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void suppress() {
        // No method here clears the flag again, so suppression lasts for the life of the view.
        this.suppressed = true;
    }
}
