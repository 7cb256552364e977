/*
 * Abstract data-binding base for the profile screen with no view fields, only a public view model
 * field and an abstract setViewModel for subclasses to implement.
 */
package app.databinding2;

import android.view.View;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileViewModel;

public abstract class AbstractProfileBinding extends ViewDataBinding {
  public AbstractProfileBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public FragmentProfileViewModel viewModel;

  public abstract void setViewModel(FragmentProfileViewModel viewModel);
}
