/*
 * Base binding for a profile card with a switch and a name label. It holds both views plus a row
 * item and a view model, and inflates R.layout.card_view_profile_switch through ViewDataBinding. A
 * subclass binds the item onto the views and forwards switch changes to the view model.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.models.ProfileCellItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileViewModel;
import za.co.elrebex.triplogbookandroid.R;

public abstract class ProfileSwitchBinding extends ViewDataBinding {

  public ProfileSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat switchView, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchView = switchView;
    this.nameText = nameText;
  }

  public final SwitchCompat switchView;

  public final TextView nameText;

  /**
   * Row model shown by the card; null until it is set.
   */
  @Nullable
  public ProfileCellItem item;

  public abstract void setItem(@Nullable ProfileCellItem item);

  @Nullable
  public FragmentProfileViewModel viewModel;

  public abstract void setViewModel(@Nullable FragmentProfileViewModel viewModel);

  @NonNull
  public static ProfileSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast requires this layout's binding to be a ProfileSwitchBinding; root and attachToRoot
    // behave as in LayoutInflater.inflate.
    return (ProfileSwitchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_view_profile_switch, root, attachToRoot, component);
  }
}
