/*
 * A calculation cell showing plain or styled text. It reports itself as a single Text item, and
 * once given section identifiers also as a one-item section. setText and setRichText fill the text
 * view; setRichText also keeps the styled builder, its span list and a cell identifier for the
 * report. setSection turns on the section form. Both holders read the text back from the view at
 * call time, so they reflect whichever setter ran last.
 */
package app.dordavik.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import kotlin.collections.CollectionsKt;

import report.calc.CalculationLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.model2.CalculationReportItem;
import app.model2.CalculationReportSection;

import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants;

public final class TextCellView extends CalculationLayout {
    public SpannableStringBuilder richText;
    public List richTextItems;
    public boolean suppressed;
    public TextView textView;
    public String sectionDescription;
    public String cellIdentifier;
    public boolean hasIdentifiers;
    public String sectionIdentifier;
    public boolean hasRichText;

    public TextCellView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Empty strings keep the section fields non-null before setSection is called.
        this.sectionIdentifier = "";
        this.sectionDescription = "";
        inflate(context, R.layout.view_text_cell, this);
        View textView = findViewById(R.id.feature_text_view);
        Intrinsics.checkNotNullExpressionValue(textView, "findViewById(...)");
        this.textView = (TextView) textView;
    }

    // Bits 2 and 4 of the mask select the defaults for the attribute set and the style.
    public TextCellView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public CalculationReportItem getDataHolder() {
        // Suppression affects only this item form; getStateHolder does not check the flag.
        if (this.suppressed) {
            return null;
        }
        // The identifier, rich text and span list stay null until setRichText runs; the plain
        // string comes from the view at call time.
        return new CalculationReportItem(CalculationConstants.CalculationCellReportItemType.Text, this.cellIdentifier, this.textView.getText().toString(), this.richText, this.richTextItems, null, false, false, null, null, null);
    }

    @Override
    public CalculationReportSection getStateHolder() {
        // hasIdentifiers becomes true only through setSection, so without it the cell reports no
        // section.
        if (!this.hasIdentifiers) {
            return null;
        }
        // Each call builds a fresh section whose one-element list carries the same fields
        // getDataHolder uses, even when the cell is suppressed.
        return new CalculationReportSection(this.sectionIdentifier, this.sectionDescription, CollectionsKt.listOf(new CalculationReportItem(CalculationConstants.CalculationCellReportItemType.Text, this.cellIdentifier, this.textView.getText().toString(), this.richText, this.richTextItems, null, false, false, null, null, null)));
    }

    public final void suppress() {
        this.suppressed = true;
    }

    public final void setSection(String sectionIdentifier, String sectionDescription) {
        Intrinsics.checkNotNullParameter(sectionIdentifier, "sectionIdentifier");
        Intrinsics.checkNotNullParameter(sectionDescription, "sectionDescription");
        this.hasIdentifiers = true;
        this.sectionIdentifier = sectionIdentifier;
        this.sectionDescription = sectionDescription;
    }

    public final void setText(String withText) {
        Intrinsics.checkNotNullParameter(withText, "withText");
        // Only the view changes: rich fields from an earlier setRichText stay and are still
        // reported next to this plain text.
        this.textView.setText(withText);
    }

    public final void setRichText(SpannableStringBuilder withText, List spAttributes, String cellIdentifier) {
        Intrinsics.checkNotNullParameter(withText, "withText");
        this.textView.setText(withText);
        this.richText = withText;
        this.hasRichText = true;
        // The span list and the identifier may be null; they are stored as given and copied into
        // report items unchanged.
        this.richTextItems = spAttributes;
        this.cellIdentifier = cellIdentifier;
    }
}
