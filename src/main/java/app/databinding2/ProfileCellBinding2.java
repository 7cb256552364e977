/*
 * Base binding for a card layout with one button, holding the item and profile view model that a
 * subclass binds; the static inflate methods create the concrete binding for that layout under the
 * given parent.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import za.co.elrebex.triplogbookandroid.models.ProfileCellItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileViewModel;
import za.co.elrebex.triplogbookandroid.R;

public abstract class ProfileCellBinding2 extends ViewDataBinding {
  public final MaterialButton button;

  /**
   * Assigned by the subclass's setItem and setViewModel.
   */
  public ProfileCellItem mItem;

  public FragmentProfileViewModel mViewModel;

  public ProfileCellBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setItem(ProfileCellItem item);

  public abstract void setViewModel(FragmentProfileViewModel viewModel);

  public static ProfileCellBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ProfileCellBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root and attachToRoot pass straight to the inflater, so with attachToRoot false the parent
    // only supplies layout parameters and the caller adds getRoot() itself.
    return (ProfileCellBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.card_view_profile_action_filled, root, attachToRoot, component);
  }
}
