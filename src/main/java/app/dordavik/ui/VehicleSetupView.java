package app.dordavik.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.models.AppSetupVehicle;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger;
import za.co.elrebex.triplogbookandroid.utils.SpannableTextBuilder;

/**
 * Row showing one trip trigger and its assigned vehicle, with a button that reports the current
 * binding to a listener.
 */
public final class VehicleSetupView extends ConstraintLayout {
	public final TextView titleLabel;
	public final TextView detailText;
	public final Button actionButton;

	/**
	 * Weak, so the row does not keep its listener alive.
	 */
	public WeakReference<VehicleTripTriggerListener> delegateRef;
	public String vehicleId;
	public String vehicleName;
	public EnumVehicleTripTrigger vehicleTrigger;
	public String otherVehicleName;

	/**
	 * The button listener is attached once here. The bound values are read when the button is
	 * tapped, not when the listener is created.
	 */
	public VehicleSetupView(Context context, AttributeSet attrs, int styleAttributes) {
		super(context, attrs, styleAttributes);
		Intrinsics.checkNotNullParameter(context, "context");

		View.inflate(context, R.layout.vehicle_setup_view, this);

		View theView = this.findViewById(R.id.titleLabel);
		Intrinsics.checkNotNullExpressionValue(theView, "findViewById(...)");
		this.titleLabel = (TextView)theView;

		theView = this.findViewById(R.id.detailText);
		Intrinsics.checkNotNullExpressionValue(theView, "findViewById(...)");
		this.detailText = (TextView)theView;

		theView = this.findViewById(R.id.actionButton);
		Intrinsics.checkNotNullExpressionValue(theView, "findViewById(...)");
		this.actionButton = (Button)theView;

		VehicleSetupView thisOne = this;
		this.actionButton.setOnClickListener(view -> handleButtonClick(thisOne, view));
	}

	public /* synthetic */ VehicleSetupView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
		// Bit 2 of the mask replaces attrs with null, and bit 4 replaces the style with 0.
		this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
	}

	public static final void handleButtonClick(VehicleSetupView thisOne, View view) {
		Intrinsics.checkNotNullParameter(thisOne, "this$0");

		String thisVehicleName = thisOne.vehicleName;
		EnumVehicleTripTrigger thisTrigger = thisOne.vehicleTrigger;
		String otherName = thisOne.otherVehicleName;

		// The name, trigger and other name must all be set. vehicleId may be null and is passed on
		// as is, because bindTrigger clears it.
		if (thisVehicleName != null && thisTrigger != null && otherName != null) {
			if (thisOne.delegateRef != null) {
				WeakReference<VehicleTripTriggerListener> theRef = thisOne.delegateRef;
				VehicleTripTriggerListener theDelegate = theRef.get();
				if (theDelegate != null) {
					theDelegate.onTriggerChosen(thisTrigger, thisOne.vehicleId, thisVehicleName, otherName);
				}
			}
		}
	}

	/**
	 * Binds the view to a vehicle.<br><br>
	 * Sets the delegate for callbacks and updates the title and detail text with the vehicle information.
	 * @param vehicle the vehicle to show
	 * @param otherVehicleName the other vehicle name passed to the delegate
	 * @param withDelegate a weak delegate to avoid leaks
	 */
	public final void bindVehicle(AppSetupVehicle vehicle, String otherVehicleName, VehicleTripTriggerListener withDelegate) {
		Intrinsics.checkNotNullParameter(vehicle, "vehicle");
		Intrinsics.checkNotNullParameter(otherVehicleName, "otherVehicleName");
		Intrinsics.checkNotNullParameter(withDelegate, "withDelegate");

		// Each bind overwrites all four stored values, so the button always reports the latest
		// bind.
		delegateRef = new WeakReference<>(withDelegate);
		this.vehicleId = vehicle.getVehicleId();
		this.vehicleName = vehicle.getVehicleName();
		// The trigger comes from the vehicle itself, not from a separate argument.
		this.vehicleTrigger = vehicle.getVehicleTripTrigger();
		this.otherVehicleName = otherVehicleName;

		// Update the title and detail text
		this.titleLabel.setText("For " + vehicle.getVehicleTripTrigger().getDisplayName() + ":");

		Context appContext = getContext().getApplicationContext();
		Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");

		// Vehicle name in green, in the regular font, at absolute size 15.
		SpannableStringBuilder spannableText = SpannableTextBuilder.addAbsoluteSize$default(
				SpannableTextBuilder.addTypeface$default(
						SpannableTextBuilder.addColor$default(new SpannableTextBuilder(appContext)
								.setText(vehicle.getVehicleName()), R.color.green, null, false, 6, null),
						R.font.robotoregular, 0, null, false, 14, null),
				15.0f, null, false, 6, null)
				.build();

		this.detailText.setText(spannableText);
	}

	/**
	 * Binds the view for a trigger using the provided names.<br><br>
	 * Sets the delegate and updates the title and detail text.
	 * @param forTrigger the trigger
	 * @param oneName the vehicle name passed to the delegate
	 * @param otherName the other vehicle name passed to the delegate
	 * @param withDelegate a weak delegate to avoid leaks
	 */
	public final void bindTrigger(EnumVehicleTripTrigger forTrigger, String oneName, String otherName, VehicleTripTriggerListener withDelegate) {
		Intrinsics.checkNotNullParameter(forTrigger, "forTrigger");
		Intrinsics.checkNotNullParameter(oneName, "oneName");
		Intrinsics.checkNotNullParameter(otherName, "otherName");
		Intrinsics.checkNotNullParameter(withDelegate, "withDelegate");

		delegateRef = new WeakReference<>(withDelegate);
		// There is no vehicle yet, so the id is cleared; the button still reports the given names.
		this.vehicleId = null;
		this.vehicleName = oneName;
		this.vehicleTrigger = forTrigger;
		this.otherVehicleName = otherName;

		// Update the title and detail text
		this.titleLabel.setText("For " + forTrigger.getDisplayName() + ":");

		Context appContext = getContext().getApplicationContext();
		Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");

		// Prompt in red with the light font, at the same size as the bound-vehicle text.
		SpannableStringBuilder spannableText = SpannableTextBuilder.addAbsoluteSize$default(
				SpannableTextBuilder.addTypeface$default(
						SpannableTextBuilder.addColor$default(new SpannableTextBuilder(appContext)
								.setText("None. Please choose."), R.color.red, null, false, 6, null),
						R.font.roboticlight, 0, null, false, 14, null),
				15.0f, null, false, 6, null)
				.build();

		this.detailText.setText(spannableText);
	}
}
