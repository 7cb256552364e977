/*
 * A calculation cell with one button that forwards taps to a listener. bindAction stores the
 * label, the action and a weak reference to the listener. The click handler installed in the
 * constructor reads the action and the listener reference at tap time. A tap before bindAction, or
 * after the listener has been collected, therefore does nothing. The cell adds no item and no
 * section to report data, because both holders return null.
 */
package app.dordavik.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import report.calc.CalculationLayout;

import app.model2.CalculationReportItem;
import app.model2.CalculationReportSection;

import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationCellActionListener;
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants;

public final class ButtonCellView extends CalculationLayout {
    public CalculationConstants.CalculationCellViewAction action;
    public Button button;
    public WeakReference delegateRef;

    @Override
    public CalculationReportItem getDataHolder() {
        // A null item means this cell contributes nothing to report data; the button is purely
        // interactive.
        return null;
    }

    @Override
    public CalculationReportSection getStateHolder() {
        return null;
    }

    public ButtonCellView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        inflate(context, R.layout.view_button_cell, this);
        View button = findViewById(R.id.button);
        Intrinsics.checkNotNullExpressionValue(button, "findViewById(...)");
        this.button = (Button) button;
        // The listener is set once here and reads action and delegateRef on each tap, so a later
        // bindAction changes what a tap does without replacing the listener.
        this.button.setOnClickListener(it -> onButtonClick(this, it));
    }

    // Bits 2 and 4 of the mask select the defaults for the attribute set and the style.
    public ButtonCellView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public static final void onButtonClick(ButtonCellView owner, View it) {
        CalculationCellActionListener listener;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        CalculationConstants.CalculationCellViewAction currentAction = owner.action;
        if (currentAction != null) {
            WeakReference weakReference = owner.delegateRef;
            // Either the reference is missing (never bound) or its target has been
            // garbage-collected; both cases drop the tap silently.
            if (!(weakReference == null || (listener = (CalculationCellActionListener) weakReference.get()) == null)) {
                listener.onCalculationCellAction(currentAction);
            }
        }
    }

    public final void bindAction(String withText, CalculationConstants.CalculationCellViewAction type, CalculationCellActionListener listener) {
        Intrinsics.checkNotNullParameter(withText, "withText");
        Intrinsics.checkNotNullParameter(type, "type");
        this.button.setText(withText);
        // Held weakly so the listener can be reclaimed while this view lives; a null listener is
        // accepted and makes every tap a no-op.
        this.delegateRef = new WeakReference(listener);
        this.action = type;
    }
}
