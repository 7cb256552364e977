/*
 * Binds a profile row whose layout is given by ProfileTextBinding. Factory.create, also reachable
 * as factory, inflates the layout and returns a new holder. bind then passes the profile view
 * model and the row's item into the binding, and flushes it so the row updates straight away.
 */
package app.drararex.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;

import app.ui.library.BaseBindingViewHolder;
import app.databinding2.ProfileTextBinding;
import za.co.elrebex.triplogbookandroid.models.ProfileCellItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileViewModel;

public final class ProfileCell6Holder extends BaseBindingViewHolder {

    public final ProfileTextBinding binding;

    public ProfileCell6Holder(ProfileTextBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bind(ViewModel viewModel, Object item, int position) {
        // If the view model is null or of another type, the binding gets null rather than a failed
        // cast.
        binding.setViewModel(viewModel instanceof FragmentProfileViewModel ? (FragmentProfileViewModel)viewModel : null);
        binding.setItem(item instanceof ProfileCellItem ? (ProfileCellItem)item : null);
        // Runs the binding now, so a recycled row shows this item and not the last one.
        binding.executePendingBindings();
    }

    public static final Factory factory = new Factory();
    // The name the adapter reaches the factory by
    public static final Factory Companion = factory;

    public static final class Factory {

        public final ProfileCell6Holder factory(ViewGroup parent) {
            return create(parent);
        }

        public final ProfileCell6Holder create(ViewGroup parent) {
            // With attachToRoot false, the parent is used only for layout parameters and the view
            // is not attached here.
            ProfileTextBinding itemBinding = ProfileTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ProfileCell6Holder(itemBinding);
        }

    }

}
