/*
 * Declares the binding type for the profile heading card layout: it exposes the label TextView and
 * holds a ProfileCellItem and a FragmentProfileViewModel as bound variables. Concrete subclasses
 * implement the two setters, and the static inflate methods create an instance from
 * R.layout.card_view_profile_heading.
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

public abstract class ProfileCellBinding3 extends ViewDataBinding {

   public final TextView label;

   public ProfileCellItem mItem;

   public FragmentProfileViewModel mProfileViewModel;

   /**
    * The local field count is passed straight to ViewDataBinding; the label view is supplied by
    * the caller.
    */
   public ProfileCellBinding3(Object _bindingComponent, View _root, int _localFieldCount,
       TextView label) {
      super(_bindingComponent, _root, _localFieldCount);
      this.label = label;
   }

   public abstract void setItem(ProfileCellItem item);

   public abstract void setViewModel(FragmentProfileViewModel viewModel);

   public static ProfileCellBinding3 inflate(LayoutInflater inflater,
       ViewGroup root, boolean attachToRoot) {
      // the default component is looked up, but the binding is inflated without one
      DataBindingUtil.getDefaultComponent();
      return inflate(inflater, root, attachToRoot, null);
   }

   public static ProfileCellBinding3 inflate(LayoutInflater inflater,
       ViewGroup root, boolean attachToRoot, Object bindingComponent) {
      // inflateInternal inflates the layout and returns its binding, which is cast to this type;
      // attachToRoot decides whether the view is added to root.
      return (ProfileCellBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.card_view_profile_heading, root, attachToRoot, bindingComponent);
   }
}
