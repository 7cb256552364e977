/*
 * Abstract data binding for the card_view_profile_text_only layout, holding its title TextView
 * plus a ProfileCellItem and a FragmentProfileViewModel set through setItem and setViewModel. Both
 * inflate overloads end in ViewDataBinding.inflateInternal and cast the result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.models.ProfileCellItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileViewModel;

public abstract class ProfileCellBinding5 extends ViewDataBinding {
  public final TextView titleText;

  public ProfileCellItem item;

  public FragmentProfileViewModel viewModel;

  public ProfileCellBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  public abstract void setItem(ProfileCellItem item);

  public abstract void setViewModel(FragmentProfileViewModel viewModel);

  public static ProfileCellBinding5 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // The default component's value is not kept; null is passed on as the component.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ProfileCellBinding5 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root and attachToRoot go straight to inflateInternal, so a null root with attachToRoot false
    // yields a detached tree.
    return (ProfileCellBinding5) ViewDataBinding.inflateInternal(inflater, R.layout.card_view_profile_text_only, root, attachToRoot, component);
  }
}
