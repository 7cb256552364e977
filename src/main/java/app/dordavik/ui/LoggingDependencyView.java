/*
 * Shows one logging-dependency row: a title and up to three mini action buttons. bindDependency
 * stores the delegate, trigger and type, sets the title, and maps the item's button types onto the
 * three slots in list order. Each slot's click goes through handleButtonClick into
 * notifyButtonClicked, which passes trigger, type and button type to the delegate. A click does
 * nothing until bindDependency has set trigger and type, or once the delegate has been garbage
 * collected.
 */
package app.dordavik.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.model2.LoggingDependencyCustomItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.customviews.ViewFabMiniWithText;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLoggingDependencyButtonType;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLoggingDependencyType;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger;

/**
 * A single dependency row with optional action buttons.
 */
public final class LoggingDependencyView extends ConstraintLayout {
	public TextView titleText;
	public ConstraintLayout buttonsLayout;
	public ViewFabMiniWithText firstButton;
	public ViewFabMiniWithText secondButton;
	public ViewFabMiniWithText thirdButton;

	/**
	 * Held weakly so the row never keeps its delegate alive; a collected delegate means clicks are
	 * dropped.
	 */
	public WeakReference<LoggingDependencyDelegate> delegateRef;
	/**
	 * This and dependencyType are set only by bindDependency; while either is null,
	 * notifyButtonClicked returns without calling anyone.
	 */
	public EnumVehicleTripTrigger vehicleTrigger;
	public EnumLoggingDependencyType dependencyType;

	public LoggingDependencyView(Context context, AttributeSet attrs, int styleAttributes) {
		super(context, attrs, styleAttributes);
		Intrinsics.checkNotNullParameter(context, "context");

		View.inflate(context, R.layout.logging_dependency_view, this);

		View theView = this.findViewById(R.id.titleText);
		Intrinsics.checkNotNullExpressionValue(theView, "findViewById(...)");
		this.titleText = (TextView)theView;

		theView = this.findViewById(R.id.buttonsLayout);
		Intrinsics.checkNotNullExpressionValue(theView, "findViewById(...)");
		this.buttonsLayout = (ConstraintLayout)theView;

		theView = this.findViewById(R.id.firstButton);
		Intrinsics.checkNotNullExpressionValue(theView, "findViewById(...)");
		this.firstButton = (ViewFabMiniWithText)theView;

		theView = this.findViewById(R.id.secondButton);
		Intrinsics.checkNotNullExpressionValue(theView, "findViewById(...)");
		this.secondButton = (ViewFabMiniWithText)theView;

		theView = this.findViewById(R.id.thirdButton);
		Intrinsics.checkNotNullExpressionValue(theView, "findViewById(...)");
		this.thirdButton = (ViewFabMiniWithText)theView;
	}

	public /* synthetic */ LoggingDependencyView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
		this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
	}

	/**
	 * Reads the bound trigger and type into locals and hands them, with the pressed button type,
	 * to the delegate if the weak reference still yields one.
	 */
	public final void notifyButtonClicked(EnumLoggingDependencyButtonType buttonType) {
		EnumLoggingDependencyType type = dependencyType;
		EnumVehicleTripTrigger trigger = vehicleTrigger;

		if (type == null) return;
		if (trigger == null) return;

		if (delegateRef != null) {
			LoggingDependencyDelegate delegate = delegateRef.get();
			if (delegate != null) {
				delegate.onDependencyButtonClicked(trigger, type, buttonType);
			}
		}
	}

	/**
	 * Binds the dependency data, trigger, and type, then configures visible buttons.
	 * @param theDelegate delegate to receive button actions
	 * @param trigger the associated trigger
	 * @param type the logging dependency type
	 * @param item the dependency model
	 */
	public final void bindDependency(LoggingDependencyDelegate theDelegate, EnumVehicleTripTrigger trigger, EnumLoggingDependencyType type, LoggingDependencyCustomItem item) {
		Intrinsics.checkNotNullParameter(theDelegate, "delegate");
		Intrinsics.checkNotNullParameter(trigger, "trigger");
		Intrinsics.checkNotNullParameter(type, "type");
		Intrinsics.checkNotNullParameter(item, "item");

		// Each rebind replaces any earlier delegate with a fresh weak reference.
		delegateRef = new WeakReference<>(theDelegate);
		vehicleTrigger = trigger;
		dependencyType = type;

		// Styled text takes precedence over plain text when the item carries both.
		if (item.getAttributedText() != null) {
			this.titleText.setText(item.getAttributedText());
		} else {
			this.titleText.setText(item.getText());
		}

		// A null or empty list hides the whole button row instead.
		// The builders put button types in the item's untyped list
		@SuppressWarnings("unchecked")
		List<EnumLoggingDependencyButtonType> buttons = (List<EnumLoggingDependencyButtonType>) (List<?>) item.getButtons();
		// Only the first three entries get a slot; later entries are walked but get no button.
		if (buttons != null && !buttons.isEmpty()) {
			boolean usedSecondButton = false;
			boolean usedThirdButton = false;

			int buttonIndex = 0;
			for (EnumLoggingDependencyButtonType thisButton : buttons) {
				// The index is an int raised once per element; a negative value means it wrapped,
				// which raises Kotlin's index-overflow error.
				if (buttonIndex < 0) {
					CollectionsKt.throwIndexOverflow();
				}

				// Index 0 goes to firstButton, 1 to secondButton, 2 to thirdButton; from 3 on
				// buttonView stays null. Example: a two-entry list fills the first two slots and
				// leaves usedThirdButton false.
				ViewFabMiniWithText buttonView = null;
				if (buttonIndex == 0) {
					buttonView = firstButton;
				} else if (buttonIndex == 1) {
					usedSecondButton = true;
					buttonView = secondButton;
				} else if (buttonIndex == 2) {
					usedThirdButton = true;
					buttonView = thirdButton;
				}

				// A filled slot takes its text and image from the button type and gets a listener
				// capturing that type, replacing any earlier listener.
				if (buttonView != null) {
					buttonView.setButtonDataText(thisButton.getButtonDataText());
					buttonView.setButtonDataImage(thisButton.getButtonDataImage());
					LoggingDependencyView thisOne = this;
					buttonView.setOnClickListener(view -> handleButtonClick(thisOne, thisButton, view));
				}

				buttonIndex++;
			}

			// Unused second and third slots become GONE; the first is never hidden here because a
			// non-empty list always fills slot 0.
			if (!usedSecondButton) {
				this.secondButton.setVisibility(View.GONE);
			}

			if (!usedThirdButton) {
				this.thirdButton.setVisibility(View.GONE);
			}
		} else {
			this.buttonsLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Static target of each button's click lambda; the clicked view is not consulted, and the
	 * captured button type is forwarded to notifyButtonClicked.
	 */
	public static final void handleButtonClick(LoggingDependencyView thisOne, EnumLoggingDependencyButtonType thisButton, View view) {
		Intrinsics.checkNotNullParameter(thisOne, "this$0");
		Intrinsics.checkNotNullParameter(thisButton, "$thisButton");
		thisOne.notifyButtonClicked(thisButton);
	}
}
