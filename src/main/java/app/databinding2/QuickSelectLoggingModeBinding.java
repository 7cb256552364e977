/*
 * Declares the label view and the two bound values, view model and logging mode, that the concrete
 * logging-mode binding shares. It also inflates the card_view_logging_mode_text_heading layout
 * into that binding type through ViewDataBinding.inflateInternal.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.models.LoggingMode;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentQuickSelectLoggingModeViewModel;
import za.co.elrebex.triplogbookandroid.R;

public abstract class QuickSelectLoggingModeBinding extends ViewDataBinding {
  public final TextView labelView;

  public FragmentQuickSelectLoggingModeViewModel mViewModel;

  /**
   * Written by setLoggingMode in LoggingModeBinding and read by its executeBindings.
   */
  public LoggingMode mLoggingMode;

  public QuickSelectLoggingModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
  }

  public abstract void setViewModel(FragmentQuickSelectLoggingModeViewModel viewModel);

  public abstract void setLoggingMode(LoggingMode loggingMode);

  public static QuickSelectLoggingModeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null binding component, keeping the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static QuickSelectLoggingModeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds because inflateInternal builds the binding class registered for this layout
    // id, which must be a QuickSelectLoggingModeBinding subtype.
    return (QuickSelectLoggingModeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_view_logging_mode_text_heading, root, attachToRoot, component);
  }
}
