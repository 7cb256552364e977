/*
 * Abstract data-binding base for the settings layout, with one variable, a
 * FragmentSettingsViewModel held in viewModel and assigned through setViewModel, and no view
 * references.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentSettingsViewModel;

public abstract class FragmentSettingsBinding extends ViewDataBinding {
  public FragmentSettingsViewModel viewModel;

  public FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(FragmentSettingsViewModel viewModel);
}
