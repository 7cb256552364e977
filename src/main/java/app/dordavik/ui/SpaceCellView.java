/*
 * A calculation cell that inserts vertical blank space and reports itself as a Space item.
 * setSpaceHeight sizes the spacer child in dp, which a shared device helper converts to pixels.
 * suppress drops the cell from report data by making getDataHolder return null.
 */
package app.dordavik.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import report.calc.CalculationLayout;

import app.device.DeviceHelper;
import app.model2.CalculationReportItem;
import app.model2.CalculationReportSection;

import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants;

public final class SpaceCellView extends CalculationLayout {
    public boolean suppressed;
    public View spacer;

    @Override
    public CalculationReportSection getStateHolder() {
        return null;
    }

    @Override
    public CalculationReportItem getDataHolder() {
        if (this.suppressed) {
            return null;
        }
        // Only the type carries meaning: the text is empty and the other fields are null or false.
        // A new item is built on each call.
        return new CalculationReportItem(CalculationConstants.CalculationCellReportItemType.Space, null, "", null, null, null, false, false, null, null, null);
    }

    public SpaceCellView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        inflate(context, R.layout.view_space_cell, this);
        View spacer = findViewById(R.id.space_view);
        Intrinsics.checkNotNullExpressionValue(spacer, "findViewById(...)");
        this.spacer = spacer;
    }

    // Bits 2 and 4 of the mask select the defaults for the attribute set and the style.
    public SpaceCellView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * No method here clears the flag again, so suppression lasts for the life of the view.
     */
    public final void suppress() {
        this.suppressed = true;
    }

    public final void setSpaceHeight(int height) {
        // The height is taken in dp and converted to pixels, and the width fills the parent. The
        // new params replace whatever the spacer had before, including any margins or constraints
        // from its layout.
        this.spacer.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, DeviceHelper.instance.dpToPx(height)));
    }
}
