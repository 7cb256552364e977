/*
 * Declares the binding type for the profile action cell and inflates it. Both inflate forms end in
 * ViewDataBinding.inflateInternal with the card_view_profile_action layout, and the binding made
 * for that layout is returned cast to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.models.ProfileCellItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileViewModel;

/**
 * Base type for the profile action cell: the button and the two variables; subclasses bind mItem
 * and mViewModel through the abstract setters.
 */
public abstract class ProfileBindingBase extends ViewDataBinding {
  public final MaterialButton actionButton;

  /**
   * Plain public fields. Assigning them directly sets no dirty flag, so the views change only when
   * the abstract setters are used.
   */
  public ProfileCellItem mItem;

  public FragmentProfileViewModel mViewModel;

  public ProfileBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }

  public abstract void setItem(ProfileCellItem item);

  public abstract void setViewModel(FragmentProfileViewModel viewModel);

  public static ProfileBindingBase inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The result of getDefaultComponent is not used. This form passes a null component on to the
    // four-argument form.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ProfileBindingBase inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds because the binding made for this layout, ProfileCellBinding, extends this
    // type.
    return (ProfileBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.card_view_profile_action, root, attachToRoot, component);
  }
}
