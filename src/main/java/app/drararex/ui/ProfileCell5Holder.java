/*
 * Binds a profile row whose layout is given by ProfileSwitchBinding. The factory inflates that
 * layout and wraps it in a new holder. bind stores the profile view model and the row's item in
 * the binding and then evaluates it immediately. Holders must come from the factory before bind is
 * called.
 */
package app.drararex.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;

import app.ui.library.BaseBindingViewHolder;
import app.databinding2.ProfileSwitchBinding;
import za.co.elrebex.triplogbookandroid.models.ProfileCellItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileViewModel;

public final class ProfileCell5Holder extends BaseBindingViewHolder {

    public final ProfileSwitchBinding binding;

    public ProfileCell5Holder(ProfileSwitchBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bind(ViewModel viewModel, Object item, int position) {
        // A view model of any other type, or null, is set as null rather than failing the cast.
        binding.setViewModel(viewModel instanceof FragmentProfileViewModel ? (FragmentProfileViewModel)viewModel : null);
        // A null item, or one of any other type, sets the row's item to null.
        binding.setItem(item instanceof ProfileCellItem ? (ProfileCellItem)item : null);
        binding.executePendingBindings();
    }

    public static final Factory factory = new Factory();
    // The name the adapter reaches the factory by
    public static final Factory Companion = factory;

    public static final class Factory {

        public final ProfileCell5Holder factory(ViewGroup parent) {
            return create(parent);
        }

        public final ProfileCell5Holder create(ViewGroup parent) {
            // Inflates the view without attaching it; the parent only supplies layout parameters.
            ProfileSwitchBinding itemBinding = ProfileSwitchBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ProfileCell5Holder(itemBinding);
        }

    }

}
