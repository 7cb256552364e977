/*
 * Binds a profile row that uses its own layout. The factory creates a new holder around a freshly
 * inflated binding. bind then sets the profile view model and the row's item, and evaluates the
 * bindings so the row shows the new data at once.
 */
package app.drararex.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;

import app.ui.library.BaseBindingViewHolder;
import app.databinding2.ProfileRowBinding;
import za.co.elrebex.triplogbookandroid.models.ProfileCellItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileViewModel;

public final class ProfileCell3Holder extends BaseBindingViewHolder {

    public final ProfileRowBinding binding;

    public ProfileCell3Holder(ProfileRowBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bind(ViewModel viewModel, Object item, int position) {
        // A view model that is not a profile view model, or is null, is passed on as null.
        binding.setViewModel(viewModel instanceof FragmentProfileViewModel ? (FragmentProfileViewModel)viewModel : null);
        // A null item, or one of another type, leaves the row's item unset (null).
        binding.setItem(item instanceof ProfileCellItem ? (ProfileCellItem)item : null);
        binding.executePendingBindings();
    }

    public static final Factory factory = new Factory();
    // The name the adapter reaches the factory by
    public static final Factory Companion = factory;

    public static final class Factory {

        public final ProfileCell3Holder factory(ViewGroup parent) {
            return create(parent);
        }

        public final ProfileCell3Holder create(ViewGroup parent) {
            // The inflate call does not attach the view to the parent, whose layout parameters it
            // borrows.
            ProfileRowBinding itemBinding = ProfileRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ProfileCell3Holder(itemBinding);
        }

    }

}
