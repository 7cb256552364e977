/*
 * Binds a profile row that uses its own layout. Create the holder through Factory.create, or
 * through its alias factory. Each call inflates a fresh binding. bind then fills in the profile
 * view model and the row's item, and applies them at once.
 */
package app.drararex.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;

import app.ui.library.BaseBindingViewHolder;
import app.databinding2.ProfileCellBinding3;
import za.co.elrebex.triplogbookandroid.models.ProfileCellItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileViewModel;

public final class ProfileCell4Holder extends BaseBindingViewHolder {

    public final ProfileCellBinding3 binding;

    public ProfileCell4Holder(ProfileCellBinding3 binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bind(ViewModel viewModel, Object item, int position) {
        // Null, or a view model of another type, becomes null instead of causing a
        // ClassCastException.
        binding.setViewModel(viewModel instanceof FragmentProfileViewModel ? (FragmentProfileViewModel)viewModel : null);
        binding.setItem(item instanceof ProfileCellItem ? (ProfileCellItem)item : null);
        // Evaluates pending expressions now, so a reused row never briefly shows stale values.
        binding.executePendingBindings();
    }

    public static final Factory factory = new Factory();
    // The name the adapter reaches the factory by
    public static final Factory Companion = factory;

    public static final class Factory {

        public final ProfileCell4Holder factory(ViewGroup parent) {
            return create(parent);
        }

        public final ProfileCell4Holder create(ViewGroup parent) {
            // The parent is used only for layout parameters; attachToRoot false leaves the view
            // unattached.
            ProfileCellBinding3 itemBinding = ProfileCellBinding3.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ProfileCell4Holder(itemBinding);
        }

    }

}
