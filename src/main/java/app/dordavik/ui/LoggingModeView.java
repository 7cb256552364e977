/*
 * Shows one logging-mode feature as a short label with a tinted icon and reports taps on the whole
 * view. setLoggingMode stores the feature and key and picks label and icon, and setDelegate stores
 * the listener weakly. The click listener set in the constructor calls handleClick, which forwards
 * key and feature only when both are set and the listener is still reachable.
 */
package app.dordavik.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.ref.WeakReference;

import kotlin.NoWhenBranchMatchedException;

import app.device.DeviceHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLoggingModeFeatureType;

public final class LoggingModeView extends ConstraintLayout {
	public TextView labelText;
	public ImageView iconView;

	/**
	 * This and loggingModeKey stay null until setLoggingMode runs, so clicks before that are
	 * dropped.
	 */
	public EnumLoggingModeFeatureType featureType;
	/**
	 * Weak, so this view never keeps its listener alive; null after setDelegate(null).
	 */
	public WeakReference<LoggingModeSelectionListener> delegateRef;
	public String loggingModeKey;


	public LoggingModeView(Context context, AttributeSet attrs, int styleAttributes) {
		super(context, attrs, styleAttributes);
		Intrinsics.checkNotNullParameter(context, "context");

		View.inflate(context, R.layout.logging_mode_view, this);

		View theView = this.findViewById(R.id.labelText);
		Intrinsics.checkNotNullExpressionValue(theView, "findViewById(...)");
		this.labelText = (TextView)theView;

		theView = this.findViewById(R.id.iconView);
		Intrinsics.checkNotNullExpressionValue(theView, "findViewById(...)");
		this.iconView = (ImageView)theView;

		LoggingModeView thisOne = this;
		// The listener sits on the view itself, so a tap anywhere on the row counts.
		this.setOnClickListener(view -> handleClick(thisOne, view));
	}

	public /* synthetic */ LoggingModeView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
		this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
	}

	public static final void handleClick(LoggingModeView theView, View v) {
		Intrinsics.checkNotNullParameter(theView, "this$0");

		EnumLoggingModeFeatureType thisFeature = theView.featureType;
		if (thisFeature != null) {
			String thisKey = theView.loggingModeKey;
			if (thisKey != null) {
				if (theView.delegateRef != null) {
					WeakReference<LoggingModeSelectionListener> theRef = theView.delegateRef;
					LoggingModeSelectionListener theDelegate = theRef.get();
					if (theDelegate != null) {
						theDelegate.onLoggingModeSelected(thisKey, thisFeature);
					}
				}
			}
		}
	}

	/**
	 * Applies the given logging mode feature to this view and updates the icon and label.
	 * @param theFeature the feature to apply
	 * @param loggingModeKey the key passed to the delegate when this view is clicked
	 */
	public final void setLoggingMode(EnumLoggingModeFeatureType theFeature, String loggingModeKey) {
		Intrinsics.checkNotNullParameter(theFeature, "theFeature");
		Intrinsics.checkNotNullParameter(loggingModeKey, "loggingModeKey");

		this.featureType = theFeature;
		this.loggingModeKey = loggingModeKey;

		// The starting icon equals the APP case's. Every listed feature overwrites both values;
		// any other feature throws NoWhenBranchMatchedException after feature and key are stored
		// but before label or icon change.
		String labelString = null;
		int labelIcon = R.drawable.t_icon_69;

		// Example: ZeroTouch shows "ZTL" with the compare-arrows icon; ManualStartTrip and
		// PlusManual share one icon and differ only in label.
		switch (theFeature) {
			case Bluetooth -> {
				labelString = "BLUETOOTH";
				labelIcon = R.drawable.bluetooth;
			}
			case LiveTracking -> {
				labelString = "LIVE";
				labelIcon = R.drawable.io_earth;
			}
			case ManualStartTrip -> {
				labelString = "APP";
				labelIcon = R.drawable.t_icon_69;
			}
			case PlacesFeature -> {
				labelString = "PLACES";
				labelIcon = R.drawable.outline_location_on_24;
			}
			case PlacesTrigger -> {
				labelString = "PLACE";
				labelIcon = R.drawable.ic_map_marker_radius_outline;
			}
			case PlusManual -> {
				labelString = "+MANUAL";
				labelIcon = R.drawable.t_icon_69;
			}
			case RouteAttributes -> {
				labelString = "RAs";
				labelIcon = R.drawable.route_attributes_trimmed;
			}
			case ZeroTouch -> {
				labelString = "ZTL";
				labelIcon = R.drawable.baseline_compare_arrows_24;
			}
			default -> throw new NoWhenBranchMatchedException();
		}

		this.labelText.setText(labelString);

		// The icon is loaded through DeviceHelper tinted with the main_blue color resource instead
		// of being set from its id directly.
		DeviceHelper theHelper = DeviceHelper.INSTANCE;
		Context theContext = this.getContext();
		Intrinsics.checkNotNullExpressionValue(theContext, "getContext(...)");
		Drawable theDrawable = theHelper.loadTintedDrawable(theContext, labelIcon, R.color.main_blue);
		this.iconView.setImageDrawable(theDrawable);
	}

	/**
	 * Sets the delegate to notify when this view is clicked.
	 * @param theDelegate a weak delegate to avoid leaks
	 */
	public final void setDelegate(LoggingModeSelectionListener theDelegate) {
		// Passing null clears the listener, so later taps reach no one.
		if (theDelegate != null) {
			this.delegateRef = new WeakReference<>(theDelegate);
		} else {
			this.delegateRef = null;
		}
	}
}
