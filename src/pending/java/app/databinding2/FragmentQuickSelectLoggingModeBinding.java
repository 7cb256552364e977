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

/**
 * Base for the quick select logging mode screen. It holds its views, a logging mode and a view
 * model, the last two set through the abstract setters.
 */
public abstract class FragmentQuickSelectLoggingModeBinding extends ViewDataBinding {

  public FragmentQuickSelectLoggingModeViewModel viewModel;

  /**
   * Views arrive by position, and many share a type, so reordering parameters still compiles but
   * mixes up fields. Keep the parameter list, the assignments and every subclass's arguments in
   * the same order.
   */
  public FragmentQuickSelectLoggingModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, View dividerView,
      ViewLoggingModeFeatureStack featureStack1, TextView titleText, TextView subtitleText,
      TextView descriptionText, ViewLoggingModeFeatureStack featureStack2, TextView summaryText,
      ConstraintLayout layout1, ConstraintLayout layout2, TextView textView1, ImageView imageView1,
      TextView textView2, Button button1, Button button2, TextView textView3, TextView textView4,
      ConstraintLayout layout3, TextView textView5, ConstraintLayout layout4, ImageView imageView2,
      View divider, ViewLoggingModeVehicleDefaultStack vehicleDefaultStack,
      ViewLoggingModeTriggerSummaryStack triggerSummaryStack) {
    // The local field count passes through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.dividerView = dividerView;
    this.featureStack1 = featureStack1;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.featureStack2 = featureStack2;
    this.summaryText = summaryText;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.textView1 = textView1;
    this.imageView1 = imageView1;
    this.textView2 = textView2;
    this.button1 = button1;
    this.button2 = button2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.layout3 = layout3;
    this.textView5 = textView5;
    this.layout4 = layout4;
    this.imageView2 = imageView2;
    this.divider = divider;
    this.vehicleDefaultStack = vehicleDefaultStack;
    this.triggerSummaryStack = triggerSummaryStack;
  }

  public abstract void setLoggingMode(LoggingMode LoggingMode);

  public abstract void setViewModel(
      FragmentQuickSelectLoggingModeViewModel ViewModel);

  public final ConstraintLayout rootLayout;

  public final View dividerView;

  public final ViewLoggingModeFeatureStack featureStack1;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView descriptionText;

  public final ViewLoggingModeFeatureStack featureStack2;

  public final TextView summaryText;

  public final ConstraintLayout layout1;

  public final ConstraintLayout layout2;

  public final TextView textView1;

  public final ImageView imageView1;

  public final TextView textView2;

  public final Button button1;

  public final Button button2;

  public final TextView textView3;

  public final TextView textView4;

  public final ConstraintLayout layout3;

  public final TextView textView5;

  public final ConstraintLayout layout4;

  public final ImageView imageView2;

  public final View divider;

  public final ViewLoggingModeVehicleDefaultStack vehicleDefaultStack;

  public final ViewLoggingModeTriggerSummaryStack triggerSummaryStack;

  /**
   * Not final, unlike the view fields; setLoggingMode is the abstract setter for it.
   */
  public LoggingMode loggingMode;

  public static FragmentQuickSelectLoggingModeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // inflate always passes a null binding component; call inflateInternal to supply one.
    DataBindingUtil.getDefaultComponent();
    return inflateInternal(inflater, root, attachToRoot, null);
  }

  public static FragmentQuickSelectLoggingModeBinding inflateInternal(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object bindingComponent) {
    // The cast assumes this layout yields a FragmentQuickSelectLoggingModeBinding; any other
    // binding type throws ClassCastException.
    return (FragmentQuickSelectLoggingModeBinding) ViewDataBinding.inflateInternal(inflater, 2131492919, root, attachToRoot, bindingComponent);
  }
}
