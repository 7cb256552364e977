/*
 * Binds one profile row. The factory inflates this row's layout into a new holder. Then bind
 * passes the profile view model and the row's item into the generated binding and evaluates it at
 * once. Create the holder through the factory before calling bind.
 */
package app.drararex.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;

import app.ui.library.BaseBindingViewHolder;
import app.databinding2.ProfileBindingBase;
import za.co.elrebex.triplogbookandroid.models.ProfileCellItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileViewModel;

public final class ProfileCell1Holder extends BaseBindingViewHolder {

    public final ProfileBindingBase binding;

    public ProfileCell1Holder(ProfileBindingBase binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bind(ViewModel viewModel, Object item, int position) {
        // Any other view model type, or null, gives the binding a null view model rather than a
        // failed cast.
        binding.setViewModel(viewModel instanceof FragmentProfileViewModel ? (FragmentProfileViewModel)viewModel : null);
        // An item that is not a profile cell item, including null, clears the row's item.
        binding.setItem(item instanceof ProfileCellItem ? (ProfileCellItem)item : null);
        binding.executePendingBindings();
    }

    public static final Factory factory = new Factory();
    // The name the adapter reaches the factory by
    public static final Factory Companion = factory;

    public static final class Factory {

        public final ProfileCell1Holder factory(ViewGroup parent) {
            return create(parent);
        }

        public final ProfileCell1Holder create(ViewGroup parent) {
            // attachToRoot is false, so the parent lends only layout parameters and the view is
            // added later by its caller.
            ProfileBindingBase itemBinding = ProfileBindingBase.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ProfileCell1Holder(itemBinding);
        }

    }

}
