/*
 * Base binding for the logging-dependency card. It holds the title, subtitle and dropdown views
 * plus the data-model and view-model slots. Its static inflate methods build the concrete subclass
 * from the card layout, with inflate passing no custom binding component to inflateInternal.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model2.LoggingDependency;
import za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithDropdownLeft;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentLoggingDependenciesViewModel;
import za.co.elrebex.triplogbookandroid.R;

public abstract class FragmentLoggingDependenciesBinding extends ViewDataBinding {

  public FragmentLoggingDependenciesViewModel viewModel;

  public FragmentLoggingDependenciesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleView, TextView subtitleView,
      CustomInputLayoutEditTextWithDropdownLeft dropdownInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.dropdownInput = dropdownInput;
  }

  public abstract void setDataModel(LoggingDependency DataModel);

  public abstract void setViewModel(
      FragmentLoggingDependenciesViewModel ViewModel);

  public final TextView titleView;

  public final TextView subtitleView;

  public final CustomInputLayoutEditTextWithDropdownLeft dropdownInput;

  /**
   * Non-final so the subclass's setDataModel can store into it. It is null until a data model is
   * set.
   */
  public LoggingDependency dataModel;

  public static FragmentLoggingDependenciesBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflateInternal(inflater, root, attachToRoot, null);
  }

  public static FragmentLoggingDependenciesBinding inflateInternal(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object bindingComponent) {
    // The cast holds only if this layout's binding is of this type or a subclass of it. Otherwise
    // it throws ClassCastException.
    return (FragmentLoggingDependenciesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_view_logging_dependency_choose_vehicle, root, attachToRoot, bindingComponent);
  }
}
