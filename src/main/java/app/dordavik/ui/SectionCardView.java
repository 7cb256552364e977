/*
 * A card holding a title and a vertical stack of calculation cells for one report section. The
 * constructor inflates the card layout and caches the title and stack views. setTitle, clearTitle
 * and setReportSectionIdentifier describe the section, while addCell and addCells append cells to
 * the stack in call order. getReportSectionDescription reads the title back from the view, so it
 * reflects the most recent setTitle or clearTitle.
 */
package app.dordavik.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import report.calc.CalculationLayout;

import za.co.elrebex.triplogbookandroid.R;

public class SectionCardView extends CardView {
    public LinearLayoutCompat calculationStack;
    public String sectionIdentifier;
    public TextView titleView;

    public SectionCardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Starts as an empty string rather than null, and the setter rejects null, so the getter
        // has a string to return even before an identifier is set.
        this.sectionIdentifier = "";
        inflate(context, R.layout.view_section_card, this);
        View titleView = findViewById(R.id.title_view);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
        this.titleView = (TextView) titleView;
        View calculationStack = findViewById(R.id.calculation_stack);
        Intrinsics.checkNotNullExpressionValue(calculationStack, "findViewById(...)");
        this.calculationStack = (LinearLayoutCompat) calculationStack;
    }

    // Bits 2 and 4 of the mask select the defaults for the attribute set and the style.
    public SectionCardView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final String getSectionIdentifier() {
        return this.sectionIdentifier;
    }

    public final String getReportSectionDescription() {
        // The description is whatever the title view shows, so after clearTitle it is the empty
        // string.
        return this.titleView.getText().toString();
    }

    public final void setTitle(String withText) {
        Intrinsics.checkNotNullParameter(withText, "withText");
        this.titleView.setText(withText);
    }

    public final void clearTitle() {
        this.titleView.setText("");
        // GONE removes the title's space from the card. setTitle does not change visibility, so
        // after clearTitle a new title is set on a view that stays hidden.
        this.titleView.setVisibility(View.GONE);
    }

    public final LinearLayoutCompat getCalculationStack() {
        return this.calculationStack;
    }

    /**
     * Swapping the reference does not move cells already added; later addCell calls go to the new
     * stack.
     */
    public final void setCalculationStack(LinearLayoutCompat linearLayoutCompat) {
        Intrinsics.checkNotNullParameter(linearLayoutCompat, "<set-?>");
        this.calculationStack = linearLayoutCompat;
    }

    public final void setReportSectionIdentifier(String identifier) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        this.sectionIdentifier = identifier;
    }

    public final void addCell(CalculationLayout theCell) {
        Intrinsics.checkNotNullParameter(theCell, "theCell");
        // Cells are appended at the end, so display order is call order. A cell that already has a
        // parent makes addView throw.
        this.calculationStack.addView(theCell);
    }

    public final void addCells(List theCells) {
        Intrinsics.checkNotNullParameter(theCells, "theCells");
        Iterator it = theCells.iterator();
        while (it.hasNext()) {
            // Each element is cast to CalculationLayout, so an element of another type throws
            // ClassCastException after the earlier ones have already been added. An empty list
            // adds nothing.
            addCell((CalculationLayout) it.next());
        }
    }
}
