/*
 * Base binding for the logging-mode card. It holds the card's many views, a LoggingMode slot and a
 * view-model slot, and its static inflate methods build the concrete subclass from the card
 * layout. The constructor passes the component, root and observed-field count to ViewDataBinding,
 * then stores each view argument by position in a final field. Subclasses implement both setters
 * and decide how a new mode or view model triggers a rebind.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.customviews.ViewLoggingModeFeatureStack;
import za.co.elrebex.triplogbookandroid.customviews.ViewLoggingModeTriggerSummaryStack;
import za.co.elrebex.triplogbookandroid.customviews.ViewLoggingModeVehicleDefaultStack;
import za.co.elrebex.triplogbookandroid.models.LoggingMode;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentQuickSelectLoggingModeViewModel;
import za.co.elrebex.triplogbookandroid.R;

public abstract class FragmentQuickSelectLoggingModeBinding extends ViewDataBinding {

  public FragmentQuickSelectLoggingModeViewModel viewModel;

  public FragmentQuickSelectLoggingModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, View dividerView,
      ViewLoggingModeFeatureStack featureStack1, TextView titleText, TextView subtitleText,
      TextView descriptionText, ViewLoggingModeFeatureStack featureStack2, TextView summaryText,
      ConstraintLayout layout1, ConstraintLayout layout2, TextView textView1, ImageView imageView1,
      TextView textView2, Button button1, Button button2, TextView textView3, TextView textView4,
      ConstraintLayout layout3, TextView textView5, ConstraintLayout layout4, ImageView imageView2,
      View divider, ViewLoggingModeVehicleDefaultStack vehicleDefaultStack,
      ViewLoggingModeTriggerSummaryStack triggerSummaryStack) {
    super(_bindingComponent, _root, _localFieldCount);
    // Arguments land in fields by position, and several field names differ from their parameter
    // names. The rootLayout argument fills multiplePlaceTriggersLayout, titleText fills
    // supportedFeaturesLabelText, and layout2 fills rootLayout. A caller must therefore pass views
    // in exactly this order.
    this.multiplePlaceTriggersLayout = rootLayout;
    this.multiplePlaceTriggersDivider = dividerView;
    this.supportedFeaturesStack = featureStack1;
    this.supportedFeaturesLabelText = titleText;
    this.featuresTitleText = subtitleText;
    this.featuresHintText = descriptionText;
    this.featuresStack = featureStack2;
    this.featureSectionTextView = summaryText;
    this.layout1 = layout1;
    this.rootLayout = layout2;
    this.descriptionText = textView1;
    this.modeIconImage = imageView1;
    this.headingText = textView2;
    this.inactiveToggleButton = button1;
    this.activeToggleButton = button2;
    this.toggleDescriptionText = textView3;
    this.suspendTitleText = textView4;
    this.autoModeLayout = layout3;
    this.defaultVehicleSuffixText = textView5;
    this.layout4 = layout4;
    this.imageView2 = imageView2;
    this.autoLoggingIndicator = divider;
    this.vehicleDefaultStack = vehicleDefaultStack;
    this.triggerSummaryStack = triggerSummaryStack;
  }

  /**
   * Declared abstract so code holding the base type can set the mode. The subclass decides how the
   * mode is stored and what it marks for rebinding.
   */
  public abstract void setLoggingMode(LoggingMode LoggingMode);

  public abstract void setViewModel(
      FragmentQuickSelectLoggingModeViewModel ViewModel);

  public final ConstraintLayout multiplePlaceTriggersLayout;

  public final View multiplePlaceTriggersDivider;

  public final ViewLoggingModeFeatureStack supportedFeaturesStack;

  public final TextView supportedFeaturesLabelText;

  public final TextView featuresTitleText;

  public final TextView featuresHintText;

  public final ViewLoggingModeFeatureStack featuresStack;

  public final TextView featureSectionTextView;

  public final ConstraintLayout layout1;

  public final ConstraintLayout rootLayout;

  public final TextView descriptionText;

  public final ImageView modeIconImage;

  public final TextView headingText;

  public final Button inactiveToggleButton;

  public final Button activeToggleButton;

  public final TextView toggleDescriptionText;

  public final TextView suspendTitleText;

  public final ConstraintLayout autoModeLayout;

  public final TextView defaultVehicleSuffixText;

  public final ConstraintLayout layout4;

  public final ImageView imageView2;

  public final View autoLoggingIndicator;

  public final ViewLoggingModeVehicleDefaultStack vehicleDefaultStack;

  public final ViewLoggingModeTriggerSummaryStack triggerSummaryStack;

  /**
   * Non-final and null until a subclass setter stores a mode.
   */
  public LoggingMode loggingMode;

  public static FragmentQuickSelectLoggingModeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses no custom binding component, passing null to inflateInternal.
    DataBindingUtil.getDefaultComponent();
    return inflateInternal(inflater, root, attachToRoot, null);
  }

  public static FragmentQuickSelectLoggingModeBinding inflateInternal(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object bindingComponent) {
    // The cast holds only if card_view_logging_mode yields a binding of this type or a subclass of
    // it. Otherwise it throws ClassCastException.
    return (FragmentQuickSelectLoggingModeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_view_logging_mode, root, attachToRoot, bindingComponent);
  }
}
