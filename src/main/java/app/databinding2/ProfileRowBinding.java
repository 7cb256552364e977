/*
 * Base binding for a divider card layout, exposing container plus the item and profile view model
 * that subclasses bind; inflate creates the concrete binding under the given parent.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.AbstractLayoutBinding;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import za.co.elrebex.triplogbookandroid.models.ProfileCellItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileViewModel;
import za.co.elrebex.triplogbookandroid.R;

public abstract class ProfileRowBinding extends ViewDataBinding {
  public final AbstractLayoutBinding container;

  /**
   * Stored by the subclass's setItem and setViewModel; the base only holds them.
   */
  public ProfileCellItem item;

  public FragmentProfileViewModel viewModel;

  public ProfileRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbstractLayoutBinding container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setItem(ProfileCellItem item);

  public abstract void setViewModel(FragmentProfileViewModel viewModel);

  public static ProfileRowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ProfileRowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root and attachToRoot go straight to the inflater; with attachToRoot false the caller must
    // add getRoot() itself.
    return (ProfileRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_view_profile_divider, root, attachToRoot, component);
  }
}
