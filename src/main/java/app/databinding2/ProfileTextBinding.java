/*
 * Base binding for a profile card showing a title and a subtitle. It keeps both text views with
 * the row's item and the view model, and inflates R.layout.card_view_profile_text_display through
 * ViewDataBinding. setItem and setViewModel are left to a subclass.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.models.ProfileCellItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileViewModel;
import za.co.elrebex.triplogbookandroid.R;

public abstract class ProfileTextBinding extends ViewDataBinding {

  public ProfileTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public final TextView titleText;

  public final TextView subtitleText;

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
  public static ProfileTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast requires this layout's binding to be a ProfileTextBinding; attachToRoot true needs
    // a non-null root.
    return (ProfileTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_view_profile_text_display, root, attachToRoot, component);
  }
}
