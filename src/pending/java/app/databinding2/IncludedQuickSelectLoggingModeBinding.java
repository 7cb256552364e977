package app.databinding2;

import android.view.View;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentQuickSelectLoggingModeViewModel;

/**
 * Base with no view fields. It holds only the view model and passes the field count straight
 * through.
 */
public abstract class IncludedQuickSelectLoggingModeBinding extends c0.n_2 {

  public FragmentQuickSelectLoggingModeViewModel viewModel;

  public IncludedQuickSelectLoggingModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);

  }

  public abstract void setViewModel(
      FragmentQuickSelectLoggingModeViewModel ViewModel);
}
