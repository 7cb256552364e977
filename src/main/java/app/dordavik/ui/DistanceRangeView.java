package app.dordavik.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.lang.ref.WeakReference;
import java.util.Locale;

import app.model2.RpduRange;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import za.co.brivevo.librarythemehelper.LibraryThemeHelper;
import za.co.elrebex.triplogbookandroid.R;

/**
 * One distance band with its amount and a delete button; a delete tap reports the band's start to
 * the listener.
 */
public final class DistanceRangeView extends ConstraintLayout {
	public TextView rangeLabel;
	public TextView amountText;
	public FloatingActionButton deleteButton;

	/**
	 * Weak, so the row does not keep its listener alive.
	 */
	public WeakReference<DoubleValueListener> delegateRef;
	public double rangeStart;
	public double rangeEnd;
	public double amount;

	public DistanceRangeView(Context context, AttributeSet attrs, int styleAttributes) {
		super(context, attrs, styleAttributes);
		Intrinsics.checkNotNullParameter(context, "context");

		View.inflate(context, R.layout.distance_range_view, this);

		View theView = this.findViewById(R.id.rangeLabel);
		Intrinsics.checkNotNullExpressionValue(theView, "findViewById(...)");
		this.rangeLabel = (TextView)theView;

		theView = this.findViewById(R.id.amountText);
		Intrinsics.checkNotNullExpressionValue(theView, "findViewById(...)");
		this.amountText = (TextView)theView;

		theView = this.findViewById(R.id.deleteButton);
		Intrinsics.checkNotNullExpressionValue(theView, "findViewById(...)");
		this.deleteButton = (FloatingActionButton)theView;

		DistanceRangeView thisOne = this;
		this.deleteButton.setOnClickListener(view -> handleClick(thisOne, view));
	}

	public /* synthetic */ DistanceRangeView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
		this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
	}

	public static final void handleClick(DistanceRangeView thisOne, View view) {
		Intrinsics.checkNotNullParameter(thisOne, "this$0");

		DoubleValueListener theDelegate = thisOne.getDelegate();
		if (theDelegate != null) {
			// rangeStart identifies the row to the listener; the end and the amount are not sent.
			theDelegate.onValueChanged(thisOne.rangeStart);
		}
	}

	private final DoubleValueListener getDelegate() {
		// Both a missing listener and a collected one yield null, and the tap is then dropped.
		if (this.delegateRef == null) return null;
		return this.delegateRef.get();
	}

	/**
	 * Binds the range values and updates the label and amount display.
	 * @param rangeStart the start of the range
	 * @param rangeEnd the end of the range
	 * @param amount the amount for the range
	 * @param currencyLocale the locale used for currency formatting
	 * @param divisor the amount divisor for display
	 * @param distanceUnit the distance unit name
	 */
	public final void bindRange(double rangeStart, double rangeEnd, double amount, Locale currencyLocale, int divisor, String distanceUnit) {
		Intrinsics.checkNotNullParameter(currencyLocale, "currencyLocale");
		Intrinsics.checkNotNullParameter(distanceUnit, "distanceUnit");

		this.rangeStart = rangeStart;
		this.rangeEnd = rangeEnd;
		this.amount = amount;

		this.rangeLabel.setText(RpduRange.Companion.formatDistance(distanceUnit, rangeStart, rangeEnd));

		// The int divisor is widened to double. Example: amount 12345 with divisor 100 shows
		// 123.45. A divisor of 0 gives Infinity or NaN rather than an exception.
		double divided = amount / divisor;
		// Formatted to two decimal places for currencyLocale.
		this.amountText.setText(LibraryThemeHelper.INSTANCE.formatCurrency(divided, 2, ' ', currencyLocale));
	}

	/**
	 * Returns the start of the range, used for callbacks.
	 * @return range start
	 */
	public final double getRangeStart() {
		return this.rangeStart;
	}

	/**
	 * Sets the delegate to notify when the delete button is tapped.
	 * @param theDelegate delegate to receive callbacks
	 */
	public final void setDelegate(DoubleValueListener theDelegate) {
		Intrinsics.checkNotNullParameter(theDelegate, "theDelegate");
		this.delegateRef = new WeakReference<>(theDelegate);
	}

	/**
	 * Shows or hides the delete button based on allowed state.
	 * @param show whether deletion is allowed
	 */
	public final void setDeleteButtonVisibility(boolean show) {
		// Disabled and unfocusable as well as hidden, so a hidden button cannot be triggered.
		this.deleteButton.setEnabled(show);
		this.deleteButton.setFocusable(show);

		if (show) {
			this.deleteButton.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the button's space, so the row layout does not
			// shift.
			this.deleteButton.setVisibility(View.INVISIBLE);
		}
	}
}
