/*
 * Binds a profile row whose layout is given by ProfileCellBinding5. Each factory call inflates a
 * new binding and wraps it in a holder. bind then sets the profile view model and the row's item,
 * and evaluates the binding at once so the row shows current data.
 */
package app.drararex.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;

import app.ui.library.BaseBindingViewHolder;
import app.databinding2.ProfileCellBinding5;
import za.co.elrebex.triplogbookandroid.models.ProfileCellItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileViewModel;

public final class ProfileCell7Holder extends BaseBindingViewHolder {

    public final ProfileCellBinding5 binding;

    public ProfileCell7Holder(ProfileCellBinding5 binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bind(ViewModel viewModel, Object item, int position) {
        // Null, or a view model of another type, is set as null, so bind never throws on the cast.
        binding.setViewModel(viewModel instanceof FragmentProfileViewModel ? (FragmentProfileViewModel)viewModel : null);
        // A null item, or one that is not a profile cell item, clears the row.
        binding.setItem(item instanceof ProfileCellItem ? (ProfileCellItem)item : null);
        binding.executePendingBindings();
    }

    public static final Factory factory = new Factory();
    // The name the adapter reaches the factory by
    public static final Factory Companion = factory;

    public static final class Factory {

        public final ProfileCell7Holder factory(ViewGroup parent) {
            return create(parent);
        }

        public final ProfileCell7Holder create(ViewGroup parent) {
            // The view is inflated unattached; the parent only provides layout parameters.
            ProfileCellBinding5 itemBinding = ProfileCellBinding5.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ProfileCell7Holder(itemBinding);
        }

    }

}
