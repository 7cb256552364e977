package app.dordavik.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.R;

/**
 * Wraps a single inflated view that is drawn as a coloured line.
 */
public final class LineView extends ConstraintLayout {
	public final View lineView;

	public LineView(Context context, AttributeSet attrs, int styleAttributes) {
		super(context, attrs, styleAttributes);
		Intrinsics.checkNotNullParameter(context, "context");

		View.inflate(context, R.layout.line_view, this);

		View theView = this.findViewById(R.id.lineView);
		Intrinsics.checkNotNullExpressionValue(theView, "findViewById(...)");
		this.lineView = theView;
	}

	// The form Kotlin callers build a line in code by
	public LineView(Context context) {
		this(context, null, 0);
	}

	public /* synthetic */ LineView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
		// Bit 2 of the mask replaces attrs with null, and bit 4 replaces the style with 0.
		this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
	}

	/**
	 * Sets the background color of the internal line view.
	 */
	public final void setLineBackgroundColor(int colorSelector) {
		// The argument goes through ContextCompat.getColor first instead of being applied directly as a
		// colour.
		this.lineView.setBackgroundColor(ContextCompat.getColor(this.getContext(), colorSelector));
	}
}
