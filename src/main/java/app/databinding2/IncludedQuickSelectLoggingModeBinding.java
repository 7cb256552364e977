/*
 * Base binding for an included logging-mode layout. It holds no views of its own, only a
 * view-model slot, and leaves setViewModel to the subclass.
 */
package app.databinding2;

import android.view.View;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentQuickSelectLoggingModeViewModel;

public abstract class IncludedQuickSelectLoggingModeBinding extends ViewDataBinding {

  /**
   * Non-final and null until the subclass's setViewModel stores a value.
   */
  public FragmentQuickSelectLoggingModeViewModel viewModel;

  public IncludedQuickSelectLoggingModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);

  }

  public abstract void setViewModel(
      FragmentQuickSelectLoggingModeViewModel ViewModel);
}
