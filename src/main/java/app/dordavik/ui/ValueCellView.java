/*
 * A calculation row showing a description and a value text, with optional emphasis styles.
 * bindValue sets the displayed value text and keeps the raw number and an identifier, while
 * setDescription sets the label. emphasize and emphasizeLarge restyle both texts and set flags
 * that getDataHolder copies into the report item. The item is built at call time from the views'
 * current text, so it reflects the latest bind.
 */
package app.dordavik.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import report.calc.CalculationLayout;

import app.model2.CalculationReportItem;
import app.model2.CalculationReportSection;

import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class ValueCellView extends CalculationLayout {
    public View bottomDivider;
    public boolean largeText;
    public boolean isTotal;
    public View emphasisBar;
    public View topDivider;
    public TextView descriptionView;
    public TextView valueView;
    /**
     * The raw number behind the displayed text; it may be null, since bindValue accepts a null
     * Double.
     */
    public Double value;
    public String identifier;

    public ValueCellView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        inflate(context, R.layout.view_value_cell, this);
        View descriptionView = findViewById(R.id.description_view);
        Intrinsics.checkNotNullExpressionValue(descriptionView, "findViewById(...)");
        this.descriptionView = (TextView) descriptionView;
        View emphasisBar = findViewById(R.id.emphasis_bar);
        Intrinsics.checkNotNullExpressionValue(emphasisBar, "findViewById(...)");
        this.emphasisBar = emphasisBar;
        View valueView = findViewById(R.id.value_view);
        Intrinsics.checkNotNullExpressionValue(valueView, "findViewById(...)");
        this.valueView = (TextView) valueView;
        View topDivider = findViewById(R.id.top_divider);
        Intrinsics.checkNotNullExpressionValue(topDivider, "findViewById(...)");
        this.topDivider = topDivider;
        View bottomDivider = findViewById(R.id.bottom_divider);
        Intrinsics.checkNotNullExpressionValue(bottomDivider, "findViewById(...)");
        this.bottomDivider = bottomDivider;
    }

    // Bits 2 and 4 of the mask select the defaults for the attribute set and the style.
    public ValueCellView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public CalculationReportSection getStateHolder() {
        return null;
    }

    @Override
    public CalculationReportItem getDataHolder() {
        // This cell has no suppress path, so it returns an item on every call. The displayed value
        // string and the raw number are reported together with the two emphasis flags.
        return new CalculationReportItem(CalculationConstants.CalculationCellReportItemType.Text, this.identifier, this.descriptionView.getText().toString(), null, null, this.valueView.getText().toString(), this.isTotal, this.largeText, this.value, null, null);
    }

    public final void emphasize() {
        // The flag goes into the report item; the visual changes below are not read back into
        // data.
        this.isTotal = true;
        // Only this style shows the emphasis bar; emphasizeLarge leaves the bar's visibility
        // unchanged.
        this.emphasisBar.setVisibility(View.VISIBLE);
        this.descriptionView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.georgia_bold));
        // Both texts are set to 15 sp here and 17 sp in emphasizeLarge. Calling both leaves the
        // size of whichever ran last, while both flags stay set.
        this.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        this.valueView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.georgia_bold));
        this.valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        // Both texts take the same color, resolved through ContextCompat against the current
        // theme.
        this.descriptionView.setTextColor(ContextCompat.getColor(getContext(), R.color.pdf_title));
        this.valueView.setTextColor(ContextCompat.getColor(getContext(), R.color.pdf_title));
    }

    public final void emphasizeLarge() {
        // Sets only largeText and leaves isTotal unchanged, so a large row is not reported as a
        // total unless emphasize also ran.
        this.largeText = true;
        this.descriptionView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.georgia_bold));
        this.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
        this.valueView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.georgia_bold));
        this.valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
        this.descriptionView.setTextColor(ContextCompat.getColor(getContext(), R.color.pdf_title));
        this.valueView.setTextColor(ContextCompat.getColor(getContext(), R.color.pdf_title));
    }

    public final void bindValue(String withText, Double value, String identifier) {
        Intrinsics.checkNotNullParameter(withText, "withText");
        // The text is shown exactly as given; no formatting is derived from value, and the two are
        // stored independently.
        this.valueView.setText(withText);
        this.value = value;
        this.identifier = identifier;
    }

    public final void setDescription(String withText) {
        Intrinsics.checkNotNullParameter(withText, "withText");
        this.descriptionView.setText(withText);
    }

    // The name the rate calculation calls for a total row
    public final void emphasizeValue() {
        // Has the same effect as emphasize, including setting isTotal and showing the bar.
        emphasize();
    }
}
