package app.dordavik.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.R;

/**
 * A simple two-line label.
 */
public final class DualLabelView extends ConstraintLayout {
	public TextView primaryText;
	public TextView secondaryText;

	/**
	 * The layout must provide both text ids; each lookup is null-checked.
	 */
	public DualLabelView(Context context, AttributeSet attrs, int styleAttributes) {
		super(context, attrs, styleAttributes);
		Intrinsics.checkNotNullParameter(context, "context");

		View.inflate(context, R.layout.dual_label_view, this);

		View theView = this.findViewById(R.id.primaryText);
		Intrinsics.checkNotNullExpressionValue(theView, "findViewById(...)");
		this.primaryText = (TextView)theView;

		theView = this.findViewById(R.id.secondaryText);
		Intrinsics.checkNotNullExpressionValue(theView, "findViewById(...)");
		this.secondaryText = (TextView)theView;
	}

	public /* synthetic */ DualLabelView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
		this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
	}

	/**
	 * Sets the primary and secondary label content.
	 * @param primary the main text
	 * @param secondary the secondary plain text, if provided
	 * @param attributedText the secondary attributed text, if provided
	 */
	public final void setTexts(String primary, String secondary, SpannableStringBuilder attributedText) {
		// The primary text is set every time, even when it is null.
		this.primaryText.setText(primary);

		// Plain secondary text wins over attributed text. When both are null, the secondary line
		// keeps whatever text it had before.
		if (secondary != null) {
			this.secondaryText.setText(secondary);
		} else if (attributedText != null) {
			this.secondaryText.setText(attributedText);
		}
	}

	// The form Kotlin callers build it in code: no attribute set, no style
	public DualLabelView(Context context) {
		this(context, null, 0, 6, null);
	}
}
